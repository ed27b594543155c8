/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption; not served): the
 * settings the app passes. Only the scan span (update interval) changes what the stand-in
 * LocationClient does; the other settings are accepted and have no effect here.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setIsNeedAddress(boolean isNeed) {
    }

    public void setIsNeedLocationDescribe(boolean isNeed) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setNeedDeviceDirect(boolean isNeed) {
    }

    public void setIsNeedAltitude(boolean isNeed) {
    }

    public void disableCache(boolean disable) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
