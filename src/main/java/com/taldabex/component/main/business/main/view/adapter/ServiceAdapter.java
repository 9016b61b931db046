/*
 * Shows a list of service groups, each bound as an optional title over a 4-column grid of menus.
 * Each bind builds a HomeServiceAdapter over the group's menus. A tap on a menu passes that menu's
 * URL to SkipModelManager, which handles the navigation.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.ServiceDetail;
import com.taldabex.component.main.business.main.bean.ServiceSection;
import com.taldabex.component.main.func.skipmodel.SkipModelManager;

import java.util.List;

public class ServiceAdapter extends BaseMultiItemQuickAdapter<ServiceSection, BaseViewHolder> {
    public ServiceAdapter(List<ServiceSection> data) {
        super(data);
        // Only view type 0 is registered, so every section's getItemType must return 0.
        addItemType(0, R.layout.qd_main_service_all_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ServiceSection item) {
        // Switches on the holder's view type rather than on the item. Only type 0 is bound.
        switch (helper.getItemViewType()) {
            case 0://我的服务
                showServiceData(helper, item);
                break;
        }
    }

    private void showServiceData(BaseViewHolder helper, ServiceSection item) {
        // The title is shown or removed per section, but its text is set in both cases.
        helper.setGone(R.id.tv_title,item.isShowTitle());
        helper.setText(R.id.tv_title, item.getGroupTitle());
        RecyclerView rv = helper.getView(R.id.rlv_service);
        // A new inner adapter and layout manager are attached on each bind.
        BaseQuickAdapter adapter = new HomeServiceAdapter(R.layout.qd_main_item_home_adapter_base_service, item.getMenus());
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same menus list that backs the inner adapter.
                SkipModelManager.getInstance().toSkipPage(mContext, item.getMenus().get(position).getUrl());
            }
        });
    }
}
