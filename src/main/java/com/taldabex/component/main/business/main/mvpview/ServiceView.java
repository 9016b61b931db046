/*
 * Receives the service menu bean once ServicePresenter has found at least one menu group.
 */
package com.taldabex.component.main.business.main.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.main.business.main.bean.ServiceBean;

public interface ServiceView extends BaseMvpView {
    void loadDataSuccess(ServiceBean serviceBean);
}
