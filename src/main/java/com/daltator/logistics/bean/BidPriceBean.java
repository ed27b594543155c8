/*
 * Combines a project's bid flags and current turn with two lists that share the nested
 * BidPriceDetailBean row type. Because one row type serves both lists, any row may leave fields
 * null that only the other list uses. Every value is text, including prices, weights and turns, so
 * callers must parse before doing arithmetic. The getters hand back the held list objects, so a
 * caller that changes a returned list changes this bean.
 */
package com.daltator.logistics.bean;

import java.util.List;

/**
 * Bid state of a project: own quotes per turn (bidPriceList) and the goods lines (detailList).
 */
public class BidPriceBean {

    private String isBid;
    private String isWin;
    private String currentTurn;
    /**
     * Stored as received text; nothing here parses it or compares it with the quotes in
     * bidPriceList.
     */
    private String mixLowPrice;
    private List<BidPriceDetailBean> bidPriceList;
    private List<BidPriceDetailBean> detailList;

    public String getIsBid() {
        return isBid;
    }

    public String getIsWin() {
        return isWin;
    }

    public String getCurrentTurn() {
        return currentTurn;
    }

    public String getMixLowPrice() {
        return mixLowPrice;
    }

    public List<BidPriceDetailBean> getBidPriceList() {
        return bidPriceList;
    }

    public List<BidPriceDetailBean> getDetailList() {
        return detailList;
    }

    /**
     * Static nested, so rows exist without an outer instance. A row's fields must be read
     * according to the list it came from, since the other fields may be null.
     */
    public static class BidPriceDetailBean {

        private String turn;
        private String unitPrice;
        private String createTime;
        private String currentPrice;
        private String goodsName;
        private String goodsMaterial;
        private String goodsSpec;
        private String totalWeight;
        private String goodsWeight;
        /**
         * The weights and the quantity are text; an empty or non-numeric value throws
         * NumberFormatException when parsed.
         */
        private String totalQuantity;

        public String getTurn() {
            return turn;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCurrentPrice() {
            return currentPrice;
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

        public String getTotalWeight() {
            return totalWeight;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }
    }
}
