/*
 * Implements the family member requests with EasyHttp. roomMembers is a GET with roomId. The three
 * change actions share post, which sends one parameter and routes the reply to the success or
 * failure view method passed in as a method reference. Every callback checks getView() first, so
 * replies that arrive after the view is detached are dropped. A null reply body on success is
 * turned into a failure call with a new ApiException, so the view never receives a null response.
 */
package com.taldabex.component.owner_certification.presenter.Impl;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.http.ApiCommonConstant;
import com.taldabex.component.owner_certification.bean.RoomMembersDtoResponse;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.ivew.IFamilyMemberView;
import com.taldabex.component.owner_certification.presenter.FamilyMemberPresenter;

import java.util.function.BiConsumer;

public class FamilyMemberPresenterImpl extends FamilyMemberPresenter {

    /**
     * All four paths share APP_URL_PATH_PREFIX, so changing that prefix moves every endpoint.
     */
    public static final String ROOM_MEMBERS = ApiCommonConstant.APP_URL_PATH_PREFIX + "/roomRelation/roomMembers";
    public static final String DELETE_MEMBER = ApiCommonConstant.APP_URL_PATH_PREFIX + "/roomRelation/deleteMember";
    public static final String UNBIND = ApiCommonConstant.APP_URL_PATH_PREFIX + "/roomRelation/unbind";
    public static final String SET_DEFAULT_ROOM = ApiCommonConstant.APP_URL_PATH_PREFIX + "/roomRelation/setDefaultRoom";

    @Override
    public void roomMembers(String roomId) {
        EasyHttp.get(ROOM_MEMBERS)
                .params("roomId", roomId)
                .execute(new SimpleCallBack<RoomMembersDtoResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getRoomMembersDtoResponseFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(RoomMembersDtoResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        if (response != null) {
                            getView().getRoomMembersDtoResponseSuccess(response);
                        } else {
                            // An empty body reaches the view as a failure with a fixed message,
                            // not as a success with null.
                            getView().getRoomMembersDtoResponseFailure(new ApiException("房屋成员数据为空"));
                        }
                    }
                });
    }

    @Override
    public void unbind(String roomRelatedId) {
        // Example: unbind with id r1 posts roomRelatedId=r1 to UNBIND. A body calls
        // roomRelationUnbindSuccess; an error or empty body calls roomRelationUnbindFailure.
        post(UNBIND, "roomRelatedId", roomRelatedId,
                IFamilyMemberView::roomRelationUnbindSuccess, IFamilyMemberView::roomRelationUnbindFailure);
    }

    @Override
    public void deleteMember(String memberId) {
        // Uses the memberId key; the other two actions send roomRelatedId.
        post(DELETE_MEMBER, "memberId", memberId,
                IFamilyMemberView::deleteMemberSuccess, IFamilyMemberView::deleteMemberFailure);
    }

    @Override
    public void setUpDefaultHouse(String roomRelatedId) {
        // Same key as unbind but a different path, so only the path separates the two actions.
        post(SET_DEFAULT_ROOM, "roomRelatedId", roomRelatedId,
                IFamilyMemberView::setUpDefaultHouseSuccess, IFamilyMemberView::setUpDefaultHouseFailure);
    }

    /**
     * Posts one parameter and answers through the given view calls; an empty reply counts as a failure.
     */
    private void post(String path, String key, String value,
                      BiConsumer<IFamilyMemberView, RoomResponseSuccessDto> success,
                      BiConsumer<IFamilyMemberView, ApiException> failure) {
        EasyHttp.post(path)
                .params(key, value)
                .execute(new SimpleCallBack<RoomResponseSuccessDto>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // getView() is read again for the call, so the view passed is
                            // whichever one is bound when the reply arrives.
                            failure.accept(getView(), e);
                        }
                    }

                    @Override
                    public void onSuccess(RoomResponseSuccessDto response) {
                        // Returns early so neither success nor failure runs without a view.
                        if (getView() == null) {
                            return;
                        }
                        if (response != null) {
                            success.accept(getView(), response);
                        } else {
                            failure.accept(getView(), new ApiException("操作失败"));
                        }
                    }
                });
    }
}
