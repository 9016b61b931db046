/*
 * Result of a version check. MainActivity.onAppUpdateSuccess shows versionName and content in a
 * dialog and opens url when the user confirms.
 */
package com.taldabex.component.main.business.main.bean;

import java.io.Serializable;

/**
 * 版本更新
 */
public class AppUpdateBean implements Serializable {

    public String versionName;
    public String content;
    public String url;

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
