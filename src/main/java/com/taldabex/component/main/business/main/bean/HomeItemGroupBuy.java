package com.taldabex.component.main.business.main.bean;

import java.util.List;

/**
 * Group-buy section; activityName becomes the section title, and a null list is shown as empty.
 */
public class HomeItemGroupBuy extends HomeBaseBean {

    public String activityName;
    public List<GoodsBean> list;

    public String getActivityName() {
        return activityName;
    }

    public List<GoodsBean> getList() {
        return list;
    }
}
