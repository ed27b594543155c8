/*
 * Wraps one managed car: the outer object holds a single CarBean under car. CarBean carries
 * twenty-seven String fields with getters only, many as code/name pairs such as kind, length,
 * vehicle type and attribute. Only the nested CarBean implements Serializable, so a car can be
 * handed on through Java serialization without its wrapper. Serializing the wrapper itself throws
 * NotSerializableException.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;

/**
 * A managed car.
 */
public class CarManageListBean {

    /**
     * Stays null unless filled from outside; check it before calling any CarBean getter.
     */
    private CarBean car;

    public CarBean getCar() {
        return car;
    }

    /**
     * Static nested and Serializable, so it can be built, stored or passed on without an outer
     * instance.
     */
    public static class CarBean implements Serializable {

        private String id;
        /**
         * Kept as text beside id; nothing here compares or increments it.
         */
        private String version;
        private String status;
        private String statusName;
        private String carCode;
        private String carNo;
        private String carTransportNo;
        private String carOwnerName;
        private String carOwnerMobile;
        /**
         * The weight and the axle count are text, so parse them before comparing or summing. An
         * empty or non-numeric value throws on Integer or Double parsing.
         */
        private String carWeight;
        private String carAxle;
        /**
         * Each code here has its own name field; nothing keeps the two in step, so a display
         * should use the name value as sent.
         */
        private String carKindCode;
        private String carKindName;
        private String carLengthCode;
        private String carLengthName;
        private String vehicleType;
        private String vehicleTypeName;
        private String vehicleAttribute;
        private String vehicleAttributeName;
        private String transportVehicleType;
        private String transportVehicleTypeName;
        private String longShortType;
        private String longShortTypeName;
        private String sourceName;
        /**
         * A flag stored as text; this class does not restrict which values it holds.
         */
        private String isDefault;
        /**
         * The registration and photo values are plain strings; this class neither loads nor checks
         * what they refer to.
         */
        private String carRegistration;
        private String carPhoto;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getCarTransportNo() {
            return carTransportNo;
        }

        public String getCarOwnerName() {
            return carOwnerName;
        }

        public String getCarOwnerMobile() {
            return carOwnerMobile;
        }

        public String getCarWeight() {
            return carWeight;
        }

        public String getCarAxle() {
            return carAxle;
        }

        public String getCarKindCode() {
            return carKindCode;
        }

        public String getCarKindName() {
            return carKindName;
        }

        public String getCarLengthCode() {
            return carLengthCode;
        }

        public String getCarLengthName() {
            return carLengthName;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleTypeName() {
            return vehicleTypeName;
        }

        public String getVehicleAttribute() {
            return vehicleAttribute;
        }

        public String getVehicleAttributeName() {
            return vehicleAttributeName;
        }

        public String getTransportVehicleType() {
            return transportVehicleType;
        }

        public String getTransportVehicleTypeName() {
            return transportVehicleTypeName;
        }

        public String getLongShortType() {
            return longShortType;
        }

        public String getLongShortTypeName() {
            return longShortTypeName;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getCarRegistration() {
            return carRegistration;
        }

        public String getCarPhoto() {
            return carPhoto;
        }
    }
}
