/*
 * Receives the result of the app update check: the parsed bean on success, or the error message on
 * failure.
 */
package com.taldabex.component.main.business.main.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.main.business.main.bean.AppUpdateBean;

public interface MainView extends BaseMvpView {
    void onAppUpdateSuccess(AppUpdateBean bean);
    void onAppUpdateFailure(String message);
}
