/*
 * Read-only pair of code and display name for one unloading address; no setters exist.
 */
package com.daltator.logistics.securitycheck.bean;

/**
 * An unloading address (auxiliary).
 */
public class AssignUnloadingAddressBean {

    private String auxiliaryCode;
    private String auxiliaryName;

    public String getAuxiliaryCode() {
        return auxiliaryCode;
    }

    public String getAuxiliaryName() {
        return auxiliaryName;
    }
}
