package com.taldabex.component.basemodule.service;

import android.content.Context;

/**
 * What the main module offers other modules (implemented by MainServiceIml, reached through
 * ServiceManager.get(MainService.class)).
 */
public interface MainService {

    void gotoMainTab(String position);

    void refreshHome();

    void getUserRooms();

    void gotoLoginActivity(Context context);

    boolean checkHouse(Context context);

    void changeProject();

    void startMainActivity(String position);

    void gotoSkipModule(Context context, String skipModel);

    void gotoWebViewPage(Context context, String url);

    void gotoScanActivity(Context context);
}
