/*
 * Groups a user, a driver and a corp sub-object into one result. Each is stored by reference and
 * may be null independently of the others.
 */
package com.daltator.logistics.bean;

public class InformationBean {

    private InfoUserBean user;
    private InfoDriverBean driver;
    private InfoCorpBean corp;

    public InfoUserBean getUser() {
        return user;
    }

    public void setUser(InfoUserBean user) {
        this.user = user;
    }

    public InfoDriverBean getDriver() {
        return driver;
    }

    public void setDriver(InfoDriverBean driver) {
        this.driver = driver;
    }

    public InfoCorpBean getCorp() {
        return corp;
    }

    public void setCorp(InfoCorpBean corp) {
        this.corp = corp;
    }
}
