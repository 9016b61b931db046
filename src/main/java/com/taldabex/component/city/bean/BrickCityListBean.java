package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

/**
 * One city group from the server: a group title (a letter) plus its cities.
 */
public class BrickCityListBean extends BaseBean {

    public String groupTitle;
    public List<BrickCityBean> cities;

    public String getGroupTitle() {
        return groupTitle;
    }

    public List<BrickCityBean> getCities() {
        return cities;
    }
}
