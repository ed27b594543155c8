/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDLocation; not served): one fix, made
 * by the stand-in LocationClient from an android.location.Location of the GPS provider. The
 * coordinates are passed on as the provider gives them (no conversion to Baidu coordinates); no
 * address lookup is made, so the address and its description are null.
 */
package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    /** No fix can be had: no location permission or no GPS provider. */
    static final int TypeCriteriaException = 62;

    private int locType;
    private String locTypeDescription;
    private double latitude;
    private double longitude;
    private float speed;
    private float direction;
    private String time;
    private int gpsAccuracyStatus;

    static BDLocation fromLocation(Location location) {
        BDLocation bd = new BDLocation();
        bd.locType = TypeGpsLocation;
        bd.locTypeDescription = "GPS定位结果";
        bd.latitude = location.getLatitude();
        bd.longitude = location.getLongitude();
        bd.speed = location.getSpeed() * 3.6f; // m/s -> km/h
        bd.direction = location.getBearing();
        bd.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
        if (!location.hasAccuracy()) {
            bd.gpsAccuracyStatus = 0;
        } else if (location.getAccuracy() <= 20) {
            bd.gpsAccuracyStatus = 1; // good
        } else if (location.getAccuracy() <= 100) {
            bd.gpsAccuracyStatus = 2; // middling
        } else {
            bd.gpsAccuracyStatus = 3; // bad
        }
        return bd;
    }

    static BDLocation failure(String description) {
        BDLocation bd = new BDLocation();
        bd.locType = TypeCriteriaException;
        bd.locTypeDescription = description;
        bd.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return bd;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** km/h. */
    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public String getTime() {
        return time;
    }

    /** 0 unknown, 1 good, 2 middling, 3 bad (from the fix's accuracy). */
    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public String getAddrStr() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", speed=" + speed + ", direction=" + direction + ", time=" + time + "}";
    }
}
