/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView; not served): a plain, empty view
 * holding a BaiduMap (no map renderer).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing to release: the stand-in holds no map renderer. */
    public void onDestroy() {
    }
}
