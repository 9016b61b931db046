package com.taldabex.component.basemodule.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text display rules.
 */
public class StringDealUtil {

    /**
     * A house name on one line; a long one is shortened in the middle, so the project at its start and
     * the room number at its end stay readable.
     */
    public static void showTextView(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }
}
