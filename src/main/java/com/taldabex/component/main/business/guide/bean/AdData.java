/*
 * Serializable so that GuideActivity can receive it as an intent extra.
 */
package com.taldabex.component.main.business.guide.bean;

import java.io.Serializable;

/**
 * 广告页：图片与点击链接
 */
public class AdData implements Serializable {

    public String imgUrl;
    public String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
