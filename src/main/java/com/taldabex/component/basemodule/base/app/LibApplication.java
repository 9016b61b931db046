/*
 * Android application class that keeps itself in a static field, sets up BaseDataConfig and its
 * router when created, then starts LibAppIntentService. When the system reports memory pressure,
 * it clears or trims Glide's in-memory image cache.
 */
package com.taldabex.component.basemodule.base.app;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.taldabex.component.basemodule.base.BaseDataConfig;

public class LibApplication extends Application {

    /**
     * Assigned only in onCreate, so getInstance returns null before the application has been
     * created.
     */
    public static LibApplication instance;

    public static LibApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs after super.attachBaseContext so the secondary dex files are loaded before
        // onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        BaseDataConfig.init(this);
        BaseDataConfig.initRouter(true);

        LibAppIntentService.start(this);
    }

    @Override
    public void onLowMemory() {
        Log.d("Application", "onLowMemory");
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d("Application", "onTrimMemory");
        super.onTrimMemory(level);
        // Only for TRIM_MEMORY_UI_HIDDEN is the memory cache also cleared, as in onLowMemory; every
        // level is still passed to trimMemory(level).
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
