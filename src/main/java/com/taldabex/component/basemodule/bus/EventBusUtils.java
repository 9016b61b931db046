/*
 * register and unregister consult isRegistered first, so calling either one twice does nothing,
 * because EventBus would throw on a second register.
 */
package com.taldabex.component.basemodule.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's default EventBus; registering an already registered subscriber does nothing.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
