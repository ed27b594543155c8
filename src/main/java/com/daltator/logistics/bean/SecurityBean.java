package com.daltator.logistics.bean;

import java.io.Serializable;

/**
 * A dispatch order under security check; buttonNameList is a comma separated list of button names.
 * SecurityActivity hands a row to NewSupplyDetailActivity, which reads it as a NewSupplyBean, so the
 * fields both share (id, statusName, places, linkmen, weight, buttonNameList) come from there.
 */
public class SecurityBean extends NewSupplyBean implements Serializable {

    private String dispatchOrderCode;
    private String carNo;
    private String lockStatusName;
    private String supplierName;
    private String supervisionControl;
    private String userName;
    private String phone;
    private String goodsName;
    private String originalWeight;
    private String actualWeight;
    private String unloadAddressName;

    public String getDispatchOrderCode() {
        return dispatchOrderCode;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getLockStatusName() {
        return lockStatusName;
    }

    public String getSupplierName() {
        return supplierName;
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

    public String getOriginalWeight() {
        return originalWeight;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public String getUnloadAddressName() {
        return unloadAddressName;
    }
}
