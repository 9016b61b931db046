// Stand-in for the component router's Router: the app registers its annotated classes (pages, interceptors,
// services) at start-up, as the router's generated registry would; with(context) starts a route.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.xiaojinzi.component.anno.InterceptorAnno;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.anno.ServiceAnno;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public final class Router {

    private static final String TAG = "Router";
    private static final Map<String, Class<? extends Activity>> PAGES = new HashMap<>();
    private static final Map<String, Class<? extends RouterInterceptor>> INTERCEPTORS = new HashMap<>();

    public static void register(Class<?>... annotated) {
        for (Class<?> clz : annotated) {
            RouterAnno page = clz.getAnnotation(RouterAnno.class);
            if (page != null) {
                PAGES.put(page.path(), clz.asSubclass(Activity.class));
            }
            InterceptorAnno interceptor = clz.getAnnotation(InterceptorAnno.class);
            if (interceptor != null) {
                INTERCEPTORS.put(interceptor.value(), clz.asSubclass(RouterInterceptor.class));
            }
            ServiceAnno service = clz.getAnnotation(ServiceAnno.class);
            if (service != null) {
                for (Class<?> serviceInterface : service.value()) {
                    ServiceManager.register(serviceInterface, clz);
                }
            }
        }
    }

    public static Navigator with(Context context) {
        return new Navigator(context);
    }

    /** Runs interceptor number index of the request, or opens the page once all have proceeded. */
    static void proceed(RouterRequest request, int index) {
        if (index == request.interceptorNames.size()) {
            open(request);
            return;
        }
        String name = request.interceptorNames.get(index);
        Class<? extends RouterInterceptor> clz = INTERCEPTORS.get(name);
        if (clz == null) {
            Log.w(TAG, "no interceptor registered for name " + name + ", route " + request.path + " stopped");
            return;
        }
        try {
            clz.getDeclaredConstructor().newInstance().intercept(new RealChain(request, index));
        } catch (Exception e) {
            Log.e(TAG, "interceptor " + name + " failed, route " + request.path + " stopped", e);
        }
    }

    private static void open(RouterRequest request) {
        Class<? extends Activity> page = PAGES.get(request.path);
        if (page == null) {
            Log.w(TAG, "no page registered for path " + request.path);
            return;
        }
        Activity activity = request.getRawActivity();
        Intent intent = new Intent(request.context, page).putExtras(request.bundle);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            request.context.startActivity(intent);
        } else if (request.requestCode != null) {
            activity.startActivityForResult(intent, request.requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    private static final class RealChain implements RouterInterceptor.Chain {
        private final RouterRequest request;
        private final int index;
        private boolean proceeded;

        RealChain(RouterRequest request, int index) {
            this.request = request;
            this.index = index;
        }

        @Override
        public RouterRequest request() {
            return request;
        }

        @Override
        public void proceed(RouterRequest next) {
            if (proceeded) {
                Log.w(TAG, "proceed called twice, route " + request.path);
                return;
            }
            proceeded = true;
            Router.proceed(next, index + 1);
        }
    }
}
