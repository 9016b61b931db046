package com.taldabex.baselib.http;

import com.taldabex.baselib.http.request.GetRequest;
import com.taldabex.baselib.http.request.PostRequest;

/**
 * Entry point for requests to the backend: the path (starting with "/api") is added to the
 * qd_base_domain_url of the app's settings.
 */
public class EasyHttp {

    public static GetRequest get(String path) {
        return new GetRequest(path);
    }

    public static PostRequest post(String path) {
        return new PostRequest(path);
    }
}
