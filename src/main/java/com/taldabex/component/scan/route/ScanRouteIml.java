package com.taldabex.component.scan.route;

import android.content.Context;

import com.taldabex.component.basemodule.listener.ScanListener;
import com.xiaojinzi.component.impl.Router;

/**
 * Entries of the scan module (its page is not part of this project).
 */
public class ScanRouteIml {

    public static final String SCAN_TYPE = "scanType";

    /**
     * Listener handed over by the last call with one, for the scan page to read.
     */
    public static ScanListener scanListener;

    public static void gotoScanActivity(Context context) {
        Router.with(context).hostAndPath("scan").forward();
    }

    public static void gotoScanActivityForResult(Context context, int requestCode, int scanType) {
        Router.with(context).hostAndPath("scan").putInt(SCAN_TYPE, scanType).requestCode(requestCode).forward();
    }

    public static void gotoScanActivityForResult(Context context, int requestCode, int scanType, ScanListener listener) {
        scanListener = listener;
        gotoScanActivityForResult(context, requestCode, scanType);
    }
}
