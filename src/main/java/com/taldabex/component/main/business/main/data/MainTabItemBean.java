/*
 * MainActivity matches type against the argument of switchTab, and pairs colorNormal with the
 * theme colour to work out the title colour for each tab state.
 */
package com.taldabex.component.main.business.main.data;

/**
 * type: home/door/shop/mine；iconNormalResId 为drawable名称；colorNormal 为 "#RRGGBB"
 */
public class MainTabItemBean {

    public String type;
    public String title;
    public String iconNormalResId;
    public String colorNormal;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIconNormalResId() {
        return iconNormalResId;
    }

    public String getColorNormal() {
        return colorNormal;
    }
}
