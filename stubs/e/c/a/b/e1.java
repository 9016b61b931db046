// Stand-in for AndroidUtilCode's StringUtils (minified e.c.a.b.e1): empty check and null-safe equality.
package e.c.a.b;

public final class e1 {

    /** isEmpty: true for null or "". */
    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** equals: same characters, or both null. */
    public static boolean a(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.toString().contentEquals(b);
    }
}
