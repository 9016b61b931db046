/*
 * Plain holder for a jump target: two requirement flags, a jump code and an H5 address. The fields
 * are public and have getters only, with no setters.
 */
package com.taldabex.component.main.func.skipmodel.bean;

/**
 * 功能跳转：loginTag 1 需登录，houseAuthTag 1 需房屋认证，skno 跳转code，url H5地址
 */
public class SkipBean {

    public int loginTag;
    public int houseAuthTag;
    public int skno;
    public String url;

    public int getLoginTag() {
        return loginTag;
    }

    public int getHouseAuthTag() {
        return houseAuthTag;
    }

    public int getSkno() {
        return skno;
    }

    public String getUrl() {
        return url;
    }
}
