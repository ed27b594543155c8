/*
 * Wraps the JPush SDK behind one lazily created instance. initJPush switches debug logging and
 * starts the SDK, setAlias and deleteAlias send alias requests, and the three on... methods only
 * log the results the SDK reports back.
 */
package com.daltator.logistics.receiver;

import android.content.Context;

import com.daltator.logistics.util.LogUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送管理：初始化、设置/删除别名（别名为用户编码），以及别名、标签操作结果的回调。
 */
public class JPushManager {
    private static final String TAG = "JPushManager";
    private static JPushManager instance;
    /**
     * 每次别名操作使用新的序号，结果回调中以此序号对应请求。
     */
    private int sequence = 0;

    private JPushManager() {
    }

    public static synchronized JPushManager getInstance() {
        if (instance == null) {
            instance = new JPushManager();
        }
        return instance;
    }

    public void initJPush(Context context, boolean isDebug) {
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
    }

    /**
     * 设置别名
     */
    public synchronized void setAlias(Context context, String userCode) {
        // Increment and call happen under the instance lock, so two requests never go out with the
        // same number; the first request after start uses 1 and the next uses 2.
        sequence++;
        JPushInterface.setAlias(context, sequence, userCode);
        LogUtils.e(TAG, "setAlias sequence=" + sequence + " alias=" + userCode);
    }

    /**
     * 删除别名
     */
    public synchronized void deleteAlias(Context context) {
        sequence++;
        JPushInterface.deleteAlias(context, sequence);
        LogUtils.e(TAG, "deleteAlias sequence=" + sequence);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        // An error code of 0 means success; any other value is logged together with the sequence
        // that failed.
        if (message.getErrorCode() == 0) {
            LogUtils.e(TAG, "别名操作成功 sequence=" + message.getSequence() + " alias=" + message.getAlias());
        } else {
            LogUtils.e(TAG, "别名操作失败 sequence=" + message.getSequence() + " errorCode=" + message.getErrorCode());
        }
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        LogUtils.e(TAG, "标签查询结果 sequence=" + message.getSequence() + " errorCode=" + message.getErrorCode());
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        LogUtils.e(TAG, "标签操作结果 sequence=" + message.getSequence() + " errorCode=" + message.getErrorCode());
    }
}
