/*
 * Runs start-up work off the main thread, where onStartCommand is called, by starting a new thread
 * for each start request.
 */
package com.taldabex.component.basemodule.base.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.taldabex.component.basemodule.base.cache.BaseSpManager;

/**
 * Start-up service: on a background thread it stores the device's Android id when none is stored
 * yet, then stops itself.
 */
public class LibAppIntentService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, LibAppIntentService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            // The id is written only when none is stored yet, so a stored non-empty id is never
            // replaced.
            if (TextUtils.isEmpty(BaseSpManager.getInstance().getAndroidId())) {
                String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId)) {
                    BaseSpManager.getInstance().setAndroidId(androidId);
                }
            }
            // stopSelf(startId) stops the service only if no later start request has arrived since
            // this one.
            stopSelf(startId);
        }, "LibAppIntentService").start();
        // Not sticky, so if the process is killed the service is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
