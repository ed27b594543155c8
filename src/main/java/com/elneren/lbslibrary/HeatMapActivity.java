/*
 * Shows a heat map of 500 random points scattered around a fixed centre. onCreate inflates the
 * layout, starts the MapView with the saved bundle and gets its AMap. It then builds a
 * HeatmapTileProvider from the points and the shared gradient and adds it as a tile overlay. The
 * other lifecycle methods forward each event to the MapView so the map tracks the activity's
 * state.
 */
package com.elneren.lbslibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.Arrays;

/**
 * 使用AMap自带的热力图层展示随机生成的点
 */
public class HeatMapActivity extends Activity {

    public AMap aMap;
    public MapView mapView;

    /**
     * Paired index by index with gradientStops; alpha 0 in the first colour makes the lowest
     * densities fully transparent.
     */
    public static final int[] gradientColors = {
            Color.argb(0, 0, 255, 255),
            Color.argb(170, 0, 255, 0),
            Color.rgb(125, 191, 0),
            Color.rgb(185, 71, 0),
            Color.rgb(255, 0, 0)
    };

    /**
     * Must rise from 0 to 1 and hold as many entries as gradientColors (five each).
     */
    public static final float[] gradientStops = {0.0f, 0.10f, 0.20f, 0.60f, 1.0f};

    public static final Gradient heatGradient = new Gradient(gradientColors,
            gradientStops);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_track_service);

        mapView = findViewById(R.id.map);
        // Has to receive the bundle before getMap so the map can restore its state.
        mapView.onCreate(bundle);
        aMap = mapView.getMap();

        LatLng[] points = new LatLng[500];
        for (int index = 0; index < 500; ++index) {
            // Each offset is Math.random() in [0,1) scaled to [-0.25, 0.25) degrees; for example,
            // 0.8 gives +0.15, so latitude 40.054979.
            points[index] = new LatLng(39.904979 + (Math.random() * 0.5 - 0.25)
                    , 116.409640 + (Math.random() * 0.5 - 0.25));
        }

        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        LatLng[] arrayPoints = points;
        builder.data(Arrays.asList(arrayPoints)).gradient(heatGradient);
        HeatmapTileProvider heatmapTileProvider = builder.build();

        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(heatmapTileProvider);
        aMap.addTileOverlay(tileOverlayOptions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }
}
