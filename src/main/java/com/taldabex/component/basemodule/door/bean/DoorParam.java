/*
 * Serializable holder of three string fields, all null until set. Being Serializable, it can be
 * put into an Intent extra or a Bundle for the door page.
 */
package com.taldabex.component.basemodule.door.bean;

import java.io.Serializable;

/**
 * What the door page needs: the user, the door type and the project.
 */
public class DoorParam implements Serializable {

    public String userId;
    public String type;
    public String projectId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
