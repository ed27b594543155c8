package com.daltator.logistics.bean;

/**
 * Dictionary row: codeKey is the label and codeValue the code; code/value are the same pair as
 * some lists send it.
 */
public class DictListBean {

    private String codeKey;
    private String codeValue;
    private String code;
    private String value;

    public DictListBean() {
    }

    public DictListBean(String codeKey, String codeValue) {
        this.codeKey = codeKey;
        this.codeValue = codeValue;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
