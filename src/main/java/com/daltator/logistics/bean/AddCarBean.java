/*
 * Wrapper holding a single AdmissionCarBean in the field car; it is null until set.
 */
package com.daltator.logistics.bean;

public class AddCarBean {
    private AdmissionCarBean car;

    public AdmissionCarBean getCar() {
        return car;
    }

    public void setCar(AdmissionCarBean car) {
        this.car = car;
    }
}
