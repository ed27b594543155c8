/*
 * Carries one transportation plan record as seventeen String fields, with a getter and a setter
 * for each. Quantities and weights are kept as text, so nothing is parsed or range-checked here,
 * and any value that was set, including null, is returned unchanged. The class implements
 * Serializable, so instances can travel in Intent extras or Bundles, and since every field is a
 * String, all of them serialize.
 */
package com.daltator.logistics.newdispatchsheet.bean;

import java.io.Serializable;

public class SelectTransportationBean implements Serializable
{

    /**
     * SelectTransportationAdapter shows none of id, detailSeniorId, goodsCode, controlWay or
     * oreNode.
     */
    private String id;
    private String detailSeniorId;
    private String orderCode;
    private String orderCodeSenior;
    private String sapOrderCode;
    private String supplierName;
    private String receivingUnit;
    private String goodsCode;
    private String goodsName;
    /**
     * The adapter shows totalWeight and remainingWeight with an empty string appended, so a null
     * here appears as the text "null".
     */
    private String totalWeight;
    private String remainingWeight;
    /**
     * The adapter passes planQuantity and remainQuantity straight to TextView.setText, so a null
     * shows as an empty view.
     */
    private String planQuantity;
    private String remainQuantity;
    /**
     * controlWay pairs with controlWayName, goodsCode with goodsName, and oreNode with
     * oreNodeName; the adapter reads only the name of each pair.
     */
    private String controlWay;
    private String controlWayName;
    private String oreNode;
    private String oreNodeName;






    /**
     * The adapter displays this value in tvCarNumber.
     */
    public String getPlanQuantity() {
        return planQuantity;
    }

    public void setPlanQuantity(String planQuantity) {
        this.planQuantity = planQuantity;
    }

    public String getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    public String getControlWayName() {
        return controlWayName;
    }

    public void setControlWayName(String controlWayName) {
        this.controlWayName = controlWayName;
    }

    public String getControlWay() {
        return controlWay;
    }

    public void setControlWay(String controlWay) {
        this.controlWay = controlWay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetailSeniorId() {
        return detailSeniorId;
    }

    public void setDetailSeniorId(String detailSeniorId) {
        this.detailSeniorId = detailSeniorId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCodeSenior() {
        return orderCodeSenior;
    }

    public void setOrderCodeSenior(String orderCodeSenior) {
        this.orderCodeSenior = orderCodeSenior;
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

    public String getReceivingUnit() {
        return receivingUnit;
    }

    public void setReceivingUnit(String receivingUnit) {
        this.receivingUnit = receivingUnit;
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

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getRemainingWeight() {
        return remainingWeight;
    }

    public void setRemainingWeight(String remainingWeight) {
        this.remainingWeight = remainingWeight;
    }

    public String getOreNode() {
        return oreNode;
    }

    public void setOreNode(String oreNode) {
        this.oreNode = oreNode;
    }

    /**
     * The adapter reads this value to fill tvAuxiliaryName.
     */
    public String getOreNodeName() {
        return oreNodeName;
    }

    public void setOreNodeName(String oreNodeName) {
        this.oreNodeName = oreNodeName;
    }
}
