// Stand-in for AndroidUtilCode's ToastUtils (minified e.c.a.b.i1): short toast without a Context, via the Application.
package e.c.a.b;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class i1 {

    /** showShort, on the main thread. */
    public static void b(final CharSequence text) {
        Runnable show = () -> Toast.makeText(a.getApp(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
