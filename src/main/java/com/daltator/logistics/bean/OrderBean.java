/*
 * Holds one purchase order as nine read-only Strings: the order identifiers, the supplier's name
 * and code, and the goods name, code, description and spec. Any field left unfilled stays null.
 */
package com.daltator.logistics.bean;

/**
 * A purchase order picked for a short distance dispatch.
 */
public class OrderBean {

    private String id;
    private String orderCode;
    /**
     * Kept as a separate value from orderCode; nothing here relates the two.
     */
    private String sapOrderCode;
    private String supplierName;
    private String supplierCode;
    private String goodsName;
    private String goodsCode;
    private String goodsDesc;
    private String goodsSpec;

    public String getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getSapOrderCode() {
        return sapOrderCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }
}
