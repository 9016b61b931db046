package com.taldabex.component.city.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.city.bean.BrickCityCollectBean;

/**
 * Callback through which CityPresenter hands the loaded city reply to the screen.
 */
public interface CityView extends BaseMvpView {

    void loadCitySuccess(BrickCityCollectBean collectBean);
}
