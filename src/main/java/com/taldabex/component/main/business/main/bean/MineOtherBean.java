/*
 * The constructor tags the row with type 3 and keeps the caller's list, whose order fixes which
 * entries are the fifth and sixth.
 */
package com.taldabex.component.main.business.main.bean;

import java.util.List;

/**
 * 其他功能（itemType 3）：第5项需有房屋，第6项为开门方式
 */
public class MineOtherBean extends MineBaseBean {

    public List<MineItemOther> list;

    public MineOtherBean(List<MineItemOther> list) {
        setItemType(3);
        this.list = list;
    }

    public List<MineItemOther> getList() {
        return list;
    }
}
