/*
 * Callbacks that HomePresenter drives: it ends loading, delivers the merged home list, and reports
 * the default project once it is resolved.
 */
package com.taldabex.component.main.business.main.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.main.business.guide.bean.ProjectBean;
import com.taldabex.component.main.business.main.bean.HomeBaseBean;

import java.util.List;

public interface HomeView extends BaseMvpView {
    void finishLoad();

    void loadHomeData(List<HomeBaseBean> homeBaseBeans);

    void loadDefaultProjectSuccess(ProjectBean projectBean);

}
