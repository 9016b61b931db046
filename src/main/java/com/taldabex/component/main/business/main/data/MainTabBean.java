/*
 * Root of the tab config; MainActivity makes one tab per tabItemList entry, in list order.
 */
package com.taldabex.component.main.business.main.data;

import java.util.List;

/**
 * raw/maintabconfig 的底部Tab配置
 */
public class MainTabBean {

    public List<MainTabItemBean> tabItemList;

    public List<MainTabItemBean> getTabItemList() {
        return tabItemList;
    }
}
