/*
 * One notice line; HomeAdapter shows title and opens url in the web page with title as its
 * heading.
 */
package com.taldabex.component.main.business.main.bean;

import java.io.Serializable;

/**
 * 首页公告
 */
public class NoticeBean implements Serializable {

    public String title;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
