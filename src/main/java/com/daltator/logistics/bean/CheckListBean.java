package com.daltator.logistics.bean;

/**
 * A row of the check list; buttonNameList is a comma separated list of button names.
 */
public class CheckListBean {

    private String id;
    private String statusName;
    private String carNo;
    private String supplierName;
    private String goodsName;
    private String buttonNameList;

    public String getId() {
        return id;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getButtonNameList() {
        return buttonNameList;
    }
}
