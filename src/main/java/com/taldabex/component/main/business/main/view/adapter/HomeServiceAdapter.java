/*
 * Binds each ServiceDetail to one grid cell, putting its name in the text view and loading its
 * image URL into the icon view. The caller chooses the cell layout, which must contain both
 * tv_service_name and iv_service_icon.
 */
package com.taldabex.component.main.business.main.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.ServiceDetail;

import java.util.List;

/**
 * 服务菜单格子：图标加名称（首页服务板块与全部服务共用）
 */
public class HomeServiceAdapter extends BaseQuickAdapter<ServiceDetail, BaseViewHolder> {

    public HomeServiceAdapter(int layoutResId, @Nullable List<ServiceDetail> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ServiceDetail item) {
        helper.setText(R.id.tv_service_name, item.getName());
        ImageUtils.loadImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_service_icon));
    }
}
