/*
 * The constructor starts itemType at 1, so the row uses the layout for code 1; serviceNo and rooms
 * are set from outside.
 */
package com.taldabex.component.main.business.main.bean;

/**
 * 我的默认房屋（itemType 1）
 */
public class MineBean extends MineBaseBean {

    public String serviceNo;
    public MineDefultRoomBean rooms;

    public MineBean() {
        setItemType(1);
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public MineDefultRoomBean getRooms() {
        return rooms;
    }
}
