// Stand-in for AndroidUtilCode's LogUtils (minified e.c.a.b.i0): debug log through android.util.Log.
package e.c.a.b;

import android.util.Log;

public final class i0 {

    /** Logs the contents under the tag; a lone argument is logged as the message under "LogUtils". */
    public static void b(String tag, Object... contents) {
        if (contents == null || contents.length == 0) {
            Log.d("LogUtils", String.valueOf(tag));
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(content);
        }
        Log.d(tag, sb.toString());
    }
}
