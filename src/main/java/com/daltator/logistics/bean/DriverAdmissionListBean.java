/*
 * Holds one list row of driver, vehicle, owner and status fields as plain Strings. Each setter
 * stores its argument unchanged and each getter returns it, so nothing is validated, parsed or
 * derived here. Every field is null until its setter is called.
 */
package com.daltator.logistics.bean;

public class DriverAdmissionListBean {



    /**
     * Kept as text, not a number, so any caller that averages, compares or sorts by it must parse
     * it first and handle null or non-numeric values itself.
     */
    private String avgScore;

    private String carKindCode;

    private String carLengthCode;

    private String carNo;

    private String carOwnerMobile;

    private String carOwnerName;

    /**
     * Stored exactly as given, with no unit attached and no numeric check in this class.
     */
    private String carWeight;

    /**
     * The code and its name are separate fields. Setting driverStatus never updates
     * driverStatusName, so whoever fills one must also fill the other to keep them in step.
     */
    private String driverStatus;
    private String driverStatusName;
    /**
     * Both idCard and phone are accepted as any String, including null or empty, since the setters
     * do no format check.
     */
    private  String idCard;
    private String phone;

    /**
     * status and statusName form a second independent code/name pair, with the same rule as
     * driverStatus: each must be set on its own.
     */
    private String status;

    private String statusName;

    private String userCode;

    private String userName;

    /**
     * acceptDriverStatus and acceptDriverStatusName are a third independent pair. The class keeps
     * no link between them and the other two status pairs.
     */
    private String acceptDriverStatus;

    private String acceptDriverStatusName;

    /**
     * Despite the plural name this is one String. The class does no splitting, so any separator
     * inside it is left to the code that reads it.
     */
    private String buttonNameList;

    public String getButtonNameList() {
        return buttonNameList;
    }

    public void setButtonNameList(String buttonNameList) {
        this.buttonNameList = buttonNameList;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAcceptDriverStatusName() {
        return acceptDriverStatusName;
    }

    public void setAcceptDriverStatusName(String acceptDriverStatusName) {
        this.acceptDriverStatusName = acceptDriverStatusName;
    }

    public String getDriverStatusName() {
        return driverStatusName;
    }

    public void setDriverStatusName(String driverStatusName) {
        this.driverStatusName = driverStatusName;
    }

    public String getAcceptDriverStatus() {
        return acceptDriverStatus;
    }

    public void setAcceptDriverStatus(String acceptDriverStatus) {
        this.acceptDriverStatus = acceptDriverStatus;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getCarKindCode() {
        return carKindCode;
    }

    public void setCarKindCode(String carKindCode) {
        this.carKindCode = carKindCode;
    }

    public String getCarLengthCode() {
        return carLengthCode;
    }

    public void setCarLengthCode(String carLengthCode) {
        this.carLengthCode = carLengthCode;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarOwnerMobile() {
        return carOwnerMobile;
    }

    public void setCarOwnerMobile(String carOwnerMobile) {
        this.carOwnerMobile = carOwnerMobile;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
}
