/*
 * Holds one dispatch record as 84 private String fields, each exposed through a plain getter and
 * setter with no validation, conversion or cross-field logic. Every value is text, including
 * weights, quantities, prices, times and positions, so callers must parse it before doing
 * arithmetic or comparisons, and a field that was never set reads back as null. The fields are
 * declared alphabetically, but the accessors follow a different order, so find members by name
 * rather than by position.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;

/**
 * Serializable allows an instance to go through Java serialization, for example as a Serializable
 * extra in an Android Intent or Bundle. No serialVersionUID is declared, so the JVM derives one
 * from the class shape. Adding, removing or retyping a field therefore makes copies serialized
 * earlier fail to deserialize with InvalidClassException.
 */
public class DispatchInfoBean implements Serializable {
    /**
     * The accepted quantity and weight are stored separately from actualQuantity and actualWeight.
     * Nothing here derives one from the other, so whoever fills the bean must set each value
     * itself.
     */
    private String actualAcceptQuantity;
    private String actualAcceptWeight;
    /**
     * actualData and totalData are independent strings, and no relation between them is enforced.
     */
    private String actualData;
    /**
     * actualFare, like goodsPrice, is decimal-looking text. Parsing it with BigDecimal keeps the
     * digits exact, whereas Double can introduce rounding.
     */
    private String actualFare;
    private String actualQuantity;
    private String actualWeight;
    /**
     * Times such as arrivalTime, beginTime and endTime are stored exactly as given, and no date
     * format is parsed or checked. Comparing two of them as strings orders them correctly only if
     * every value uses the same fixed-width, largest-unit-first layout.
     */
    private String arrivalTime;
    private String beginTime;
    private String blNo;//提单号
    /**
     * Codes and their display names come in separate fields (businessType/businessTypeName,
     * shortType/shortTypeName, originComplete/originCompleteName, status/statusName). Setting a
     * code never updates its name, so both must be set together to stay consistent.
     */
    private String businessType;
    private String businessTypeName;
    /**
     * buttonNameList is held as one String, not a collection, so any splitting into items is left
     * to the code that reads it.
     */
    private String buttonNameList;
    private String callStatus;
    /**
     * carCode and carNo are stored independently, and nothing here keeps them consistent with each
     * other.
     */
    private String carCode;
    private String carNo;
    private String container;
    private String contractCode;
    private String corpCode;
    /**
     * corpMobile, phone, linkmanMobile and linkmanMobileTp are all unchecked text. No format or
     * length rule is applied to any of them.
     */
    private String corpMobile;
    private String corpName;
    private String createTime;
    private String createUser;
    private String customerName;//收货人
    /**
     * As far as this class goes, dispatchOrderCode, orderCode, sapOrderCode, sapOrderCodePur and
     * transOrderCode are five unrelated fields. Each setter writes only its own field.
     */
    private String dispatchOrderCode;
    private String endTime;
    private String flag;
    private String generateType;
    private String getBillTime;
    private String goodsBillCode;
    private String goodsDesc;
    private String goodsName;
    private String goodsPrice;
    /**
     * id is text, and the class defines no equals or hashCode. Two beans with the same id are
     * therefore different objects in sets, maps and list lookups.
     */
    private String id;
    /**
     * idCard and identType are kept separately, and no check ties the value to its type.
     */
    private String idCard;
    private String identType;
    /**
     * The left values are stored, not computed. If totalWeight is later set to "30" and
     * actualWeight to "10", leftWeight keeps its earlier text until setLeftWeight is called.
     */
    private String leftQuantity;
    private String leftWeight;
    /**
     * linkman and linkmanMobile sit beside linkmanTp and linkmanMobileTp, and the two pairs are
     * set and read independently.
     */
    private String linkman;//下单联系人
    private String linkmanMobile;//联系人手机
    private String linkmanMobileTp;
    private String linkmanTp;
    private String loadCarTime;
    private String orderCode;
    /**
     * orderResource and generateType are opaque strings that this class passes through without
     * interpreting.
     */
    private String orderResource;
    private String oreNodeName;
    private String oriUserCode;
    private String oriUserName;
    private String originComplete;
    private String originCompleteName;
    /**
     * originalWeight, like every weight field, is a String, so parse it before comparing it with
     * actualWeight or leftWeight.
     */
    private String originalWeight;
    private String phone;
    private String photoTime;
    private String planNo;
    private String putGoodsPlace;//始发地 发货人
    private String remarks;
    private String sapOrderCode;
    private String sapOrderCodePur;
    /**
     * score, scoreTime and scoreUser are three independent fields. Setting a score does not record
     * a time or a user.
     */
    private String score;
    private String scoreTime;
    private String scoreUser;
    private String senderCorp;
    private String shipNo;//船号
    private String shortType;
    private String shortTypeName;
    /**
     * sortNumber is text, so a plain string sort puts "10" before "9". Parse it to a number when
     * numeric order is needed.
     */
    private String sortNumber;
    private String sourceCode;
    private String status;
    private String statusName;
    private String supervisionControl;
    private String supplierName;//发货企业
    private String targetPlace;//目的地
    private String totalData;
    private String totalQuantity;
    private String totalWeight;
    private String transOrderCode;// 派车单号
    private String unitTypeName;
    /**
     * unloadAddress and unloadAddressName are independent, and setting one leaves the other
     * unchanged.
     */
    private String unloadAddress;
    private String unloadAddressName;//卸货地点  收货人
    private String unloadWarehouse;
    private String userCode;
    private String userName;
    /**
     * version is stored as text and is not interpreted anywhere in this class.
     */
    private String version;
    /**
     * xPosition and yPosition are Strings like the rest, so numeric use needs parsing, and null
     * means the value was never set.
     */
    private String xPosition;
    private String yPosition;

    /**
     * The accessors begin here and do not follow the field order above. Each getter returns its
     * field as is, and each setter overwrites its field, null included.
     */
    public String getUnloadWarehouse() {
        return unloadWarehouse;
    }

    public void setUnloadWarehouse(String unloadWarehouse) {
        this.unloadWarehouse = unloadWarehouse;
    }

    public String getPhotoTime() {
        return photoTime;
    }

    public void setPhotoTime(String photoTime) {
        this.photoTime = photoTime;
    }

    public String getSapOrderCodePur() {

        return sapOrderCodePur;
    }

    public void setSapOrderCodePur(String sapOrderCodePur) {
        this.sapOrderCodePur = sapOrderCodePur;
    }

    public String getSapOrderCode() {
        return sapOrderCode;
    }

    public void setSapOrderCode(String sapOrderCode) {
        this.sapOrderCode = sapOrderCode;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getOriginCompleteName() {
        return originCompleteName;
    }

    public void setOriginCompleteName(String originCompleteName) {
        this.originCompleteName = originCompleteName;
    }

    public String getSupervisionControl() {
        return supervisionControl;
    }

    public void setSupervisionControl(String supervisionControl) {
        this.supervisionControl = supervisionControl;
    }

    public String getOriginComplete() {
        return originComplete;
    }

    public void setOriginComplete(String originComplete) {
        this.originComplete = originComplete;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getOrderResource() {
        return orderResource;
    }

    public void setOrderResource(String orderResource) {
        this.orderResource = orderResource;
    }

    public String getGenerateType() {
        return generateType;
    }

    public void setGenerateType(String generateType) {
        this.generateType = generateType;
    }

    public String getShortType() {
        return shortType;
    }

    public void setShortType(String shortType) {
        this.shortType = shortType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getShortTypeName() {
        return shortTypeName;
    }

    public void setShortTypeName(String shortTypeName) {
        this.shortTypeName = shortTypeName;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getUnitTypeName() {
        return unitTypeName;
    }

    public void setUnitTypeName(String unitTypeName) {
        this.unitTypeName = unitTypeName;
    }

    public String getIdentType() {
        return identType;
    }

    public void setIdentType(String identType) {
        this.identType = identType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getOreNodeName() {
        return oreNodeName;
    }

    public void setOreNodeName(String oreNodeName) {
        this.oreNodeName = oreNodeName;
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

    public String getUnloadAddressName() {
        return unloadAddressName;
    }

    public void setUnloadAddressName(String unloadAddressName) {
        this.unloadAddressName = unloadAddressName;
    }

    /**
     * Returns the price text as set. Arithmetic on it needs parsing first, and an unset price
     * yields null rather than zero.
     */
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getOriginalWeight() {
        return originalWeight;
    }

    public void setOriginalWeight(String originalWeight) {
        this.originalWeight = originalWeight;
    }

    public String getButtonNameList() {
        return buttonNameList;
    }

    public void setButtonNameList(String buttonNameList) {
        this.buttonNameList = buttonNameList;
    }

    /**
     * The lower-case x in getxPosition and setxPosition keeps the JavaBeans property name equal to
     * the field name xPosition. Renaming them to getXPosition would make introspection report the
     * property as XPosition, which breaks anything that binds by property name.
     */
    public String getxPosition() {
        return xPosition;
    }

    public void setxPosition(String xPosition) {
        this.xPosition = xPosition;
    }

    /**
     * The same naming rule as for getxPosition applies to yPosition.
     */
    public String getyPosition() {
        return yPosition;
    }

    public void setyPosition(String yPosition) {
        this.yPosition = yPosition;
    }

    /**
     * Returns the raw text. For example, sorting a list of beans by this value as strings places
     * "10" ahead of "2".
     */
    public String getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public String getBlNo() {
        return blNo;
    }

    public void setBlNo(String blNo) {
        this.blNo = blNo;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getActualData() {
        return actualData;
    }

    public void setActualData(String actualData) {
        this.actualData = actualData;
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

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getCorpMobile() {
        return corpMobile;
    }

    public void setCorpMobile(String corpMobile) {
        this.corpMobile = corpMobile;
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

    public String getDispatchOrderCode() {
        return dispatchOrderCode;
    }

    public void setDispatchOrderCode(String dispatchOrderCode) {
        this.dispatchOrderCode = dispatchOrderCode;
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

    /**
     * The field itself is named getBillTime, so its getter reads getGetBillTime and the JavaBeans
     * property name is getBillTime.
     */
    public String getGetBillTime() {
        return getBillTime;
    }

    public void setGetBillTime(String getBillTime) {
        this.getBillTime = getBillTime;
    }

    public String getGoodsBillCode() {
        return goodsBillCode;
    }

    public void setGoodsBillCode(String goodsBillCode) {
        this.goodsBillCode = goodsBillCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeftQuantity() {
        return leftQuantity;
    }

    public void setLeftQuantity(String leftQuantity) {
        this.leftQuantity = leftQuantity;
    }

    /**
     * Returns the stored text without recomputing it from totalWeight and actualWeight, so it
     * reflects only the last setLeftWeight call.
     */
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

    public String getLoadCarTime() {
        return loadCarTime;
    }

    public void setLoadCarTime(String loadCarTime) {
        this.loadCarTime = loadCarTime;
    }

    public String getOriUserCode() {
        return oriUserCode;
    }

    public void setOriUserCode(String oriUserCode) {
        this.oriUserCode = oriUserCode;
    }

    public String getOriUserName() {
        return oriUserName;
    }

    public void setOriUserName(String oriUserName) {
        this.oriUserName = oriUserName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getTotalData() {
        return totalData;
    }

    public void setTotalData(String totalData) {
        this.totalData = totalData;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The last accessor pairs cover the accepted quantity and weight declared first. These are
     * plain String setters, so a numeric value must be converted, for example with String.valueOf,
     * at the call site.
     */
    public String getActualAcceptQuantity() {
        return actualAcceptQuantity;
    }

    public void setActualAcceptQuantity(String actualAcceptQuantity) {
        this.actualAcceptQuantity = actualAcceptQuantity;
    }

    public String getActualAcceptWeight() {
        return actualAcceptWeight;
    }

    public void setActualAcceptWeight(String actualAcceptWeight) {
        this.actualAcceptWeight = actualAcceptWeight;
    }
}
