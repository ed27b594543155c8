/*
 * Shows an AMap map centred on a fixed point, with the device location and the location button
 * turned on. onCreate records the privacy prompts, applies the key from the intent extra "key"
 * while the static MapInitState.apiKeyLock is still null, then takes the MapView from the layout
 * and configures the map. The lifecycle methods pass each event on to mapView so the map can save,
 * pause, resume and release itself.
 */
package app.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.elneren.lbslibrary.R;

public class TrackMapActivity extends Activity {
	public MapView mapView = null;
	public AMap map = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Privacy show and agree are set before any map object below is created.
		MapsInitializer.updatePrivacyShow(this,true,true);
		MapsInitializer.updatePrivacyAgree(this, true);
		setContentView(R.layout.activity_track_service);
		Intent intent = getIntent();
		String key = intent.getStringExtra("key");
		// A missing or empty key is only logged; the map is still set up after this.
		if (key==null || key.equals("")){
			Log.e("MapActivity", "高德地图Key有误！！！ ");
		}else{
			// Only a key seen while the flag is null is applied, so later launches keep the first
			// key even if their extra differs.
			if (MapInitState.apiKeyLock==null){
				MapInitState.apiKeyLock = new Object();
				if (key!=null &&!key.isEmpty()) {
					MapsInitializer.setApiKey(key);
				}
			}
		}
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
		map = mapView.getMap();
		map.setTrafficEnabled(false);//实时路况显示
		map.setMapType(AMap.MAP_TYPE_NORMAL);
		MyLocationStyle myLocationStyle;
		myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationType(6);
		myLocationStyle.interval(1000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
		myLocationStyle.showMyLocation(true);
		map.setMyLocationStyle(myLocationStyle);
		UiSettings settings = map.getUiSettings();
		settings.setMyLocationButtonEnabled(true); //显示默认定位按钮
		map.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
		//初始地图中心坐标
		double longitude = 114.287005;
		double latitude = 36.126441;
		LatLng latLng = new LatLng(latitude,longitude);
		// Moves the camera to the fixed point above at zoom level 15, animated rather than jumped.
		CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 15);
		map.animateCamera(center);
	}
	/**
	 * 方法必须重写
	 */
	public void onDestroy() {
		super.onDestroy();
		// mapView is assigned only in onCreate, so these forwarding calls rely on onCreate having
		// reached that line.
		mapView.onDestroy();
	}
	/**
	 * 方法必须重写
	 */
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}
	/**
	 * 方法必须重写
	 */
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
	/**
	 * 方法必须重写
	 */
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		mapView.onSaveInstanceState(bundle);
	}
}
