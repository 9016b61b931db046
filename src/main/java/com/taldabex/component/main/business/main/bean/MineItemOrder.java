package com.taldabex.component.main.business.main.bean;

import java.io.Serializable;

/**
 * One entry in the orders row of the mine page. The constructor sets title, icon and link once,
 * and localDrawable is an Android drawable resource id, not an image url.
 */
public class MineItemOrder implements Serializable {

    public String title;
    public int localDrawable;
    public String urlLink;

    public MineItemOrder(String title, int localDrawable, String urlLink) {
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
