/*
 * Works like HomeBaseBean for the mine page. The subclasses set itemType in their constructors,
 * and one left unset reads 0.
 */
package com.taldabex.component.main.business.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 我的页面条目：itemType 0 我自己, 1 房产, 2 订单, 3 其他, 100 底部
 */
public class MineBaseBean implements MultiItemEntity, Serializable {

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
