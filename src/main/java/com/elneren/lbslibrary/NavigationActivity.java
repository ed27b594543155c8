/*
 * Runs the inherited tracking, fence and map setup through super.onCreate, then reads the car_no
 * and line_id extras that PermissionActivity puts on its launch intent.
 */
package com.elneren.lbslibrary;

import android.content.Intent;
import android.os.Bundle;

public class NavigationActivity extends TrackServiceActivity {

	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String carNo = intent.getStringExtra("car_no");
		String lineId = intent.getStringExtra("line_id");
		if(carNo != null) {
			carNo.equals("");
		}
		if(lineId != null) {
			lineId.equals("");
		}
	}
}
