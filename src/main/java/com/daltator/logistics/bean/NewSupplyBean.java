/*
 * Holds one supply or order record as flat String fields. It implements Serializable, so instances
 * can go through Java object serialization. Setters store and getters return values without checks
 * or conversion, so each code/name pair stays in step only if the caller sets both halves. This
 * applies to goodsOrderType/Name, itemPriceType/Name, businessType/Name and itemSplit/Name.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;

public class NewSupplyBean implements Serializable {

    /**
     * auxiliaryName, unitTypeName and oreNodeName are names only, and no matching code field
     * exists for them in this class.
     */
    private String auxiliaryName;//辅助单位
    private String unitTypeName;//单位类型
    private String oreNodeName;//装货点
    private String businessType;//单据业务类型
    private String businessTypeName;//单据业务类型名称

    /**
     * This is one of three independent contact pairs, alongside linkman/linkmanMobile and
     * linkmanTp/linkmanMobileTp. Filling one pair never fills another.
     */
    private String linkmanGB;
    private String itemSplitName;//分割指标
    /**
     * Although both fields share the same comment, itemSplit and itemSplitName are set separately,
     * and changing one leaves the other as it was.
     */
    private String itemSplit;//分割指标

    /**
     * statusName has no companion code field here, so only the display value travels with this
     * record.
     */
    private String statusName;

    /**
     * auctionStopTime and createTime are kept as text with no format enforced, so compare them
     * only after parsing.
     */
    private String auctionStopTime;
    private String corpName;
    private String createTime;
    private String customerName;
    private String goodsBillCode;
    private String goodsOrderCode;
    private String goodsOrderType;
    private String goodsOrderTypeName;
    private String id;
    /**
     * Both itemPrice and itemTotalPrice are text, and nothing here multiplies a price by a
     * quantity or weight. For example, setting itemPrice to "5" and totalWeight to "10" leaves
     * itemTotalPrice null until it is set.
     */
    private String itemPrice;
    private String itemPriceType;
    private String itemPriceTypeName;
    private String itemTotalPrice;
    private String linkman;//联系人
    private String linkmanMobile;
    private String linkmanMobileGB;//供应商手机号
    private String linkmanMobileTp;//第三方联系人手机
    private String linkmanTp;//第三方联系人
    private String putGoodsPlace;
    private String targetPlace;//交货点
    /**
     * totalQuantity and totalWeight are independent Strings. Neither is derived from the other or
     * checked for being numeric.
     */
    private String totalQuantity;
    private String totalWeight;
    /**
     * version is stored as text and is never compared or incremented by this class.
     */
    private String version;


    /**
     * buttonNameList is a single String; this class does no splitting, so any separator inside it
     * is handled by whoever reads it.
     */
    private String buttonNameList;

    //卸货仓库
    private String unloadWarehouse;
    /**
     * Free text with no length or content limit applied here.
     */
    private String notes;

    /**
     * From here on, each getter returns its field unchanged, null included, and each setter
     * overwrites it without validation.
     */
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getUnloadWarehouse() {
        return unloadWarehouse;
    }

    public void setUnloadWarehouse(String unloadWarehouse) {
        this.unloadWarehouse = unloadWarehouse;
    }

    public String getAuxiliaryName() {
        return auxiliaryName;
    }

    public void setAuxiliaryName(String auxiliaryName) {
        this.auxiliaryName = auxiliaryName;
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

    public String getLinkmanGB() {
        return linkmanGB;
    }

    public void setLinkmanGB(String linkmanGB) {
        this.linkmanGB = linkmanGB;
    }

    public String getItemSplitName() {
        return itemSplitName;
    }

    public void setItemSplitName(String itemSplitName) {
        this.itemSplitName = itemSplitName;
    }

    public String getItemSplit() {
        return itemSplit;
    }

    public void setItemSplit(String itemSplit) {
        this.itemSplit = itemSplit;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getButtonNameList() {
        return buttonNameList;
    }

    public void setButtonNameList(String buttonNameList) {
        this.buttonNameList = buttonNameList;
    }

    public String getAuctionStopTime() {
        return auctionStopTime;
    }

    public void setAuctionStopTime(String auctionStopTime) {
        this.auctionStopTime = auctionStopTime;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getGoodsOrderTypeName() {
        return goodsOrderTypeName;
    }

    public void setGoodsOrderTypeName(String goodsOrderTypeName) {
        this.goodsOrderTypeName = goodsOrderTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getItemPriceTypeName() {
        return itemPriceTypeName;
    }

    public void setItemPriceTypeName(String itemPriceTypeName) {
        this.itemPriceTypeName = itemPriceTypeName;
    }

    public String getItemTotalPrice() {
        return itemTotalPrice;
    }

    public void setItemTotalPrice(String itemTotalPrice) {
        this.itemTotalPrice = itemTotalPrice;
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

    public String getLinkmanMobileGB() {
        return linkmanMobileGB;
    }

    public void setLinkmanMobileGB(String linkmanMobileGB) {
        this.linkmanMobileGB = linkmanMobileGB;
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

    public String getPutGoodsPlace() {
        return putGoodsPlace;
    }

    public void setPutGoodsPlace(String putGoodsPlace) {
        this.putGoodsPlace = putGoodsPlace;
    }

    public String getTargetPlace() {
        return targetPlace;
    }

    public void setTargetPlace(String targetPlace) {
        this.targetPlace = targetPlace;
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
