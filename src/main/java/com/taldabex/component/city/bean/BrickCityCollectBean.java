/*
 * Holds the city groups of the reply; each group carries a title letter and its cities.
 */
package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

/**
 * Response of the opened-cities request.
 */
public class BrickCityCollectBean extends BaseBean {

    public List<BrickCityListBean> cityGroups;

    public List<BrickCityListBean> getCityGroups() {
        return cityGroups;
    }
}
