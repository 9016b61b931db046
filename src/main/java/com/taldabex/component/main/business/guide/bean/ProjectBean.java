/*
 * A plain serializable pair of project id and display name, set through the public fields and read
 * through getters.
 */
package com.taldabex.component.main.business.guide.bean;

import java.io.Serializable;

/**
 * 默认社区
 */
public class ProjectBean implements Serializable {

    public String projectId;
    public String projectName;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }
}
