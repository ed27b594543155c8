package com.daltator.logistics.bean;

import java.io.Serializable;

/**
 * A dispatch order under security check; buttonNameList is a comma separated list of button names.
 */
public class SecurityBean implements Serializable {

    private String id;
    private String dispatchOrderCode;
    private String carNo;
    private String statusName;
    private String lockStatusName;
    private String supplierName;
    private String buttonNameList;
    private String supervisionControl;
    private String userName;
    private String phone;
    private String goodsName;
    private String totalWeight;
    private String originalWeight;
    private String actualWeight;
    private String unloadAddressName;
    private String targetPlace;
    private String linkmanTp;
    private String linkmanMobileTp;
    private String putGoodsPlace;
    private String linkman;
    private String linkmanMobile;
    private String oreNodeName;

    public String getId() {
        return id;
    }

    public String getDispatchOrderCode() {
        return dispatchOrderCode;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getLockStatusName() {
        return lockStatusName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getButtonNameList() {
        return buttonNameList;
    }

    public String getSupervisionControl() {
        return supervisionControl;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getOriginalWeight() {
        return originalWeight;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public String getUnloadAddressName() {
        return unloadAddressName;
    }

    public String getTargetPlace() {
        return targetPlace;
    }

    public String getLinkmanTp() {
        return linkmanTp;
    }

    public String getLinkmanMobileTp() {
        return linkmanMobileTp;
    }

    public String getPutGoodsPlace() {
        return putGoodsPlace;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public String getOreNodeName() {
        return oreNodeName;
    }
}
