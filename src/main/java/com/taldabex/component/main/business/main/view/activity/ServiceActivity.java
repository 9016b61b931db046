/*
 * Shows the current project's service groups as a vertical list. initView creates the adapter with
 * an empty list, so the screen stays empty until loadDataSuccess swaps in the groups. The
 * presenter loads them for the project id that UserInfoUtil holds when getData runs.
 */
package com.taldabex.component.main.business.main.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.ServiceBean;
import com.taldabex.component.main.business.main.mvpview.ServiceView;
import com.taldabex.component.main.business.main.presenter.ServicePresenter;
import com.taldabex.component.main.business.main.view.adapter.ServiceAdapter;

import java.util.ArrayList;

/**
 * 全部服务：当前社区的服务分组，每组一个标题加网格
 */
public class ServiceActivity extends BaseMvpComponentActivity<ServiceView, ServicePresenter> implements ServiceView {

    public ServiceAdapter serviceAdapter;

    @Override
    public ServicePresenter initPresenter() {
        return new ServicePresenter();
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_ac_service;
    }

    @Override
    public String getTitleText() {
        return "全部服务";
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        RecyclerView rvService = findViewById(R.id.rlv_all_service);
        rvService.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; replaceData later swaps the whole list, so each successful load replaces
        // the groups rather than adding to them.
        serviceAdapter = new ServiceAdapter(new ArrayList<>());
        rvService.setAdapter(serviceAdapter);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void getData() {
        // The project id is read from UserInfoUtil at the moment of the call.
        presenter.loadServiceData(UserInfoUtil.instance().getProjectId());
    }

    @Override
    public void loadDataSuccess(ServiceBean serviceBean) {
        // Uses serviceAdapter, so initView must have run before this callback arrives.
        serviceAdapter.replaceData(serviceBean.getMenuGroups());
    }
}
