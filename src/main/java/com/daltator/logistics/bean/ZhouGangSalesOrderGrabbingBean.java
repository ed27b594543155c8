/*
 * Holds one sales goods order row for the grabbing list as read-only strings. There are no
 * setters, so values can only be read once the object exists.
 */
package com.daltator.logistics.bean;

/**
 * A sales goods order open for grabbing; buttonNameList is a comma separated list of button names.
 */
public class ZhouGangSalesOrderGrabbingBean {

    private String goodsOrderCode;
    private String statusName;
    private String putGoodsPlace;
    private String totalWeight;
    private String totalQuantity;
    private String createTime;
    private String notes;
    /**
     * Returned as the raw comma separated string, so any caller that wants single button names has
     * to split it on commas itself.
     */
    private String buttonNameList;

    public String getGoodsOrderCode() {
        return goodsOrderCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getPutGoodsPlace() {
        return putGoodsPlace;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNotes() {
        return notes;
    }

    public String getButtonNameList() {
        return buttonNameList;
    }
}
