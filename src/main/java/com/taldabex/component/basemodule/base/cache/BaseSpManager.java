/*
 * Reads and writes app settings in one SPUtil store named "SpBase" through a single lazily made
 * instance. Strings and the door flag are stored as given. CityProject and any object passed to
 * putObj are turned into JSON text with GsonUtils and parsed back when read. Each getter hands
 * SPUtil a fallback for a missing key: an empty string, "1" or false, and the object readers then
 * turn empty text into null.
 */
package com.taldabex.component.basemodule.base.cache;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.bean.CityProject;
import com.taldabex.component.basemodule.sp.SPUtil;

public class BaseSpManager {

    public SPUtil appSp;

    public final static String SP_KEY_LOCATION = "gd_location";
    public final static String SP_KEY_USER_TOKEN = "user_token";
    public final static String SP_KEY_ANDROID = "android_id";
    public final static String SP_KEY_OPEN_DOOR_TYPE = "open_door_type";
    public final static String SP_KEY_CITY_PROJECT = "city_project";
    public final static String SP_KEY_ENABLE_DOOR = "enable_door";

    public BaseSpManager() {
        // Uses the context held by BaseDataConfig; LibApplication.onCreate calls
        // BaseDataConfig.init(this) before anything else it does.
        appSp = new SPUtil(BaseDataConfig.getApplicationContext(), "SpBase");
    }

    public static BaseSpManager instance;

    /**
     * Created on the first call; every later call returns that same object and so shares its
     * SPUtil.
     */
    public static BaseSpManager getInstance() {
        if (instance == null) {
            instance = new BaseSpManager();
        }
        return instance;
    }

    /*****************get************************/
    public String getUserToken() {
        return appSp.getValue(SP_KEY_USER_TOKEN, "");
    }

    public String getAndroidId() {
        return appSp.getValue(SP_KEY_ANDROID, "");
    }

    public String getDefaultDoorType() {
        return appSp.getValue(SP_KEY_OPEN_DOOR_TYPE, "1");
    }

    public CityProject getCityProject() {
        String projectInfo = appSp.getValue(SP_KEY_CITY_PROJECT, "");
        // Empty text gives null, so GsonUtils.fromJson is never handed it.
        if (StringUtils.isEmpty(projectInfo)) {
            return null;
        }
        return GsonUtils.fromJson(projectInfo, CityProject.class);
    }

    public boolean getEnableDoor() {
        return appSp.getValue(SP_KEY_ENABLE_DOOR, false);
    }

    /*****************set************************/
    public void setUserToken(String userToken) {
        appSp.setValue(SP_KEY_USER_TOKEN, userToken);
    }

    public void setEnableDoor(boolean enable) {
        appSp.setValue(SP_KEY_ENABLE_DOOR, enable);
    }

    public void setCityProject(CityProject cityProject) {
        // The whole object becomes one JSON string under one key, and getCityProject parses it
        // back with the same GsonUtils.
        appSp.setValue(SP_KEY_CITY_PROJECT, GsonUtils.toJson(cityProject));
    }

    public void setDefaultDoorType(String doorType) {
        appSp.setValue(SP_KEY_OPEN_DOOR_TYPE, doorType);
    }

    public void setAndroidId(String androidId) {
        appSp.setValue(SP_KEY_ANDROID, androidId);
    }

    /**
     * Pairs with getObj: the same key and a class matching the stored object are needed to read it
     * back.
     */
    public <T> void putObj(String key, T obj) {
        appSp.setValue(key, GsonUtils.toJson(obj));
    }

    public <T> T getObj(String key, Class<T> tClass) {
        String json = appSp.getValue(key, "");
        // Only an exact empty string, which is also the fallback for an absent key, returns null.
        // Any other text goes to GsonUtils.fromJson.
        if ("".equals(json)) {
            return null;
        }
        return GsonUtils.fromJson(json, tClass);
    }

}
