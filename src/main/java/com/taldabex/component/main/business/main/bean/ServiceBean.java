/*
 * The full service list as groups; ServiceActivity hands menuGroups straight to its adapter.
 */
package com.taldabex.component.main.business.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部服务
 */
public class ServiceBean implements Serializable {

    public List<ServiceSection> menuGroups;

    public List<ServiceSection> getMenuGroups() {
        return menuGroups;
    }
}
