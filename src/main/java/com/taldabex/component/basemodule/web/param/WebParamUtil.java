/*
 * Appends projectId and token query parameters to a web URL, keeping any '#' fragment after them.
 * Both values come from the current user state, are URL-encoded as UTF-8, and a null value becomes
 * empty.
 */
package com.taldabex.component.basemodule.web.param;

import android.text.TextUtils;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URLs for the app's web pages: the current project id and the user token are added as query
 * parameters.
 */
public class WebParamUtil {

    public static String getQdUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL is returned unchanged, with no parameters added.
            return url;
        }
        String fragment = "";
        // The fragment is cut off first so the parameters land in the query: "a/b?x=1#top" becomes
        // "a/b?x=1&projectId=…&token=…#top".
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        StringBuilder sb = new StringBuilder(url);
        if (url.indexOf('?') < 0) {
            sb.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        sb.append("projectId=").append(encode(UserInfoUtil.instance().getProjectId()))
                .append("&token=").append(encode(BaseSpManager.getInstance().getUserToken()));
        return sb.append(fragment).toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
