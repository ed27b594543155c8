/*
 * Read-only record of one check step: type and result each as a code plus a display name, who
 * checked and when, and a button label; no setters exist.
 */
package com.daltator.logistics.securitycheck.bean;

/**
 * A check step of a dispatch order; checkResult "Y" means done.
 */
public class SecurityOperationBean {

    /**
     * checkTypeName and checkResultName pair with the code fields just above them.
     */
    private String checkType;
    private String checkTypeName;
    private String checkResult;
    private String checkResultName;
    private String checkUser;
    private String checkTime;
    private String buttonName;

    public String getCheckType() {
        return checkType;
    }

    public String getCheckTypeName() {
        return checkTypeName;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getCheckResultName() {
        return checkResultName;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getButtonName() {
        return buttonName;
    }
}
