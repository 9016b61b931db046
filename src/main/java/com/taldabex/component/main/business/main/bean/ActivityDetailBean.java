/*
 * A serializable record of one home-page activity card. Its public fields are filled from outside
 * and read through getters, and HomeAdapter hands a list of these cards to its horizontal activity
 * row.
 */
package com.taldabex.component.main.business.main.bean;

import java.io.Serializable;

/**
 * 首页活动：activityType 1 活动, 2 问卷, 3 投票；activityStatus 1 未开始；partakeStatus 1 已参与
 */
public class ActivityDetailBean implements Serializable {

    public int activityType;
    public String imgUrl;
    /**
     * Boolean read through an is-prefixed getter, the usual bean form for booleans.
     */
    public boolean integralFlag;
    public String title;
    public long beginTime;
    public long endTime;
    /**
     * activityStatus and partakeStatus are int codes; an unset field reads 0, which matches none
     * of the values listed in the class comment.
     */
    public int activityStatus;
    public int partakeStatus;
    public int personNumber;
    public String address;
    public String skipUrl;

    public int getActivityType() {
        return activityType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isIntegralFlag() {
        return integralFlag;
    }

    public String getTitle() {
        return title;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getPartakeStatus() {
        return partakeStatus;
    }

    public int getPersonNumber() {
        return personNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getSkipUrl() {
        return skipUrl;
    }
}
