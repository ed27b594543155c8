/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.service.JPushMessageReceiver; not served):
 * a BroadcastReceiver whose callbacks an app overrides. The stand-in JPushInterface sends alias
 * results as a JPushInterface.ACTION_RECEIVE_MESSAGE broadcast, which onReceive turns into
 * onAliasOperatorResult.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("alias".equals(intent.getStringExtra("op"))) {
            onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra("sequence", 0),
                    intent.getStringExtra("alias"), intent.getIntExtra("errorCode", 0)));
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }
}
