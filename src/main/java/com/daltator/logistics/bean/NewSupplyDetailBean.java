/*
 * Holds one goods line of a supply order as eight read-only Strings. Weight, quantity and the
 * auction end are text, so every numeric use must parse them first.
 */
package com.daltator.logistics.bean;

/**
 * A goods line of a supply order; auctionStopTimes is the auction end in milliseconds as text.
 */
public class NewSupplyDetailBean {

    private String parentTypeName;
    private String goodsName;
    private String goodsMaterial;
    private String goodsSpec;
    /**
     * An empty or non-numeric weight or quantity throws NumberFormatException when parsed.
     */
    private String weight;
    private String quantity;
    private String goodsDesc;
    /**
     * Parse it with Long.parseLong before comparing it with System.currentTimeMillis(); an empty
     * string throws NumberFormatException.
     */
    private String auctionStopTimes;

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getWeight() {
        return weight;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getAuctionStopTimes() {
        return auctionStopTimes;
    }
}
