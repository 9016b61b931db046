/*
 * Bundle keys (TYPE, KEY, BEAN) and page values such as HOME, which PageHelper.startMainActivity
 * puts under TYPE.
 */
package com.taldabex.component.main.global.page;

public class PageParam {
    public static final String TYPE = "type";
    public static final String KEY = "key";
    public static final String BEAN = "bean";

    public static final String HOME = "home";
    public static final String DOOR = "door";
    public static final String MINE = "mine";
    public static final String SHOP = "shop";

}
