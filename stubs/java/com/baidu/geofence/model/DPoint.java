/*
 * Stand-in for the Baidu geofence SDK (com.baidu.geofence.model.DPoint; not served): one vertex of
 * a fence. The constructor takes longitude first, then latitude, as the app's only caller
 * (MainActivity.createGeoFenceClient) passes them.
 */
package com.baidu.geofence.model;

public class DPoint {

    private final double longitude;
    private final double latitude;

    public DPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
