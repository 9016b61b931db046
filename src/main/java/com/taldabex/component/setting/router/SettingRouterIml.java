package com.taldabex.component.setting.router;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

/**
 * Entries of the setting module (its pages are not part of this project).
 */
public class SettingRouterIml {

    /**
     * 个人资料
     */
    public static void gotoMineInfoActivity(Context context) {
        Router.with(context).hostAndPath("mine_info").forward();
    }

    /**
     * 设置
     */
    public static void gotoSettingActivity(Context context) {
        Router.with(context).hostAndPath("setting").forward();
    }
}
