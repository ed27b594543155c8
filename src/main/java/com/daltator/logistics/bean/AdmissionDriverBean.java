/*
 * Carries four driver values as Strings, each with a getter only; with no setter or constructor,
 * any field left unfilled reads back as null.
 */
package com.daltator.logistics.bean;

/**
 * A driver found by phone for admission.
 */
public class AdmissionDriverBean {

    private String userCode;
    private String userName;
    private String phone;
    private String idCard;

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }
}
