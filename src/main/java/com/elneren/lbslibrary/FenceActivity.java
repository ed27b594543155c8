/*
 * Places one circular geofence at a fixed point and starts the navigator's voice output, then
 * listens for the fence broadcast. onCreate gets the navigator, creates the fence client and its
 * broadcast intent, registers fenceReceiver, adds the fence and sets FenceCallback as the
 * listener. The receiver passes only event codes 1 and 4 to onFenceTriggered. onStop stops speech,
 * and onDestroy releases the navigator, unregisters the receiver and removes the fences.
 */
package com.elneren.lbslibrary;

import app.map.FenceCallback;
import app.map.TileOverlayActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;

/**
 * 在地图上添加一个地理围栏，并监听围栏触发的广播
 * */
public class FenceActivity extends TileOverlayActivity {

	public static final int NO_EVENT = 0;

	public GeoFenceClient geoFenceClient = null;
	public String customId = "P";  // 自定义ID
	public AMapNavi aMapNavi = null;  // 导航


	// 广播接受者，接收触发的地理围栏
	public BroadcastReceiver fenceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter also lets in connectivity broadcasts, so this action check is what drops
			// them.
			String action = intent.getAction();
			if (action.equals("com.location.apis.geofencedemo.broadcast")) {
				Bundle bundle = intent.getExtras();
				// Only "event" decides the outcome; the id and fence values are read but no later
				// step uses them.
				int status = bundle.getInt("event");
				String customId = bundle.getString("customId");
				String fenceId = bundle.getString("fenceid");
				GeoFence fence = bundle
						.getParcelable("fence");
				// 只对事件1和事件4作出响应
				if (status == 1 || status == 4) {
					FenceActivity.this.onFenceTriggered();  // 触发围栏事件
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		try {
			// If getInstance throws, aMapNavi stays null, which is why onStop checks it.
			aMapNavi = AMapNavi.getInstance(this.getApplicationContext());
			aMapNavi.setUseInnerVoice(true, false);
			aMapNavi.startSpeak();
		} catch (AMapException e) {
			e.printStackTrace();
		}

		geoFenceClient = new GeoFenceClient(this.getApplicationContext());
		// 设置触发围栏的动作类型
		geoFenceClient.setActivateAction(7);
		// 创建pendingIntent
		geoFenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast");
		// Built on CONNECTIVITY_ACTION, so the receiver also wakes on network changes that
		// onReceive then ignores.
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("com.location.apis.geofencedemo.broadcast");
		// 注册广播，监听围栏创建和触发的行为
		registerReceiver(fenceReceiver, filter);

		// 创建一个中心点坐标
		DPoint centerPoint = new DPoint();
		// 设置中心点纬度
		centerPoint.setLatitude(30.144014);
		// 设置中心点经度
		centerPoint.setLongitude(120.247452);

		// Circle around centerPoint with radius 50, keyed by customId "P"; the pending intent and
		// receiver are set up before this.
		geoFenceClient.addGeoFence(centerPoint, 50, customId);

		FenceCallback fenceCallback = new FenceCallback(this);
		geoFenceClient.setGeoFenceListener(fenceCallback);
	}

	public final void onFenceTriggered() {

    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		AMapNavi.destroy();
		// Pairs with registerReceiver in onCreate; each activity instance registers and
		// unregisters its own receiver once.
		unregisterReceiver(fenceReceiver);
		geoFenceClient.removeGeoFence();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (aMapNavi != null) {
			aMapNavi.stopSpeak();
		}
	}
}
