/*
 * Renders the home page as one RecyclerView whose rows are chosen by HomeBaseBean.getItemType. The
 * constructor maps each code to a layout, and convert casts the item to the matching subclass and
 * fills its row. Each section builds its inner list or views again on every bind. Taps go to
 * PageHelper web pages, to SkipModelManager or to the all-services page. Code 100 has a layout but
 * no binding.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.BannerBean;
import com.taldabex.component.main.business.main.bean.GoodsBean;
import com.taldabex.component.main.business.main.bean.HomeBaseBean;
import com.taldabex.component.main.business.main.bean.HomeItemActivityBean;
import com.taldabex.component.main.business.main.bean.HomeItemBanner;
import com.taldabex.component.main.business.main.bean.HomeItemGroupBuy;
import com.taldabex.component.main.business.main.bean.HomeItemNotice;
import com.taldabex.component.main.business.main.bean.HomeItemService;
import com.taldabex.component.main.business.main.bean.HomeItemSpike;
import com.taldabex.component.main.business.main.bean.NoticeBean;
import com.taldabex.component.main.business.main.bean.ServiceDetail;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;
import com.taldabex.component.main.global.page.PageHelper;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表：0 banner, 1 公告, 2 服务, 3 活动, 4 团购, 5 秒杀, 100 底部
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBaseBean, BaseViewHolder> {

    /**
     * banner 切换回调，交给 BannerViewHolder 持有
     */
    public interface BannerChangeListener {
        void onBannerChange(BannerBean bannerBean);
    }

    /**
     * Read each time a banner holder is created, so it must be set before the banner row binds;
     * holders made earlier keep whatever value was here then, null included.
     */
    public BannerChangeListener bannerChangeListener;

    public HomeAdapter(List<HomeBaseBean> data) {
        super(data);
        // Each code must match the cast in convert; for example, an item with code 4 that is not a
        // HomeItemGroupBuy throws ClassCastException there.
        addItemType(0, R.layout.qd_main_home_banner);
        addItemType(1, R.layout.qd_main_home_notice);
        addItemType(2, R.layout.qd_main_home_service);
        addItemType(3, R.layout.qd_main_home_activity);
        addItemType(4, R.layout.qd_main_home_group_buy);
        addItemType(5, R.layout.qd_main_home_spike);
        addItemType(100, R.layout.qd_main_home_footer);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeBaseBean item) {
        switch (item.getItemType()) {
            case 0:
                bindBanner(helper, (HomeItemBanner) item);
                break;
            case 1:
                bindNotice(helper, (HomeItemNotice) item);
                break;
            case 2:
                bindService(helper, (HomeItemService) item);
                break;
            case 3:
                bindActivity(helper, (HomeItemActivityBean) item);
                break;
            case 4:
                bindGroupBuy(helper, (HomeItemGroupBuy) item);
                break;
            case 5:
                bindSpike(helper, (HomeItemSpike) item);
                break;
            // Code 100, the footer, lands here; its layout is static and needs no data.
            default:
                break;
        }
    }

    private void bindBanner(BaseViewHolder helper, HomeItemBanner item) {
        BannerViewPager<BannerBean> bannerView = helper.getView(R.id.banner_home);
        // A new holder creator is set on every bind, so holders built after this point get the
        // current listener.
        bannerView.setHolderCreator(new HolderCreator<BannerBean>() {
            @Override
            public ViewHolder<BannerBean> createViewHolder() {
                return new BannerViewHolder(bannerChangeListener);
            }
        });
        // create rebuilds the pager from the banner list each time the row binds.
        bannerView.create(item.getBanners());
    }

    private void bindNotice(BaseViewHolder helper, HomeItemNotice item) {
        LinearLayout llNotices = helper.getView(R.id.ll_home_notices);
        // Clearing first matters because the row view is recycled; without it, notices from
        // earlier binds would pile up.
        llNotices.removeAllViews();
        for (NoticeBean notice : item.getNotices()) {
            // Inflated against the row's LinearLayout but not attached, so the item's layout
            // params apply; addView below attaches it.
            TextView tvNotice = (TextView) LayoutInflater.from(mContext).inflate(R.layout.qd_main_item_home_notice, llNotices, false);
            tvNotice.setText(notice.getTitle());
            tvNotice.setOnClickListener(v -> PageHelper.startWebViewActivity(mContext, notice.getUrl(), notice.getTitle()));
            llNotices.addView(tvNotice);
        }
    }

    private void bindService(BaseViewHolder helper, HomeItemService item) {
        List<ServiceDetail> menus = item.getMenus();
        RecyclerView rvService = helper.getView(R.id.rlv_home_service);
        HomeServiceAdapter adapter = new HomeServiceAdapter(R.layout.qd_main_item_home_adapter_base_service, menus);
        // Four columns: eight menus make two rows, and nine make three rows with one item in the
        // last.
        rvService.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvService.setAdapter(adapter);
        // position indexes menus, the same list the adapter shows, so a tap sends that entry's url
        // to SkipModelManager to decide where to go.
        adapter.setOnItemClickListener((a, view, position) ->
                SkipModelManager.getInstance().toSkipPage(mContext, menus.get(position).getUrl()));
        // The more button goes to the all-services page whatever the menus hold.
        helper.getView(R.id.tv_all_service).setOnClickListener(v -> PageHelper.startAllService());
    }

    private void bindActivity(BaseViewHolder helper, HomeItemActivityBean item) {
        RecyclerView rvActivity = helper.getView(R.id.rlv_home_activity);
        rvActivity.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // A horizontal row of activity cards, with a new adapter made on each bind.
        rvActivity.setAdapter(new HomeActivityAdapter(R.layout.qd_main_item_home_activity, item.getList()));
    }

    private void bindGroupBuy(BaseViewHolder helper, HomeItemGroupBuy item) {
        helper.setText(R.id.tv_group_buy_title, item.getActivityName());
        // A null list becomes an empty one, so the adapter and the click lookup below share one
        // non-null list.
        List<GoodsBean> goods = item.getList() != null ? item.getList() : new ArrayList<>();
        RecyclerView rvGoods = helper.getView(R.id.rlv_group_buy);
        BaseQuickAdapter<GoodsBean, BaseViewHolder> adapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.qd_main_item_home_goods, goods) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, GoodsBean goodsBean) {
                holder.setText(R.id.tv_goods_title, goodsBean.getProductName());
                // showPrice is text and is shown as given; e.g. "12.5" shows as ¥12.5, not padded
                // to two decimals as the spike row is.
                holder.setText(R.id.tv_goods_price, "¥" + goodsBean.getShowPrice());
                ImageUtils.loadImage(mContext, goodsBean.getImgUrl(), holder.getView(R.id.iv_goods_img));
            }
        };
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvGoods.setAdapter(adapter);
        // goods is the same list the adapter holds, so position maps straight to the tapped
        // product.
        adapter.setOnItemClickListener((a, view, position) ->
                PageHelper.startWebViewActivity(mContext, goods.get(position).getSkpUrl(), goods.get(position).getProductName()));
    }

    private void bindSpike(BaseViewHolder helper, HomeItemSpike item) {
        helper.setText(R.id.tv_spike_name, item.getProductName());
        helper.setText(R.id.tv_spike_desc, item.getDescription());
        // Prices are formatted to two decimals; e.g. 9.9 shows as ¥9.90.
        helper.setText(R.id.tv_spike_price, String.format("¥%.2f", item.getActivityPrice()));
        TextView tvShowPrice = helper.getView(R.id.tv_spike_show_price);
        tvShowPrice.setText(String.format("¥%.2f", item.getShowPrice()));
        // OR-ing in the strike flag keeps the view's other paint flags; only spike rows use this
        // view, so the flag does not leak onto other row types.
        tvShowPrice.setPaintFlags(tvShowPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageUtils.loadImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_spike_img));
        // The whole row is the click target and opens skpUrl with the product name as the heading.
        helper.itemView.setOnClickListener(v -> PageHelper.startWebViewActivity(mContext, item.getSkpUrl(), item.getProductName()));
    }
}
