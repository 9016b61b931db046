/*
 * Both helpers forward to the "web_page" route that WebActivity is registered under, putting url
 * and title under the keys that activity reads; the second one also puts an int under "type".
 */
package com.taldabex.component.jsbridge.router;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

/**
 * Opens the web page (jsbridge WebActivity) with a url and a title.
 */
public class WebRouteIml {

    public static void gotoWebActivity(Context context, String url, String title) {
        Router.with(context).hostAndPath("web_page").putString("url", url).putString("title", title).forward();
    }

    public static void gotoWebActivity(Context context, String url, String title, int type) {
        Router.with(context).hostAndPath("web_page").putString("url", url).putString("title", title).putInt("type", type).forward();
    }
}
