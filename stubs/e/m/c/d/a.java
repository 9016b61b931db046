// Stand-in for the UI kit's dialog helper (minified e.m.c.d.a): a confirm dialog whose action runs on confirm only.
package e.m.c.d;

import android.content.Context;

import e.m.c.b.b;

public final class a {

    public static void b(Context context, String message, b.c_2 onConfirm) {
        new b(context, null, message, "确定", onConfirm).show();
    }
}
