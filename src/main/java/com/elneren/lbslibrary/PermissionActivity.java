/*
 * Checks three runtime permissions and, once they are all held, starts NavigationActivity. On
 * Android 6.0 and above, missing ones are requested together and onCreate returns.
 * onRequestPermissionsResult either shows a dialog naming the denied permissions or calls
 * recreate(), so onCreate runs again with everything granted. Below 6.0, or with every permission
 * granted, onCreate goes straight to the launch.
 */
package com.elneren.lbslibrary;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionActivity extends Activity {

	/**
	 * Maps a permission name to its display label; it is filled in onCreate and read when building
	 * the denial message.
	 */
	public Map<String, String> missingPermissions = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permission);
		// android 6.0以上需要动态申请权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Map<String, String> requestPermissionsMap = new HashMap<>();
			requestPermissionsMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
			requestPermissionsMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
			requestPermissionsMap.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
			Set<String> mapKeys = requestPermissionsMap.keySet();
			// HashMap key order is not fixed, so permissions are requested in no set order.
			for (String mapKey : mapKeys) {
				if (checkSelfPermission(mapKey) != PackageManager.PERMISSION_GRANTED) {
					missingPermissions.put(mapKey, requestPermissionsMap.get(mapKey));
				}
			}
			// 多个权限一起申请
			if (!missingPermissions.isEmpty()) {
				String[] array = missingPermissions.keySet().toArray(new String[]{});
				requestPermissions(array, 1);
				return;
			} else {
				// 权限已全部授予
				this.finish();
			}
		}

		// This runs once every permission is granted (also after finish() above), or below
		// Android 6.0.
		Intent intent = getIntent();
		String carNoFromSign = intent.getStringExtra("car_no");
		String lineIdFromSign = intent.getStringExtra("line_id");
		String keyFromSign = intent.getStringExtra("key");

		// Each missing or empty extra falls back to a default, so NavigationActivity always gets
		// all three extras.
		if(carNoFromSign == null || carNoFromSign.equals("")) {
			carNoFromSign = "测A12345";
		}
		if(lineIdFromSign == null || lineIdFromSign.equals("")) {
			lineIdFromSign = "123";
		}
		if(keyFromSign == null || keyFromSign.equals("")) {
			keyFromSign = "123";
		}

		Intent intent1 = new Intent(this, NavigationActivity.class);
		intent1.putExtra("car_no", carNoFromSign);
		intent1.putExtra("line_id", lineIdFromSign);
		intent1.putExtra("key", keyFromSign);
		startActivity(intent1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		List<String> deniedPermissions = new LinkedList<>();
		// permissions and grantResults are parallel arrays, so index i links a result to its name.
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				// 被禁止的权限
				deniedPermissions.add(permissions[i]);
			}
		}
		if (!deniedPermissions.isEmpty()) {
			StringBuilder permissionsName = new StringBuilder();
			for (String permission : deniedPermissions) {
				permissionsName.append(missingPermissions.get(permission)).append("、");
			}
			// Drops the trailing "、"; with two denied this gives "定位、存储". The builder is never
			// empty here because at least one permission was denied.
			permissionsName.deleteCharAt(permissionsName.length() - 1);
			String msg = "未授予必要权限: " + permissionsName.toString() + "，请前往设置页面开启权限";
			// 创建一个AlertDialog对话框
			new AlertDialog.Builder(this).setMessage(msg)
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Ends the whole process, not just this activity.
							System.exit(0);
						}
					})
					.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							intent.setData(Uri.fromParts("package", getPackageName(), null));
							startActivity(intent);
							// Exits right after opening the app's settings page, so the app starts
							// fresh once the user returns.
							System.exit(0);
						}
					})
					.show();
		} else if (grantResults.length > 0) {
			// All granted: onCreate runs again and now starts the navigation.
			recreate();
		}
	}
}
