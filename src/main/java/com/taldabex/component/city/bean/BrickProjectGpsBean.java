package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

/**
 * Response of the project requests (by city, all).
 */
public class BrickProjectGpsBean extends BaseBean {

    public List<BrickProjectBeanList> projectGroups;

    public List<BrickProjectBeanList> getProjectGroups() {
        return projectGroups;
    }
}
