package com.taldabex.component.basemodule.http;

/**
 * Prefix of every backend path; module constants classes extend this one.
 */
public class ApiCommonConstant {

    public static String APP_URL_PATH_PREFIX = "/api";
}
