/*
 * One group-buy product. HomeAdapter shows productName as the title, showPrice as text after "¥"
 * and imgUrl as the picture, and skpUrl is the page a tap opens.
 */
package com.taldabex.component.main.business.main.bean;

import java.io.Serializable;

/**
 * 团购商品
 */
public class GoodsBean implements Serializable {

    public String productName;
    public String imgUrl;
    public String showPrice;
    public String skpUrl;

    public String getProductName() {
        return productName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getSkpUrl() {
        return skpUrl;
    }
}
