/*
 * Holds one car record as seven String fields, each read through its own getter. There is no
 * setter or constructor, so every getter returns null unless the fields are filled from outside
 * the class, for example by reflection.
 */
package com.daltator.logistics.bean;

/**
 * A car found for admission.
 */
public class AdmissionCarBean {

    private String carCode;
    private String carTransportNo;
    private String carOwnerName;
    private String carOwnerMobile;
    private String carKindName;
    /**
     * This code field and longShortTypeName are stored separately, and nothing here checks that
     * they match.
     */
    private String longShortType;
    private String longShortTypeName;

    public String getCarCode() {
        return carCode;
    }

    public String getCarTransportNo() {
        return carTransportNo;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public String getCarOwnerMobile() {
        return carOwnerMobile;
    }

    public String getCarKindName() {
        return carKindName;
    }

    public String getLongShortType() {
        return longShortType;
    }

    public String getLongShortTypeName() {
        return longShortTypeName;
    }
}
