package com.taldabex.component.callhousekeeper.constant;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

/**
 * Housekeeper endpoint paths, appended to APP_URL_PATH_PREFIX.
 */
public class HousekeeperApiConstant extends ApiCommonConstant {

    /**
     * 管家信息
     */
    public static String GET_HOUSEKEEPER_INFO = APP_URL_PATH_PREFIX + "/callhk/getHouseKeeperInfo";
}
