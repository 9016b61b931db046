/*
 * Lists the user's rooms and lets them cancel a pending binding or start binding another room.
 * onResume rebuilds the adapter from the last loaded roomList and asks the presenter for rooms, so
 * the list is refreshed each time the screen returns, for example after the add-room flow.
 * Pull-to-refresh sends the same request. Results arrive in the success and failure callbacks,
 * which update the list, post an event bus message or show a toast. getData is empty, so all
 * loading runs through onResume.
 */
package com.taldabex.component.owner_certification.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.BizOwnerBaseTitleActivity;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.widget.view.QdClassicsHeader;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.adapter.MineHouseListViewAdpter;
import com.taldabex.component.owner_certification.bean.MineRoomsDto;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.ivew.IMineHouseInfoView;
import com.taldabex.component.owner_certification.pagectrl.PageHelper;
import com.taldabex.component.owner_certification.presenter.Impl.MineHouseInfoPresenterImpl;
import com.taldabex.component.owner_certification.presenter.MineHouseInfoPresenter;
import com.qianding.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.List;

@RouterAnno(path = "mine_house_info")
public class MineHouseInfoActivity extends BizOwnerBaseTitleActivity<IMineHouseInfoView, MineHouseInfoPresenter> implements IMineHouseInfoView, View.OnClickListener {

    public static final Integer requestCode = 1;

    public ListView houseList;
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Null until the first successful load, then kept, so the adapter rebuilt on each resume shows
     * the previous rooms until the new reply arrives.
     */
    public List<MineRoomsDto> roomList;
    public MineHouseListViewAdpter houseListViewAdpter;
    public QdClassicsHeader classicsHeader;

    @Override
    public void onQdCreated(Bundle bundle) {

    }

    @Override
    public void getData() {


    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_cer_mine_activity_house_info;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_cer_mine_house);
    }

    @Override
    public MineHouseInfoPresenter createPresenter() {
        return new MineHouseInfoPresenterImpl();
    }

    @Override
    public IMineHouseInfoView createView() {
        return this;
    }

    @Override
    public void initView() {
        mSmartRefreshLayout = findViewById(R.id.srl_history_refresh);
        houseList = findViewById(R.id.house_list);
        classicsHeader = new QdClassicsHeader(mContext);
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        setEmptyLayout(getString(R.string.qd_base_no_content), R.mipmap.blank_default);
        // Rows are separated by a 1 px line in the base divider colour.
        houseList.setDivider(new ColorDrawable(getResources().getColor(R.color.qd_base_color_ECEDEF)));
        houseList.setDividerHeight(1);

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextSize(getResources().getDimensionPixelSize(R.dimen.qd_base_px5));
        rightTv.setTextColor(getResources().getColor(R.color.qd_base_c3));
        // The right title button opens room selection, matched by its qd_base_right_tv id in
        // onClick.
        rightTv.setText("添加房屋");
    }

    @Override
    public void setListener() {
        rightTv.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataFromServer();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is replaced before the request goes out, so the reply is written into the
        // adapter that is currently attached.
        updateView();

        getDataFromServer();
    }

    private void getDataFromServer() {
        presenter.myRooms();
    }

    public void updateView() {
        houseListViewAdpter = new MineHouseListViewAdpter(this, roomList, new MineHouseListViewAdpter.HouseItemListener() {
            @Override
            public void onStatusChange(List<MineRoomsDto> roomsDtoList, MineRoomsDto roomsDto, int position) {
                // A status change on a row cancels that room's pending bind request, using its id
                // as a string.
                presenter.cancelBindRequest(roomsDto.getId() + "");
            }

            // Deleting a row triggers no action on this screen.
            @Override
            public void onItemDelete(List<MineRoomsDto> roomsDtoList, MineRoomsDto roomsDto, int position) {

            }
        });
        houseList.setAdapter(houseListViewAdpter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qd_base_right_tv) {
            // The saved city project supplies the project id and name for room selection; it must
            // be non-null here because its getters are called directly.
            CityProject cityProject = BaseSpManager.getInstance().getCityProject();
            PageHelper.start2SelectBindingRoomActivity(mContext, cityProject.getProjectId(), cityProject.getProjectName());
        }
    }

    @Override
    public void getMyRoomsSuccess(List<MineRoomsDto> mineRoomsDtoList) {
        mSmartRefreshLayout.finishRefresh();
        roomList = mineRoomsDtoList;
        houseListViewAdpter.setList(roomList);
        // As on the member screen, only a non-null empty list shows the empty layout.
        if (roomList != null && roomList.size() <= 0) {
            showEmptyLayout();
        }else {
            hideEmptyLayout();
        }
    }

    @Override
    public void getMyRoomsFailure(ApiException exception) {
        mSmartRefreshLayout.finishRefresh();
        // A failed load stops the spinner and shows the error message in a toast.
        ToastUtil.showCenterToast(mContext, exception.getMessage());
    }

    @Override
    public void cancelBindRequestSuccess(RoomResponseSuccessDto roomResponse) {
        if (roomResponse.isSuccess()) {
            // The cancellation is broadcast with code 256 and the tag "cancel_bind_request", and
            // the room list is then fetched again.
            EventBusUtils.post(new MsgEvent<>(256, "cancel_bind_request"));
            getDataFromServer();
        }
    }

    @Override
    public void cancelBindRequestFailure(ApiException exception) {
        ToastUtil.showCenterToast(mContext, exception.getMessage());
    }


}
