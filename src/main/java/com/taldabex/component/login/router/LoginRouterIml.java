package com.taldabex.component.login.router;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

/**
 * Entry of the login module (its page is not part of this project).
 */
public class LoginRouterIml {

    public static void gotoLoginActivity(Context context) {
        Router.with(context).hostAndPath("login").forward();
    }
}
