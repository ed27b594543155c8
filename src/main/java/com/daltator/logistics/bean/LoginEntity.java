/*
 * Carries a login result. It holds a user and a corp of the same LoginDetailBean type, a
 * driverType String, and two LoginDetailBean lists. Setters keep the list references they are
 * given and getters return those same references, so a change made through either is seen through
 * both. Each list stays null until set.
 */
package com.daltator.logistics.bean;

import java.util.List;

public class LoginEntity {

    private LoginDetailBean user;
    private LoginDetailBean corp;
    private String driverType;
    private List<LoginDetailBean> authList;
    private List<LoginDetailBean> resList;

    public List<LoginDetailBean> getResList() {
        return resList;
    }

    public void setResList(List<LoginDetailBean> resList) {
        this.resList = resList;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public List<LoginDetailBean> getAuthList() {
        return authList;
    }

    public void setAuthList(List<LoginDetailBean> authList) {
        this.authList = authList;
    }

    public LoginDetailBean getCorp() {
        return corp;
    }

    public void setCorp(LoginDetailBean corp) {
        this.corp = corp;
    }

    public LoginDetailBean getUser() {
        return user;
    }

    public void setUser(LoginDetailBean user) {
        this.user = user;
    }
}
