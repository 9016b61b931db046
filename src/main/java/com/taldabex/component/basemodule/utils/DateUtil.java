/*
 * Formats epoch milliseconds with the given pattern in the default locale and time zone, building
 * a new formatter per call.
 */
package com.taldabex.component.basemodule.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtil {

    public static String formatDatetime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
