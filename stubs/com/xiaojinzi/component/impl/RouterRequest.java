// Stand-in for the component router's RouterRequest: what a route carries (context, path, extras, request code,
// interceptor names).
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.List;

public class RouterRequest {

    final Context context;
    final String path;
    final Bundle bundle;
    final Integer requestCode;
    final List<String> interceptorNames;

    RouterRequest(Context context, String path, Bundle bundle, Integer requestCode, List<String> interceptorNames) {
        this.context = context;
        this.path = path;
        this.bundle = bundle;
        this.requestCode = requestCode;
        this.interceptorNames = interceptorNames;
    }

    public Context getRawContext() {
        return context;
    }

    /** The activity behind the context, or null when there is none. */
    public Activity getRawActivity() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }
}
