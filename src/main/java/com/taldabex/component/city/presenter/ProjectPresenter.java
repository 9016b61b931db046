/*
 * A presenter that requests projects either for one city near a coordinate or across all cities,
 * and passes the view a flat BrickProjectBean list. Both loaders use the same callback shape:
 * onStart shows loading, onCompleted and both result paths hide it, and onSuccess flattens the
 * reply's groups. They differ only in the endpoint, the query parameters and the error toast. The
 * toast is a fixed text for the city load and the exception's message for the full load.
 */
package com.taldabex.component.city.presenter;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.city.bean.BrickProjectBean;
import com.taldabex.component.city.bean.BrickProjectBeanList;
import com.taldabex.component.city.bean.BrickProjectGpsBean;
import com.taldabex.component.city.constants.CityApiCommonConstant;
import com.taldabex.component.city.mvpview.ProjectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Both loaders flatten the server's project groups into a single list for the view. Replies that
 * arrive after the view is gone are dropped.
 */
public class ProjectPresenter extends BaseMvpPresent<ProjectView> {

    public ProjectPresenter() {
    }

    public void loadProject(String cityId, String lat, String lng) {

        // cityId, lat and lng are forwarded to the query exactly as the caller gives them.
        EasyHttp.get(CityApiCommonConstant.CITY_BY_PROJECT)
                .params("cityId", cityId)
                .params("lat", lat)
                .params("lng", lng)
                .execute(new CallBack<BrickProjectGpsBean>() {

                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted may run after the view has detached, hence the null check
                        // before loading is hidden.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // The toast text is the same for every failure; the exception itself is
                        // not shown.
                        getView().showToast("访问网络失败");
                    }

                    @Override
                    public void onSuccess(BrickProjectGpsBean brickProjectGpsBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // A null reply, or one with no groups, returns before loadListProjects, so
                        // the view keeps whatever list it showed before.
                        if (brickProjectGpsBean == null) {
                            return;
                        }
                        List<BrickProjectBeanList> groups = brickProjectGpsBean.getProjectGroups();
                        if (groups == null || groups.size() == 0) {
                            return;
                        }
                        List<BrickProjectBean> projects = new ArrayList<>();

                        // With a single group no title is written, so the flat list has no section
                        // marker. If that group's project list is null, the view still receives an
                        // empty list.
                        if (groups.size() == 1) {
                            if (groups.get(0).getProjects() != null) {
                                projects.addAll(groups.get(0).getProjects());
                            }
                        } else {

                            for (int i = 0; i < groups.size(); i++) {
                                if (groups.get(i).getProjects() != null && groups.get(i).getProjects().size() > 0) {
                                    // The group title is written onto the first project of each
                                    // group, marking where a section starts in the flat list.
                                    // Groups with null or empty project lists add nothing.
                                    // Example: A[p1, p2] and B[p3] give [p1 (title A), p2, p3
                                    // (title B)].
                                    groups.get(i).getProjects().get(0).setTitle(groups.get(i).getGroupTitle());
                                    // Projects keep their server order, one group after another.
                                    projects.addAll(groups.get(i).getProjects());
                                }
                            }

                        }

                        // The list can be empty here, either for one group with null projects or
                        // for several groups that all have none.
                        getView().loadListProjects(projects);
                    }

                });
    }


    /**
     * Same flow as loadProject, but with no query parameters; only the error text differs.
     */
    public void loadAllProject() {
        EasyHttp.get(CityApiCommonConstant.ALL_PROJECT)
                .execute(new CallBack<BrickProjectGpsBean>() {

                    @Override
                    public void onStart() {
                        getView().showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // Unlike loadProject, this shows the exception's own message.
                        getView().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(BrickProjectGpsBean brickProjectGpsBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        if (brickProjectGpsBean == null) {
                            return;
                        }
                        List<BrickProjectBeanList> groups = brickProjectGpsBean.getProjectGroups();
                        if (groups == null || groups.size() == 0) {
                            return;
                        }
                        List<BrickProjectBean> projects = new ArrayList<>();

                        if (groups.size() == 1) {
                            if (groups.get(0).getProjects() != null) {
                                projects.addAll(groups.get(0).getProjects());
                            }
                        } else {

                            for (int i = 0; i < groups.size(); i++) {
                                if (groups.get(i).getProjects() != null && groups.get(i).getProjects().size() > 0) {
                                    // setTitle changes the project bean inside the reply itself;
                                    // addAll puts those same object references into the flat list.
                                    groups.get(i).getProjects().get(0).setTitle(groups.get(i).getGroupTitle());
                                    projects.addAll(groups.get(i).getProjects());
                                }
                            }

                        }

                        getView().loadListProjects(projects);
                    }

                });
    }


}
