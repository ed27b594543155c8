package com.daltator.logistics.newdispatchsheet.bean;

import java.io.Serializable;

/**
 * A cargo owner: codeKey is the name, codeValue the code.
 */
public class SelectCargoOwnerBean implements Serializable {

    private String codeKey;
    private String codeValue;

    public String getCodeKey() {
        return codeKey;
    }

    public String getCodeValue() {
        return codeValue;
    }
}
