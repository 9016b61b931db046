/*
 * Routes to the "my_housekeeper" page with projectId and projectName as string extras. The two
 * named interceptors are attached to the request, so they run before the page is forwarded to.
 */
package com.taldabex.component.callhousekeeper.router;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;

/**
 * Opens the housekeeper page through the "house.auth" and "call.property" interceptors.
 */
public class HousekeeperRouterIml {

    public static void startMyHouseKeeperActivity(Context context, String projectId, String projectName) {
        Router.with(context)
                .hostAndPath("my_housekeeper")
                .putString("projectId", projectId)
                .putString("projectName", projectName)
                .interceptorNames("house.auth", "call.property")
                .forward();
    }
}
