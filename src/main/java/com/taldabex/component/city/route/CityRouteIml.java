package com.taldabex.component.city.route;

import android.content.Context;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.xiaojinzi.component.impl.Router;

/**
 * Entry to the city module from other modules.
 */
public class CityRouteIml {

    /**
     * Opens the project picker ("project_page") for a result. The page reads cityId and cityName
     * from its extras without a null check, so both are always passed: the stored project's city,
     * or empty strings.
     */
    public static void gotoProjectActivity(Context context, int requestCode) {
        CityProject cityProject = BaseSpManager.getInstance().getCityProject();
        String cityId = cityProject == null || cityProject.getCityId() == null ? "" : cityProject.getCityId();
        String cityName = cityProject == null || cityProject.getCityName() == null ? "" : cityProject.getCityName();
        Router.with(context)
                .hostAndPath("project_page")
                .putString("cityId", cityId)
                .putString("cityName", cityName)
                .requestCode(requestCode)
                .forward();
    }
}
