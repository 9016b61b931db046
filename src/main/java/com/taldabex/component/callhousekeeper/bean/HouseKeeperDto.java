package com.taldabex.component.callhousekeeper.bean;

/**
 * The room's housekeeper: mobile is the housekeeper's, tenantMobile the property service phone.
 */
public class HouseKeeperDto {

    private String mobile;
    private String tenantMobile;

    public String getMobile() {
        return mobile;
    }

    public String getTenantMobile() {
        return tenantMobile;
    }
}
