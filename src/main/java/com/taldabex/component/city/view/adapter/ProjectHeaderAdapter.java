package com.taldabex.component.city.view.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickProjectBean;

/**
 * Project rows; a project carrying a group title shows that title above its name.
 */
public class ProjectHeaderAdapter extends BaseQuickAdapter<BrickProjectBean, BaseViewHolder> {

    public ProjectHeaderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BrickProjectBean item) {
        // Both branches set the title view, so a recycled row does not keep another group's title.
        boolean hasTitle = !StringUtils.isEmpty(item.getTitle());
        helper.setGone(R.id.tv_project_title, hasTitle);
        helper.setText(R.id.tv_project_title, hasTitle ? item.getTitle() : "");
        helper.setText(R.id.tv_project_name, item.getProjectName());
    }
}
