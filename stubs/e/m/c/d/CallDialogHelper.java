// Stand-in for the UI kit's CallDialogHelper: a call-confirm dialog showing the number;
// the callback gets true on confirm only, cancelling does nothing.
package e.m.c.d;

import android.app.Activity;

import e.m.c.b.ConfirmDialog;

public final class CallDialogHelper {

    public interface Callback {
        void onResult(Boolean confirmed);
    }

    public static void showCallDialog(Activity activity, String title, String phone, Callback callback) {
        new ConfirmDialog(activity, title, phone, "呼叫", dialog -> callback.onResult(true)).show();
    }
}
