// Stand-in for SmartRefreshLayout's OnRefreshListener (minified e.o.b.b.e.e.d_2).
package e.o.b.b.e.e;

import androidx.annotation.NonNull;

import e.o.b.b.e.a.j_2;

public interface d_2 {
    void onRefresh(@NonNull j_2 refreshLayout);
}
