/*
 * Holder for one member of a room, read through getters only. selfTag and memberRole are
 * primitives, so an unset value reads false and 0. A memberRole of 0 is the same as the no-role
 * tag.
 */
package com.taldabex.component.owner_certification.bean;

/**
 * One member of a room. memberRole 1 = owner, 0 = no role tag.
 */
public class RoomMembersDto {

    private String id;
    private String portrait;
    private String name;
    private String phoneNo;
    private String roleTag;
    private String valid;
    private boolean selfTag;
    private int memberRole;

    public String getId() {
        return id;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRoleTag() {
        return roleTag;
    }

    public String getValid() {
        return valid;
    }

    public boolean isSelfTag() {
        return selfTag;
    }

    public int getMemberRole() {
        return memberRole;
    }
}
