/*
 * Adds location tracking on top of the fence activity. Each my-location update is filtered by
 * accuracy and a coordinate box, then passed to MapMessageHolder on two background threads, one to
 * draw and one to submit. The Handler is created in onCreate on the main thread, so messages sent
 * to it are handled there. handleMessage draws a polyline from the "A" point list. trackManager
 * and handler are null until onCreate runs.
 */
package com.elneren.lbslibrary;

import app.map.MapMessageHolder;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;

import com.amap.api.maps.model.LatLng;

public class TrackServiceActivity extends FenceActivity
        implements AMap.OnMyLocationChangeListener, Handler.Callback {

    public MapMessageHolder trackManager;  // 定位点处理对象
    public Handler handler;

    public TrackServiceActivity() {
        trackManager = null;
        handler      = null;
    }

    @Override
    public boolean handleMessage(Message message){
        // Only what == 1 carrying a LatLng list under "A" draws a line; returning false lets the
        // Handler's own handleMessage run as well.
        if(message.what == 1){
            Bundle bundle = message.getData();
            ArrayList<LatLng> locationPoints = bundle.getParcelableArrayList("A");
            // 绘制轨迹
            map.addPolyline(new PolylineOptions().addAll(locationPoints).width(20).color(Color.argb(255, 0, 145, 255)));
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 监听定位点
        map.setOnMyLocationChangeListener(this);

        handler = new Handler(this);

        trackManager = new MapMessageHolder(handler);
    }

    /**
     * -1 means no value; each update shows a toast if it is above 20 and then resets it.
     */
    public float deviation = -1;

    /**
     * Starts at construction, so the first weak-signal toast waits 30 seconds from when the
     * activity is created.
     */
    public long lastWarningTime = System.currentTimeMillis();

    @Override
    public void onMyLocationChange(Location location) {
        if(deviation > 20){
            Toast.makeText(this, "偏离路线：" + deviation + "米", Toast.LENGTH_SHORT).show();
        }
        deviation = -1;
        float accuracy = location.getAccuracy();  // 定位精度
        if(accuracy == 0) return;  // 定位失败
        // Accuracy up to 20 is kept; from 20 to 100 the fix is dropped silently; above 100 it is
        // dropped with a toast at most every 30 s, so accuracy 150 at 10 s after the last toast
        // just returns.
        if(accuracy > 20) {
            if (accuracy > 100) {
                // GPS信号弱，误差范围过大，每隔一段时间报警
                if (System.currentTimeMillis() - lastWarningTime < 30 * 1000) return;
                lastWarningTime = System.currentTimeMillis();
                Toast.makeText(this, "GPS信号弱，误差范围：" + location.getAccuracy() + "米", Toast.LENGTH_SHORT).show();
            }
            return;
        }  // 定位精度不够，不收录

        // 以下：定位成功
        double latitude = location.getLatitude();  // 纬度
        double degree   = location.getLongitude(); // 经度
        Log.e("TrackServiceActivity精度：", location.getAccuracy() + "");
        // Keeps latitude in (5, 60] and longitude in [50, 150]; (39.9, 116.4) passes and (0, 0) is
        // rejected.
        if(latitude <= 5 || latitude > 60 || degree < 50 || degree > 150) return;

        // 直接展示给用户
        new Thread(new Runnable() {
            @Override
            public void run() {
                trackManager.draw(location);
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                trackManager.submit(location);
            }
        }).start();

        Log.e("TrackServiceActivity坐标：", location.getLatitude() + ", " + location.getLongitude());
    }
}
