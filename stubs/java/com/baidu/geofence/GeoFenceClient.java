/*
 * Stand-in for the Baidu geofence SDK (com.baidu.geofence.GeoFenceClient; not served). It holds
 * one polygon fence made from DPoints and watches the GPS provider of
 * android.location.LocationManager. On each fix it tests the fence (SpatialRelationUtil) and, when
 * the answer changes (the first fix always counts), broadcasts to the app's own package, with the
 * action given to createPendingIntent and these extras: "3" int status (1 in, 2 out, 3 stayed in
 * ten minutes), "2" String customId, "5" the GeoFence. setActivateAction picks which statuses are
 * sent: bit 1 in, bit 2 out, bit 4 stayed. No coordinate conversion is made.
 */
package com.baidu.geofence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.geofence.model.DPoint;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {

    /** The errorCode the app takes for a fence made. */
    private static final int ADD_SUCCESS = 7;
    private static final int ADD_FAILED = 1;
    private static final int STATUS_IN = 1;
    private static final int STATUS_OUT = 2;
    private static final int STATUS_STAYED = 3;
    private static final long STAY_MILLIS = 10 * 60 * 1000;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int activateAction = 1;
    private GeoFenceListener listener;
    private String action;
    private String customId;
    private List<LatLng> polygon;
    private Boolean inside;
    private long enteredAt;
    private boolean stayedSent;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            check(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setActivateAction(int action) {
        this.activateAction = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** Action of the broadcasts that report the fence status. */
    public void createPendingIntent(String action) {
        this.action = action;
    }

    /**
     * Makes the polygon fence (at least three points) and starts watching fixes. The listener is
     * told on the main thread afterwards, so one set just after this call still hears of it.
     */
    public void addGeoFence(List<DPoint> points, String coordType, final String customId) {
        final int errorCode;
        final List<GeoFence> fences;
        if (points != null && points.size() >= 3) {
            List<LatLng> latLngs = new ArrayList<>();
            for (DPoint point : points) {
                latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            synchronized (this) {
                this.customId = customId;
                this.polygon = latLngs;
                this.inside = null;
            }
            errorCode = ADD_SUCCESS;
            fences = Collections.singletonList(new GeoFence(customId, 0));
            startWatching();
        } else {
            errorCode = ADD_FAILED;
            fences = Collections.emptyList();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeoFenceCreateFinished(fences, errorCode, customId);
                }
            }
        });
    }

    /** Drops the fence and stops watching fixes. */
    public void removeGeoFence() {
        locationManager.removeUpdates(gpsListener);
        synchronized (this) {
            polygon = null;
            inside = null;
        }
    }

    private void startWatching() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0,
                    gpsListener, Looper.getMainLooper());
            final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        check(last);
                    }
                });
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission or no GPS provider: no fixes, so no fence broadcasts.
        }
    }

    private synchronized void check(Location location) {
        if (polygon == null) {
            return;
        }
        boolean in = SpatialRelationUtil.isPolygonContainsPoint(polygon,
                new LatLng(location.getLatitude(), location.getLongitude()));
        long now = System.currentTimeMillis();
        if (inside == null || inside != in) {
            inside = in;
            if (in) {
                enteredAt = now;
                stayedSent = false;
                send(STATUS_IN, 1);
            } else {
                send(STATUS_OUT, 2);
            }
        } else if (in && !stayedSent && now - enteredAt >= STAY_MILLIS) {
            stayedSent = true;
            send(STATUS_STAYED, 4);
        }
    }

    private void send(int status, int actionBit) {
        if (action == null || (activateAction & actionBit) == 0) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putInt("3", status);
        bundle.putString("2", customId);
        bundle.putParcelable("5", new GeoFence(customId, status));
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }
}
