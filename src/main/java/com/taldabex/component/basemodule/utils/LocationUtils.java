/*
 * Fetches one device location. startLocalService first takes the newest last-known fix of the
 * enabled providers and delivers it at once. Otherwise it registers the listener on the enabled
 * non-passive providers and arms a timeout on the main thread. Whichever comes first, the first
 * update or the timeout, calls stopLocalService and then the saved callback. The singleton keeps
 * at most one pending request in its fields.
 */
package com.taldabex.component.basemodule.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.base.cache.BaseSpManager;
import com.taldabex.component.basemodule.bean.LocationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Device location through LocationManager: the newest last known fix, else the first update of an
 * enabled provider. A fix is stored as LocationData under BaseSpManager.SP_KEY_LOCATION and handed to
 * getLocation; no permission, no provider or no fix within the timeout gives locationError.
 */
public class LocationUtils {

    /**
     * 15 seconds after updates are requested, the timeout reports locationError and cancels the
     * updates.
     */
    private static final long TIMEOUT_MS = 15000;

    private static LocationUtils instance;

    private LocationManager locationManager;
    /**
     * locationManager, locationResult and handler are set only while an update request is pending,
     * and stopLocalService clears all three.
     */
    private LocationResult locationResult;
    private Handler handler;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The callback is read before stopLocalService nulls it; stopping first also removes
            // the listener from every provider, so only the first fix is delivered.
            LocationResult result = locationResult;
            stopLocalService();
            if (result != null) {
                deliver(location, result);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = () -> {
        LocationResult result = locationResult;
        stopLocalService();
        if (result != null) {
            result.locationError();
        }
    };

    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void startLocalService(LocationResult result) {
        // Cancels any pending request first, and its caller then gets no callback at all.
        stopLocalService();
        Context context = BaseDataConfig.getApplicationContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either fine or coarse location permission is enough.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (manager == null || !permitted) {
            result.locationError();
            return;
        }
        try {
            Location last = null;
            List<String> providers = new ArrayList<>();
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Of the enabled providers' cached fixes, the one with the greatest time wins: a
                // gps fix at time 100 beats a network fix at time 90.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
                // The passive provider can supply a cached fix but gets no update request.
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    providers.add(provider);
                }
            }
            if (last != null) {
                deliver(last, result);
                return;
            }
            if (providers.isEmpty()) {
                result.locationError();
                return;
            }
            locationManager = manager;
            locationResult = result;
            for (String provider : providers) {
                // Asks for updates every 1000 ms with no distance threshold, delivered on the main
                // looper, the same thread as the timeout, so the listener and the timeout never
                // run at once.
                manager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
            }
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(timeout, TIMEOUT_MS);
        } catch (SecurityException | IllegalArgumentException e) {
            stopLocalService();
            result.locationError();
        }
    }

    public void stopLocalService() {
        if (handler != null) {
            handler.removeCallbacks(timeout);
            handler = null;
        }
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
            locationManager = null;
        }
        locationResult = null;
    }

    private static void deliver(Location location, LocationResult result) {
        String lat = String.valueOf(location.getLatitude());
        String lon = String.valueOf(location.getLongitude());
        LocationData data = new LocationData();
        data.setLatitude(lat);
        data.setLongitude(lon);
        // The fix is stored before the callback runs, so the callback can read it back from
        // BaseSpManager.
        BaseSpManager.getInstance().putObj(BaseSpManager.SP_KEY_LOCATION, data);
        result.getLocation(lat, lon);
    }

    public interface LocationResult {
        void getLocation(String lat, String lon);

        void locationError();
    }
}
