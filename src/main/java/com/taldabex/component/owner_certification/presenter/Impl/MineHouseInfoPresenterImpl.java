/*
 * Implements the my-rooms requests with EasyHttp and answers through IMineHouseInfoView, dropping
 * any reply when no view is bound. myRooms passes the list on as received. cancelBindRequest turns
 * a null reply body into a failure with a new ApiException.
 */
package com.taldabex.component.owner_certification.presenter.Impl;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.http.ApiCommonConstant;
import com.taldabex.component.owner_certification.bean.MineRoomsDto;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.presenter.MineHouseInfoPresenter;

import java.util.List;

public class MineHouseInfoPresenterImpl extends MineHouseInfoPresenter {

    public static final String MY_ROOMS = ApiCommonConstant.APP_URL_PATH_PREFIX + "/roomRelation/myRooms";
    public static final String CANCEL_BIND_REQUEST = ApiCommonConstant.APP_URL_PATH_PREFIX + "/roomRelation/cancelBindRequest";

    @Override
    public void myRooms() {
        // A GET with no parameters.
        EasyHttp.get(MY_ROOMS)
                .execute(new SimpleCallBack<List<MineRoomsDto>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getMyRoomsFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<MineRoomsDto> rooms) {
                        // Null or empty lists reach getMyRoomsSuccess unchanged, so the view has
                        // to handle both.
                        if (getView() != null) {
                            getView().getMyRoomsSuccess(rooms);
                        }
                    }
                });
    }

    @Override
    public void cancelBindRequest(String roomBindApplyId) {
        EasyHttp.post(CANCEL_BIND_REQUEST)
                .params("roomBindApplyId", roomBindApplyId)
                .execute(new SimpleCallBack<RoomResponseSuccessDto>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().cancelBindRequestFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(RoomResponseSuccessDto response) {
                        if (getView() == null) {
                            return;
                        }
                        // Only a non-null body counts as success, so cancelBindRequestSuccess
                        // always gets a response object.
                        if (response != null) {
                            getView().cancelBindRequestSuccess(response);
                        } else {
                            // An empty body is reported as a failure with a fixed message.
                            getView().cancelBindRequestFailure(new ApiException("取消申请失败"));
                        }
                    }
                });
    }
}
