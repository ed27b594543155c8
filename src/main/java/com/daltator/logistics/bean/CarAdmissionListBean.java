/*
 * Plain data holder with eleven private String fields, each behind a getter and setter that pass
 * the reference through unchanged. Nothing validates or converts the values, so a field that was
 * never set reads back as null.
 */
package com.daltator.logistics.bean;

public class CarAdmissionListBean {
    /**
     * carAxle and carWeight are text like every other field, so they must be parsed before any
     * numeric comparison.
     */
    private String carAxle;
    private String carCode;
    private String carKindCode;
    private String carKindName;
    private String carLengthCode;
    private String carLengthName;
    /**
     * Each code field and its name field (carKindCode/carKindName, carLengthCode/carLengthName) is
     * set independently. Changing a code never updates the matching name.
     */
    private String carNo;
    private String carTransportNo;
    private String carWeight;
    private String companyName;
    /**
     * status is free text, and no allowed values are checked here.
     */
    private String status;

    public String getCarAxle() {
        return carAxle;
    }

    public void setCarAxle(String carAxle) {
        this.carAxle = carAxle;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getCarKindCode() {
        return carKindCode;
    }

    public void setCarKindCode(String carKindCode) {
        this.carKindCode = carKindCode;
    }

    public String getCarKindName() {
        return carKindName;
    }

    public void setCarKindName(String carKindName) {
        this.carKindName = carKindName;
    }

    public String getCarLengthCode() {
        return carLengthCode;
    }

    public void setCarLengthCode(String carLengthCode) {
        this.carLengthCode = carLengthCode;
    }

    public String getCarLengthName() {
        return carLengthName;
    }

    public void setCarLengthName(String carLengthName) {
        this.carLengthName = carLengthName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarTransportNo() {
        return carTransportNo;
    }

    public void setCarTransportNo(String carTransportNo) {
        this.carTransportNo = carTransportNo;
    }

    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns whatever was last set, or null if setStatus was never called.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
