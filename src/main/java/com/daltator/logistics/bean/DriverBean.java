package com.daltator.logistics.bean;

/**
 * A picker row for a driver or car (codeKey label, codeValue code, codeDesc phone), or the car
 * returned after adding one.
 */
public class DriverBean {

    private String codeKey;
    private String codeValue;
    private String code;
    private String codeDesc;
    private String carCode;
    private String carNo;

    public String getCodeKey() {
        return codeKey;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public String getCode() {
        return code;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getCarNo() {
        return carNo;
    }
}
