package com.taldabex.component.main.business.main.bean;

import java.util.List;

/**
 * Activity section of the home list; HomeAdapter shows list as a horizontal row.
 */
public class HomeItemActivityBean extends HomeBaseBean {

    public List<ActivityDetailBean> list;

    public List<ActivityDetailBean> getList() {
        return list;
    }
}
