/*
 * Wraps one managed driver: the outer object holds a single SelfDriverBean under selfDriver.
 * SelfDriverBean carries twenty-seven String fields with getters only, covering identity, login,
 * two separate status pairs, a province/city/area address and document values. Only the nested
 * class is Serializable, so a driver can be passed on through Java serialization without its
 * wrapper. Serializing the wrapper throws NotSerializableException.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;

/**
 * A managed driver.
 */
public class DriverManageListBean {

    /**
     * Stays null unless filled from outside; check it before calling its getters.
     */
    private SelfDriverBean selfDriver;

    public SelfDriverBean getSelfDriver() {
        return selfDriver;
    }

    /**
     * Static nested and Serializable; every field is a String, so each one serializes as it
     * stands.
     */
    public static class SelfDriverBean implements Serializable {

        private String userId;
        private String userCode;
        private String driverId;
        private String version;
        /**
         * status and driverStatus are independent pairs, each with its own name field; reading one
         * says nothing about the other.
         */
        private String status;
        private String statusName;
        private String driverStatus;
        private String driverStatusName;
        private String loginName;
        private String phone;
        private String userName;
        private String sex;
        private String sexName;
        private String idCard;
        private String qualificationNo;
        private String licenseNumber;
        /**
         * Province, city and area each come as a code plus a name; nothing here checks that the
         * codes belong together or match the names.
         */
        private String provCode;
        private String provName;
        private String cityCode;
        private String cityName;
        private String areaCode;
        private String areaName;
        private String address;
        private String addressDeatil;
        /**
         * The licence and ID-card photo values are plain strings; this class does not load or
         * validate them.
         */
        private String drivingLicense;
        private String idCardPhoto;
        /**
         * A single String rather than a list, so any per-button handling must split it first.
         */
        private String buttonNameList;

        public String getUserId() {
            return userId;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getDriverId() {
            return driverId;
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

        public String getDriverStatus() {
            return driverStatus;
        }

        public String getDriverStatusName() {
            return driverStatusName;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getPhone() {
            return phone;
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

        public String getIdCard() {
            return idCard;
        }

        public String getQualificationNo() {
            return qualificationNo;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getProvCode() {
            return provCode;
        }

        public String getProvName() {
            return provName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDeatil() {
            return addressDeatil;
        }

        public String getDrivingLicense() {
            return drivingLicense;
        }

        public String getIdCardPhoto() {
            return idCardPhoto;
        }

        public String getButtonNameList() {
            return buttonNameList;
        }
    }
}
