/*
 * Binds one banner page: it shows the cover image, opens the banner's link in a web view on tap,
 * and samples the cover's colors into the BannerBean. The color step is asynchronous. Glide
 * decodes the same cover again as a Bitmap, Palette extracts swatches in the background, and its
 * callback writes a dark color, a main color and a #rrggbb string onto the bean. Those fields stay
 * unset until that callback has run. Separate helpers find the most frequent non-black, non-white
 * pixel color and shrink a bitmap to a quarter of its size.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.BannerBean;
import com.taldabex.component.main.global.page.PageHelper;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BannerViewHolder implements ViewHolder<BannerBean> {

    public HomeAdapter.BannerChangeListener listener;

    /**
     * Stores the given listener as is, with no null check.
     */
    public BannerViewHolder(HomeAdapter.BannerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 获得该图片大部分色彩
     */
    private int getBigColor(Bitmap bitmap) {
        // Counts how often each remaining pixel color occurs and returns the one with the highest
        // count. Black and white pixels are already dropped by getPicturePixel, so a bitmap
        // holding only black and white gives an empty list, and the method then returns 0.
        ArrayList<Integer> pixelArray = getPicturePixel(bitmap);

        // 把相同色彩的个数放到Map里面
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        // Each color maps to its number of occurrences; for example, pixels A, B, A give A→2 and
        // B→1.
        for (Integer color : pixelArray) {
            if (map.containsKey(color)) {
                Integer count = map.get(color);
                map.remove(color);
                count++;
                map.put(color, count);
            } else {
                map.put(color, 1);
            }
        }

        int max = 0;
        int dstColor = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            int count = entry.getValue();
            // Strict less-than keeps the first entry seen at the top count, so on a tie the winner
            // depends on HashMap iteration order, not on pixel order.
            if (max < count) {
                max = count;
                dstColor = entry.getKey();
            }
        }

        return dstColor;
    }

    /**
     * 获得图片上的所有色彩
     */
    private ArrayList<Integer> getPicturePixel(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels fills this row by row with stride width, so index i is row i / width and
        // column i % width; the whole bitmap is held at once.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        ArrayList<Integer> pixelArray = new ArrayList<Integer>();
        for (int i = 0; i < pixels.length; i++) {
            int clr = pixels[i];
            int red = (clr & 0x00ff0000) >> 16; // 取高两位
            int green = (clr & 0x0000ff00) >> 8; // 取中两位
            int blue = clr & 0x000000ff; // 取低两位
            // Color.rgb forces alpha to 0xFF, so transparency is ignored: a fully transparent
            // 0x00FFFFFF becomes opaque white and is dropped below.
            clr = Color.rgb(red, green, blue);

            // 排除掉了白色和黑色
            if (clr != Color.WHITE && clr != Color.BLACK) {
                pixelArray.add(clr);
            }

        }

        return pixelArray;
    }

    /**
     * 把图片按比例放小
     */
    private Bitmap smallBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Scales both sides to a quarter, so a 400x200 bitmap becomes 100x50, one sixteenth of the
        // pixels; the final true enables filtering while scaling.
        matrix.postScale(0.25f, 0.25f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public int getLayoutId() {
        // The banner library inflates this layout for each page; onBind looks up riv_img in it, so
        // the layout must contain that id.
        return R.layout.qd_main_banner_item;
    }

    /**
     * 把颜色拼接成规定的格式
     */
    public String getParseColor(int color) {
        // Builds a lowercase #rrggbb string from the red, green and blue channels and drops alpha,
        // padding each channel to two digits; for example, red 10, green 128 and blue 0 give 0a,
        // 80 and 00, so the result is #0a8000.
        StringBuffer sb = new StringBuffer();
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        sb.append("#").append(r).append(g).append(b);
        return sb.toString();
    }

    @Override
    public void onBind(View view, final BannerBean bean, int position, int realPosition) {
        RoundedImageView riv_img = view.findViewById(R.id.riv_img);
        // Displays the cover immediately; the Glide request below loads the same URL again only to
        // sample its colors.
        ImageUtils.loadImage(view.getContext(), bean.getCover(), riv_img);

        Glide.with(view.getContext())
                .asBitmap()
                .load(bean.getCover())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // generate runs on a background thread and calls back later, so the bean's
                        // color fields are filled after onBind returns, and this view is not
                        // redrawn from them here.
                        Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(@Nullable Palette palette) {
                                if (palette == null) {
                                    return;
                                }

                                //取颜色
                                if (palette.getDarkVibrantColor(0) != 0) {
                                    bean.setDarkColor(palette.getDarkVibrantColor(0));
                                    bean.setColor(palette.getVibrantColor(0));
                                    bean.setParseColor(getParseColor(palette.getDarkVibrantColor(view.getContext().getResources().getColor(R.color.qd_base_c2))));

                                } else if (palette.getDarkMutedColor(0) != 0) {
                                    bean.setDarkColor(palette.getDarkMutedColor(0));
                                    bean.setColor(palette.getMutedColor(0));
                                    bean.setParseColor(getParseColor(palette.getDarkMutedColor(view.getContext().getResources().getColor(R.color.qd_base_c2))));
                                } else {
                                    bean.setDarkColor(palette.getLightMutedColor(0));
                                    bean.setColor(palette.getLightVibrantColor(0));
                                    bean.setParseColor(getParseColor(palette.getLightMutedColor(view.getContext().getResources().getColor(R.color.qd_base_c2))));
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // The url is read from the bean at click time and passed with an empty second argument.
        riv_img.setOnClickListener(v -> {
            PageHelper.startWebViewActivity(view.getContext(), bean.getUrl(), "");
        });
    }
}
