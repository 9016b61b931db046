package com.taldabex.component.main.business.main.bean;

import java.io.Serializable;

/**
 * One entry in the mine page's list of other functions, shaped like MineItemOrder. localDrawable
 * is a local resource id, and urlLink is the link that entry leads to.
 */
public class MineItemOther implements Serializable {

    public String title;
    public int localDrawable;
    public String urlLink;

    public MineItemOther(String title, int localDrawable, String urlLink) {
        this.title = title;
        this.localDrawable = localDrawable;
        this.urlLink = urlLink;
    }

    public String getTitle() {
        return title;
    }

    public int getLocalDrawable() {
        return localDrawable;
    }

    public String getUrlLink() {
        return urlLink;
    }
}
