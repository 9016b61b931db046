/*
 * The constructor tags the row with type 2 and stores the given list itself, not a copy, so the
 * caller's later changes show up here.
 */
package com.taldabex.component.main.business.main.bean;

import java.util.List;

/**
 * 我的订单（itemType 2）；urlLink 为全部订单
 */
public class MineOrdersBean extends MineBaseBean {

    public List<MineItemOrder> list;
    public String urlLink;

    public MineOrdersBean(List<MineItemOrder> list, String urlLink) {
        setItemType(2);
        this.list = list;
        this.urlLink = urlLink;
    }

    public List<MineItemOrder> getList() {
        return list;
    }

    public String getUrlLink() {
        return urlLink;
    }
}
