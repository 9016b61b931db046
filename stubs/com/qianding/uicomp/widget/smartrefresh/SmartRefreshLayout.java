// Stand-in for the UI kit's SmartRefreshLayout: pull to refresh handed on to androidx SwipeRefreshLayout, which draws
// its own spinner (so the header view is not shown) and has no load-more.
package com.qianding.uicomp.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import e.o.b.b.e.a.j_2;
import e.o.b.b.e.e.d_2;

public class SmartRefreshLayout extends SwipeRefreshLayout implements j_2 {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setRefreshHeader: accepted; SwipeRefreshLayout shows its own spinner instead. */
    public void a(View header) {
    }

    /** setEnableLoadMore: there is no load-more here, so nothing to switch. */
    public void g(boolean enabled) {
    }

    /** setOnRefreshListener */
    public void a(d_2 listener) {
        setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
    }

    /** finishRefresh */
    public void e() {
        setRefreshing(false);
    }
}
