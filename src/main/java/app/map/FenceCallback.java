/*
 * Implements a geofence listener whose constructor ignores its activity argument and whose
 * creation callback does nothing.
 */
package app.map;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceListener;
import com.elneren.lbslibrary.FenceActivity;

import java.util.List;

public class FenceCallback implements GeoFenceListener {
	public FenceCallback(FenceActivity activity) {
	}

	@Override
	public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
		
	}
}
