/*
 * Home tab showing the current community name, an open-door entry whose visibility follows a
 * stored flag, and a pull-to-refresh list of sections fetched through HomePresenter. getData fills
 * the adapter from the file cache first and then asks the server. requestHomeData asks for a
 * default project when no project id is stored, and for the home sections of the stored id
 * otherwise. Replies come back through the HomeView callbacks. loadHomeData replaces the list only
 * with non-empty data, so cached sections survive an empty reply. The views found in initView are
 * used by the listeners and callbacks.
 */
package com.taldabex.component.main.business.main.view.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.fragment.BaseLazyFragment;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.guide.bean.ProjectBean;
import com.taldabex.component.main.business.main.bean.HomeBaseBean;
import com.taldabex.component.main.business.main.bean.HomeBean;
import com.taldabex.component.main.business.main.mvpview.HomeView;
import com.taldabex.component.main.business.main.presenter.HomePresenter;
import com.taldabex.component.main.business.main.view.adapter.HomeAdapter;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.page.PageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Tab：顶部社区名与开门入口，下拉刷新的板块列表
 */
public class HomeFragment extends BaseLazyFragment implements HomeView {

    /**
     * Request code passed to the community picker opened by tapping the name label.
     */
    public static final int REQUEST_SELECT_PROJECT = 1001;

    /**
     * Created in initPresenter and used by requestHomeData for both kinds of request.
     */
    public HomePresenter homePresenter;
    public TextView tvProjectName;
    public TextView tvOpenDoor;
    public SwipeRefreshLayout srlHome;
    public View llEmpty;
    public HomeAdapter homeAdapter;

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_fr_home;
    }

    @Override
    public void initView(View root) {
        tvProjectName = root.findViewById(R.id.tv_project_name);
        tvOpenDoor = root.findViewById(R.id.tv_open_door);
        llEmpty = root.findViewById(R.id.ll_home_empty);
        srlHome = root.findViewById(R.id.srl_home);
        srlHome.setColorSchemeResources(R.color.qd_base_c2);
        RecyclerView rlvHome = root.findViewById(R.id.rlv_home);
        rlvHome.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; getData (from cache) or loadHomeData (from the server) fill it.
        homeAdapter = new HomeAdapter(new ArrayList<>());
        rlvHome.setAdapter(homeAdapter);
        // The name and door entry come from stored values, so they show before any request
        // returns.
        showProjectName();
        changeDoorIcon();
    }

    @Override
    public void initListener() {
        tvProjectName.setOnClickListener(v -> PageHelper.starSelectCityActivity(getActivity(), REQUEST_SELECT_PROJECT));
        tvOpenDoor.setOnClickListener(v -> PageHelper.startOpenDoorActivity(getActivity()));
        srlHome.setOnRefreshListener(this::pubRefresh);
        // Tapping the empty layout retries the same request as pull-to-refresh.
        llEmpty.setOnClickListener(v -> pubRefresh());
    }

    @Override
    public BaseMvpPresent initPresenter() {
        homePresenter = new HomePresenter();
        return homePresenter;
    }

    @Override
    public void loadDisplayData() {
        // loadDisplayData runs on every display, so the door entry follows later changes to the
        // stored door flag.
        changeDoorIcon();
    }

    @Override
    public void getData() {
        // 先显示缓存的首页，再向服务端请求
        HomeBean homeBean = FileCacheManager.getInstance().getHomeCacheData();
        // With no cache the list stays empty until the server reply arrives.
        if (homeBean != null) {
            homeAdapter.replaceData(homeBean.getListData());
        }
        requestHomeData();
    }

    private void requestHomeData() {
        // Example: a fresh user with an empty project id triggers getDefaultProject. Its reply
        // only sets the name label through loadDefaultProjectSuccess; no home data is requested in
        // that path.
        String projectId = UserInfoUtil.instance().getProjectId();
        if (StringUtils.isEmpty(projectId)) {
            homePresenter.getDefaultProject();
        } else {
            homePresenter.getHomeData(projectId);
        }
    }

    private void showProjectName() {
        String projectName = UserInfoUtil.instance().getProjectName();
        // A null or empty stored name shows the select-project prompt instead.
        tvProjectName.setText(StringUtils.isEmpty(projectName) ? getString(R.string.qd_main_select_project) : projectName);
    }

    /**
     * 按门禁是否可用显示开门入口
     */
    public void changeDoorIcon() {
        // Guards calls made before initView has found the view.
        if (tvOpenDoor == null) {
            return;
        }
        tvOpenDoor.setVisibility(BaseSpManager.getInstance().getEnableDoor() ? View.VISIBLE : View.GONE);
    }

    /**
     * 重新加载当前社区的首页
     */
    public void pubRefresh() {
        // Without a view the refresh is dropped.
        if (getView() == null) {
            return;
        }
        requestHomeData();
    }

    /**
     * 社区已切换：更新社区名与门禁方式，加载新社区的首页
     */
    public void changeProject() {
        // Door types are refreshed even when the view is not yet created.
        NetUtils.getDoorTypeList();
        // 界面还没创建时，首次显示的 getData 会按新社区加载
        if (getView() == null) {
            return;
        }
        showProjectName();
        // Clearing first lets loadHomeData show the empty layout if the new community returns no
        // sections, instead of keeping the old community's sections.
        homeAdapter.replaceData(new ArrayList<>());
        requestHomeData();
    }

    @Override
    public void finishLoad() {
        // May be called before initView has run, so the null check is needed.
        if (srlHome != null) {
            srlHome.setRefreshing(false);
        }
    }

    @Override
    public void loadHomeData(List<HomeBaseBean> homeBaseBeans) {
        // Example: a reply of 3 sections replaces the list and hides the empty layout. A null or
        // empty reply while cached sections are shown changes nothing. It shows the empty layout
        // only when the adapter holds no data.
        if (homeBaseBeans != null && homeBaseBeans.size() > 0) {
            homeAdapter.replaceData(homeBaseBeans);
            hideEmptyLayout();
        } else if (homeAdapter.getData().isEmpty()) {
            // 空结果不覆盖已显示的（缓存）板块
            showEmptyLayout();
        }
    }

    @Override
    public void loadDefaultProjectSuccess(ProjectBean projectBean) {
        // Only the label changes here; home data for this project is not requested from this
        // callback.
        tvProjectName.setText(projectBean.getProjectName());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String msg) {
        // A detached fragment has no context, so the toast is skipped.
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEmptyLayout() {
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyLayout() {
        llEmpty.setVisibility(View.GONE);
    }
}
