/*
 * Carries the reply's rooms in roomDtoList, which stays null until it is set, so callers check it
 * before iterating.
 */
package com.taldabex.component.basemodule.bean;

import java.util.List;

/**
 * Reply of the user's room list.
 */
public class RoomsBean extends BaseBean {

    public List<RoomDtoBean> roomDtoList;

    public List<RoomDtoBean> getRoomDtoList() {
        return roomDtoList;
    }

    public void setRoomDtoList(List<RoomDtoBean> roomDtoList) {
        this.roomDtoList = roomDtoList;
    }
}
