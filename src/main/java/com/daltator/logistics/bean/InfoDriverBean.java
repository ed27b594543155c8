/*
 * Holds the driver's own record as fourteen String fields with getters only, including id and
 * version, a province/city/area address held as code/name pairs, and document values. With no
 * setter or constructor, any field left unfilled stays null.
 */
package com.daltator.logistics.bean;

/**
 * The driver part of the own information.
 */
public class InfoDriverBean {

    private String id;
    /**
     * Kept as text beside id; nothing here compares or updates it.
     */
    private String version;
    private String driverTypeName;
    private String qualificationNo;
    private String idCard;
    /**
     * Each region level has its own code and name, and nothing checks that the pairs match.
     */
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String address;
    /**
     * The ID-card photo and licence values are plain strings; this class neither loads nor
     * validates them.
     */
    private String idCardPhoto;
    private String drivingLicense;

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getDriverTypeName() {
        return driverTypeName;
    }

    public String getQualificationNo() {
        return qualificationNo;
    }

    public String getIdCard() {
        return idCard;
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

    public String getIdCardPhoto() {
        return idCardPhoto;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }
}
