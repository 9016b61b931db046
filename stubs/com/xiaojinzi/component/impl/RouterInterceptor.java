// Stand-in for the component router's RouterInterceptor: runs before a route's page opens; the route goes on only
// when chain.proceed is called (it may be called later, from a callback on the main thread).
package com.xiaojinzi.component.impl;

import androidx.annotation.NonNull;

public interface RouterInterceptor {

    void intercept(@NonNull Chain chain) throws Exception;

    interface Chain {
        RouterRequest request();

        void proceed(RouterRequest request);
    }
}
