// Stand-in for the UI kit's confirm dialog (minified e.m.c.b.b): an android.app.AlertDialog with a cancel and a
// confirm button; only confirm runs the c_2 action.
package e.m.c.b;

import android.app.AlertDialog;
import android.content.Context;

public class b {

    /** Confirm-button listener. */
    public interface c_2 {
        void onClick(b dialog);
    }

    private final AlertDialog dialog;

    public b(Context context, CharSequence title, CharSequence message, CharSequence confirmText, c_2 onConfirm) {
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
