/*
 * Holder of four nullable strings: the city and project ids and names. The fields are public and
 * also have getters and setters.
 */
package com.taldabex.component.basemodule.bean;

/**
 * The chosen city and project (community), stored as JSON by BaseSpManager.
 */
public class CityProject extends BaseBean {

    public String cityId;
    public String cityName;
    /**
     * UserInfoUtil.getProjectId returns this value as the current project, and returns "" when it
     * is null.
     */
    public String projectId;
    public String projectName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
