package com.taldabex.component.main.business.main.bean;

import java.util.List;

/**
 * Notice section; HomeAdapter adds one clickable line per NoticeBean.
 */
public class HomeItemNotice extends HomeBaseBean {

    public List<NoticeBean> notices;

    public List<NoticeBean> getNotices() {
        return notices;
    }
}
