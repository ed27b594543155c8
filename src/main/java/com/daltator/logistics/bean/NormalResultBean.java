package com.daltator.logistics.bean;

/**
 * Plain server reply without a payload: code ("0" ok, "2" login expired) and msg.
 */
public class NormalResultBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
