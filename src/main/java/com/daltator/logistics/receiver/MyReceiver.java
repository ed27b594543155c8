/*
 * Handles JPush broadcasts by action. Registration and custom-message broadcasts are only logged.
 * A received notification whose extra text contains "4" plays a bundled sound on a new thread. An
 * opened notification whose extra text contains "2" launches MainActivity with NewsCrowdActivity
 * on top.
 */
package com.daltator.logistics.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.home.activity.NewsCrowdActivity;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            String message2 = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // This is a plain substring test on the extra JSON text, so both {"type":4} and
            // {"id":14} pass it.
            if(message2 != null && message2.contains("4")) {
                //接受通知
                receivingNotification(context, bundle);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String message2 = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if(message2 != null && message2.contains("2")) {
                openNotification(context);
            }
        }
    }

    //定义接受推送
    private void receivingNotification(Context context, Bundle bundle) {
        String message2 = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try{
            // Only exceptions thrown while the player is being created are caught here; playback
            // itself runs on the thread that player starts.
            player(context);
        }catch (Exception e){
        }
    }
    // 打开通知
    private void openNotification(Context context) {
        // Activities start in array order, so NewsCrowdActivity ends up above MainActivity and
        // Back returns to the main screen.
        Intent newsIntent = new Intent(context, NewsCrowdActivity.class);
        Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because a receiver's Context is not an Activity; only the first
        // intent of the array carries the task flags.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivities(new Intent[]{mainIntent, newsIntent});
    }

    //播放声音
    private void player(Context context) {
        final MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), R.raw.online_voice);//后面是歌曲名字
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Releasing in the completion listener frees the player once the clip ends; each
                // matching notification creates a separate player.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.setVolume(100, 100);
                player.start();
            }
        });
        //调用线程thread
        thread.start();
    }
}
