/*
 * Both coordinates are decimal strings made with String.valueOf in LocationUtils, for example
 * 31.23 becomes "31.23". Both stay null until they are set.
 */
package com.taldabex.component.basemodule.bean;

/**
 * The last location fix, stored as JSON under BaseSpManager.SP_KEY_LOCATION ("gd_location").
 */
public class LocationData extends BaseBean {

    public String latitude;
    public String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
