/*
 * Loads all service menu groups for a project and shows them, or shows an empty layout when there
 * are none. loadServiceData sends one GET to MENU_GROUP_ALL. On success it marks each group to
 * show its title and then passes the bean to the view.
 */
package com.taldabex.component.main.business.main.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.request.GetRequest;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.main.business.main.bean.ServiceBean;
import com.taldabex.component.main.business.main.mvpview.ServiceView;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;

public class ServicePresenter extends BaseMvpPresent<ServiceView> {
    public ServicePresenter() {
    }

    /**
     * Shows loading before the request, and both callbacks hide it first; a reply that arrives
     * after the page is gone is dropped.
     */
    public void loadServiceData(String projectId) {
        // getView() is used here without a null check, so a view must be attached when this is
        // called.
        getView().showLoading();
        GetRequest request = EasyHttp
                .get(MainApiCommonConstant.MENU_GROUP_ALL)
                .params("projectId", projectId);

        request.execute(new SimpleCallBack<ServiceBean>() {
            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // Errors leave the empty layout as it was and only show the message.
                getView().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(ServiceBean serviceBean) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // A null bean, a null group list and zero groups all lead to the empty layout. For
                // example, a bean with an empty list shows the empty layout and loadDataSuccess is
                // not called.
                if (serviceBean != null && serviceBean.getMenuGroups() != null && serviceBean.getMenuGroups().size() > 0) {
                    getView().hideEmptyLayout();
                    // Every group is flagged before delivery, so the view receives titles enabled
                    // on all groups.
                    for (int i = 0; i < serviceBean.getMenuGroups().size(); i++) {
                        serviceBean.getMenuGroups().get(i).setShowTitle(true);
                    }
                    getView().loadDataSuccess(serviceBean);
                } else {
                    getView().showEmptyLayout();
                }

            }
        });
    }
}
