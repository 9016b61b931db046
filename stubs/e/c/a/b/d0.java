// Stand-in for AndroidUtilCode's GsonUtils (minified e.c.a.b.d0): JSON both ways, handed on to Gson.
package e.c.a.b;

import com.google.gson.Gson;

public final class d0 {

    private static final Gson GSON = new Gson();

    /** fromJson */
    public static <T> T a(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** toJson */
    public static String a(Object object) {
        return GSON.toJson(object);
    }
}
