// Stand-in for the UI kit's SmartRefreshLayout: pull to refresh handed on to androidx SwipeRefreshLayout, which draws
// its own spinner (so the header view is not shown) and has no load-more.
package com.qianding.uicomp.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accepted; SwipeRefreshLayout shows its own spinner instead. */
    public void setRefreshHeader(View header) {
    }

    /** There is no load-more here, so nothing to switch. */
    public void setEnableLoadMore(boolean enabled) {
    }

    /** SmartRefreshLayout's listener (SwipeRefreshLayout's own type has the same simple name). */
    public void setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
