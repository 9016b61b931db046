// Stand-in for the permission library's PermissionConstants (package minified to e.p.a.m): permission groups.
package e.p.a.m;

import android.Manifest;

public final class PermissionConstants {

    public static final class Group {
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
