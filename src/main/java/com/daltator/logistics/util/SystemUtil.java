/*
 * Static getters for the device identifier, this app's version name, and the brand, model and OS
 * release from Build. The first two go through the application context, and both return "" instead
 * of null.
 */
package com.daltator.logistics.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.daltator.logistics.base.MyApplication;

/**
 * 设备与系统信息
 */
public class SystemUtil {

    /**
     * 设备标识（ANDROID_ID），取不到时返回""
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null, which becomes "".
        return id == null ? "" : id;
    }

    /**
     * 当前应用版本名
     */
    public static String getAppVersion() {
        Context context = MyApplication.getContext();
        try {
            // Flags 0 request only the basic package info; a null versionName becomes "".
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Lookup failure is logged and reported as "".
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
