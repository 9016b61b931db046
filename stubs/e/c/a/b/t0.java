// Stand-in for AndroidUtilCode's ResourceUtils (minified e.c.a.b.t0): raw resource as text, drawable id by name.
package e.c.a.b;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class t0 {

    /** readRaw2String (UTF-8); null when the resource cannot be read. */
    public static String c(int rawResId) {
        try (InputStream in = a.getApp().getResources().openRawResource(rawResId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** getDrawableIdByName; 0 when there is no such drawable. */
    public static int d(String name) {
        Application app = a.getApp();
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }
}
