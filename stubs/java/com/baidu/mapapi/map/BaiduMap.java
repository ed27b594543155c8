/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap; not served): the map behind a
 * MapView; it only keeps the overlays added to it (no map is rendered).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final List<PolygonOptions> overlays = new ArrayList<>();

    public void addOverlay(PolygonOptions options) {
        overlays.add(options);
    }
}
