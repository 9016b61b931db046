// Stand-in for the UI kit's confirm dialog: an android.app.AlertDialog with a cancel and a
// confirm button; only confirm runs the OnConfirmListener.
package e.m.c.b;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {

    public interface OnConfirmListener {
        void onClick(ConfirmDialog dialog);
    }

    private final AlertDialog dialog;

    public ConfirmDialog(Context context, CharSequence title, CharSequence message, CharSequence confirmText,
            OnConfirmListener onConfirm) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton(confirmText, (d, which) -> {
                    if (onConfirm != null) {
                        onConfirm.onClick(this);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
