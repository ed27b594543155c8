/*
 * Stand-in for the Baidu geofence SDK (com.baidu.geofence.GeoFenceListener; not served): told when
 * GeoFenceClient.addGeoFence has made (errorCode 7) or refused a fence.
 */
package com.baidu.geofence;

import java.util.List;

public interface GeoFenceListener {

    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
