// Stand-in for BannerViewPager's ViewHolder (minified e.q.a.d.b): one banner page's layout and binding.
package e.q.a.d;

import android.view.View;

public interface b<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int realPosition);
}
