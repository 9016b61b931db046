/*
 * Data holder for one room entry, read through getters only. The three boxed Integers can be null,
 * so callers must check them before unboxing. start2FamilyMemberActivity does this by turning null
 * into 0.
 */
package com.taldabex.component.owner_certification.bean;

/**
 * One room of the user (GET /roomRelation/myRooms). isDefault, memberRole and auditStatus may be
 * absent, so they stay boxed.
 */
public class MineRoomsDto {

    private String id;
    private String roomId;
    private String cityName;
    private String projectName;
    private String buildingName;
    private String unit;
    private String ownerRoomNumber;
    private String roleTag;
    private Integer isDefault;
    private Integer memberRole;
    private Integer auditStatus;
    /**
     * A primitive, so when never set it reads 0 and cannot be told apart from an actual zero.
     */
    private int memberCount;

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getUnit() {
        return unit;
    }

    public String getOwnerRoomNumber() {
        return ownerRoomNumber;
    }

    public String getRoleTag() {
        return roleTag;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public Integer getMemberRole() {
        return memberRole;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
