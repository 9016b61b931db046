/*
 * Holds one spike item for the home page: product, prices, timing and count values, each as a
 * public field with a plain getter and setter. It extends HomeBaseBean, so it also carries the
 * item type that HomeBean.getListData sets to 5 before placing it in the home list. Of all these
 * fields, only the product name is read elsewhere in this code, and it decides whether the spike
 * board is shown at all.
 */
package com.taldabex.component.main.business.main.bean;

public class HomeItemSpike extends HomeBaseBean {
    /**
     * lable : 1
     * activityType : 1
     * activityId : 64
     * skuId : S_00258654
     * productCode : 1504117638645
     * projectId : 0
     * productName : 尊肴私房浓缩版黄金大饼礼盒装
     * description : 尊肴私房黄金大饼，口感不限，想吃就吃
     * memo :
     * groupMemo :
     * showPrice : 99.0
     * activityPrice : 1.0
     * startTime : 1506679200000
     * endTime : 1506697200000
     * times : 3
     * minSuccessUnit : 2
     * minSuccessCount : 2
     * sale : 88
     * id : 1
     * isStart : false
     */


    public String lable;
    public int activityType;
    public long activityId;
    public String skuId;
    public String productCode;
    /**
     * projectId is text although the sample value is the digit 0, so compare it as a string, not
     * as a number.
     */
    public String projectId;
    /**
     * HomeBean.isAvailableSpike reads this field: a null or empty name drops the spike board from
     * the home list, whatever the other fields hold.
     */
    public String productName;
    public String description;
    public String imgUrl;
    public String skpUrl;
    public String memo;
    public String groupMemo;
    /**
     * Both prices are doubles and are stored independently; the sample pairs a showPrice of 99.0
     * with an activityPrice of 1.0, and nothing here derives one from the other.
     */
    public double showPrice;
    public double activityPrice;
    /**
     * startTime and endTime are long because values like the sample 1506679200000 exceed the int
     * maximum of 2147483647.
     */
    public long startTime;
    public long endTime;
    /**
     * times, minSuccessUnit, minSuccessCount and sale are plain counts with no checks; nothing
     * here keeps them non-negative or relates one to another.
     */
    public int times;
    public int minSuccessUnit;
    public int minSuccessCount;
    public int sale;
    public long id;
    /**
     * The getter for this flag is named isIsStart and the setter setIsStart, because the is prefix
     * is added to the field name isStart.
     */
    public boolean isStart;
    public int count;

    public long getActivityId() {
        return activityId;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGroupMemo() {
        return groupMemo;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLable() {
        return lable;
    }

    public String getMemo() {
        return memo;
    }

    public int getMinSuccessCount() {
        return minSuccessCount;
    }

    public int getMinSuccessUnit() {
        return minSuccessUnit;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getSale() {
        return sale;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public String getSkpUrl() {
        return skpUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTimes() {
        return times;
    }

    public boolean isIsStart() {
        return isStart;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGroupMemo(String groupMemo) {
        this.groupMemo = groupMemo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMinSuccessCount(int minSuccessCount) {
        this.minSuccessCount = minSuccessCount;
    }

    public void setMinSuccessUnit(int minSuccessUnit) {
        this.minSuccessUnit = minSuccessUnit;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public void setSkpUrl(String skpUrl) {
        this.skpUrl = skpUrl;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
