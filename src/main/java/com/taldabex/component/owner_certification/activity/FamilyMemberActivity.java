/*
 * Shows one room's address and its member list, with controls to unbind the room, make it the
 * default, add members and delete members. getData reads the room fields from the launching
 * intent, sets the default-house button, rebuilds the adapter through updateView and asks the
 * presenter for members. getData uses the views assigned in initView, so initView has to run
 * first. Presenter callbacks fill the header and list or show the error message in a toast. A
 * successful unbind or default-house change is also posted on the event bus as a MsgEvent with
 * code 256 and a string tag.
 */
package com.taldabex.component.owner_certification.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.BizOwnerBaseTitleActivity;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.StringDealUtil;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.widget.view.QdClassicsHeader;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.adapter.MineHouseDetailListViewAdpter;
import com.taldabex.component.owner_certification.bean.RoomMembersDto;
import com.taldabex.component.owner_certification.bean.RoomMembersDtoResponse;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;
import com.taldabex.component.owner_certification.ivew.IFamilyMemberView;
import com.taldabex.component.owner_certification.pagectrl.PageHelper;
import com.taldabex.component.owner_certification.presenter.FamilyMemberPresenter;
import com.taldabex.component.owner_certification.presenter.Impl.FamilyMemberPresenterImpl;
import com.qianding.uicomp.widget.smartrefresh.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xiaojinzi.component.anno.RouterAnno;

import e.m.c.d.DialogHelper;

import java.util.List;

@RouterAnno(path = "family_member")
public class FamilyMemberActivity extends BizOwnerBaseTitleActivity<IFamilyMemberView, FamilyMemberPresenter> implements IFamilyMemberView, View.OnClickListener {

    /**
     * Set in onQdCreated and used as the context for toasts, dialogs, skin images and the refresh
     * header.
     */
    public Context mContext;

    public TextView tvMyHouseName;
    public ImageView ivHouseImg;
    public TextView tvAddMebmer;
    public ListView houseMemberList;
    public MineHouseDetailListViewAdpter houseDetailListViewAdpter;
    public SmartRefreshLayout mSmartRefreshLayout;
    public QdClassicsHeader classicsHeader;
    public RadioButton setDefaultHouseRb;
    /**
     * Null until the first member response arrives; updateView passes whatever it holds at that
     * moment to the new adapter.
     */
    public List<RoomMembersDto> roomUserList;

    public String mRoomId;
    public String mRoomRelatedId;
    /**
     * 1 marks this room as the default; -1 when the intent carries no such extra.
     */
    public int mDefaultRoom;
    /**
     * 1 shows the add-member button, and the value is also passed to the adapter; -1 when the
     * extra is absent.
     */
    public int mMemberRole;
    public String mCityName;
    public String mProjectName;
    public String mBuildingName;
    public String mOwnerRoomNumber;

    public View headerView;
    public View footerView;

    /**
     * Intent extra keys read in getData, so any screen starting this one must put its values under
     * these names.
     */
    public static final String ROOM_ID = "roomId";
    public static final String ROOM_RELATED_ID = "roomRelatedId";
    public static final String CITY_NAME = "cityName";
    public static final String PROJECT_NAME = "projectName";
    public static final String BUILDING_NAME = "buildingName";
    public static final String OWNER_ROOM_NUMBER = "ownerRoomNumber";
    public static final String MEMBER_ROLE = "memberRole";
    public static final String DEFAULT_ROOM = "defaultRoom";

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    public void getData() {
        mRoomId = getIntent().getStringExtra(ROOM_ID);
        mRoomRelatedId = getIntent().getStringExtra(ROOM_RELATED_ID);
        mCityName = getIntent().getStringExtra(CITY_NAME);
        mProjectName = getIntent().getStringExtra(PROJECT_NAME);
        mBuildingName = getIntent().getStringExtra(BUILDING_NAME);
        mOwnerRoomNumber = getIntent().getStringExtra(OWNER_ROOM_NUMBER);
        // The -1 fallbacks make a missing extra count as neither default room nor role 1.
        mDefaultRoom = getIntent().getIntExtra(DEFAULT_ROOM, -1);
        mMemberRole = getIntent().getIntExtra(MEMBER_ROLE, -1);

        //房屋设置成默认，状态不可变
        if (mDefaultRoom == 1) {
            SkinUtils.setRbCheckBoxImage(mContext, setDefaultHouseRb, true);
            setDefaultHouseRb.setChecked(true);
            setDefaultHouseRb.setEnabled(false);
        } else {
            // A non-default room keeps the button enabled, so tapping it reaches the
            // setUpDefaultHouse listener set in updateView.
            SkinUtils.setRbCheckBoxImage(mContext, setDefaultHouseRb, false);
            setDefaultHouseRb.setChecked(false);
            setDefaultHouseRb.setEnabled(true);
        }

        // updateView builds a fresh adapter and fresh listeners on every call, so each getData,
        // including pull-to-refresh, replaces them.
        updateView();

        // The reply comes back through getRoomMembersDtoResponseSuccess or
        // getRoomMembersDtoResponseFailure.
        presenter.roomMembers(mRoomId);
    }

    @Override
    public int getQdContentView() {
        return R.layout.qd_cer_mine_activity_house_detail;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_cer_family_member);
    }

    @Override
    public FamilyMemberPresenter createPresenter() {
        return new FamilyMemberPresenterImpl();
    }

    @Override
    public IFamilyMemberView createView() {
        return this;
    }

    @Override
    public void initView() {

        // Header and footer are inflated with no parent. The header holds the house image, the
        // name and the default-house button.
        headerView = mInflater.inflate(R.layout.qd_cer_mine_family_member_header, null);
        footerView = mInflater.inflate(R.layout.qd_cer_mine_family_member_footer, null);

        ivHouseImg = headerView.findViewById(R.id.iv_my_house_img);
        tvMyHouseName = headerView.findViewById(R.id.tv_my_house_name);
        setDefaultHouseRb = headerView.findViewById(R.id.set_defaulthouse_rb);

        tvAddMebmer = findViewById(R.id.tv_add_mebmer);
        mSmartRefreshLayout = findViewById(R.id.house_member_list_refresh);
        houseMemberList = findViewById(R.id.house_member_list);

        // Header and footer are attached here, before updateView sets the adapter.
        houseMemberList.addHeaderView(headerView);
        houseMemberList.addFooterView(footerView);

        classicsHeader = new QdClassicsHeader(mContext);
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        // Only pull-to-refresh is used; there is no paging of members.
        mSmartRefreshLayout.setEnableLoadMore(false);
        setEmptyLayout(getString(R.string.qd_base_no_content), R.mipmap.blank_default);

        rightTv.setVisibility(View.VISIBLE);
        // The right title button acts as the unbind trigger, matched by its qd_base_right_tv id in
        // onClick.
        rightTv.setText("解绑房屋");
        rightTv.setTextSize(getResources().getDimensionPixelSize(R.dimen.qd_base_px5));
        rightTv.setTextColor(getResources().getColor(R.color.qd_base_c3));

        // Hidden at first; updateView shows it again for role 1.
        tvAddMebmer.setVisibility(View.GONE);
    }

    @Override
    public void loadDisplayData() {
        // Reloads only the member list; the intent fields and the default button are not read
        // again.
        presenter.roomMembers(mRoomId);
    }

    @Override
    public void setListener() {
        rightTv.setOnClickListener(this);
        tvAddMebmer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.qd_base_right_tv) {
            deleteRoom();
        } else if (id == R.id.tv_add_mebmer) {
            PageHelper.start2AddMember(mContext, mRoomId);
        }
    }

    /**
     * 解绑
     */
    private void deleteRoom() {
        // The unbind request is sent only after the user confirms, and it uses mRoomRelatedId
        // rather than mRoomId.
        DialogHelper.showConfirm(mContext, "确定要解绑此房屋？",
                (dialog -> presenter.unbind(mRoomRelatedId)));
    }

    @Override
    public void roomRelationUnbindSuccess(RoomResponseSuccessDto roomUnbindResponse) {
        if (roomUnbindResponse.isSuccess()) {
            // The event tells other screens that the room was unbound, and the screen then closes.
            // A response that is not a success does nothing visible.
            EventBusUtils.post(new MsgEvent<>(256, "relation_unbind_house"));
            finish();
        }
    }

    @Override
    public void roomRelationUnbindFailure(ApiException exception) {
        ToastUtil.showCenterToast(mContext, exception.getMessage());
    }

    @Override
    public void getRoomMembersDtoResponseSuccess(RoomMembersDtoResponse response) {
        mSmartRefreshLayout.finishRefresh();
        // The server address is preferred. Otherwise the name is built from the intent fields with
        // an empty unit, e.g. "P", "B", "101" give "P-B-101".
        if (!TextUtils.isEmpty(response.getAddress())) {
            tvMyHouseName.setText(response.getAddress());
        } else {
            tvMyHouseName.setText(getShowText(mProjectName, mBuildingName, "", mOwnerRoomNumber));
        }
        StringDealUtil.showTextView(tvMyHouseName);
        roomUserList = response.getMembers();
        houseDetailListViewAdpter.setList(roomUserList);
        // The empty layout appears only for a non-null empty list; a null member list hides it.
        if (roomUserList != null && roomUserList.size() <= 0) {
            showEmptyLayout();
        }else {
            hideEmptyLayout();
        }
    }

    @Override
    public void getRoomMembersDtoResponseFailure(ApiException exception) {
        // Failure only stops the refresh spinner; no message is shown.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void deleteMemberSuccess(RoomResponseSuccessDto response) {
        if (response.isSuccess()) {
            // After a deletion the whole member list is fetched again instead of removing the row
            // locally.
            presenter.roomMembers(mRoomId);
        }
    }

    @Override
    public void deleteMemberFailure(ApiException exception) {
        ToastUtil.showCenterToast(mContext, exception.getMessage());
    }

    @Override
    public void setUpDefaultHouseSuccess(RoomResponseSuccessDto roomResponse) {
        if (roomResponse.isSuccess()) {
            // On success only the button image is changed here; the button's enabled state and
            // mDefaultRoom keep their values until getData runs again.
            EventBusUtils.post(new MsgEvent<>(256, "setup_defaulthouse"));
            ToastUtil.showCenterToast(mContext, "设置默认房屋成功！");
            SkinUtils.setRbCheckBoxImage(mContext, setDefaultHouseRb, true);
        }
    }

    @Override
    public void setUpDefaultHouseFailure(ApiException exception) {
        ToastUtil.showCenterToast(mContext, exception.getMessage());
    }

    public void updateView() {
        // Only role 1 may add members; every other value, including the -1 default, hides the
        // button.
        if (mMemberRole == 1) {
            tvAddMebmer.setVisibility(View.VISIBLE);
        } else if (mMemberRole != 1) {
            tvAddMebmer.setVisibility(View.GONE);
        }

        houseDetailListViewAdpter = new MineHouseDetailListViewAdpter(this, roomUserList, mMemberRole, new MineHouseDetailListViewAdpter.MemberItemListener() {
            @Override
            public void onItemDelete(List<RoomMembersDto> roomMembersDtoList, RoomMembersDto roomMembersDto, int position) {
                // The member id is turned into a string by concatenation; the result arrives in
                // deleteMemberSuccess or deleteMemberFailure.
                presenter.deleteMember(roomMembersDto.getId() + "");
            }
        });
        houseMemberList.setAdapter(houseDetailListViewAdpter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull re-runs all of getData: the extras are read again, the default button
                // reset, the adapter rebuilt and the members fetched again.
                getData();
            }
        });

        setDefaultHouseRb.setOnClickListener(v -> {
            // The default-house request is keyed by mRoomRelatedId, as unbind is.
            presenter.setUpDefaultHouse(mRoomRelatedId);
        });
    }

    /**
     * listview的高度设置不正确修复方法 动态计算
     */
    public int getListViewHeight(ListView listView) {

        // Sums the measured heights of all adapter rows and returns 0 when no adapter is set.
        // Dividers and padding are not added, e.g. three rows of 120 px give 360.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;

        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            // Passing null as convertView inflates a new row each time, so no recycled view
            // affects the measurement.
            View listItem = listAdapter.getView(i, null, listView);
            // Both specs are UNSPECIFIED, so each row reports its natural size with no width
            // limit.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));// 计算子项View
            // 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        return totalHeight;
    }

    /**
     * Each non-empty part is appended followed by a dash. The room number
     * gets no dash. The result is never null.
     */
    public String getShowText(String projectName, String buildingName, String unitName, String roomNumber) {
        // Parts are joined in a fixed order: project, building, unit, room. If the room number is
        // empty, the result ends with a dash, e.g. ("P", "", "", "") gives "P-".
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(projectName)) {
            sb.append(projectName);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(buildingName)) {
            sb.append(buildingName);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(unitName)) {
            sb.append(unitName);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(roomNumber)) {
            sb.append(roomNumber);
        }

        return sb.length() > 0 ? sb.toString() : "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result for the add-member request reloads the data. Any other result is
        // ignored.
        if (Activity.RESULT_OK == resultCode && PageHelper.REQUEST_CODE_ADD_MEMBER == requestCode) {
            getData();
        }
    }
}
