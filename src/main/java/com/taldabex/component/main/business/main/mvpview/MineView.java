/*
 * Callbacks from MinePresenter: finishLoad ends loading after a failed request, while the other
 * two deliver the default room data and the result of cancelling a bind request.
 */
package com.taldabex.component.main.business.main.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.main.business.main.bean.MineBean;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;

public interface MineView extends BaseMvpView {
    void finishLoad();
    void loadMineDefaultDataSuccess(MineBean mineBean);

    void cancelBindRequestSuccess(RoomResponseSuccessDto roomResponseSuccessDto);
}
