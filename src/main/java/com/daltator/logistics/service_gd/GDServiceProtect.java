/*
 * Sticky Android service whose only work is a Timer that logs the current time every five seconds.
 * The timer starts in onStartCommand and is cancelled in onDestroy. Its Binder implements
 * GDServiceInterface, but onBind returns null, so no bound client receives it.
 */
package com.daltator.logistics.service_gd;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.daltator.logistics.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class GDServiceProtect extends Service {
    public static final String TAG = "com.example.logisticsstandardedition.service.ServiceProtect";
    private Timer timer;
    private TimerTask task;
    public GDServiceProtect() {
    }

    public class Binder extends android.os.Binder implements GDServiceInterface {

        @Override
        public void startMyService() {
            LogUtils.e(TAG,"onStartCommand--Two");
        }

        @Override
        public void setLocation() {

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG,"onStartCommand");
        timeTask();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand and so starts the timer again.
        return START_STICKY;
    }

    /**
     * Cancels any earlier timer and task before creating new ones, so repeated start commands keep
     * one logging loop instead of stacking several.
     */
    private void timeTask() {
        if (timer != null){
            timer.cancel();
            timer  = null;
        }
        timer = new Timer();
        if (task != null){
            task.cancel();
            task = null ;
        }
        task = new TimerTask() {
            @Override
            public void run() {
                LogUtils.e(TAG,"ServiceProtect Run: " + System.currentTimeMillis());
            }
        };
        // A delay of 0 logs at once, and a period of 5 * 1000 ms repeats the log every five
        // seconds.
        timer.schedule(task, 0,5 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer ends the logging loop; the task field stays set until the next
        // timeTask replaces it.
        if (timer != null){
            timer.cancel();
            timer  = null;
        }
        LogUtils.e(TAG,"ServiceProtect stop: "+ System.currentTimeMillis());
    }
}
