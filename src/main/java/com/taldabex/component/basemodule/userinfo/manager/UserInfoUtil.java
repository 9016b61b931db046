/*
 * Reads and writes user facts in two stores: login state and the current project come from
 * BaseSpManager, and the profile fields come from the SpUser preferences file through SPUtil.
 * Profile getters default to "" for keys that were never written. The singleton holds no fields,
 * so every call reads the stores afresh.
 */
package com.taldabex.component.basemodule.userinfo.manager;

import android.text.TextUtils;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.sp.SPUtil;

/**
 * The user: logged in = a stored user token; the current project = BaseSpManager's stored
 * CityProject; account id, head image, nickname and brick project id kept in the "SpUser" file.
 */
public class UserInfoUtil {

    private static final String SP_KEY_ACCOUNT_ID = "account_id";
    private static final String SP_KEY_HEAD_IMG_URL = "head_img_url";
    private static final String SP_KEY_NICKNAME = "nickname";
    private static final String SP_KEY_BRICK_PROJECT_ID = "brick_project_id";

    private static UserInfoUtil instance;

    public static synchronized UserInfoUtil instance() {
        if (instance == null) {
            instance = new UserInfoUtil();
        }
        return instance;
    }

    /**
     * Makes a new SPUtil over the application context on each call, so BaseDataConfig.init must
     * have run first.
     */
    private SPUtil sp() {
        return new SPUtil(BaseDataConfig.getApplicationContext(), "SpUser");
    }

    public boolean isLogin() {
        // Only whether a token is present counts, so an empty token means logged out.
        return !TextUtils.isEmpty(BaseSpManager.getInstance().getUserToken());
    }

    public String getProjectId() {
        CityProject project = BaseSpManager.getInstance().getCityProject();
        // Returns "" when no project is stored or its id is null, and never returns null.
        return project == null || project.getProjectId() == null ? "" : project.getProjectId();
    }

    public String getProjectName() {
        CityProject project = BaseSpManager.getInstance().getCityProject();
        return project == null || project.getProjectName() == null ? "" : project.getProjectName();
    }

    public String getAccountId() {
        return sp().getValue(SP_KEY_ACCOUNT_ID, "");
    }

    public void setAccountId(String accountId) {
        sp().setValue(SP_KEY_ACCOUNT_ID, accountId);
    }

    public String getHeadImgUrl() {
        return sp().getValue(SP_KEY_HEAD_IMG_URL, "");
    }

    public void setHeadImgUrl(String headImgUrl) {
        sp().setValue(SP_KEY_HEAD_IMG_URL, headImgUrl);
    }

    public String getNickname() {
        return sp().getValue(SP_KEY_NICKNAME, "");
    }

    public void setNickname(String nickname) {
        sp().setValue(SP_KEY_NICKNAME, nickname);
    }

    public void setBrickProjectId(String brickProjectId) {
        sp().setValue(SP_KEY_BRICK_PROJECT_ID, brickProjectId);
    }
}
