/*
 * Runs a repeating log task on a java.util.Timer thread, started by each start command and stopped
 * on destroy. Each start replaces the earlier timer, so repeated starts keep exactly one task
 * running. Binding hands out a new Binder that implements ServiceInterface; its startMyService
 * only logs.
 */
package com.daltator.logistics.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.daltator.logistics.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 守护服务：每 5 秒记录一次心跳；START_STICKY 让系统在服务被杀后重新创建它。
 * MainActivity 绑定它并通过 ServiceInterface 调用 startMyService()。
 */
public class ServiceProtect extends Service {
    public static final String TAG = "com.daltator.logistics.service.ServiceProtect";
    private Timer timer;
    private TimerTask task;

    public ServiceProtect() {
    }

    public class Binder extends android.os.Binder implements ServiceInterface {

        @Override
        public void startMyService() {
            LogUtils.e(TAG, "onStartCommand--Two");
        }

        @Override
        public void setLocation() {

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand");
        timeTask();
        return START_STICKY;
    }

    private void timeTask() {
        // The old timer and task are cancelled first; without this, every start command would add
        // another 5-second logger.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        if (task != null) {
            task.cancel();
            task = null;
        }
        task = new TimerTask() {
            @Override
            public void run() {
                LogUtils.e(TAG, "ServiceProtect Run: " + System.currentTimeMillis());
            }
        };
        // A delay of 0 runs the first beat at once, then one every 5000 ms.
        timer.schedule(task, 0, 5 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops its scheduled task and ends its thread.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        LogUtils.e(TAG, "ServiceProtect stop: " + System.currentTimeMillis());
    }
}
