/*
 * Mine tab that builds a fixed list of rows for MineAdapter: a self header, an optional default
 * room, orders, other features and a bottom row. The list is rebuilt on every display, on
 * pull-to-refresh, after a cancelled bind request and on room change events. loadData draws the
 * list with the cached default room when logged in, then asks MinePresenter for fresh data, whose
 * reply redraws the list through loadMineDefaultDataSuccess. When logged out it draws the list
 * without a room and stops refreshing at once. Event bus registration lasts from initView to
 * onDestroyView.
 */
package com.taldabex.component.main.business.main.view.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bean.AppConfig;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.fragment.BaseLazyFragment;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.MineBaseBean;
import com.taldabex.component.main.business.main.bean.MineBean;
import com.taldabex.component.main.business.main.bean.MineItemOrder;
import com.taldabex.component.main.business.main.bean.MineItemOther;
import com.taldabex.component.main.business.main.bean.MineOrdersBean;
import com.taldabex.component.main.business.main.bean.MineOtherBean;
import com.taldabex.component.main.business.main.bean.MineSelfBean;
import com.taldabex.component.main.business.main.mvpview.MineView;
import com.taldabex.component.main.business.main.presenter.MinePresenter;
import com.taldabex.component.main.business.main.view.adapter.MineAdapter;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的Tab：头部、默认房屋（登录后）、订单、其他功能、底部
 */
public class MineTwoFragment extends BaseLazyFragment implements MineView {

    public MinePresenter minePresenter;
    public SwipeRefreshLayout srlMine;
    public MineAdapter mineAdapter;

    @Override
    public int getQdContentView() {
        return R.layout.qd_main_fr_mine;
    }

    @Override
    public void initView(View root) {
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBusUtils.register(this);
        srlMine = root.findViewById(R.id.srl_mine);
        srlMine.setColorSchemeResources(R.color.qd_base_c2);
        RecyclerView rlvMine = root.findViewById(R.id.rlv_mine);
        rlvMine.setLayoutManager(new LinearLayoutManager(mContext));
        mineAdapter = new MineAdapter(this, new ArrayList<>());
        rlvMine.setAdapter(mineAdapter);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh reruns the whole loadData path, including the cached redraw.
        srlMine.setOnRefreshListener(this::loadData);
    }

    @Override
    public BaseMvpPresent initPresenter() {
        minePresenter = new MinePresenter();
        return minePresenter;
    }

    @Override
    public void loadDisplayData() {
        loadData();
    }

    @Override
    public void getData() {
        // loadDisplayData 在每次显示时（含首次）加载
    }

    /**
     * 先用缓存的默认房屋建列表，登录时再向服务端请求
     */
    private void loadData() {
        // Without a view the adapter and refresh layout are not ready, so nothing is done.
        if (getView() == null) {
            return;
        }
        boolean login = UserInfoUtil.instance().isLogin();
        // A logged-out user gets no room row, even if a cached room exists.
        showList(login ? FileCacheManager.getInstance().getMineDefaultRoom() : null);
        if (login) {
            minePresenter.mineDefaultIndex();
        } else {
            // No request is made, so the refresh indicator has to be stopped here.
            finishLoad();
        }
    }

    private void showList(MineBean mineBean) {
        List<MineBaseBean> list = new ArrayList<>();
        // The header row is always first, whatever the login state.
        list.add(new MineSelfBean());
        if (mineBean != null) {
            list.add(mineBean);
        }
        AppConfig config = BaseDataConfig.getAppConfig();
        list.add(buildOrders(config));
        list.add(buildOther(config));
        MineBaseBean bottom = new MineBaseBean();
        // The bottom row is a plain MineBaseBean whose only data is item type 100.
        bottom.setItemType(100);
        list.add(bottom);
        // The whole list is replaced each time, so repeated loads never duplicate rows.
        mineAdapter.replaceData(list);
    }

    private MineOrdersBean buildOrders(AppConfig config) {
        // Example: a base B gives B?status=1 for the to-pay item, and so on up to status 4. An
        // empty base makes every status link empty.
        String orderUrl = config.getQd_main_order_url();
        List<MineItemOrder> orders = new ArrayList<>();
        orders.add(new MineItemOrder("待付款", R.drawable.qd_main_ic_order_pay, link(orderUrl, "?status=1")));
        orders.add(new MineItemOrder("待发货", R.drawable.qd_main_ic_order_deliver, link(orderUrl, "?status=2")));
        orders.add(new MineItemOrder("待收货", R.drawable.qd_main_ic_order_receive, link(orderUrl, "?status=3")));
        orders.add(new MineItemOrder("待评价", R.drawable.qd_main_ic_order_comment, link(orderUrl, "?status=4")));
        // The base order URL is passed along as well as the four status links.
        return new MineOrdersBean(orders, orderUrl);
    }

    /**
     * 顺序有规则：第5项（下标4）需有房屋，第6项（下标5）打开开门方式
     */
    private MineOtherBean buildOther(AppConfig config) {
        List<MineItemOther> others = new ArrayList<>();
        others.add(new MineItemOther("收货地址", R.drawable.qd_main_ic_other_address, config.getQd_main_address_url()));
        others.add(new MineItemOther("优惠券", R.drawable.qd_main_ic_other_coupon, link(config.getQd_base_domain_h5_shop(), "coupon.html")));
        others.add(new MineItemOther("我的收藏", R.drawable.qd_main_ic_other_collect, link(config.getQd_base_domain_h5_shop(), "collect.html")));
        others.add(new MineItemOther("帮助中心", R.drawable.qd_main_ic_other_help, link(config.getQd_base_domain_h5_service(), "help.html")));
        others.add(new MineItemOther("物业缴费", R.drawable.qd_main_ic_other_house, link(config.getQd_base_domain_h5_service(), "payment.html")));
        others.add(new MineItemOther("开门方式", R.drawable.qd_main_ic_other_door, ""));
        return new MineOtherBean(others);
    }

    private static String link(String base, String page) {
        // A null or empty base yields an empty string rather than the page name alone. No
        // separator is added, so base B and help.html give Bhelp.html.
        return StringUtils.isEmpty(base) ? "" : base + page;
    }

    public void cancelBindRequest(String recordId) {
        // The presenter's reply arrives through the MineView callbacks, such as
        // cancelBindRequestSuccess.
        minePresenter.cancelBindRequest(recordId);
    }

    @Override
    public void cancelBindRequestSuccess(RoomResponseSuccessDto roomResponseSuccessDto) {
        showToast("已取消申请");
        // Reloads so the list reflects the cancelled application.
        loadData();
    }

    @Override
    public void finishLoad() {
        if (srlMine != null) {
            srlMine.setRefreshing(false);
        }
    }

    @Override
    public void loadMineDefaultDataSuccess(MineBean mineBean) {
        // MinePresenter 成功时不结束刷新，这里自己结束
        finishLoad();
        // The reply can arrive after the view is gone; the list is redrawn only while a view
        // exists, but refreshing is always ended.
        if (getView() != null) {
            showList(mineBean);
        }
    }

    /**
     * 房屋变化（取消申请、解绑、设默认）后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAction(MsgEvent msgEvent) {
        Object action = msgEvent.getData();
        // Only code 256 with one of these three action strings triggers a reload. equals is called
        // on the string literals, so a null or non-String action never matches and raises no
        // error.
        if (msgEvent.getCode() == 256 && ("cancel_bind_request".equals(action)
                || "relation_unbind_house".equals(action) || "setup_defaulthouse".equals(action))) {
            loadData();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEmptyLayout() {
    }

    @Override
    public void hideEmptyLayout() {
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, matching the register in initView.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }
}
