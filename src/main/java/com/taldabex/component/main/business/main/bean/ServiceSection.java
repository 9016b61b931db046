/*
 * Groups a list of service menu entries under an optional title for a multi-type list adapter,
 * through the MultiItemEntity interface. Every instance reports item type 0, so all sections share
 * one view type.
 */
package com.taldabex.component.main.business.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.List;

public class ServiceSection extends BaseBean implements MultiItemEntity {

    /**
     * groupTitle : 第一组第一组第一组
     * isShowTitle : false
     */

    public String groupTitle;
    public boolean isShowTitle;
    public List<ServiceDetail> menus;


    public String getGroupTitle() {
        return groupTitle;
    }

    public List<ServiceDetail> getMenus() {
        return menus;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setMenus(List<ServiceDetail> menus) {
        this.menus = menus;
    }

    /**
     * The setter name drops the is prefix: setShowTitle writes isShowTitle.
     */
    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    /**
     * Returns a constant rather than a stored field, so nothing can change a section's view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
