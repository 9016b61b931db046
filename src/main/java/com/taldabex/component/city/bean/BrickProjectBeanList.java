/*
 * A bean for one project group in a list reply: a group title, its projects and a showTitle flag,
 * with plain getters and setters. getItemType returns 0 for every instance, so a multi-type
 * adapter gives all groups the same view type.
 */
package com.taldabex.component.city.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class BrickProjectBeanList extends BaseBean implements MultiItemEntity {

    public String groupTitle;
    public List<BrickProjectBean> projects;


    public boolean showTitle;


    @Override
    public int getItemType() {
        return 0;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public List<BrickProjectBean> getProjects() {
        return projects;
    }


    public boolean isShowTitle() {
        return showTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setProjects(List<BrickProjectBean> projects) {
        this.projects = projects;
    }


    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
