/*
 * Finds the home page's default project from the saved location, then loads and merges six home
 * sections for it. getDefaultProject reads the location from BaseSpManager and sends the
 * default-project request. On success the project is saved as the current CityProject and reported
 * to the view, door types are requested, and getHomeData runs. getHomeData sends six GET requests
 * with the same projectId and zips their results into a HomeBean. It hands that bean's list to the
 * view and caches the list when it is not empty. Every callback that touches the view first checks
 * getView() for null.
 */
package com.taldabex.component.main.business.main.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.CallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.request.GetRequest;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bean.LocationData;
import com.taldabex.component.main.business.guide.bean.ProjectBean;
import com.taldabex.component.main.business.main.bean.HomeBaseBean;
import com.taldabex.component.main.business.main.bean.HomeBean;
import com.taldabex.component.main.business.main.bean.HomeItemActivityBean;
import com.taldabex.component.main.business.main.bean.HomeItemBanner;
import com.taldabex.component.main.business.main.bean.HomeItemGroupBuy;
import com.taldabex.component.main.business.main.bean.HomeItemNotice;
import com.taldabex.component.main.business.main.bean.HomeItemService;
import com.taldabex.component.main.business.main.bean.HomeItemSpike;
import com.taldabex.component.main.business.main.mvpview.HomeView;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function6;

import java.util.List;

/**
 * Holds no fields; the state it uses lives in BaseSpManager, FileCacheManager and the view.
 */
public class HomePresenter extends BaseMvpPresent<HomeView> {


    /**
     * Requests the default project for the given coordinates; both are empty strings when no
     * location is saved.
     */
    private void getHttpDefaultProject(String lat, String lng) {
        GetRequest request = EasyHttp.get(MainApiCommonConstant.DEFAULT_PROJECT)
                .params("lat", lat)
                .params("lng", lng);
        request.execute(new CallBack<ProjectBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                // On failure the view shows the message, loading ends and the empty layout
                // appears, in that order.
                getView().showToast(e.getMessage());
                getView().finishLoad();
                getView().showEmptyLayout();
            }

            @Override
            public void onSuccess(ProjectBean projectBean) {

                // The empty layout is hidden even when the body is null. A null body stores
                // nothing, requests no home data and ends loading.
                if (getView() == null) {
                    return;
                }
                getView().hideEmptyLayout();
                if (projectBean != null) {
                    // Only the id and name are copied into a fresh CityProject. It replaces the
                    // stored one before the view is told, so the stored project is already current
                    // when loadDefaultProjectSuccess runs.
                    CityProject cityProject = new CityProject();
                    cityProject.setProjectId(projectBean.getProjectId());
                    cityProject.setProjectName(projectBean.getProjectName());
                    BaseSpManager.getInstance().setCityProject(cityProject);
                    getView().loadDefaultProjectSuccess(projectBean);
                    //请求门禁类型
                    NetUtils.getDoorTypeList();
                    // Chains into the six-section load for the same project id; finishLoad is then
                    // left to getHomeData's observer.
                    getHomeData(projectBean.getProjectId());
                } else {
                    // With no project, no home request is made, so loading has to end here.
                    getView().finishLoad();
                }
                // Logs the project name, or null when the body was null.
                LogUtils.d("默认社区：" + (projectBean != null ? projectBean.getProjectName() : null));
            }
        });
    }

    /**
     * Uses the saved latitude and longitude when a LocationData is stored; otherwise both
     * parameters are sent as empty strings.
     */
    public void getDefaultProject() {
        LocationData locationData = BaseSpManager.getInstance().getObj(BaseSpManager.SP_KEY_LOCATION, LocationData.class);
        if (locationData != null) {
            getHttpDefaultProject(locationData.getLatitude(), locationData.getLongitude());
        } else {
            getHttpDefaultProject("", "");
        }
    }

    /**
     * Loads the six home sections for projectId. Each request is built as an Observable of one
     * section bean, and zip below subscribes to all six.
     */
    public void getHomeData(String projectId) {
        Observable<HomeItemBanner> bannerObservable = EasyHttp.get(MainApiCommonConstant.HOME_BANNER)
                .params("projectId", projectId)
                .execute(HomeItemBanner.class);
        Observable<HomeItemNotice> noticeObservable = EasyHttp.get(MainApiCommonConstant.HOME_NOTICE)
                .params("projectId", projectId)
                .execute(HomeItemNotice.class);
        Observable<HomeItemService> serviceObservable = EasyHttp.get(MainApiCommonConstant.MENU_INDEX)
                .params("projectId", projectId)
                .execute(HomeItemService.class);
        Observable<HomeItemActivityBean> activityObservable = EasyHttp.get(MainApiCommonConstant.HOME_ACTIVITY)
                .params("projectId", projectId)
                .execute(HomeItemActivityBean.class);
        Observable<HomeItemGroupBuy> groupBuyObservable = EasyHttp.get(MainApiCommonConstant.HOME_MARKET)
                .params("projectId", projectId)
                .execute(HomeItemGroupBuy.class);
        Observable<HomeItemSpike> seckillObservable = EasyHttp.get(MainApiCommonConstant.HOME_SPIKE)
                .params("projectId", projectId)
                .execute(HomeItemSpike.class);

        // zip waits for one item from every source and pairs them in order. Each onErrorReturn
        // wrapper turns a failed section into an empty, default-constructed bean, so one failing
        // request does not fail the whole load. For example, if only HOME_SPIKE fails, the
        // HomeBean is built from five real beans and an empty HomeItemSpike.
        Observable.zip(
                bannerObservable.onErrorReturn(new Function<Throwable, HomeItemBanner>() {
                    @Override
                    public HomeItemBanner apply(Throwable throwable) throws Exception {
                        return new HomeItemBanner();
                    }
                }),
                noticeObservable.onErrorReturn(new Function<Throwable, HomeItemNotice>() {
                    @Override
                    public HomeItemNotice apply(Throwable throwable) throws Exception {
                        return new HomeItemNotice();
                    }
                }),
                serviceObservable.onErrorReturn(new Function<Throwable, HomeItemService>() {
                    @Override
                    public HomeItemService apply(Throwable throwable) throws Exception {
                        return new HomeItemService();
                    }
                }),
                activityObservable.onErrorReturn(new Function<Throwable, HomeItemActivityBean>() {
                    @Override
                    public HomeItemActivityBean apply(Throwable throwable) throws Exception {
                        return new HomeItemActivityBean();
                    }
                }),
                groupBuyObservable.onErrorReturn(new Function<Throwable, HomeItemGroupBuy>() {
                    @Override
                    public HomeItemGroupBuy apply(Throwable throwable) throws Exception {
                        return new HomeItemGroupBuy();
                    }
                }),
                seckillObservable.onErrorReturn(new Function<Throwable, HomeItemSpike>() {
                    @Override
                    public HomeItemSpike apply(Throwable throwable) throws Exception {
                        return new HomeItemSpike();
                    }
                }),
                new Function6<HomeItemBanner, HomeItemNotice, HomeItemService, HomeItemActivityBean, HomeItemGroupBuy, HomeItemSpike, List<HomeBaseBean>>() {
                    @Override
                    public List<HomeBaseBean> apply(HomeItemBanner homeItemBanner, HomeItemNotice homeItemNotice, HomeItemService homeItemService,
                                                    HomeItemActivityBean homeItemActivityBean, HomeItemGroupBuy homeItemGroupBuy, HomeItemSpike homeItemSpike) throws Exception {
                        // The six beans are set on a fresh HomeBean, whose getListData supplies
                        // the list passed on.
                        HomeBean homeBean = new HomeBean();
                        homeBean.setBannerBoard(homeItemBanner);
                        homeBean.setNoticeBoard(homeItemNotice);
                        homeBean.setCustomServices(homeItemService);
                        homeBean.setActivityBoard(homeItemActivityBean);
                        homeBean.setGroupBuy(homeItemGroupBuy);
                        homeBean.setSpike(homeItemSpike);
                        // The cache is written only for a non-null, non-empty list, so an empty
                        // result never reaches saveHomeData.
                        if (homeBean.getListData() != null && homeBean.getListData().size() > 0) {
                            FileCacheManager.getInstance().saveHomeData(homeBean);
                        }
                        // In RxJava 2 a null return from the zipper reaches onError as a
                        // NullPointerException. A null list therefore ends in the
                        // toast-and-finishLoad path, not in loadHomeData.
                        return homeBean.getListData();
                    }
                }
        ).subscribe(new Observer<List<HomeBaseBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<HomeBaseBean> homeBaseBeans) {
                if (getView() == null) {
                    return;
                }
                // Data is handed over first, so finishLoad always follows loadHomeData.
                getView().loadHomeData(homeBaseBeans);
                getView().finishLoad();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                // Unlike the default-project error, this path leaves the empty layout unchanged.
                // Since every source is guarded by onErrorReturn, it is reached through a zipper
                // failure, such as a null list or an exception from the cache write.
                getView().showToast(e.getMessage());
                getView().finishLoad();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
