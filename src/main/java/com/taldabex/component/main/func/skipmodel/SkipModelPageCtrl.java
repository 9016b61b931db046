/*
 * Maps a SkipBean's skno code to a page. Codes 1000–1003 open login, home, all services or the
 * shop tab. The 2xxx and 3xxx codes cover house authentication, access visitors and the
 * housekeeper page. Code 7000 opens the bean's url in a web page activity when that url is not
 * empty. Callers reach it through the lazily created singleton, normally after SkipModelManager's
 * login and house checks.
 */
package com.taldabex.component.main.func.skipmodel;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.main.func.skipmodel.bean.SkipBean;
import com.taldabex.component.main.global.page.PageHelper;
import com.taldabex.component.main.global.page.PageParam;

/**
 * @Description: 功能跳转配置
 */
public class SkipModelPageCtrl {

    /**
     * Created by the first getInstance call. The method is synchronized, so concurrent first calls
     * share one instance.
     */
    public static SkipModelPageCtrl instance;
    // 功能跳转模块code配置
    public static final int SKIP_TYPE_LOGIN = 1000; // 登录
    public static final int SKIP_TYPE_HOME = 1001; // 首页
    public static final int SKIP_TYPE_ALL_SERVICE = 1002; // 全部服务
    public static final int SKIP_TYPE_SHOP = 1003; // 优享购

    public static final int SKIP_TYPE_HOUSE_AUTH = 2000; // 房屋认证
    public static final int SKIP_TYPE_ACCESS_VISITORS = 2001; // 门禁访客
    public static final int SKIP_TYPE_ATTEND = 2002; // 我要出勤

    public static final int SKIP_TYPE_CALL_HK = 3000; // 独立呼叫管家
    public static final int SKIP_TYPE_REPAIR = 3001;// 发起维修
    public static final int SKIP_TYPE_THING_RELEASE = 3002; // 发布物品

    public static final int SKIP_TYPE_H5 = 7000; // H5页面

    public static synchronized SkipModelPageCtrl getInstance(){
        if(instance==null){
            instance=new SkipModelPageCtrl();
        }

        return instance;
    }

    /**
     * 根据跳转code打开对应页面
     */
    public void skipPage(Context context,SkipBean skipBean){
        // There is no default branch, so a code matching no case, such as 4000, returns without
        // opening anything.
        switch (skipBean.getSkno()){
            case SKIP_TYPE_LOGIN:// 登录
                PageHelper.startLoginActivity(context);
                break;
            case SKIP_TYPE_HOME:// 首页
                // Home and shop both start MainActivity without using the context. The shop code
                // also passes PageParam.SHOP.
                PageHelper.startMainActivity();
                break;
            case SKIP_TYPE_ALL_SERVICE: // 全部服务
                PageHelper.startAllService();
                break;
            case SKIP_TYPE_SHOP: // 优享购
                PageHelper.startMainActivity(PageParam.SHOP);
                break;
            case SKIP_TYPE_HOUSE_AUTH: // 房屋认证
                PageHelper.startHouseAuth(context);
                break;
            case SKIP_TYPE_ACCESS_VISITORS: // 门禁访客
                PageHelper.startVisitorActivity(context);
                break;
            case SKIP_TYPE_ATTEND: // 我要出勤
                break;
            case SKIP_TYPE_CALL_HK:// 独立呼叫管家
                PageHelper.startMyHouseKeeperActivity(context);
                break;
            case SKIP_TYPE_REPAIR:// 发起维修
                break;
            case SKIP_TYPE_THING_RELEASE:// 发布物品
                break;
            case SKIP_TYPE_H5:// H5页面
                // A null or empty url skips the jump without any message.
                if(!StringUtils.isEmpty(skipBean.getUrl())){
                    PageHelper.startWebViewActivity(context,skipBean.getUrl(),"");
                }
                break;
        }
    }
}
