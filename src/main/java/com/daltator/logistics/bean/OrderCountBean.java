package com.daltator.logistics.bean;

/**
 * Order count reply (no member is read).
 */
public class OrderCountBean {

}
