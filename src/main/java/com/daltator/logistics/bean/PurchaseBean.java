/*
 * Holds one purchase order line: goods description, supplier, node and weight figures, plus a
 * single boolean selection flag. All business values are Strings that are stored and returned
 * unchanged, so weights such as totalWeight, remainingWeight and inputWeight must be parsed before
 * any arithmetic. The class implements Serializable but declares no serialVersionUID. Changing its
 * fields changes the derived identifier, so instances written before the change can no longer be
 * read.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;

public class PurchaseBean implements Serializable {

    private String corpCode;
    private String current;
    private String goodsCode;
    private String goodsDesc;
    private String goodsLength;
    private String goodsMaterial;
    private String goodsName;
    private String goodsSpec;
    private String id;
    private String orderCode;
    private String orderId;
    private String receivingUnit;
    private String oreNode;
    private String oreNodeName;
    private String inputWeight;
    /**
     * Nothing here ties remainingWeight to totalWeight or inputWeight. For example, setting
     * totalWeight "30" and inputWeight "12" does not turn remainingWeight into 18; any such
     * subtraction must be done and written back by the caller.
     */
    private String remainingWeight;
    private String sapOrderCode;
    private String supplierName;
    private String totalWeight;
    /**
     * A primitive boolean, so a fresh instance starts at false and can never be null, unlike the
     * String fields, which start null.
     */
    private boolean isChecked;//自定义的 判断选择

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsLength() {
        return goodsLength;
    }

    public void setGoodsLength(String goodsLength) {
        this.goodsLength = goodsLength;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getOreNode() {
        return oreNode;
    }

    public void setOreNode(String oreNode) {
        this.oreNode = oreNode;
    }

    public String getOreNodeName() {
        return oreNodeName;
    }

    public void setOreNodeName(String oreNodeName) {
        this.oreNodeName = oreNodeName;
    }

    public String getInputWeight() {
        return inputWeight;
    }

    public void setInputWeight(String inputWeight) {
        this.inputWeight = inputWeight;
    }

    /**
     * Under the JavaBeans rule for boolean getters, isChecked/setChecked expose a property named
     * checked, while the field itself is named isChecked. Tools that map by field name and tools
     * that map by accessor therefore see different names for the same value.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReceivingUnit() {
        return receivingUnit;
    }

    public void setReceivingUnit(String receivingUnit) {
        this.receivingUnit = receivingUnit;
    }

    public String getRemainingWeight() {
        return remainingWeight;
    }

    public void setRemainingWeight(String remainingWeight) {
        this.remainingWeight = remainingWeight;
    }

    public String getSapOrderCode() {
        return sapOrderCode;
    }

    public void setSapOrderCode(String sapOrderCode) {
        this.sapOrderCode = sapOrderCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }
}
