/*
 * Carries one dispatch record as a serializable JavaBean made only of String fields, each read and
 * written through a plain getter and setter pair with no logic between them. A fresh instance from
 * the implicit no-arg constructor has every field null, and each setter overwrites its field with
 * whatever text or null it receives. Status, type and flag values sit beside their display names
 * in separate fields, so a code and its name are set independently and nothing here keeps them in
 * step. Because the class implements Serializable and marks no field transient, Java serialization
 * writes all of the fields, including the contact and ID fields.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;

/**
 * Every field is a String, which is itself serializable, so an instance can be written by
 * ObjectOutputStream without extra handling.
 */
public class ZhouGangPreSaleDispatchBean implements Serializable{

    private String id;
    /**
     * dispatchOrderCode, transOrderCode and orderCode are three separate String identifiers; none
     * is derived from id or from another.
     */
    private String dispatchOrderCode;
    private String transOrderCode;
    private String userName;
    private String carNo;
    /**
     * Totals and weights are text; totalWeight "30", actualWeight "29.5" and originalWeight are
     * stored separately, and no field is derived from another.
     */
    private String totalQuantity;
    private String totalWeight;
    private String actualWeight;
    private String originalWeight;
    /**
     * status holds the raw value while statusName and statusYName hold text set independently;
     * setting status to a new value leaves both names as they were.
     */
    private String status;
    private String createTime;
    private String remarks;
    /**
     * businessType and businessTypeName are set by separate setters, so changing one leaves the
     * other unchanged.
     */
    private String businessType;//类型code
    private String businessTypeName;//类型名称
    private String sourceCode;
    private String clientName;//名称
    private String targetPlace;

    /**
     * The Tp-suffixed contact fields are separate from linkman and linkmanMobile below; each of
     * the four is set and read on its own.
     */
    private String linkmanTp;
    private String linkmanMobileTp;
    private String putGoodsPlace;
    private String linkman;
    private String linkmanMobile;
    private String corpName;
    private String corpMobile;
    private String phone;

    /**
     * totalData and actualData are String fields like the rest; the bean does not build them from
     * totalQuantity, totalWeight or actualWeight.
     */
    private String totalData;
    private String actualData;
    private String statusName;
    private String statusYName;

    private String goodsBillCode;
    private String goodsName;
    private String supplierName;
    /**
     * itemPrice and goodsPrice are two independent text values; the bean computes neither from the
     * other or from any weight.
     */
    private String itemPrice;
    private String goodsPrice;
    private String oreNodeName;
    private String unloadAddressName;
    private String identType;
    private String startWareHouseName;
    private String endWareHouseName;
    private String callStatus;
    /**
     * buttonNameList is a single String, not a collection, so any list it carries is held as one
     * piece of text, and splitting it is left to callers.
     */
    private String buttonNameList;
    /**
     * isInfoFlag is a String rather than a boolean, so besides any flag values it can hold null or
     * empty text, and its getter keeps the get prefix instead of is.
     */
    private String isInfoFlag;
    /**
     * idCard and the phone fields are held exactly as given and are written out along with
     * everything else when the object is serialized.
     */
    private String idCard;
    private String orderResource;
    /**
     * unitTypeName and shortTypeName are display text fields like the other names, with no code
     * field in this class tied to either.
     */
    private String unitTypeName;
    private String orderCode;
    private String shipNo;
    private String container;
    private String shortTypeName;
    private String generateType;
    /**
     * fleetGrabOrders and fleetGrabOrdersName follow the same code-and-name split as status and
     * businessType, each with its own setter.
     */
    private String fleetGrabOrdersName;
    private String fleetGrabOrders;


    /**
     * Each accessor below returns or replaces its field directly; a getter called before its
     * setter returns null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDispatchOrderCode() {
        return dispatchOrderCode;
    }

    public void setDispatchOrderCode(String dispatchOrderCode) {
        this.dispatchOrderCode = dispatchOrderCode;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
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

    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public String getOriginalWeight() {
        return originalWeight;
    }

    public void setOriginalWeight(String originalWeight) {
        this.originalWeight = originalWeight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getTargetPlace() {
        return targetPlace;
    }

    public void setTargetPlace(String targetPlace) {
        this.targetPlace = targetPlace;
    }

    public String getLinkmanTp() {
        return linkmanTp;
    }

    public void setLinkmanTp(String linkmanTp) {
        this.linkmanTp = linkmanTp;
    }

    public String getLinkmanMobileTp() {
        return linkmanMobileTp;
    }

    public void setLinkmanMobileTp(String linkmanMobileTp) {
        this.linkmanMobileTp = linkmanMobileTp;
    }

    public String getPutGoodsPlace() {
        return putGoodsPlace;
    }

    public void setPutGoodsPlace(String putGoodsPlace) {
        this.putGoodsPlace = putGoodsPlace;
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

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpMobile() {
        return corpMobile;
    }

    public void setCorpMobile(String corpMobile) {
        this.corpMobile = corpMobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTotalData() {
        return totalData;
    }

    public void setTotalData(String totalData) {
        this.totalData = totalData;
    }

    public String getActualData() {
        return actualData;
    }

    public void setActualData(String actualData) {
        this.actualData = actualData;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusYName() {
        return statusYName;
    }

    public void setStatusYName(String statusYName) {
        this.statusYName = statusYName;
    }

    public String getGoodsBillCode() {
        return goodsBillCode;
    }

    public void setGoodsBillCode(String goodsBillCode) {
        this.goodsBillCode = goodsBillCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getOreNodeName() {
        return oreNodeName;
    }

    public void setOreNodeName(String oreNodeName) {
        this.oreNodeName = oreNodeName;
    }

    public String getUnloadAddressName() {
        return unloadAddressName;
    }

    public void setUnloadAddressName(String unloadAddressName) {
        this.unloadAddressName = unloadAddressName;
    }

    public String getIdentType() {
        return identType;
    }

    public void setIdentType(String identType) {
        this.identType = identType;
    }

    public String getStartWareHouseName() {
        return startWareHouseName;
    }

    public void setStartWareHouseName(String startWareHouseName) {
        this.startWareHouseName = startWareHouseName;
    }

    public String getEndWareHouseName() {
        return endWareHouseName;
    }

    public void setEndWareHouseName(String endWareHouseName) {
        this.endWareHouseName = endWareHouseName;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getButtonNameList() {
        return buttonNameList;
    }

    public void setButtonNameList(String buttonNameList) {
        this.buttonNameList = buttonNameList;
    }

    public String getIsInfoFlag() {
        return isInfoFlag;
    }

    public void setIsInfoFlag(String isInfoFlag) {
        this.isInfoFlag = isInfoFlag;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getOrderResource() {
        return orderResource;
    }

    public void setOrderResource(String orderResource) {
        this.orderResource = orderResource;
    }

    public String getUnitTypeName() {
        return unitTypeName;
    }

    public void setUnitTypeName(String unitTypeName) {
        this.unitTypeName = unitTypeName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getShortTypeName() {
        return shortTypeName;
    }

    public void setShortTypeName(String shortTypeName) {
        this.shortTypeName = shortTypeName;
    }

    public String getGenerateType() {
        return generateType;
    }

    public void setGenerateType(String generateType) {
        this.generateType = generateType;
    }

    public String getFleetGrabOrdersName() {
        return fleetGrabOrdersName;
    }

    public void setFleetGrabOrdersName(String fleetGrabOrdersName) {
        this.fleetGrabOrdersName = fleetGrabOrdersName;
    }

    /**
     * Like every other setter, this one accepts null, and the getter returns null until a value is
     * set; no equals, hashCode or toString is declared, so comparison and printing use the
     * versions inherited from Object.
     */
    public String getFleetGrabOrders() {
        return fleetGrabOrders;
    }

    public void setFleetGrabOrders(String fleetGrabOrders) {
        this.fleetGrabOrders = fleetGrabOrders;
    }
}
