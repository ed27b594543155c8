/*
 * Holds one vehicle's kind code, length code, plate, weight and owner contact as Strings, exposed
 * only through getters and setters with no checks. Unlike the other beans, it does not implement
 * Serializable, so Java object serialization of an instance throws NotSerializableException.
 */
package com.daltator.logistics.bean;

public class SeeCarBean {

    private String carKindCode;
    /**
     * The weight is text, so it must be parsed before any numeric comparison.
     */
    private String carWeight;
    private String carLengthCode;
    private String carNo;
    private String carOwnerMobile;
    private String carOwnerName;

    public String getCarWeight() {
        return carWeight;
    }

    public void setCarWeight(String carWeight) {
        this.carWeight = carWeight;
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
}
