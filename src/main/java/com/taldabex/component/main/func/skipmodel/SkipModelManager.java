/*
 * Turns a skip description, given as JSON or as a SkipBean, into a page jump. toSkipPage parses
 * the JSON with Gson, then filterJsonSkip checks login and house binding when the bean's tags ask
 * for them. Only when both checks pass does the callback hand the bean to
 * SkipModelPageCtrl.skipPage. A failed check opens the login page or a dialog leading to house
 * authentication instead of the target.
 */
package com.taldabex.component.main.func.skipmodel;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.widget.dialog.DialogUtils;
import com.taldabex.component.basemodule.widget.dialog.IBtnClick;
import com.taldabex.component.main.R;
import com.taldabex.component.main.func.skipmodel.bean.SkipBean;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.main.global.page.PageHelper;

/**
 * @Description: 功能径路
 */
public class SkipModelManager {
    /**
     * Receives a bean only after filterJsonSkip's checks have passed.
     */
    public interface SkipForwardCallback {
        void onForward(Context context, SkipBean skipBean);
    }

    /**
     * Created by the first getInstance call. The method is synchronized, so concurrent first calls
     * share one instance.
     */
    public static SkipModelManager instance;

    public static synchronized SkipModelManager getInstance(){
        if(instance==null){
            instance=new SkipModelManager();
        }

        return instance;
    }


    private void filterJsonSkip(Context context,SkipBean skipBean, SkipForwardCallback callback){
        // A null bean, for example from JSON that parses to null, opens nothing.
        if(skipBean==null) return;

        // Login is checked before the house. A logged-out user with both tags set to 1 therefore
        // sees only the login page.
        if(skipBean.getLoginTag()==1 && !UserInfoUtil.instance().isLogin()){
            PageHelper.startLoginActivity(context);
            return;
        }

        // Reads the global flag that NetUtils.getUserRooms sets, so it reflects the last
        // successful room response, not a fresh query.
        if(skipBean.getHouseAuthTag()==1 && !UserConstants.isHaveHouse){
            DialogUtils.showNormalDialog(context, context.getString(R.string.qd_main_bind_house), new IBtnClick() {
                @Override
                public void submitClick() {
                    PageHelper.startHouseAuth(context);
                }

                @Override
                public void cancleClick() {

                }
            });
            return;
        }

        callback.onForward(context,skipBean);

    }


    public SkipBean parserSkipJson(String skipJson){
        return GsonUtils.fromJson(skipJson, SkipBean.class);
    }

    public void toSkipPage(Context context,String skipJson){
        // Null or empty JSON shows the no-service toast and skips parsing.
        if(TextUtils.isEmpty(skipJson)){
            ToastUtils.showShort(context.getString(R.string.qd_main_no_service));
            return;
        }

        toSkipPage(context,parserSkipJson(skipJson));
    }

    public void toSkipPage(Context context,SkipBean bean){

        filterJsonSkip(context, bean, new SkipForwardCallback() {
            @Override
            public void onForward(Context context, SkipBean skipBean) {
                SkipModelPageCtrl.getInstance().skipPage(context,skipBean);
            }
        });

    }

}
