/*
 * Holds the user part of the own record as seven read-only Strings, including a sex code with its
 * label.
 */
package com.daltator.logistics.bean;

/**
 * The user part of the own information.
 */
public class InfoUserBean {

    private String id;
    private String loginName;
    private String userName;
    private String sex;
    private String sexName;
    private String phone;
    /**
     * A status stored as text; this class does not restrict which values it holds.
     */
    private String checkStatus;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getSexName() {
        return sexName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCheckStatus() {
        return checkStatus;
    }
}
