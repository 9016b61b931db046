package com.taldabex.component.main.business.main.bean;

import java.util.List;

/**
 * Banner section; HomeAdapter passes banners straight to the BannerViewPager.
 */
public class HomeItemBanner extends HomeBaseBean {

    public List<BannerBean> banners;

    public List<BannerBean> getBanners() {
        return banners;
    }
}
