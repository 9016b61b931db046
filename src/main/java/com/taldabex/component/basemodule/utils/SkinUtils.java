/*
 * Draws the radio-button mark as an 18dp GradientDrawable oval, and tints ImageViews with the
 * theme colour qd_base_c2 through a colour filter. The two-argument image method sets the image
 * first and then applies the same filter.
 */
package com.taldabex.component.basemodule.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.taldabex.component.basemodule.R;

/**
 * Tints controls and icons with the theme colour (qd_base_c2).
 */
public class SkinUtils {

    /**
     * The radio mark: a filled theme-colour circle when checked, a grey ring when not.
     */
    public static void setRbCheckBoxImage(Context context, RadioButton radioButton, boolean checked) {
        // Both states share this edge length, so switching checked state does not change the
        // button's size.
        int size = DisplayUtil.dp2px(18);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setSize(size, size);
        if (checked) {
            mark.setColor(context.getResources().getColor(R.color.qd_base_c2));
        } else {
            mark.setColor(Color.TRANSPARENT);
            // A transparent fill with a 1.5dp qd_base_c3 stroke leaves only a ring.
            mark.setStroke(DisplayUtil.dp2px(1.5f), context.getResources().getColor(R.color.qd_base_c3));
        }
        radioButton.setButtonDrawable(mark);
    }

    public static void setImageColorWithBackground(ImageView imageView) {
        // SRC_IN keeps each pixel's alpha from the drawable and takes the colour from qd_base_c2,
        // so the icon's shape stays and only its colour changes.
        imageView.setColorFilter(imageView.getResources().getColor(R.color.qd_base_c2), PorterDuff.Mode.SRC_IN);
    }

    public static void setImageColorWithBackground(ImageView imageView, int drawableRes) {
        imageView.setImageResource(drawableRes);
        setImageColorWithBackground(imageView);
    }
}
