package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * One project (community). projectId "-1" marks an invalid community. title is not sent by the
 * server: ProjectPresenter writes the group title onto a group's first project.
 */
public class BrickProjectBean extends BaseBean {

    public String projectId;
    public String projectName;
    public String title;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
