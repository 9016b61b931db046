/*
 * Holds the home page's six boards (banner, notice, service menus, activity, group buy and spike)
 * and turns them into one ordered list for a multi-type list view. getListData runs each board
 * through its private availability check. Each board that passes gets a fixed item type and is
 * appended in a fixed order, and a footer item follows when anything was added. The boards are
 * public fields that may be null; a null or empty board is left out rather than shown blank.
 */
package com.taldabex.component.main.business.main.bean;

import android.text.TextUtils;

import com.taldabex.component.basemodule.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean extends BaseBean {


    /**
     * Any of these six board fields may be null; getListData reads them only after the isAvailable
     * checks, so a null board simply drops out of the list.
     */
    public HomeItemBanner bannerBoard;

    public HomeItemNotice noticeBoard;

    public HomeItemService customServices;

    public HomeItemActivityBean activityBoard;

    public HomeItemGroupBuy groupBuy;

    public HomeItemSpike spike;


    public HomeItemActivityBean getActivityBoard() {
        return activityBoard;
    }

    public HomeItemBanner getBannerBoard() {
        return bannerBoard;
    }

    public HomeItemService getCustomServices() {
        return customServices;
    }

    public HomeItemGroupBuy getGroupBuy() {
        return groupBuy;
    }


    /**
     * 获取 业务板块List
     */
    public List<HomeBaseBean> getListData() {
        // A new list is built on each call, but setItemType writes onto the board objects
        // themselves, so the boards keep these types after the call.
        List<HomeBaseBean> listData = new ArrayList<>();
        if (isAvailableBanner()) {
            // Types 0 to 5 follow the add order. Example: with only the notice and spike boards
            // available, the result is notice (1), spike (5), footer (100).
            bannerBoard.setItemType(0);
            listData.add(bannerBoard);
        }
        if (isAvailableNotice()) {
            noticeBoard.setItemType(1);
            listData.add(noticeBoard);
        }
        if (isAvailableService()) {
            customServices.setItemType(2);
            listData.add(customServices);
        }
        if (isAvailableActivity()) {
            activityBoard.setItemType(3);
            listData.add(activityBoard);
        }
        if (isAvailableGroupBy()) {
            groupBuy.setItemType(4);
            listData.add(groupBuy);
        }
        if (isAvailableSpike()) {
            spike.setItemType(5);
            listData.add(spike);
        }

        // No footer is added to an empty list, so when no board passes, the caller gets an empty
        // list rather than a lone footer.
        if (listData.size() > 0) {
            //添加最底下的尾部布局显示数据
            HomeBaseBean footer = new HomeBaseBean();
            footer.setItemType(100);
            listData.add(footer);
        }

        return listData;
    }


    public HomeItemNotice getNoticeBoard() {
        return noticeBoard;
    }


    public void setActivityBoard(HomeItemActivityBean activityBoard) {
        this.activityBoard = activityBoard;
    }

    public void setBannerBoard(HomeItemBanner bannerBoard) {
        this.bannerBoard = bannerBoard;
    }

    public void setCustomServices(HomeItemService customServices) {
        this.customServices = customServices;
    }

    public void setGroupBuy(HomeItemGroupBuy groupBuy) {
        this.groupBuy = groupBuy;
    }

    public void setNoticeBoard(HomeItemNotice noticeBoard) {
        this.noticeBoard = noticeBoard;
    }

    public HomeItemSpike getSpike() {
        return spike;
    }

    public void setSpike(HomeItemSpike spike) {
        this.spike = spike;
    }


    /**
     * 秒杀是否有效
     */
    private boolean isAvailableSpike() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so a spike with no
        // product name hides the whole spike board.
        if (spike != null && !TextUtils.isEmpty(spike.getProductName())) {
            return true;
        }
        return false;

    }


    /**
     * 团购是否有效
     *
     */
    private boolean isAvailableGroupBy() {
        if (groupBuy != null && !TextUtils.isEmpty(groupBuy.getActivityName())) {
            return true;
        }
        return false;
    }



    /**
     * 公告消息是否有效
     *
     */
    private boolean isAvailableNotice() {
        // A null notice list and an empty one are treated the same way: the board is left out.
        if (noticeBoard != null && noticeBoard.getNotices() != null
                && noticeBoard.getNotices().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 活动是否有效
     *
     */
    private boolean isAvailableActivity() {
        if (activityBoard != null && activityBoard.getList() != null
                && activityBoard.getList().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断Banner是否有效
     *
     */
    private boolean isAvailableBanner() {
        if (bannerBoard != null && bannerBoard.getBanners() != null
                && bannerBoard.getBanners().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 服务是否有效
     *
     */
    private boolean isAvailableService() {
        if (customServices != null && customServices.getMenus() != null
                && customServices.getMenus().size() > 0) {
            return true;
        }
        return false;
    }
}
