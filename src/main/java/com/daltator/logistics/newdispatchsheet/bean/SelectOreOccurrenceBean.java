/*
 * Holds one ore point as a code and display-name pair with getters and setters;
 * SelectOreOccurrenceAdapter shows only the name.
 */
package com.daltator.logistics.newdispatchsheet.bean;

import java.io.Serializable;

/**
 * An ore node.
 */
public class SelectOreOccurrenceBean implements Serializable {

    private String auxiliaryCode;
    private String auxiliaryName;

    public String getAuxiliaryCode() {
        return auxiliaryCode;
    }

    public void setAuxiliaryCode(String auxiliaryCode) {
        this.auxiliaryCode = auxiliaryCode;
    }

    public String getAuxiliaryName() {
        return auxiliaryName;
    }

    public void setAuxiliaryName(String auxiliaryName) {
        this.auxiliaryName = auxiliaryName;
    }
}
