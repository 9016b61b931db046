package com.taldabex.component.basemodule.utils;

import android.content.res.Resources;

/**
 * Unit conversion with the screen density.
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
