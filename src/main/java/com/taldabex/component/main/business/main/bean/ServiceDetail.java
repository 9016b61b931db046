/*
 * HomeAdapter shows name and imgUrl, and passes url to SkipModelManager.toSkipPage instead of
 * loading it as a page.
 */
package com.taldabex.component.main.business.main.bean;

import java.io.Serializable;

/**
 * 服务菜单：url 为功能跳转JSON（SkipBean）
 */
public class ServiceDetail implements Serializable {

    public String name;
    public String imgUrl;
    public String url;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
