/*
 * Wraps the housekeeperDto object of the reply; the getter returns the field as it is.
 */
package com.taldabex.component.callhousekeeper.bean;

/**
 * Reply of HousekeeperApiConstant.GET_HOUSEKEEPER_INFO.
 */
public class HouseKeeperDtoResponse {

    private HouseKeeperDto housekeeperDto;

    public HouseKeeperDto getHousekeeperDto() {
        return housekeeperDto;
    }
}
