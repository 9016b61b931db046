// Stand-in for BannerViewPager's HolderCreator makes a page holder.
package com.zhpan.bannerview.holder;

public interface HolderCreator<T> {
    ViewHolder<T> createViewHolder();
}
