/*
 * Holds the carrier's company record as thirteen read-only Strings: login, contact and phone
 * values, plus a province/city/area address kept as code/name pairs. Any field left unfilled stays
 * null.
 */
package com.daltator.logistics.bean;

/**
 * Company information of the carrier.
 */
public class NewInformationBean {

    private String id;
    private String loginName;
    private String corpName;
    private String linkman;
    private String linkmanMobile;
    private String telNo;
    /**
     * The three region code/name pairs are stored independently, and nothing here checks that they
     * match each other.
     */
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String address;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public String getTelNo() {
        return telNo;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getProvName() {
        return provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }
}
