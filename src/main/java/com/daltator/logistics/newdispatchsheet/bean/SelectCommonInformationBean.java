/*
 * Carries one saved place: name, address, contact person and phone for display, plus province,
 * city and area codes with their names. The four display fields and the three codes can be read;
 * the codes and the names can be set, and the names have setters only.
 */
package com.daltator.logistics.newdispatchsheet.bean;

import java.io.Serializable;

/**
 * A common destination with its contact and province/city/area.
 */
public class SelectCommonInformationBean implements Serializable {

    private String placeName;
    private String address;
    private String linkman;
    private String linkmanMobile;
    /**
     * Region data comes in code and name pairs, one pair per level from province down to area.
     */
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;

    public String getPlaceName() {
        return placeName;
    }

    public String getAddress() {
        return address;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
