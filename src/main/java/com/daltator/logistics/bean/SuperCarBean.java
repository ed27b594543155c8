package com.daltator.logistics.bean;

/**
 * A car that can be picked for loading supervision.
 */
public class SuperCarBean {

    private String carNo;

    public String getCarNo() {
        return carNo;
    }
}
