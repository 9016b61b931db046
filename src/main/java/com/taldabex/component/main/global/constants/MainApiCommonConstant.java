/*
 * Holds the relative API paths that the main module requests. Each one joins the
 * APP_URL_PATH_PREFIX inherited from ApiCommonConstant with an endpoint path when the class is
 * initialized. Most fields are static but not final, so they can be reassigned at runtime, and any
 * code that reads them later sees the new value.
 */
package com.taldabex.component.main.global.constants;

import com.taldabex.component.basemodule.http.ApiCommonConstant;

/**
 * Because it extends ApiCommonConstant, callers can also reach the inherited constants through
 * this class name.
 */
public class MainApiCommonConstant extends ApiCommonConstant {

    /**
     * 轮播图
     */
    public static String  HOME_BANNER = APP_URL_PATH_PREFIX + "/banner/project";
    /**
     * 公告
     */
    public static String HOME_NOTICE = APP_URL_PATH_PREFIX + "/notice/index";
    /**
     * 活动
     */
    public static String HOME_ACTIVITY = APP_URL_PATH_PREFIX + "/index/projectActivity/findIndexProjectActivityList";
    /**
     * 首页菜单
     */
    public static String MENU_INDEX = APP_URL_PATH_PREFIX + "/menu/index";
    /**
     * 首页全部菜单
     */
    public static String MENU_GROUP_ALL = APP_URL_PATH_PREFIX + "/menu/groupAll";
    /**
     * 品质市场
     */
    public static String HOME_MARKET = APP_URL_PATH_PREFIX + "/marketactivity/getProjectActivity";
    /**
     * 每日秒杀
     */
    public static String HOME_SPIKE = APP_URL_PATH_PREFIX + "/marketactivity/getProductByMiao";
    /**
     * 默认项目
     */
    public static String DEFAULT_PROJECT = APP_URL_PATH_PREFIX + "/project/indexProject";

    /**
     * App配置信息
     */
    public static String CONFIG_APP = APP_URL_PATH_PREFIX + "/config/app";
    /**
     * 访客列表
     */
    public static String VISITOR_ROOM_LIST = APP_URL_PATH_PREFIX + "/roomRelation/getMemberRoomList";
    /**
     * 我的-默认房间
     */
    public static String MINE_DEFALT_ROOM = APP_URL_PATH_PREFIX + "/roomRelation/indexRoom";

    /**
     * 引导页广告
     */
    public static String AD_DATA = APP_URL_PATH_PREFIX + "/popup/getVoteDetail";
    /**
     * 获取项目门类型
     */
    public static String PROJECT_DOOR_TYPE = APP_URL_PATH_PREFIX + "/gate/passModes";

    /**
     * 检查更新
     */
    public static String CHECK_APP_UPDATE = APP_URL_PATH_PREFIX + "/upgrade/getVoteDetail";

    /**
     * Unlike the fields above, this path and the one below are final and cannot be reassigned.
     */
    public static final String CANCEL_BIND_REQUEST = APP_URL_PATH_PREFIX + "/roomRelation/cancelBindRequest";

    public static final String CALL_HK_INFO = APP_URL_PATH_PREFIX + "/callhk/getHouseKeeperInfo";

}
