/*
 * chekPermissions splits the requested permissions into granted and missing, and with none missing
 * calls passPermissons at once. Otherwise a new RequestFragment holding the callback is added,
 * with no UI, to the FragmentActivity and asks for the missing permissions. The system's answer
 * comes back to that fragment, which removes itself and calls the callback once. A host that is
 * not a FragmentActivity gets forbitPermissons without being asked.
 */
package com.taldabex.component.basemodule.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs passPermissons when the permissions are held; otherwise asks for them (through a headless
 * fragment of the FragmentActivity, which gets the answer) and calls passPermissons or
 * forbitPermissons with it.
 */
public class PermissionsUtils {

    public static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};

    private static final String FRAGMENT_TAG = "qd_permission_request";
    private static final int REQUEST_CODE = 0x51;

    /**
     * The singleton keeps no state, because each request carries its own callback in a new
     * fragment.
     */
    private static PermissionsUtils instance;

    public static synchronized PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void chekPermissions(Activity activity, IPermissionsResult result, String... permissions) {
        // Only ungranted permissions are requested: if CALL_PHONE and CAMERA are asked for and
        // CAMERA is already held, only CALL_PHONE is requested.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also ends here and passes.
        if (missing.isEmpty()) {
            result.passPermissons();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // only a FragmentActivity can hand the answer back
            result.forbitPermissons();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.result = result;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        // The fragment was committed synchronously just above, so it is attached when it asks; an
        // unattached fragment would throw here.
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    /**
     * Asks for the permissions and removes itself when the answer arrives.
     */
    public static class RequestFragment extends Fragment {

        IPermissionsResult result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Answers to other request codes are ignored.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty grantResults, as when the request is interrupted, counts as denied;
            // otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            // result is cleared before the callback runs, so a second delivery calls nothing.
            IPermissionsResult callback = result;
            result = null;
            // The fragment removes itself only while it is still added, and state loss is allowed
            // so that removal after onSaveInstanceState does not throw.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                if (granted) {
                    callback.passPermissons();
                } else {
                    callback.forbitPermissons();
                }
            }
        }
    }
}
