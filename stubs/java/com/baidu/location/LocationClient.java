/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClient; not served). Fixes come
 * from android.location.LocationManager's GPS provider, every scan span (at least 1 s), and are
 * handed to the registered listeners as BDLocation on the main thread. Without location
 * permission or GPS provider, start() hands the listeners one failed fix instead.
 */
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(BDLocation.fromLocation(location));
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

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Takes effect at the next start (or restart). */
    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            // A scan span under 1000 ms, including the default 0, still gives GPS updates about
            // every second here, whereas in Baidu's SDK a span below 1000 ms asks for a single fix
            // with no repeats.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    Math.max(option.scanSpan, 1000), 0, gpsListener, Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                deliver(BDLocation.fromLocation(last));
            }
        } catch (SecurityException | IllegalArgumentException e) {
            deliver(BDLocation.failure("无法获取GPS定位: " + e.getMessage()));
        }
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        locationManager.removeUpdates(gpsListener);
    }

    public synchronized void restart() {
        stop();
        start();
    }

    /** There is no SDK service to raise to the foreground: the notification is just posted. */
    public void enableLocInForeground(int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }

    private void deliver(final BDLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
