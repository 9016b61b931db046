// Stand-in for the component router's Navigator: builds a route (path, extras, request code, interceptor names) and
// forward() runs the named interceptors in order, then opens the page registered for the path.
package com.xiaojinzi.component.impl;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Navigator {

    private final Context context;
    private final Bundle bundle = new Bundle();
    private final List<String> interceptorNames = new ArrayList<>();
    private String path;
    private Integer requestCode;

    Navigator(Context context) {
        this.context = context;
    }

    public Navigator hostAndPath(String path) {
        this.path = path;
        return this;
    }

    public Navigator putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Navigator putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Navigator putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public Navigator putAll(Bundle extras) {
        if (extras != null) {
            bundle.putAll(extras);
        }
        return this;
    }

    public Navigator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Navigator interceptorNames(String... names) {
        interceptorNames.addAll(Arrays.asList(names));
        return this;
    }

    public void forward() {
        RouterRequest request = new RouterRequest(context, path, new Bundle(bundle), requestCode,
                new ArrayList<>(interceptorNames));
        Router.proceed(request, 0);
    }
}
