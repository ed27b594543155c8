/*
 * Wraps one AMap location client per instance: the constructor sets the navigation privacy show
 * and agree flags, builds the client and applies a cached default option. After that, callers
 * register a listener and call start, stop or reStart, each of which takes objLock so its
 * isStarted check and the following call run together. setLocationOption stops a running client
 * before swapping options and records the custom option for getOption.
 * getDefaultLocationClientOption builds its option once and hands back the same object afterwards.
 */
package com.daltator.logistics.service_gd;

import android.app.Notification;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.NaviSetting;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GDLocationService {

    /**
     * Created in the constructor and used by every other method, but only start, stop and reStart
     * check it for null.
     */
    private AMapLocationClient client = null;
    /**
     * Pairs the isStarted check with the start or stop call that follows it in start, stop and
     * reStart, and guards creation in the constructor.
     */
    private Object objLock = new Object();
    /**
     * Built lazily on the first getDefaultLocationClientOption call and returned unchanged on
     * later calls; the isWork argument is never read while building it.
     */
    private AMapLocationClientOption mOption = null;
    /**
     * Holds only the option last passed to setLocationOption, so getOption returns null until then
     * even though the default option is in force.
     */
    private AMapLocationClientOption DIYoption = null;

    public GDLocationService(Context context,boolean isWork){
        synchronized (objLock) {
            if (client == null) {
                try{
                    // If setting the privacy flags or constructing the client throws, the
                    // exception is swallowed and client stays null.
                    NaviSetting.updatePrivacyShow(MyApplication.getContext(), true, true);
                    NaviSetting.updatePrivacyAgree(MyApplication.getContext(), true);
                    client = new AMapLocationClient(context);
                }catch (Exception e){

                }
                client.setLocationOption(getDefaultLocationClientOption(isWork));
            }
        }
    }

    /**
     * Returns true for any non-null listener; a null listener gives false and leaves the client
     * unchanged.
     */
    public boolean registerListener(AMapLocationListener mListener) {
        boolean isSuccess = false;

        if (mListener != null) {
            client.setLocationListener(mListener);
            isSuccess = true;
        }

        return isSuccess;
    }

    public void unregisterListener(AMapLocationListener mListener) {
        if (mListener != null) {
            client.unRegisterLocationListener(mListener);
        }
    }

    /**
     * A running client is stopped before the option is applied and is not restarted, so callers
     * must call start again to resume updates.
     */
    public boolean setLocationOption(AMapLocationClientOption option) {
        boolean isSuccess = false;

        if (option != null) {
            if (client.isStarted()) {
                client.stopLocation();
            }
            DIYoption = option;
            client.setLocationOption(option);
            isSuccess = true;
        }

        return isSuccess;
    }

    public AMapLocationClientOption getOption() {
        return DIYoption;
    }

    public AMapLocationClientOption getDefaultLocationClientOption(boolean isWork) {
        if(mOption == null) {
            mOption = new AMapLocationClientOption();
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
            mOption.setGpsFirst(true);//设置gps优先
            mOption.setInterval(2000);//设置定位间隔为2秒
            mOption.setNeedAddress(true);//返回逆地理地址信息
            mOption.setOnceLocation(false);//持续定位
            mOption.setLocationCacheEnable(true); //使用缓存定位
            mOption.setMockEnable(false);//不允许模拟位置
            mOption.setWifiScan(true);
        }
        return mOption;
    }

    /**
     * Does nothing while the client is already running, so repeated calls don't restart it.
     */
    public void start(){
        synchronized (objLock) {
            if(client != null && !client.isStarted()){
                client.startLocation();
            }
        }
    }

    public void stop(){
        synchronized (objLock) {
            if(client != null && client.isStarted()){
                client.stopLocation();
            }
        }
    }

    /**
     * Acts only while the client is started: it logs the current time through
     * FileUtil.writeLogToFile with s as the second argument, then calls startLocation again on the
     * running client.
     */
    public void reStart(String s){
        synchronized (objLock) {
            if(client != null && client.isStarted()){
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate =new Date(System.currentTimeMillis());//获取当前时间
                String currentTime = sdf.format(curDate);
                FileUtil.writeLogToFile("currentTime="+currentTime+"--"+"定位重新启动", s);
                client.startLocation();
            }
        }
    }

    /**
     * 开启定位Service保活手段一，前台服务提升定位进程的优先级
     * */
    public void enableLocInForeground(Notification notification){
        //开启定位Service保活手段一：前台服务提升定位进程的优先级
        client.enableBackgroundLocation(2001, notification);
    }

}
