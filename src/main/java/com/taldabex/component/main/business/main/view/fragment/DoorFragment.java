/*
 * Door tab whose only behaviour is a button that opens the open-door screen. initView finds the
 * button and initListener attaches its click, so initView must run first. The tab has no presenter
 * and loads no data.
 */
package com.taldabex.component.main.business.main.view.fragment;

import android.view.View;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.fragment.BaseLazyFragment;
import com.taldabex.component.main.R;
import com.taldabex.component.main.global.page.PageHelper;

/**
 * 开门Tab：点击开门按钮进入开门流程
 */
public class DoorFragment extends BaseLazyFragment {

    public View tvDoorOpen;

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_fr_door;
    }

    @Override
    public void initView(View root) {
        tvDoorOpen = root.findViewById(R.id.tv_door_open);
    }

    @Override
    public void initListener() {
        tvDoorOpen.setOnClickListener(v -> PageHelper.startOpenDoorActivity(getActivity()));
    }

    @Override
    public BaseMvpPresent initPresenter() {
        return null;
    }

    @Override
    public void loadDisplayData() {
    }

    @Override
    public void getData() {
    }
}
