/*
 * Checks for an app update with one GET to CHECK_APP_UPDATE and forwards either the parsed
 * AppUpdateBean or the error message to MainView.
 */
package com.taldabex.component.main.business.main.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.main.business.main.bean.AppUpdateBean;
import com.taldabex.component.main.business.main.mvpview.MainView;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;

public class MainPresenter extends BaseMvpPresent<MainView> {

    public MainPresenter() {
    }

    /**
     * Neither callback touches a detached view. A null body on success calls nothing, so in that
     * case the view hears no result at all.
     */
    public void checkAppVersion() {
        EasyHttp.get(MainApiCommonConstant.CHECK_APP_UPDATE)
                .execute(new SimpleCallBack<AppUpdateBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A null exception is also skipped, so onAppUpdateFailure only receives a
                        // message from an actual ApiException.
                        if(getView() != null && e != null){
                            getView().onAppUpdateFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(AppUpdateBean appUpdateBean) {
                        if(getView() != null && appUpdateBean != null){
                            getView().onAppUpdateSuccess(appUpdateBean);
                        }
                    }
                });
    }

}
