/*
 * Requests CITY_ALL with lat and lng through EasyHttp and forwards each callback to the attached
 * CityView. Loading is shown on start and hidden on completion, error and success. An error
 * message becomes a toast, and a successful body goes to loadCitySuccess. Every callback first
 * checks getView(), so nothing reaches a view that is no longer attached.
 */
package com.taldabex.component.city.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.city.bean.BrickCityCollectBean;
import com.taldabex.component.city.constants.CityApiCommonConstant;
import com.taldabex.component.city.mvpview.CityView;

/**
 * Loads the opened cities; empty coordinates are sent when there is no location fix. Callbacks
 * that arrive after the view is gone are dropped.
 */
public class CityPresenter extends BaseMvpPresent<CityView> {

    public CityPresenter() {
    }

    /**
     * Coordinates are passed on as strings; the caller sends empty strings when it has no location
     * fix.
     */
    public void getCityList(String lat, String lng) {
        EasyHttp.get(CityApiCommonConstant.CITY_ALL)
                .params("lat", lat)
                .params("lng", lng)
                .execute(new CallBack<BrickCityCollectBean>() {

                    @Override
                    public void onStart() {
                        // getView() is null once the view has detached; the callback then does
                        // nothing.
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // hideLoading is also called from onError and onSuccess as well as
                            // from onCompleted, so the view must accept more than one hide call
                            // per request.
                            getView().hideLoading();
                            getView().showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(BrickCityCollectBean collectBean) {
                        if (getView() != null) {
                            getView().hideLoading();
                            // The view handles a null body or empty groups with a toast.
                            getView().loadCitySuccess(collectBean);
                        }
                    }
                });
    }
}
