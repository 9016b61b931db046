/*
 * BaseMultiItemQuickAdapter calls getItemType to pick a row layout, so each subclass must set its
 * code before it reaches HomeAdapter; if left unset it reads 0, the banner code.
 */
package com.taldabex.component.main.business.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 首页板块基类：itemType 0 banner, 1 公告, 2 服务, 3 活动, 4 团购, 5 秒杀, 100 底部
 */
public class HomeBaseBean implements MultiItemEntity, Serializable {

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
