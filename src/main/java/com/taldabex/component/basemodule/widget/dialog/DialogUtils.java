/*
 * Shows a two-button AlertDialog and reports the chosen button to an optional IBtnClick. A context
 * that is not an Activity is replaced by the top activity.
 */
package com.taldabex.component.basemodule.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Confirm dialogs. A context that is no Activity shows the dialog on the top activity.
 */
public class DialogUtils {

    public static void showNormalDialog(Context context, String message, IBtnClick btnClick) {
        Context host = context instanceof Activity ? context : ActivityUtils.getTopActivity();
        // Returns silently when there is no activity or the activity is finishing. In that case no
        // dialog appears and no callback fires.
        if (host == null || ((Activity) host).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> {
                    // btnClick may be null; the button then only closes the dialog.
                    if (btnClick != null) {
                        btnClick.cancleClick();
                    }
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    if (btnClick != null) {
                        btnClick.submitClick();
                    }
                })
                .show();
    }
}
