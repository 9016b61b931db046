package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * One city row; id "-1" marks a group header row whose name is the group title.
 */
public class BrickCityBean extends BaseBean {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
