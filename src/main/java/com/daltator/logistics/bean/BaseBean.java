package com.daltator.logistics.bean;

import java.util.List;

/**
 * Response envelope of the server: code ("0" ok, "2" login expired), msg, one object in result
 * or a list in data, an unread count and the server time in milliseconds, all as text.
 */
public class BaseBean<T> {

    private String code;
    private String msg;
    private T result;
    private List<T> data;
    private String count;
    private String time;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public List<T> getData() {
        return data;
    }

    public String getCount() {
        return count;
    }

    public String getTime() {
        return time;
    }
}
