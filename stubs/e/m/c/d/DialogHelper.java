// Stand-in for the UI kit's dialog helper: a confirm dialog whose action runs on confirm only.
package e.m.c.d;

import android.content.Context;

import e.m.c.b.ConfirmDialog;

public final class DialogHelper {

    public static void showConfirm(Context context, String message, ConfirmDialog.OnConfirmListener onConfirm) {
        new ConfirmDialog(context, null, message, "确定", onConfirm).show();
    }
}
