/*
 * Immutable name/code pair: the constructor sets both fields, and only getters read them
 * afterward.
 */
package com.daltator.logistics.bean;

/**
 * An area (district) of assets/province.json.
 */
public class AreaBean {

    private String name;
    private String code;

    public AreaBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
