/*
 * Static phone and device helpers: hiding the soft keyboard, probing the camera, checking that the
 * SIM is ready, and placing a call. A call passes three gates in order: a confirmation dialog, a
 * ready SIM, then the CALL_PHONE permission check. The dial starts only when all three pass.
 */
package com.taldabex.component.callhousekeeper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.taldabex.component.basemodule.permission.PermissionsUtils;

import e.m.c.d.CallDialogHelper;

public class PhoneUtil {

    public static void callQDPhone(Activity activity) {

    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hintKeyBoard(Activity activity) {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (activity.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 判断摄像头是否可用
     *
     * @return
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        // Any exception while opening or configuring the camera marks it unusable. If opening
        // succeeded, the camera is released before returning, so the probe does not keep hold of
        // it.
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            mCamera.setDisplayOrientation(90);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    public static boolean isExistsSIMCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts, so absent, locked or not-yet-ready cards all return false.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            // 存在SIM卡
            return true;
        }
        return false;
    }

    public static void callPhone(final Activity activity, String name, final String phone) {
        // The dialog helper runs this lambda; its boolean argument is not read.
        CallDialogHelper.showCallDialog(activity, name, phone, aBoolean -> {
            if (PhoneUtil.isExistsSIMCard(activity)) {
                PermissionsUtils.getInstance().chekPermissions(activity, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        // ACTION_CALL dials at once instead of opening the dialer, which is why
                        // the permission check wraps it.
                        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                    }

                    // A denied permission ends the flow with no message.
                    @Override
                    public void forbitPermissons() {
                    }
                }, PermissionsUtils.CALL_PHONE);
            } else {
                Toast.makeText(activity, "请插入SIM卡", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void callPhone(Activity activity, String phone) {
        // Delegates to the three-argument overload with an empty dialog name.
        callPhone(activity, "", phone);
    }
}
