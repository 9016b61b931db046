/*
 * Contract for the my-rooms presenter: listing the user's rooms and cancelling a bind application,
 * with results delivered to an IMineHouseInfoView. MineHouseInfoPresenterImpl implements both over
 * HTTP.
 */
package com.taldabex.component.owner_certification.presenter;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.owner_certification.ivew.IMineHouseInfoView;

public abstract class MineHouseInfoPresenter extends BaseMvpPresent<IMineHouseInfoView> {

    /**
     * 我的房屋列表
     */
    public abstract void myRooms();

    /**
     * 取消绑定申请
     */
    public abstract void cancelBindRequest(String roomBindApplyId);
}
