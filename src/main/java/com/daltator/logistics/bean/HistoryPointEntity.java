/*
 * Stores one location record as eleven String fields. Because it extends LitePal's DataSupport,
 * its fields map to table columns by name, and the inherited methods save and query rows.
 * Serializable lets a record travel in serialized form as well. Coordinates, speed and times are
 * all text, so any numeric use needs parsing first.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;
import org.litepal.crud.DataSupport;

/**
 * One location fix kept in the local LitePal table until it is submitted; also sent with the
 * "location" broadcast. Every value is text.
 */
public class HistoryPointEntity extends DataSupport implements Serializable {

    /**
     * Every field is mapped to a column by its name, so renaming a field changes the stored
     * column.
     */
    private String type;
    /**
     * Longitude and latitude are held as separate strings, and nothing here checks their ranges or
     * format.
     */
    private String lon;
    private String lat;
    private String speed;
    private String address;
    private String time;
    /**
     * lastTime has a setter but no getter, so it cannot be read back through this class, though it
     * is still saved as a column with the row.
     */
    private String lastTime;
    private String deviceId;
    private String versionCode;
    private String deviceModle;
    private String systemVersion;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Only writes the value; it is not used by any other method of this class.
     */
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDeviceModle() {
        return deviceModle;
    }

    public void setDeviceModle(String deviceModle) {
        this.deviceModle = deviceModle;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
