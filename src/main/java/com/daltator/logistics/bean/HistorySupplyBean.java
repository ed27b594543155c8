/*
 * Holds one earlier quote as three read-only Strings: its turn, unit price and creation time, none
 * of them parsed here.
 */
package com.daltator.logistics.bean;

/**
 * An earlier quote for a goods order.
 */
public class HistorySupplyBean {

    private String turn;
    private String unitPrice;
    private String createTime;

    public String getTurn() {
        return turn;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getCreateTime() {
        return createTime;
    }
}
