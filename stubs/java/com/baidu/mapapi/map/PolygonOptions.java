/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.PolygonOptions; not served): a polygon
 * overlay's settings, kept as given (nothing is drawn).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolygonOptions {

    List<LatLng> points;
    boolean visible = true;

    public PolygonOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
