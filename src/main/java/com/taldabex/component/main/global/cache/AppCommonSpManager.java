/*
 * Keeps app-wide flags and the cached ad record in the preferences file named "SpMain", through
 * one SPUtil wrapper that is created lazily. Ad data is stored as a Gson JSON string and read back
 * as an AdData. The update-dialog and first-use flags are plain booleans, read with true passed as
 * the default.
 */
package com.taldabex.component.main.global.cache;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.sp.SPUtil;
import com.taldabex.component.main.business.guide.bean.AdData;

public class AppCommonSpManager {

    public static AppCommonSpManager instance;
    public SPUtil appSp = null;

    public AppCommonSpManager() {
        appSp = new SPUtil(BaseDataConfig.getApplicationContext(),"SpMain");
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppCommonSpManager getInstance() {
        if (instance == null) {
            instance = new AppCommonSpManager();
        }
        return instance;
    }

    public static final String SP_KEY_AD_DATA = "ad_data";
    public static final String SP_KEY_APP_SHOW_UPDATE_DIALOG = "app_show_update_dialog";
    public static final String SP_KEY_ISFIRSTUSE = "isFirstUse";

    /**
     * A cleared record is stored as an empty string, so calling setAdData(null) and then this
     * method returns null instead of running a Gson parse.
     */
    public AdData getAdData() {
        String adData = appSp.getValue(SP_KEY_AD_DATA, "");
        if (StringUtils.isEmpty(adData)) {
            return null;
        }
        return GsonUtils.fromJson(adData, AdData.class);
    }

    public boolean getAppShowUpdateDialog() {
        return appSp.getValue(SP_KEY_APP_SHOW_UPDATE_DIALOG, true);
    }

    public boolean getfirstUsed() {
        return appSp.getValue(SP_KEY_ISFIRSTUSE, true);
    }

    public void setAdData(AdData adData) {
        if (adData == null) {
            appSp.setValue(SP_KEY_AD_DATA, "");
        } else {
            appSp.setValue(SP_KEY_AD_DATA, GsonUtils.toJson(adData));
        }
    }

    public void setAppShowUpdateDialog(boolean flag) {
        appSp.setValue(SP_KEY_APP_SHOW_UPDATE_DIALOG, flag);
    }

    public void setFirstUser(boolean isFirstUse) {
        appSp.setValue(SP_KEY_ISFIRSTUSE, isFirstUse);
    }

    /**
     * The key is the base key with time appended, so time "123" gives "app_show_update_dialog123",
     * which is a flag separate from the unsuffixed one.
     */
    public void setAppShowUpdateDialog(String time, boolean flag) {
        appSp.setValue(SP_KEY_APP_SHOW_UPDATE_DIALOG + time, flag);
    }

    public boolean getAppShowUpdateDialog(String time) {
        return appSp.getValue(SP_KEY_APP_SHOW_UPDATE_DIALOG + time, true);
    }
}
