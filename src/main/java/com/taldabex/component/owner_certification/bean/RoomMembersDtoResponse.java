package com.taldabex.component.owner_certification.bean;

import java.util.List;

/**
 * Reply of GET /roomRelation/roomMembers: the room's address and its members.
 */
public class RoomMembersDtoResponse {

    private String address;
    private List<RoomMembersDto> members;

    public String getAddress() {
        return address;
    }

    public List<RoomMembersDto> getMembers() {
        return members;
    }
}
