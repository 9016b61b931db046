package com.taldabex.component.main.business.main.bean;

import java.util.List;

/**
 * Service section; HomeAdapter lays menus out in a four-column grid.
 */
public class HomeItemService extends HomeBaseBean {

    public List<ServiceDetail> menus;

    public List<ServiceDetail> getMenus() {
        return menus;
    }
}
