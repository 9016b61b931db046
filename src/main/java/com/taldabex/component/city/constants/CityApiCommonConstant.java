/*
 * Endpoint paths for the city module, each built on the inherited APP_URL_PATH_PREFIX. The fields
 * are static but not final, so they can be reassigned at runtime.
 */
package com.taldabex.component.city.constants;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

public class CityApiCommonConstant extends ApiCommonConstant {

    /**
     * 已开通城市
     */
    public static String CITY_ALL = APP_URL_PATH_PREFIX + "/city/all";

    /**
     * 根据城市ID查询指定城市下的项目
     */
    public static String CITY_BY_PROJECT = APP_URL_PATH_PREFIX + "/project/byCity";

    /**
     * 全部项目
     */
    public static String ALL_PROJECT = APP_URL_PATH_PREFIX + "/project/all";

}
