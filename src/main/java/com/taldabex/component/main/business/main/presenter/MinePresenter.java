/*
 * Loads the signed-in user's default room data and cancels a room bind application. Both run only
 * when UserInfoUtil reports a login; when logged out, each method returns without a request or any
 * view call. Room data from a successful load is cached through FileCacheManager before the view
 * gets it. Failures in either request show the message and end loading.
 */
package com.taldabex.component.main.business.main.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.request.PostRequest;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.business.main.bean.MineBean;
import com.taldabex.component.main.business.main.mvpview.MineView;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;

public class MinePresenter extends BaseMvpPresent<MineView> {
    public MinePresenter() {
    }

    /**
     * On failure the message is shown and loading ends. On success finishLoad is not called, and a
     * null body neither caches nor updates the view.
     */
    public void mineDefaultIndex() {
        if(UserInfoUtil.instance().isLogin()){
            EasyHttp.get(MainApiCommonConstant.MINE_DEFALT_ROOM)
                    .execute(new CallBack<MineBean>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ApiException e) {
                            if (getView() != null) {
                                getView().showToast(e.getMessage());
                                getView().finishLoad();
                            }
                        }

                        @Override
                        public void onSuccess(MineBean mineBean) {
                            if(mineBean != null){
                                // The cache is written even when the view is detached, because
                                // saving happens before the getView() check.
                                FileCacheManager.getInstance().saveMineDefaultRoom(mineBean);
                                if (getView() != null) {
                                    getView().loadMineDefaultDataSuccess(mineBean);
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Posts roomBindApplyId to CANCEL_BIND_REQUEST. The view hears of success only when the body
     * is non-null; errors show a toast and end loading.
     */
    public void cancelBindRequest(String roomBindApplyId) {
        if(UserInfoUtil.instance().isLogin()){
            PostRequest request = EasyHttp.post(MainApiCommonConstant.CANCEL_BIND_REQUEST)
                    .params("roomBindApplyId", roomBindApplyId);
            request.execute(new SimpleCallBack<RoomResponseSuccessDto>() {
                @Override
                public void onError(ApiException e) {
                    if (getView() != null) {
                        getView().showToast(e.getMessage());
                        getView().finishLoad();
                    }
                }

                @Override
                public void onSuccess(RoomResponseSuccessDto roomResponseSuccessDto) {
                    // A null body or a detached view skips the callback, so the view gets no
                    // success notice in either case.
                    if (getView() != null && roomResponseSuccessDto != null) {
                        getView().cancelBindRequestSuccess(roomResponseSuccessDto);
                    }
                }
            });
        }


    }
}
