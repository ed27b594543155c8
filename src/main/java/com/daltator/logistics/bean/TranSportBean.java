/*
 * Holds one transport order record: codes, parties, places, status, time span, fare, quantity and
 * weight figures, scoring and business type, all stored as Strings. The class only stores and
 * returns values. It computes nothing, and no field depends on another, so totals, actual values
 * and left values must be kept consistent by whoever fills it. It implements Serializable without
 * a serialVersionUID, so the derived identifier changes whenever a field is added or removed, and
 * instances serialized before such a change can no longer be read.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;

public class TranSportBean implements Serializable {

    /**
     * Money figures such as actualFare, totalFare and itemPrice are text, so adding them as
     * strings concatenates: "12.5" + "3" gives "12.53". Convert with new BigDecimal before adding
     * to keep decimal amounts exact.
     */
    private String actualFare;
    /**
     * Quantity and weight each come in three parallel fields (actual, left and total) that are
     * stored separately. Nothing here checks, for example, that actualWeight "8" and leftWeight
     * "2" add up to totalWeight "10".
     */
    private String actualQuantity;
    private String actualWeight;
    /**
     * beginTime and endTime are free text with no format or ordering enforced, so an endTime
     * earlier than beginTime is stored exactly as given.
     */
    private String beginTime;
    /**
     * A single String despite the name; this class never splits it, so any separation into
     * individual names has to be done by the reader.
     */
    private String buttonNameList;
    private String corpCode;
    private String createTime;
    private String createUser;
    private String customerName;
    private String endTime;
    /**
     * flag, status, score and version hold whatever text is set, with no allowed values defined
     * here. statusName is stored separately from status, so changing one does not update the
     * other.
     */
    private String flag;
    private String goodsBillCode;
    /**
     * goodsOrderCode, goodsBillCode, transOrderCode and sourceCode are separate identifiers with
     * no link enforced between them. A never-set code is null rather than empty, so calling
     * isEmpty() on it throws NullPointerException.
     */
    private String goodsOrderCode;
    private String goodsOrderType;
    private String id;
    private String invalidReason;
    private String itemPrice;
    private String itemPriceType;
    /**
     * itemSplit and itemSplitName are separate fields, as are businessType and businessTypeName,
     * and nothing derives a name from its code; setting only the code leaves the name null.
     */
    private String itemSplit;
    private String itemSplitName;
    private String leftQuantity;
    private String leftWeight;
    /**
     * linkman and linkmanMobile have Tp-suffixed counterparts that are fully independent fields; a
     * setter on one never touches the other.
     */
    private String linkman;
    private String linkmanMobile;
    private String linkmanMobileTp;
    private String linkmanTp;
    private String notes;
    private String oreNodeName;         //卸货节点名称
    private String oriCorpCode;
    private String planNo;          //计划号
    private String orderModel;      //运单模式
    private String putGoodsPlace;   //装货地点
    private String score;
    private String scoreTime;
    private String scoreUser;
    /**
     * senderCorp, customerName, corpCode and oriCorpCode are independent texts with no relation
     * checked between them.
     */
    private String senderCorp;
    private String sourceCode;
    private String status;
    private String statusName;
    /**
     * putGoodsPlace, targetPlace, unloadWarehouse and oreNodeName hold places as plain text, with
     * no lookup or validation in this class.
     */
    private String targetPlace;
    private String totalFare;
    private String totalQuantity;
    private String totalWeight;
    private String transOrderCode;  //运单号
    /**
     * Because version is a String, equals treats "1" and "1.0" as different values.
     */
    private String version;
    private String businessType;    //业务类型
    private String businessTypeName;    //业务类型名称
    private String contractCode;        //合同号
    /**
     * Stored as given and not applied to any quantity or weight field here.
     */
    private String unitTypeName;
    private String unloadWarehouse;

    public String getUnloadWarehouse() {
        return unloadWarehouse;
    }

    public void setUnloadWarehouse(String unloadWarehouse) {
        this.unloadWarehouse = unloadWarehouse;
    }

    public String getUnitTypeName() {
        return unitTypeName;
    }

    public void setUnitTypeName(String unitTypeName) {
        this.unitTypeName = unitTypeName;
    }

    public String getOreNodeName() {
        return oreNodeName;
    }

    public void setOreNodeName(String oreNodeName) {
        this.oreNodeName = oreNodeName;
    }

    public String getItemSplitName() {
        return itemSplitName;
    }

    public void setItemSplitName(String itemSplitName) {
        this.itemSplitName = itemSplitName;
    }

    public String getButtonNameList() {
        return buttonNameList;
    }

    public void setButtonNameList(String buttonNameList) {
        this.buttonNameList = buttonNameList;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public String getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(String orderModel) {
        this.orderModel = orderModel;
    }

    public String getItemSplit() {
        return itemSplit;
    }

    public void setItemSplit(String itemSplit) {
        this.itemSplit = itemSplit;
    }

    public String getActualFare() {
        return actualFare;
    }

    public void setActualFare(String actualFare) {
        this.actualFare = actualFare;
    }

    public String getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(String actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGoodsBillCode() {
        return goodsBillCode;
    }

    public void setGoodsBillCode(String goodsBillCode) {
        this.goodsBillCode = goodsBillCode;
    }

    public String getGoodsOrderCode() {
        return goodsOrderCode;
    }

    public void setGoodsOrderCode(String goodsOrderCode) {
        this.goodsOrderCode = goodsOrderCode;
    }

    public String getGoodsOrderType() {
        return goodsOrderType;
    }

    public void setGoodsOrderType(String goodsOrderType) {
        this.goodsOrderType = goodsOrderType;
    }

    /**
     * id is text, so equality must be checked with equals rather than ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemPriceType() {
        return itemPriceType;
    }

    public void setItemPriceType(String itemPriceType) {
        this.itemPriceType = itemPriceType;
    }

    public String getLeftQuantity() {
        return leftQuantity;
    }

    public void setLeftQuantity(String leftQuantity) {
        this.leftQuantity = leftQuantity;
    }

    public String getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(String leftWeight) {
        this.leftWeight = leftWeight;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public void setLinkmanMobile(String linkmanMobile) {
        this.linkmanMobile = linkmanMobile;
    }

    public String getLinkmanMobileTp() {
        return linkmanMobileTp;
    }

    public void setLinkmanMobileTp(String linkmanMobileTp) {
        this.linkmanMobileTp = linkmanMobileTp;
    }

    public String getLinkmanTp() {
        return linkmanTp;
    }

    public void setLinkmanTp(String linkmanTp) {
        this.linkmanTp = linkmanTp;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getOriCorpCode() {
        return oriCorpCode;
    }

    public void setOriCorpCode(String oriCorpCode) {
        this.oriCorpCode = oriCorpCode;
    }

    public String getPutGoodsPlace() {
        return putGoodsPlace;
    }

    public void setPutGoodsPlace(String putGoodsPlace) {
        this.putGoodsPlace = putGoodsPlace;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreTime() {
        return scoreTime;
    }

    public void setScoreTime(String scoreTime) {
        this.scoreTime = scoreTime;
    }

    public String getScoreUser() {
        return scoreUser;
    }

    public void setScoreUser(String scoreUser) {
        this.scoreUser = scoreUser;
    }

    public String getSenderCorp() {
        return senderCorp;
    }

    public void setSenderCorp(String senderCorp) {
        this.senderCorp = senderCorp;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTargetPlace() {
        return targetPlace;
    }

    public void setTargetPlace(String targetPlace) {
        this.targetPlace = targetPlace;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }
}
