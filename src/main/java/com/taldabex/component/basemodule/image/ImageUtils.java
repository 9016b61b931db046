package com.taldabex.component.basemodule.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Image loading with Glide; -1 for a placeholder or error image means none.
 */
public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, -1, -1, imageView);
    }

    public static void loadImage(Context context, String url, int placeholderRes, int errorRes, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (context == null) {
            context = imageView.getContext();
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Drawables, not ids: Glide resolves ids through appcompat, which the app does not have.
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholderRes != -1) {
            request = request.placeholder(context.getResources().getDrawable(placeholderRes, null));
        }
        if (errorRes != -1) {
            request = request.error(context.getResources().getDrawable(errorRes, null));
        }
        request.into(imageView);
    }

    /**
     * A drawable of the app; the error image (if any) when the id is unknown.
     */
    public static void loadImageLocal(Context context, int drawableRes, int placeholderRes, int errorRes, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            imageView.setImageResource(drawableRes);
        } catch (Resources.NotFoundException e) {
            if (errorRes != -1) {
                imageView.setImageResource(errorRes);
            } else if (placeholderRes != -1) {
                imageView.setImageResource(placeholderRes);
            }
        }
    }
}
