/*
 * Renders a "mine" page as a multi-type list whose rows are a user header, a house card, an order
 * grid, an "other" grid and a footer layout. convert picks a bind method by item type, and each
 * bind method casts the item to the bean class it expects. Login state from UserInfoUtil is read
 * when a row is bound and read again inside click handlers, so navigation follows the current
 * state even if the row is stale. The host fragment supplies an activity for phone calls and the
 * door-type page, and it receives bind-request cancellations.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.SkinUtils;
import com.taldabex.component.basemodule.utils.StringDealUtil;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.basemodule.widget.dialog.DialogUtils;
import com.taldabex.component.basemodule.widget.dialog.IBtnClick;
import com.taldabex.component.callhousekeeper.utils.PhoneUtil;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.MineBaseBean;
import com.taldabex.component.main.business.main.bean.MineBean;
import com.taldabex.component.main.business.main.bean.MineDefultRoomBean;
import com.taldabex.component.main.business.main.bean.MineItemOrder;
import com.taldabex.component.main.business.main.bean.MineItemOther;
import com.taldabex.component.main.business.main.bean.MineOrdersBean;
import com.taldabex.component.main.business.main.bean.MineOtherBean;
import com.taldabex.component.main.business.main.view.fragment.MineTwoFragment;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.main.global.page.PageHelper;
import com.taldabex.component.pcitureselector.widget.CircleImageView;

import e.m.c.d.DialogHelper;

import java.util.List;

public class MineAdapter extends BaseMultiItemQuickAdapter<MineBaseBean, BaseViewHolder> {
    /**
     * Host fragment, given in the constructor; its getActivity() is used for calls and page
     * starts, and cancelBindRequest is forwarded to it.
     */
    public MineTwoFragment fragment;

    /**
     * Maps item types 0 to 3 and 100 to layouts, so each item's getItemType must return one of
     * these values. Type 100 gets its layout inflated but convert never binds it.
     */
    public MineAdapter(MineTwoFragment fragment, List<MineBaseBean> data) {
        super(data);
        this.fragment = fragment;
        addItemType(0, R.layout.qd_main_mine_self);
        addItemType(1, R.layout.qd_main_mine_house);
        addItemType(2, R.layout.qd_main_mine_order);
        addItemType(3, R.layout.qd_main_mine_other);
        addItemType(100, R.layout.qd_main_bottom_layout_mine);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MineBaseBean item) {
        // Type 100, and any type without a case, is left as inflated with nothing bound.
        switch (item.getItemType()) {
            case 0://我自己
                bindHeader(helper, item);
                break;
            case 1://我的房子
                bindMineHouse(helper, item);
                break;
            case 2://订单
                bindOrders(helper, item);
                break;
            case 3://其他
                bindOther(helper, item);
                break;
            default:
                break;
        }
    }

    /*************************************************** 我自己 start***************************************************/
    private void bindHeader(BaseViewHolder helper, MineBaseBean item) {
        // The border is set on every bind, before the login branch picks the image source.
        CircleImageView circleImageView = helper.getView(R.id.civ_avatar_mine);
        circleImageView.setBorderWidth(5);
        circleImageView.setBorderColor(mContext.getResources().getColor(R.color.qd_base_white));
        // The header reflects login state only as of this bind and does not change until the row
        // is rebound.
        if (UserInfoUtil.instance().isLogin()) {
            updateMineHeadAndNickUI(helper);
        } else {
            helper.setText(R.id.tv_click_login, mContext.getString(R.string.qd_main_string_click_login));
            circleImageView.setImageResource(R.mipmap.qd_main_ic_default_avatar);
        }
        // Listeners are set again on each bind, which replaces those left by the previous item on
        // a reused holder.
        helper.getView(R.id.iv_setting).setOnClickListener((View v) -> {
            gotoSetting();
        });
        // Both the label and the avatar go to gotoLogin, which opens the profile page instead when
        // the user is logged in.
        helper.getView(R.id.tv_click_login).setOnClickListener((View v) -> {
            gotoLogin();
        });
        helper.getView(R.id.civ_avatar_mine).setOnClickListener((View v) -> {
            gotoLogin();
        });

    }

    /**
     * Writes the avatar URL into the same CircleImageView and the nickname into the view that
     * shows the login prompt when logged out.
     */
    private void updateMineHeadAndNickUI(BaseViewHolder helper) {
        String headUrl = UserInfoUtil.instance().getHeadImgUrl();
        String nickName = UserInfoUtil.instance().getNickname();
        ImageUtils.loadImage(mContext, headUrl, helper.getView(R.id.civ_avatar_mine));
        helper.setText(R.id.tv_click_login, nickName);
    }

    /**
     * Checks login when tapped rather than when bound, so a header drawn while logged out still
     * opens settings after a later login.
     */
    private void gotoSetting() {
        if (UserInfoUtil.instance().isLogin()) {
            PageHelper.startSettingActivity(mContext);
        } else {
            PageHelper.startLoginActivity(mContext);
        }
    }

    private void gotoLogin() {
        if (!UserInfoUtil.instance().isLogin()) {
            PageHelper.startLoginActivity(mContext);
        } else {
            PageHelper.startMineInfoActivity(mContext);
        }
    }

    /*************************************************** 我自己 END***************************************************/


    /*************************************************** 我的房产 start***************************************************/
    private void bindMineHouse(BaseViewHolder helper, MineBaseBean item) {
        // Relies on every type 1 item being a MineBean.
        MineBean mineBean = (MineBean) item;
        if (mineBean == null) {
            return;
        }

        // 是否有物业电话
        if (!StringUtils.isEmpty(mineBean.getServiceNo())) {
            helper.setGone(R.id.cl_find_property, true);
            helper.setText(R.id.tv_find_property_phone, mineBean.getServiceNo());
        } else {
            helper.setGone(R.id.cl_find_property, false);
        }

        // 点击客服电话
        helper.getView(R.id.cl_find_property).setOnClickListener((View v) -> {
            if (!StringUtils.isEmpty(mineBean.getServiceNo())) {
                PhoneUtil.callPhone(fragment.getActivity(), "确认拨打", mineBean.getServiceNo());
            }

        });

        // With no default room, the room container is hidden and the count text is cleared. The
        // early return skips every room listener below.
        MineDefultRoomBean defultRoomBean = mineBean.getRooms();
        if (defultRoomBean == null) {
            helper.setGone(R.id.ll_house_contain, false);
            helper.setText(R.id.tv_my_house_all, "");
            return;
        } else {
            helper.setGone(R.id.ll_house_contain, true);
        }
        //总数房子数量显示
        helper.setText(R.id.tv_my_house_all, String.format("查看全部(%s)", defultRoomBean.getOwnerRoomCount()));
        TextView tvHouseDetail = helper.getView(R.id.tv_my_house_name);
        tvHouseDetail.setText(defultRoomBean.getShowText());
        StringDealUtil.showTextView(tvHouseDetail);

        // The authenticated badge is hidden in every case this method reaches.
        helper.setGone(R.id.tv_authed, false);
        int memberRole = defultRoomBean.getMemberRole();

        helper.setText(R.id.tv_tag1, defultRoomBean.getRoleTag());
        // A member count of 4 displays as "4名成员".
        helper.setText(R.id.tv_tag2, defultRoomBean.getMemberCount() + "名成员");
        SkinUtils.setImageColorWithBackground(helper.getView(R.id.iv_left_add));
        // Audit status 3 enables the detail row and shows "添加成员" only for memberRole 1. Status 1
        // shows "取消申请" and disables the detail row. Any other status hides the button and
        // enables the row, as a fresh holder has them.
        int auditStatus = defultRoomBean.getAuditStatus();
        if (auditStatus == 3) {
            if (memberRole == 1) {
                helper.setGone(R.id.rl_btn_member, true);
                helper.setText(R.id.tv_add_mebmer, "添加成员");
                // The click listener on the button dispatches on this tag string, so the button
                // text and the tag must be changed together.
                helper.getView(R.id.rl_btn_member).setTag("add_member");
            } else if (memberRole != 1) {
                helper.setGone(R.id.rl_btn_member, false);
            }
            helper.getView(R.id.cl_my_house_detail_layout).setEnabled(true);
        } else if (auditStatus == 1) {
            helper.setGone(R.id.rl_btn_member, true);
            helper.setText(R.id.tv_add_mebmer, "取消申请");
            helper.getView(R.id.rl_btn_member).setTag("cancel_apply");
            helper.getView(R.id.cl_my_house_detail_layout).setEnabled(false);

        } else {
            helper.setGone(R.id.rl_btn_member, false);
            helper.getView(R.id.cl_my_house_detail_layout).setEnabled(true);
        }

        // The title opens the house authentication page whatever the audit status.
        helper.getView(R.id.cl_my_house_title).setOnClickListener(v -> {
            PageHelper.startMineHouseInfoAuth(mContext);
        });

        // Passes the room's fields to the family-member page, with the record id turned into a
        // String by concatenation. While audit status 1 has the layout disabled, taps do not reach
        // this listener.
        helper.getView(R.id.cl_my_house_detail_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageHelper.start2FamilyMemberActivity(mContext,
                        defultRoomBean.getId() + "", defultRoomBean.getRoomId(),
                        defultRoomBean.getCityName(), defultRoomBean.getProjectName(),
                        defultRoomBean.getBuildingName(), defultRoomBean.getOwnerRoomNumber(),
                        defultRoomBean.getIsDefault(), defultRoomBean.getMemberRole());
            }
        });
        // Reads the tag set during this bind. "add_member" opens the add-member page with the room
        // id. "cancel_apply" asks for confirmation and then cancels using the record id, not the
        // room id. Any other tag shows a toast.
        helper.getView(R.id.rl_btn_member).setOnClickListener(v -> {
            Object object = v.getTag();
            if (object.equals("add_member")) {
                PageHelper.start2AddMemberActivity(mContext, defultRoomBean.getRoomId());
            } else if (object.equals("cancel_apply")) {
                // Cancellation happens only after the user confirms, and only when a host fragment
                // is attached.
                DialogHelper.showConfirm(mContext, "确认要取消绑定申请？", dialog -> {
                    if (fragment != null) {
                        fragment.cancelBindRequest(defultRoomBean.getId());
                    }
                });
            } else {
                ToastUtil.showCenterToast(mContext, "条件不满足");
            }
        });
    }


    /*************************************************** 我的房产 END***************************************************/


    /*************************************************** 我的订单 start***************************************************/
    private void bindOrders(BaseViewHolder helper, MineBaseBean item) {
        // A new inner adapter and a new 4-column grid are built on every bind, both backed by the
        // bean's own list.
        MineOrdersBean ordersBean = (MineOrdersBean) item;
        RecyclerView orderRV = helper.getView(R.id.rlv_orders);
        BaseQuickAdapter adapter = new BaseQuickAdapter<MineItemOrder, BaseViewHolder>(R.layout.qd_main_item_mine_order, ordersBean.getList()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, MineItemOrder item) {
                helper.setText(R.id.tv_order_txt, item.getTitle());
                ImageView iv_order_img = helper.getView(R.id.iv_order_img);
                // The order icon comes from a local drawable that is tinted by the skin utility.
                SkinUtils.setImageColorWithBackground(iv_order_img, item.getLocalDrawable());
            }
        };
        orderRV.setLayoutManager(new GridLayoutManager(mContext, 4));
        orderRV.setAdapter(adapter);
        // The position indexes the same list that backs the inner adapter, so a tap maps to the
        // order that was drawn there. A logged-out tap opens login instead.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserInfoUtil.instance().isLogin()) {
                    PageHelper.startWebViewActivity(mContext, ordersBean.getList().get(position).getUrlLink());
                } else {
                    PageHelper.startLoginActivity(mContext);
                }
            }
        });

        //查看全部订单
        helper.getView(R.id.rl_mine_order).setOnClickListener(v -> {
            if (UserInfoUtil.instance().isLogin()) {
                PageHelper.startWebViewActivity(mContext, ordersBean.getUrlLink());
            } else {
                PageHelper.startLoginActivity(mContext);
            }
        });
    }
    /*************************************************** 我的订单 end***************************************************/

    /*************************************************** 其他 start***************************************************/
    private void bindOther(BaseViewHolder helper, MineBaseBean item) {
        // Relies on every type 3 item being a MineOtherBean, and, like the order grid, rebuilds
        // its inner adapter on each bind.
        MineOtherBean otherBean = (MineOtherBean) item;
        RecyclerView otherRV = helper.getView(R.id.rlv_other);
        BaseQuickAdapter adapter = new BaseQuickAdapter<MineItemOther, BaseViewHolder>(R.layout.qd_main_item_mine_other, otherBean.getList()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, MineItemOther item) {
                helper.setText(R.id.tv_other_txt, item.getTitle());
                ImageUtils.loadImageLocal(mContext, item.getLocalDrawable(), -1, -1, helper.getView(R.id.iv_other_img));
            }
        };
        otherRV.setLayoutManager(new GridLayoutManager(mContext, 4));
        otherRV.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 5 opens the door-type page with no login check, while every other
                // position requires login.
                if (position == 5) {
                    PageHelper.startNomalDoorTypeActivity(fragment.getActivity());
                } else {
                    if (UserInfoUtil.instance().isLogin()) {//已经登陆
                        // Position 4 also requires UserConstants.isHaveHouse. Without it, a dialog
                        // offers house binding and the method returns without opening the web
                        // page. Cancelling the dialog does nothing.
                        if (position == 4 && !UserConstants.isHaveHouse) {//不是业主
                            DialogUtils.showNormalDialog(mContext, mContext.getString(R.string.qd_main_bind_house), new IBtnClick() {
                                @Override
                                public void submitClick() {//去绑定
                                    PageHelper.startHouseAuth(mContext);
                                }

                                @Override
                                public void cancleClick() {
                                }
                            });
                            return;
                        }
                        // Opens the link of the tapped item, taken from the list that backs the
                        // grid.
                        PageHelper.startWebViewActivity(mContext, otherBean.getList().get(position).getUrlLink());
                    } else {//未登录
                        PageHelper.startLoginActivity(mContext);
                    }
                }
            }
        });
    }
    /*************************************************** 其他 end***************************************************/
}
