/*
 * Static routes into the door module pages by host and path; only the door page receives an
 * argument.
 */
package com.taldabex.component.entrdoor.route;

import android.app.Activity;
import android.content.Context;

import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.xiaojinzi.component.impl.Router;

/**
 * Entries of the door module (its pages are not part of this project).
 */
public class DoorRouterIml {

    /**
     * 开门页
     */
    public static void gotoDoorPageActivity(Context context, DoorParam doorParam) {
        // doorParam travels as a serializable extra under the key "doorParam", so DoorParam must
        // be Serializable.
        Router.with(context).hostAndPath("door_page").putSerializable("doorParam", doorParam).forward();
    }

    /**
     * 门禁列表
     */
    public static void gotoDoorListPageActivity(Context context) {
        Router.with(context).hostAndPath("door_list").forward();
    }

    /**
     * 开门方式
     */
    public static void gotoNormalDoorTypeActivity(Activity activity) {
        // Takes an Activity but forwards the same way as the Context-based routes.
        Router.with(activity).hostAndPath("door_type").forward();
    }
}
