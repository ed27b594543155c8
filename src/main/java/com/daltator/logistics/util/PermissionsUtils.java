/*
 * A lazily created singleton that checks permission results and shows a toast when something was
 * not granted. Both methods share allGranted.
 */
package com.daltator.logistics.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.daltator.logistics.defaultView.MyToastView;

/**
 * 权限申请结果处理
 */
public class PermissionsUtils {

    /**
     * Created on first getInstance() and kept for the process.
     */
    private static PermissionsUtils permissionsUtils;

    private PermissionsUtils() {
    }

    /**
     * Synchronized, so concurrent first calls still create one instance.
     */
    public static synchronized PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    /**
     * 有权限被拒绝时提示
     */
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Only warns; the caller decides what to do next.
        if (!allGranted(grantResults)) {
            MyToastView.showToast("部分权限未开启，可能影响App正常使用", context);
        }
    }

    /**
     * 全部授予返回"1"，否则提示并返回"0"
     */
    public String onRequestPermissionsResultstr(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Returns a string flag rather than a boolean: "1" when everything was granted, otherwise
        // "0" after the toast.
        if (allGranted(grantResults)) {
            return "1";
        }
        MyToastView.showToast("权限未开启，请在设置中开启权限", context);
        return "0";
    }

    private boolean allGranted(int[] grantResults) {
        // An empty or null result counts as not granted; Android can deliver empty results when a
        // request is interrupted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
