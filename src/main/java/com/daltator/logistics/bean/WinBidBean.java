/*
 * Holds one bidding notice row or the bidding rules text. Every field is a String with only a
 * getter and there are no setters, so app code can read a notice but never change it once it is
 * built.
 */
package com.daltator.logistics.bean;

/**
 * Bidding notice: a win/offer message row, or the bidding rules text (tenderingInstitution, HTML).
 */
public class WinBidBean {

    private String id;
    /**
     * Each flag such as isRead or isWin is paired with a matching Name field. Both are plain
     * strings, so checks against a flag must compare string values rather than booleans.
     */
    private String isRead;
    private String isReadName;
    private String isWin;
    private String isWinName;
    private String messageContent;
    private String projectDesc;
    private String projectName;
    private String unitPrice;
    private String createTime;
    private String orderCode;
    private String status;
    private String tenderingInstitution;

    public String getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getIsReadName() {
        return isReadName;
    }

    public String getIsWin() {
        return isWin;
    }

    public String getIsWinName() {
        return isWinName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTenderingInstitution() {
        return tenderingInstitution;
    }
}
