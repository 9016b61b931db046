/*
 * Shows a short toast built on the application context, moved from its default place to the exact
 * screen centre with no offset.
 */
package com.taldabex.component.basemodule.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts in the middle of the screen.
 */
public class ToastUtil {

    public static void showCenterToast(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
