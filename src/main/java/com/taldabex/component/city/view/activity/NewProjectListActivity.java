/*
 * Shows the communities of one city as a list with a text filter, and stores the community the
 * user taps as the current city and project selection. The city comes from the intent extras
 * "cityId" and "cityName" or, when no name is passed, from the cached CityProject. The presenter
 * answers through loadProjectSuccess or loadListProjects, which refill mLists, the unfiltered
 * source for the search watcher. A tap saves a CityProject through BaseSpManager, notifies
 * listeners and closes both picker screens.
 */
package com.taldabex.component.city.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bean.LocationData;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.service.MainService;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickProjectBean;
import com.taldabex.component.city.bean.BrickProjectGpsBean;
import com.taldabex.component.city.mvpview.ProjectView;
import com.taldabex.component.city.presenter.ProjectPresenter;
import com.taldabex.component.city.view.adapter.ProjectHeaderAdapter;
import com.taldabex.component.city.widget.ClearEditText;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(path = "project_page")
public class NewProjectListActivity extends BaseMvpComponentActivity<ProjectView, ProjectPresenter> implements ProjectView {
    public ProjectHeaderAdapter                    projectAdapter;
    public       LinearLayoutManager               linearLayoutManager;
    public       RelativeLayout                         mLoadViewRl;
    public       ProgressBar                            mLoadingView;
    public       TextView                               mEmptyView;
    public       ClearEditText                          mSearchView;
    /**
     * The list the adapter currently shows, either the full list or the last filter result, so a
     * tapped position indexes into exactly what is on screen.
     */
    public       List<BrickProjectBean>                 dataList;
    /**
     * Cached selection read in onQdCreated; its city fields are reused when the intent carries no
     * city name.
     */
    public       CityProject                            cityProject;
    public       String                                 cityId;
    public       String                                 cityName;
    public       RecyclerView                           mRlvProject;
    /**
     * Result of the last non-blank search, rebuilt on every text change.
     */
    public       List<BrickProjectBean>                 mSearchList;
    /**
     * Unfiltered source list; searches read it and a blank search box shows it again, so it must
     * hold every project the presenter delivered.
     */
    public       List<BrickProjectBean>                 mLists;


    @Override
    public ProjectPresenter initPresenter() {
        return new ProjectPresenter();
    }

    @Override
    public String getTitleText() {
        return "选择社区";
    }


    @Override
    public int getQdContentView() {
        return R.layout.qd_city_new_project;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        cityProject = BaseSpManager.getInstance().getCityProject();
        Bundle bundle = getIntent().getExtras();
        // Missing extras fall back to an empty string, which the later isEmpty checks treat as "no
        // city passed".
        cityId = bundle.getString("cityId", "");
        cityName = bundle.getString("cityName", "");
        // The title prefers the passed city name and falls back to the cached one; with neither,
        // the base title from getTitleText stays.
        if (!StringUtils.isEmpty(cityName)) {
            getTitleTv().setText("选择社区（" + cityName + "）");
        }else {
            if (cityProject != null&&!StringUtils.isEmpty(cityProject.getCityName())) {
                getTitleTv().setText("选择社区（" + cityProject.getCityName() + "）");
            }
        }
        //初始化数据
        mLists = new ArrayList<>();
    }

    @Override
    public void getData() {
        // The branch is chosen on cityName, not cityId: with a name passed, the intent cityId is
        // used even if it is empty, which then loads all projects.
        if (StringUtils.isEmpty(cityName)) {
            if (cityProject != null&&!StringUtils.isEmpty(cityProject.getCityId())) {
                loadProjectInfo(cityProject.getCityId());
            }else {
                loadProjectInfo("");
            }
        }else {
            loadProjectInfo(cityId);
        }

    }

    @Override
    public void initView() {
        mSearchView = findViewById(R.id.search_view);
        mLoadViewRl = findViewById(R.id.loadViewRl);
        mLoadingView = findViewById(R.id.loading_view);
        mEmptyView = findViewById(R.id.empty_view);
        mRlvProject = findViewById(R.id.rlv_project);

        setRightBtnBgandTxt(R.color.qd_base_trans,"切换城市",R.color.qd_base_c3);
        projectAdapter = new ProjectHeaderAdapter(R.layout.qd_city_adapter_project);
        linearLayoutManager =new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRlvProject.setLayoutManager(linearLayoutManager);
        mRlvProject.setAdapter(projectAdapter);

    }


    private void hideInput(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }

    /**
     * A non-empty cityId loads that city's projects with the cached location, or with empty
     * latitude and longitude when none is stored; an empty cityId loads all projects instead.
     */
    private void loadProjectInfo(String cityId){
        if(!StringUtils.isEmpty(cityId)){

            //高德定位
            LocationData locationData = BaseSpManager.getInstance().getObj(BaseSpManager.SP_KEY_LOCATION, LocationData.class);
            if(locationData!=null){
                presenter.loadProject(cityId,locationData.getLatitude(),locationData.getLongitude());
            }else {
                presenter.loadProject(cityId,"","");
            }
        }else {
            presenter.loadAllProject();
        }
    }


    @Override
    public void loadProjectSuccess(BrickProjectGpsBean brickProjectBeanList) {

        // Flattens every project of every group, in group order, into mLists; for groups [A,B] and
        // [C], mLists becomes [A,B,C]. The adapter is not touched here, so the list on screen
        // changes only when the search text changes.
        mLists.clear();
        for (int i = 0; i <brickProjectBeanList.getProjectGroups().size() ; i++) {
            for (int j = 0; j <brickProjectBeanList.getProjectGroups().get(i).getProjects().size() ; j++) {
                mLists.add(brickProjectBeanList.getProjectGroups().get(i).getProjects().get(j));

            }
        }
    }

    @Override
    public void loadListProjects(List<BrickProjectBean> mData) {
        // The adapter and dataList share the delivered list, while mLists gets its own copy, so
        // clearing mLists does not empty what the adapter holds.
        projectAdapter.replaceData(mData);
        dataList = mData;

        // 更新原始数据
        mLists.clear();
        mLists.addAll(mData);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Needs mSearchView to have been found in initView already; the watcher is added only
        // once, here.
        mSearchView.addTextChangedListener(filterTextWatcher);
        super.onPostCreate(savedInstanceState);
    }

    public TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String filter = s.toString();
            // Blank or whitespace-only input restores the full list instead of filtering, so
            // clearing the box undoes a search.
            if (filter == null || TextUtils.isEmpty(filter.trim())) {
                updateDistanceContent(mLists);
                return;
            }

            // 进行过滤
            mSearchList = searchDistanceList(filter);
            // The key is passed untrimmed, so "A " with a trailing space only matches names that
            // contain "A ".
            updateDistanceContent(mSearchList);
        }
    };


    /**
     * 过滤附近的数据
     */
    public List<BrickProjectBean> searchDistanceList(String key) {
        // Always returns a new list, empty when mLists is null or nothing matches.
        List<BrickProjectBean> projectList = new ArrayList<>();
        if(mLists != null) {
            for (BrickProjectBean project : mLists) {
                // Plain case-sensitive substring match on the project name, keeping the order of
                // mLists.
                if (project.getProjectName().contains(key)) {
                    projectList.add(project);
                }
            }
        }

        return projectList;
    }

    private void updateDistanceContent(List<BrickProjectBean> data){

        if (projectAdapter != null) {
            // dataList is updated together with the adapter so item clicks read from the list
            // being displayed.
            dataList = data;
            projectAdapter.replaceData(dataList);
        }

    }

    @Override
    public void setListener() {
        // The city list screen can be opened again from here; after a pick, the code below closes
        // it as well.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(CityListActivity.class);
            }
        });
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if(dataList==null||dataList.size()<position){
                    return;
                }
                // Reads from dataList, the possibly filtered list, not from mLists, so positions
                // match the filtered rows.
                BrickProjectBean dataBean = dataList.get(position);
                // The keyboard is hidden before the validity check, so it closes even when the tap
                // is rejected.
                hideInput();
                // An invalid ("-1") community only gets the toast: nothing is stored, sent or
                // closed.
                if(!StringUtils.isEmpty(dataBean.getProjectId())&&dataBean.getProjectId().equals("-1")){
                    Toast.makeText(mContext, "该社区无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(StringUtils.isEmpty(cityName)){
                    // Without a passed city, a cached selection with a city keeps its city fields
                    // and only its project is replaced.
                    if(cityProject!=null&&!StringUtils.isEmpty(cityProject.getCityId())){
                        cityProject.setProjectId(dataBean.getProjectId());
                        cityProject.setProjectName(dataBean.getProjectName());
                        BaseSpManager.getInstance().setCityProject(cityProject);
                    }else {
                        // Without any city, the stored selection has only project id and name; its
                        // city fields stay unset.
                        CityProject cityProjectTem = new CityProject();
                        cityProjectTem.setProjectId(dataBean.getProjectId());
                        cityProjectTem.setProjectName(dataBean.getProjectName());
                        BaseSpManager.getInstance().setCityProject(cityProjectTem);
                    }
                }else {
                    // A passed city always wins: a fresh selection is built from the intent's city
                    // and the tapped project, replacing the cached one.
                    CityProject cityProjectTem = new CityProject();
                    cityProjectTem.setCityId(cityId);
                    cityProjectTem.setCityName(cityName);
                    cityProjectTem.setProjectId(dataBean.getProjectId());
                    cityProjectTem.setProjectName(dataBean.getProjectName());
                    BaseSpManager.getInstance().setCityProject(cityProjectTem);
                }

                // Subscribers are notified through the bus and through MainService before the
                // pickers are closed (every project page, also one opened before 切换城市). The event
                // code and tag must match what listeners check.
                EventBusUtils.post(new MsgEvent<>(256, "code_change_project"));
                ServiceManager.get(MainService.class).changeProject();
                // Both picker screens are closed only after the selection is saved and announced.
                ActivityUtils.finishActivity(CityListActivity.class);
                ActivityUtils.finishActivity(NewProjectListActivity.class);
            }
        });
    }
}
