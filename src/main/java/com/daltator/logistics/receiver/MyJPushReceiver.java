/*
 * Receives JPush callbacks: a custom message has its extra JSON parsed for one custom key, and
 * alias, check-tag and tag operation results are each passed to the JPushManager singleton before
 * the superclass handler runs.
 */
package com.daltator.logistics.receiver;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送接收器
 */
public class MyJPushReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        try {
            JSONObject json = new JSONObject(customMessage.extra);
            // getString throws JSONException when the key is absent, and the JSONObject
            // constructor throws it when extra is not a JSON object; the catch below only prints
            // the trace, so nothing else happens to the message.
            String extas = json.getString("message extras key");//自定义参数
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        JPushManager.getInstance().onAliasOperatorResult(context, message);
        super.onAliasOperatorResult(context, message);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        JPushManager.getInstance().onCheckTagOperatorResult(context, message);
        super.onCheckTagOperatorResult(context, message);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage message) {
        JPushManager.getInstance().onTagOperatorResult(context, message);
        super.onTagOperatorResult(context, message);
    }
}
