package com.daltator.logistics.service;

import android.app.Notification;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daltator.logistics.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds one Baidu location client (twin of service_gd.GDLocationService); start, stop and reStart
 * lock on objLock and do nothing when the client is null or not in the expected state.
 */
public class LocationService {

    private LocationClient client = null;
    private Object objLock = new Object();
    private LocationClientOption mOption = null;

    public LocationService(Context context, boolean isWork) {
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * A running client is stopped before the new option is applied; callers call start afterwards.
     */
    public boolean setLocationOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    private LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度
            mOption.setCoorType("bd09ll");//百度经纬度
            mOption.setScanSpan(3000);//定位间隔
            mOption.setIsNeedAddress(true);//返回地址信息
            mOption.setOpenGps(true);//使用gps
        }
        return mOption;
    }

    public void start() {
        synchronized (objLock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    /**
     * Only acts on a running client: logs the time to the file s, then restarts it.
     */
    public void reStart(String s) {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = sdf.format(new Date(System.currentTimeMillis()));
                FileUtil.writeLogToFile("currentTime=" + currentTime + "--" + "定位重新启动", s);
                client.restart();
            }
        }
    }

    /**
     * 开启定位Service保活手段一，前台服务提升定位进程的优先级
     */
    public void enableLocInForeground(Notification notification) {
        client.enableLocInForeground(1001, notification);
    }
}
