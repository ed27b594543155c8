/*
 * Represents one bidding project row as seventeen String fields behind getters, with no setters or
 * constructor. It implements Serializable, so a whole row can pass through Java serialization and
 * be rebuilt elsewhere. Every field must stay serializable for that to work; a field of a
 * non-serializable type would make writing the row throw.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;

/**
 * A bidding project row.
 */
public class BiddPriceBean implements Serializable {

    private String projectNo;
    private String projectName;
    private String projectDesc;
    /**
     * The status code and statusName are separate values; nothing here keeps them in step.
     */
    private String status;
    private String statusName;
    private String isBid;
    private String isWin;
    private String orderCode;
    private String bidModeName;
    private String priceTypeName;
    private String whetherTaxName;
    private String categoryName;
    /**
     * The bid, start and end times are plain text; this bean neither parses nor compares them.
     */
    private String bidTime;
    private String startTime;
    private String endTime;
    private String targetPlace;
    private String currentTurn;

    public String getProjectNo() {
        return projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getIsBid() {
        return isBid;
    }

    public String getIsWin() {
        return isWin;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getBidModeName() {
        return bidModeName;
    }

    public String getPriceTypeName() {
        return priceTypeName;
    }

    public String getWhetherTaxName() {
        return whetherTaxName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBidTime() {
        return bidTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTargetPlace() {
        return targetPlace;
    }

    public String getCurrentTurn() {
        return currentTurn;
    }
}
