// Stand-in for BannerViewPager's ViewHolder: one banner page's layout and binding.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int realPosition);
}
