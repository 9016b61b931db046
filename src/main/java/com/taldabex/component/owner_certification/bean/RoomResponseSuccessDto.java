package com.taldabex.component.owner_certification.bean;

/**
 * Reply of the room relation actions (delete member, unbind, default room, cancel application).
 */
public class RoomResponseSuccessDto {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
