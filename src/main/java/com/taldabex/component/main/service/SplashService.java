/*
 * Runs background startup work through JobIntentService. For each enqueued intent, whose content
 * is ignored, it first sets UserConstants.isHaveHouse from the cached room list. It then starts
 * NetUtils requests for rooms, door types, the default room and ad data.
 */
package com.taldabex.component.main.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.blankj.utilcode.util.LogUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.main.global.NetUtils;
import com.taldabex.component.main.global.cache.FileCacheManager;
import com.taldabex.component.main.global.constants.UserConstants;

public class SplashService extends JobIntentService {


    public static void enqueueWork(Context context, Intent work) {
        // The job ID 10000 is fixed because JobIntentService expects one stable ID for all work
        // sent to the same service class.
        enqueueWork(context, SplashService.class, 10000, work);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        getRoomsList();
    }

    /**
     * 刷新房屋列表
     */
    private void getRoomsList() {
        LogUtils.dTag("xiaoming", "mid:" + UserInfoUtil.instance().getAccountId());
        // The flag is set from the file cache first, so it has a value before the network
        // responses arrive; a null or empty cached list gives false.
        if (FileCacheManager.getInstance().getUserRooms() != null && FileCacheManager.getInstance().getUserRooms().size() > 0) {
            UserConstants.isHaveHouse = true;
        } else {
            UserConstants.isHaveHouse = false;
        }
        NetUtils.getUserRooms();
        NetUtils.getDoorTypeList();
        NetUtils.getMineDefaultRoom();
        NetUtils.getAdData();
    }
}
