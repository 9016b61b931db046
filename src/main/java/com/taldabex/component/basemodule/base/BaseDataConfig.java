/*
 * init must run first, from the Application, before other classes ask for the context or the
 * config. It stores the application, initialises the utilcode library and parses app_config.json
 * once into a static AppConfig. initRouter is a separate call that registers the page, interceptor
 * and service classes with the router.
 */
package com.taldabex.component.basemodule.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.bean.AppConfig;
import com.xiaojinzi.component.impl.Router;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Start-up configuration: the application context, the settings shipped in res/raw/app_config.json
 * (AppConfig, which also holds the backend address EasyHttp uses) and the router registry.
 */
public class BaseDataConfig {

    /**
     * Set by init and null before it, so CacheManager, LocationUtils and UserInfoUtil, which read
     * it, depend on init having run.
     */
    private static Context applicationContext;
    /**
     * After init this is never null, because an empty or unreadable config falls back to a default
     * AppConfig.
     */
    private static AppConfig appConfig;

    public static void init(Application application) {
        applicationContext = application;
        Utils.init(application);
        appConfig = readAppConfig(application);
    }

    /**
     * Registers the app's annotated pages, interceptors and services with the router.
     */
    public static void initRouter(boolean debug) {
        // Every listed class is registered whatever the flag is; debug only adds a log line.
        Router.register(
                com.taldabex.component.city.view.activity.NewProjectListActivity.class,
                com.taldabex.component.owner_certification.activity.FamilyMemberActivity.class,
                com.taldabex.component.owner_certification.activity.MineHouseInfoActivity.class,
                com.taldabex.component.jsbridge.WebActivity.class,
                com.taldabex.component.callhousekeeper.service.CallPropertyInterceptor.class,
                com.taldabex.component.main.router.HouseAuthInterceptor.class,
                com.taldabex.component.main.service.MainServiceIml.class);
        if (debug) {
            Log.d("BaseDataConfig", "router registered");
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    private static AppConfig readAppConfig(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.app_config)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole resource is read in 4096-byte chunks and decoded as UTF-8 in one piece, so
            // a multibyte character split across two chunks stays intact.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            AppConfig config = new Gson().fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8), AppConfig.class);
            // Gson returns null for empty input, and a default AppConfig takes its place.
            return config != null ? config : new AppConfig();
        } catch (IOException | RuntimeException e) {
            // Both read errors and Gson's RuntimeException on malformed JSON end here, with a log
            // line and a default config.
            Log.e("BaseDataConfig", "app_config unreadable", e);
            return new AppConfig();
        }
    }
}
