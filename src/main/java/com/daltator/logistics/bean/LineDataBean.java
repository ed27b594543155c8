package com.daltator.logistics.bean;

import java.util.List;

/**
 * Reply of the car fence lookup, not wrapped in BaseBean: result holds the line ids.
 */
public class LineDataBean {

    private String code;
    private List<String> result;

    public String getCode() {
        return code;
    }

    public List<String> getResult() {
        return result;
    }
}
