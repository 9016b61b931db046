/*
 * Four public string constants that other code can compare against or pass as tags.
 */
package com.taldabex.component.main.business.main.data.dynamic;

public class TabIconTag {
    public static final String HOME = "home";
    public static final String SHOP = "shop";
    public static final String MINE = "mine";
    public static final String DOOR = "door";
}
