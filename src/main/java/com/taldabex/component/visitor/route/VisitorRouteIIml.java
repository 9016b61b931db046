package com.taldabex.component.visitor.route;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

/**
 * Entry of the visitor module (its page is not part of this project); needs a bound house.
 */
public class VisitorRouteIIml {

    public static void gotoVisitorActivity(Context context) {
        Router.with(context).hostAndPath("visitor").interceptorNames("house.auth").forward();
    }
}
