package com.taldabex.component.city.mvpview;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;
import com.taldabex.component.city.bean.BrickProjectBean;
import com.taldabex.component.city.bean.BrickProjectGpsBean;

import java.util.List;

/**
 * Screen callbacks for project loading: one receives the grouped project reply, the other a flat
 * list of projects.
 */
public interface ProjectView extends BaseMvpView {

    void loadProjectSuccess(BrickProjectGpsBean brickProjectBeanList);

    void loadListProjects(List<BrickProjectBean> mData);
}
