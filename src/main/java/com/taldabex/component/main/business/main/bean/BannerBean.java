/*
 * cover and url only have getters. The three colour fields have setters because they are written
 * after the bean is created.
 */
package com.taldabex.component.main.business.main.bean;

import java.io.Serializable;

/**
 * 首页banner；颜色由BannerViewHolder按图片取色后写入
 */
public class BannerBean implements Serializable {

    public String cover;
    public String url;
    /**
     * Both int colours read 0 until they are set, which as an ARGB value is fully transparent.
     */
    public int darkColor;
    public int color;
    /**
     * Holds a colour as text rather than as an int; whoever calls setParseColor decides its
     * format.
     */
    public String parseColor;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public int getDarkColor() {
        return darkColor;
    }

    public void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getParseColor() {
        return parseColor;
    }

    public void setParseColor(String parseColor) {
        this.parseColor = parseColor;
    }
}
