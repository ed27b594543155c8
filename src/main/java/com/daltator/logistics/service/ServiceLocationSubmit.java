/*
 * Keeps a sticky Android service running that tracks the device with the Baidu location SDK,
 * uploads a track point every five minutes for drivers of type "1" or "2", and plays spoken alerts
 * when the fix is missing, unchanged or weak. onStartCommand leads to startMyService, which starts
 * a silent looping MediaPlayer, builds the LocationService with the options from setLocationOption
 * and then calls timerTask to schedule the timers. mListener writes each fix into static fields of
 * MyApplication and into locType and gpsStatus. The five-minute timer hands off to handler, which
 * reads those same values to choose a prompt and then calls submitDingWei to build and send a
 * HistoryPointEntity. A second timer rebuilds the location client every 7.5 minutes, and a partial
 * wake lock taken in onCreate is held until onDestroy.
 */
package com.daltator.logistics.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.HistoryPointEntity;
import com.daltator.logistics.bean.PushInfoBean;
import com.daltator.logistics.consts.Constant;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LogUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.util.ReadConfigTXTUtil;
import com.daltator.logistics.util.SystemUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceLocationSubmit extends Service {
    public static final String TAG = "com.weigang.logistics.service.ServiceLocationSubmit";
    /**
     * Partial wake lock created and acquired in init and released in onDestroy; it is acquired
     * without a timeout, so it is held for the whole life of the service.
     */
    PowerManager.WakeLock wakeLock = null;//声明一个电源管理类的对象
    /**
     * Each timer drives the task with the same suffix: timer runs task and timerGPS runs taskGPS.
     */
    private Timer timer;
    private Timer timerPlay;
    private Timer timer2;
    private Timer timerGPS;
    private TimerTask task;
    private TimerTask taskPlay;
    private TimerTask task2;
    private TimerTask taskGPS;
    /**
     * Reformatted in place: startMyService stores a date only, while the handler and taskGPS store
     * date and time; onDestroy and onLocDiagnosticMessage use whatever value it last held in their
     * log lines.
     */
    private String currentTime;
    /**
     * Time of the last successful fix, set at start and again on each fix of a success type;
     * submitDingWei sends it as the point's last time.
     */
    private String endTime;
    private String firstTime;
    private int diagnosticType;
    /**
     * 定位是否成功
     */
    private boolean locationSuccess;
    /**
     * Last location type or diagnostic error code, written by both listener callbacks and read by
     * gpsSuccess.
     */
    private int locType;
    private String address;
    /**
     * GPS accuracy status of the last non-null fix; on every fourth handler tick a value of 3
     * plays the weak-signal prompt.
     */
    private int gpsStatus;

    /**
     * Replaced by a new instance in startMyService and on each later taskGPS run, where the old
     * one is stopped and its listener removed first.
     */
    public LocationService locationService;

    protected String longitude;
    protected String latitude;
    protected String status;
    protected boolean isDingwei;
    /**
     * Whether the previous fix was inside locationList and inLocationList respectively; each new
     * fix is compared with these to notice a boundary crossing.
     */
    private Boolean isInto = false;
    private Boolean isIntoSide = false;
    /**
     * Log file path set in startMyService; every writeLogToFile call in this class writes to it,
     * and it is null before the service has started.
     */
    private String filePath;
    private static HashMap<String, String> map = new HashMap<>();
    private NotificationManager notificationManager;
    private String flag_dingWei;
    public boolean flagLogin;
    /**
     * Counts handler ticks from 1 to 4 and then wraps to 0, so the weak-signal check runs on every
     * fourth upload tick.
     */
    private int playCount = 0;
    /**
     * Static, so it is shared by every instance in the process and stays "1" across service
     * restarts until the process ends; "0" means the next good fix only records the in/out
     * baseline.
     */
    public static String isfirst = "0";
    /**
     * Latest raw BDLocation handed to the listener, including null.
     */
    BDLocation onReceiveLocation;
    /**
     * Runs on the main thread, because the Handler is built without a Looper while the service
     * object is constructed there; task posts to it so prompt choice and upload happen off the
     * Timer thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            flagLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate1 = new Date(System.currentTimeMillis());//获取当前时间
            currentTime = sdf.format(curDate1);
            LogUtils.e(TAG, "ServiceLocationSubmit: submitDingWei");
            LocationManager locationManager = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
            // Read fresh on each tick, so switching GPS off in settings plays the location prompt
            // on the next tick even when the last fix was good.
            boolean isGpsOnTmp = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            LogUtils.writeLogToFile("currentTime=" + currentTime + "--playCount=" + playCount, filePath);
            // Example: the first four ticks, at 8 s and then 5, 10 and 15 minutes later, give
            // counts 1, 2, 3 and 4; the fourth resets to 0, so the fifth tick counts 1 again.
            playCount++;
            // Prompts play only while MyApplication.SUBMIT_SUCCESS is true; otherwise the counter
            // still advances and wraps at 4.
            if (MyApplication.SUBMIT_SUCCESS) {
                switch (playCount) {
                    case 1:
                    case 2:
                    case 3:
                        // All four must hold for a usable fix: a success locType, network up, the
                        // GPS provider enabled and the listener's locationSuccess flag; any one
                        // failing plays the location prompt instead.
                        if (ServiceLocationSubmit.this.gpsSuccess() && CommonUtils.getNetworkStatus(getApplicationContext()) && isGpsOnTmp && MyApplication.locationSuccess) {
                            // A usable fix still plays the stop prompt when the longitude is the
                            // "0.000000" placeholder, or when latitude and longitude both equal
                            // MyApplication.lastLat and lastLon, meaning the position has not
                            // changed.
                            if ("0.000000".equals(MyApplication.lon) || ((MyApplication.lastLat.equals(MyApplication.lat) && MyApplication.lastLon
                                    .equals(MyApplication.lon)))) {
                                playStopPrompt();
                            }
                        } else {
                            playGPSPrompt();
                        }
                        break;
                    case 4:
                        // Reset first so the cycle restarts; the checks that follow match ticks 1
                        // to 3 but add the weak-signal branch.
                        playCount = 0;
                        if (gpsSuccess() && CommonUtils.getNetworkStatus(getApplicationContext()) && isGpsOnTmp && MyApplication.locationSuccess) {
                            if ("0.000000".equals(MyApplication.lon) || ((MyApplication.lastLat.equals(MyApplication.lat) && MyApplication.lastLon
                                    .equals(MyApplication.lon)))) {
                                playStopPrompt();
                            } else if (gpsStatus == 3) {
                                playGPSWeakPrompt();
                            }
                        } else {
                            playGPSPrompt();
                        }

                        break;
                }
            } else if (playCount == 4) {
                playCount = 0;
            }
            // The upload runs on every tick whatever prompt was played, including while
            // SUBMIT_SUCCESS is false.
            submitDingWei();
        }

        ;
    };
    /**
     * Maps message codes 0 to 8 onto the same string codes for playInOrOut, which selects the
     * clip.
     */
    Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                playInOrOut("0");
            } else if (msg.what == 1) {
                playInOrOut("1");
            } else if (msg.what == 2) {
                playInOrOut("2");
            } else if (msg.what == 3) {
                playInOrOut("3");
            } else if (msg.what == 4) {
                playInOrOut("4");
            } else if (msg.what == 5) {
                playInOrOut("5");
            } else if (msg.what == 6) {
                playInOrOut("6");
            } else if (msg.what == 7) {
                playInOrOut("7");
            } else if (msg.what == 8) {
                playInOrOut("8");
            }

        }

        ;
    };
    private MyGpsReceiver myGpsReceiver;
    private SharedPreferences sp;
    private String userCode = "";
    /**
     * Silent looping player started in startMyService, kept separate from player, which plays the
     * spoken prompts.
     */
    private MediaPlayer mPlayer;
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Called once from onCreate; the wake lock acquired here is released in onDestroy, so the two
     * must stay paired.
     */
    private void init() {
        // 声明电源的对象
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // 指定电源的对象
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.weigang.logistics.ServiceLocationSubmit");
        // 获取通知的管理器
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        wakeLock.acquire();//使用电源锁,使CPU一直保持执行状态,不进入休眠
    }


    /**
     * Registers MyGpsReceiver for the "reStartGPS" action, then starts location and the timers;
     * START_STICKY asks the system to recreate the service if its process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reStartGPS");
        myGpsReceiver = new MyGpsReceiver();
        registerReceiver(myGpsReceiver, intentFilter);
        startMyService();
        return START_STICKY;
    }

    /**
     * Cancels any earlier timers and tasks and creates new Timer objects, because a cancelled
     * java.util.Timer throws when asked to schedule again. Then builds task and taskGPS and
     * schedules both.
     */
    private void timerTask() {
        flagLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
        if (timer != null) {
            timer.cancel();
            timer = null;
            timer = new Timer();
        } else {
            timer = new Timer();
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timerGPS != null) {
            timerGPS.cancel();
            timerGPS = null;
            timerGPS = new Timer();
        } else {
            timerGPS = new Timer();
        }
        if (taskGPS != null) {
            taskGPS.cancel();
            taskGPS = null;
        }

        // Upload tick: restarts ServiceProtect whenever it is found not running, then hands off to
        // handler only when driverType is "1" or "2", so other drivers get neither prompts nor
        // uploads.
        task = new TimerTask() {
            @Override
            public void run() {
                //守护进程
                flag_dingWei = "1";
                if (!MainActivity.isServiceWorked(ServiceLocationSubmit.this, "com.weigang.logistics.service.ServiceProtect")) {
                    Intent intent = new Intent(ServiceLocationSubmit.this, ServiceProtect.class);
                    startService(intent);
                }

                PreforenceUtils.getBooleanData("loginInfo", "isLogin");
                flag_dingWei = "1";
                if ("2".equals(PreforenceUtils.getStringData("loginInfo", "driverType")) || "1".equals(PreforenceUtils.getStringData("loginInfo", "driverType"))) {
                    handler.sendEmptyMessage(0);
                }

            }
        };
        taskAG = new TimerTask() {
            @Override
            public void run() {
                if (!MainActivity.isServiceWorked(ServiceLocationSubmit.this, "com.weigang.logistics.service.ServiceProtect")) {
                    Intent intent = new Intent(ServiceLocationSubmit.this, ServiceProtect.class);
                    startService(intent);
                }
                if (!"P".equals(PreforenceUtils.getStringData("loginInfo", "corpType"))) {
                    getPushInfo();
                }
            }
        };
        // First run 8000 ms after scheduling, then every 300000 ms, which is every 5 minutes.
        timer.schedule(task, 8000, 300000);
        // The first run only sets i, because startMyService has just started a client; each later
        // run stops the old client, detaches mListener, then builds, configures and starts a new
        // one.
        taskGPS = new TimerTask() {
            @Override
            public void run() {
                if (i != 0) {
                    if (locationService != null) {
                        locationService.stop();
                        locationService.unregisterListener(mListener);
                    }
                    // setLocationOption must follow the constructor because it calls
                    // enableLocInForeground and setLocationOption on this new instance; the
                    // listener is registered before start.
                    locationService = new LocationService(ServiceLocationSubmit.this, true);
                    setLocationOption();
                    locationService.registerListener(mListener);
                    locationService.start();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate1 = new Date(System.currentTimeMillis());//获取当前时间
                    currentTime = sdf.format(curDate1);
                    LogUtils.writeLogToFile("currentTime=" + currentTime + "--定位重新绑定", filePath);
                }
                i = 1;
            }
        };

        // Runs at once and then every 450000 ms: the run at 0 only sets i to 1, and rebuilds
        // follow at 7.5, 15 and 22.5 minutes and so on.
        timerGPS.schedule(taskGPS, 0, 450000);
    }

    /**
     * 0 until taskGPS has run once, then 1; onDestroy sets it back to 0.
     */
    int i = 0;
    private TimerTask taskAG;

    /**
     * Does nothing offline. Otherwise it asks HttpUtils.getPushInfo about the stored userCode and,
     * when the reply has code "0" and isPush "1", calls submitLocationAG with the returned carNo
     * and stores carNo and dispatchOrderCode in MyApplication. Errors go to an empty consumer, so
     * a failed request leaves those fields unchanged.
     */
    private void getPushInfo() {
        if (CommonUtils.isNetworkAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
            map.put("userCode", userCode);
            HttpUtils.getPushInfo(map, new Consumer<PushInfoBean>() {
                @Override
                public void accept(PushInfoBean pushInfoBean) throws Exception {
                    if ("0".equals(pushInfoBean.getCode())) {
                        if ("1".equals(pushInfoBean.getResult().getIsPush())) {
                            CommonUtils.submitLocationAG(getApplicationContext(), "1", pushInfoBean.getResult().getCarNo());
                            MyApplication.carNo = pushInfoBean.getResult().getCarNo();
                            MyApplication.dispatchOrderCode = pushInfoBean.getResult().getDispatchOrderCode();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Bound clients get a MyBinder and, through getService, a direct reference to this service, so
     * they can call its public methods such as startMyService and reStartGPS.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    /**
     * 实现ServiceInterface的Binder，方法均为空实现
     */
    public class Binder extends android.os.Binder implements ServiceInterface {
        @Override
        public void startMyService() {
        }

        @Override
        public void setLocation() {
        }
    }

    /**
     * Extends the empty ServiceInterface binder; getService is what gives clients the running
     * instance.
     */
    public class MyBinder extends Binder {
        public ServiceLocationSubmit getService() {
            return ServiceLocationSubmit.this;
        }
    }

    /**
     * Undoes the start: cancels both timers and their tasks, stops the location client, releases
     * the silent player, clears the dialog flag, releases the wake lock from init and unregisters
     * the receiver from onStartCommand.
     */
    @Override
    public void onDestroy() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timerGPS != null) {
            timerGPS.cancel();
            timerGPS = null;
        }
        if (taskGPS != null) {
            taskGPS.cancel();
            taskGPS = null;
        }
        if (locationService != null) {
            locationService.stop();
            locationService.unregisterListener(mListener);
        }
        if (this.mPlayer != null) {
            this.mPlayer.stop();
            this.mPlayer.release();
            this.mPlayer = null;
        }
        i = 0;
        // setData follows getSharedPreferences("dialogStatus"), the same call order the listener
        // uses before writing under "lonlat".
        PreforenceUtils.getSharedPreferences("dialogStatus");
        PreforenceUtils.setData("isShow",false);

        wakeLock.release();
        LogUtils.e(TAG, "ServiceLocationSubmit stop: " + System.currentTimeMillis());
        LogUtils.writeLogToFile("currentTime=" + currentTime + "--AppService" + "停止" + " " + "被销毁", filePath);
        unregisterReceiver(myGpsReceiver);
    }

    /**
     * Plays one clip on a new thread. It releases the shared player if that is playing, picks a
     * raw resource for codes "0" to "6", and lets the completion listener release the player and
     * clear the field. Codes "7" and "8" choose no resource.
     */
    private void playInOrOut(final String s) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.release();
                    }
                }

                if ("0".equals(s)) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.wait_voice);
                } else if ("1".equals(s)) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.unset_voice);
                } else if ("2".equals(s)) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.in_to_wait);
                } else if ("3".equals(s)) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.yipaidui);
                } else if ("4".equals(s)) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.in_voice_time);
                } else if ("5".equals(s)) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.no_wait);
                } else if ("6".equals(s)) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.restartapp);
                } else if ("7".equals(s)) {

                } else if ("8".equals(s)) {

                }
                // MediaPlayer.create returns null when the resource cannot be prepared, hence the
                // check before starting.
                if (player != null) {
                    player.setVolume(100, 100);
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtils.e(TAG, "提示播放完成");
                            if (player != null) {
                                player.release();
                                player = null;
                            }
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Expects startMyService to have run, because locationService, timer, task, timerGPS and
     * taskGPS are used without null checks. Stops location, the timers, the silent player and the
     * prompt player, and leaves the wake lock and receiver to onDestroy.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        locationService.stop();
        locationService.unregisterListener(mListener);
        timer.cancel();
        timer = null;
        task.cancel();
        task = null;
        timerGPS.cancel();
        timerGPS = null;
        taskGPS.cancel();
        taskGPS = null;
        if (timerPlay != null) {
            timerPlay.cancel();
            timerPlay = null;
        }
        if (taskPlay != null) {
            taskPlay.cancel();
            taskPlay = null;
        }
        if (this.mPlayer != null) {
            this.mPlayer.stop();
            this.mPlayer.release();
            this.mPlayer = null;
        }
        if (this.player != null) {
            this.player.stop();
            this.player = null;
        }
        return super.onUnbind(intent);
    }

    /**
     * Shared by playInOrOut and every prompt method; each new prompt overwrites it, and each
     * completion listener releases it and sets it to null.
     */
    MediaPlayer player;

    /**
     * 提交定位信息
     */
    private void submitDingWei() {
        // Builds one track point from the MyApplication values the listener last wrote and sends
        // it through CommonUtils.submitLocation. The type code comes from a run of checks in which
        // each later match overwrites an earlier one, so 9 beats 3, which beats 1, then 2, then 8,
        // then 0.
        HistoryPointEntity entity = new HistoryPointEntity();

        LocationManager locationManager = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate1 = new Date(System.currentTimeMillis());//获取当前时间
        String time = sdf.format(curDate1);
        LogUtils.writeLogToFile("提交定位+currentTime=" + time + "--数据读取-longitude=" + MyApplication.lon + "--latitude=" + MyApplication.lat + "--address：" + MyApplication.addressString + "--speed：" + MyApplication.speed, filePath);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            entity.setType("0");
        } else {
            entity.setType("2");
        }
        // Example: GPS on, network down and the same position as last time give 0, then 8, then 1,
        // so the point is sent as type 1.
        if ("0.000000".equals(MyApplication.lon) || ((MyApplication.lastLat.equals(MyApplication.lat) && MyApplication.lastLon
                .equals(MyApplication.lon)))) {
            entity.setType("8");//经纬度没变化
        }
        LocationManager locationManager2 = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsOn = locationManager2.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Example: GPS off with the network up gives 2 at the start and again here, and 2 is sent
        // as long as locType is a success type.
        if (!isGpsOn) {
            entity.setType("2");//GPS没开
        }
        if (!CommonUtils.getNetworkStatus(getApplicationContext())) {
            entity.setType("1");//网络没开
        }
        if (!isGpsOn && !CommonUtils.getNetworkStatus(getApplicationContext())) {
            entity.setType("3");//网络和GPS都没开
        }
        // A failed locType overrides every earlier type with 9 and zero coordinates, so no
        // position left in MyApplication is sent.
        if (!gpsSuccess()) {
            entity.setType("9");
            entity.setLon("0.000000");
            entity.setLat("0.000000");
            entity.setSpeed("0.0");
            entity.setAddress("");
            LogUtils.writeLogToFile("提交定位2222currentTime=" + time + "--submitDingWei--重启定位", filePath);
        } else {
            entity.setLon(MyApplication.lon);
            entity.setLat(MyApplication.lat);
            entity.setSpeed(MyApplication.speed);
            entity.setAddress(MyApplication.addressString != null ? MyApplication.addressString : "");
        }

        entity.setTime(time);
        // endTime is the time of the last successful fix, or the service start time if no fix has
        // arrived yet.
        entity.setLastTime(ServiceLocationSubmit.this.endTime);
        entity.setDeviceId(SystemUtil.getDeviceId());
        entity.setVersionCode(SystemUtil.getAppVersion());// 版本号
        entity.setDeviceModle(SystemUtil.getDeviceBrand() + "_" + SystemUtil.getSystemModel());// 获取手机型号
        entity.setSystemVersion(SystemUtil.getSystemVersion());// 获取手机版本
        // Sent only when the company code is set and driverType is "1" or "2"; otherwise the point
        // is built and dropped.
        if (!TextUtils.isEmpty(PreforenceUtils.getStringData("loginInfo", "corpCode")) && ("1".equals(PreforenceUtils.getStringData("loginInfo", "driverType")) || "2".equals(PreforenceUtils.getStringData("loginInfo", "driverType")))) {
            LogUtils.e(TAG, entity.toString());
            LogUtils.writeLogToFile("轨迹提交" + time + "轨迹提交", filePath);
            CommonUtils.submitLocation(getApplicationContext(), entity, "1");
        }
    }

    /**
     * 设置定位参数
     */
    private void setLocationOption() {
        // Fills a LocationClientOption for high-accuracy fixes in bd09ll coordinates, with
        // address, description, direction and altitude, one scan every 10000 ms and the SDK cache
        // disabled. It then attaches a foreground notification through enableLocInForeground.
        // locationService must already be non-null.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);        //打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式
        option.setCoorType("bd09ll");       //返回的定位结果是百度经纬度,默认值gcj02设置返回的定位结果坐标系
        option.setWifiCacheTimeOut(15000);  //可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，超出有效期的话，会先重新扫描WiFi，然后定位
        option.setIsNeedAddress(true);      //设置返回的地址信息 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true);  //可选，设置是否需要地址描述
        option.setLocationNotify(true);     //可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setNeedDeviceDirect(true);   //设置是否手机机头 的方向,默认false
        option.setIsNeedAltitude(true);     //设置是否需要返回高度信息，默认false
        option.setOpenGps(true);            //可选，默认false,设置是否使用gps
        option.disableCache(true);          //禁止启用缓存定位
        option.setIgnoreKillProcess(true); // 设置定位SDK内部是一个service,并放到了独立进程.设置是否在stop的时候杀死这个进程,默认(建议)不杀死,即setIgnoreKillProcess(true)
        option.setEnableSimulateGps(true); //可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        option.setScanSpan(10000);         //设置定位间隔

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext()); //获取一个Notification构造器
        // From Android 8 a notification must name a channel, so the "dingwei" channel is created
        // at minimum importance, with no badge and hidden on the lock screen; creating it again on
        // a later rebuild has no effect once it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("dingwei", "123", NotificationManager.IMPORTANCE_MIN);
            // Configure the notification channel.
            mChannel.enableLights(false);

            mChannel.setShowBadge(false);//是否在久按桌面图标时显示此渠道的通知
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            builder.setChannelId("dingwei");
        }
        builder.setSmallIcon(R.drawable.angang_logo)
                .setTicker("货运助手")
                .setContentTitle("货运助手正在运行")
                .setAutoCancel(false);
        Notification recent_notification = builder.build();
        // Assigning the flags replaces those the builder set and marks the notification as
        // ongoing, so the user cannot swipe it away.
        recent_notification.flags = Notification.FLAG_ONGOING_EVENT;
        locationService.enableLocInForeground(recent_notification);
        locationService.setLocationOption(option);
    }

    /**
     * Sets the log path and start times, starts the silent player, creates and starts the location
     * client, then schedules the timers; because the client is already running, the first taskGPS
     * run only sets i.
     */
    public void startMyService() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate1 = new Date(System.currentTimeMillis());//获取当前时间
        currentTime = sdf.format(curDate1);
        filePath = ReadConfigTXTUtil.getSDPath() + "/langeLogistticsLocationLog.txt";
        LogUtils.writeLogToFile("currentTime=" + currentTime + "---App启动", filePath);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // endTime and firstTime start at service start time, so points sent before any fix carry
        // the start time as their last time.
        endTime = sdf1.format(curDate);
        firstTime = endTime;
        // Creates a looping player at volume 0 on its own thread, only when mPlayer is null, so
        // repeated starts do not stack players.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null) {
                    mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voice);
                    mPlayer.setLooping(true);
                    mPlayer.start();
                    mPlayer.setVolume(0, 0);
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtils.e(TAG, "播放完成");
                            mPlayer.start();
                        }
                    });
                }
            }
        }).start();

        locationService = new LocationService(ServiceLocationSubmit.this, true);
        setLocationOption();
        locationService.registerListener(mListener);
        locationService.start();// 定位SDK

        timerTask();

        LogUtils.e(TAG, "onStartCommand--One");
    }


    /**
     * On the "reStartGPS" broadcast this only stops the location client and detaches mListener; a
     * fresh client comes from the next taskGPS run.
     */
    class MyGpsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            locationService.stop();
            locationService.unregisterListener(mListener);
        }
    }

    /* ******************************************定位**********************************************/
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        // Called by the SDK for each fix, about every 10 s given the scan span. Fixes of GPS,
        // offline or network type update MyApplication's lon, lat, direction, address and speed,
        // Constant.currentLatLng and the geofence flags, and send a "location" broadcast. Any
        // other type, or a null location, resets those values to the "0.000000" placeholders and
        // clears locationSuccess. Exceptions in the body are only logged.
        @Override
        public void onReceiveLocation(BDLocation location) {
            onReceiveLocation = location;
            if (location != null) {
                MyApplication.GPSTime = location.getTime();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate1 = new Date(System.currentTimeMillis());//获取当前时间
            String time = sdf.format(curDate1);
            try {
                // locationType ends as "0" only for a non-null fix whose accuracy status is not 3;
                // null or status 3 gives "1".
                PreforenceUtils.getSharedPreferences("lonlat");
                PreforenceUtils.setData("locationType", "1");
                if (location != null) {
                    gpsStatus = location.getGpsAccuracyStatus();
                    if (location.getGpsAccuracyStatus() == 3) {
                        PreforenceUtils.setData("locationType", "1");
                    } else {
                        PreforenceUtils.setData("locationType", "0");
                    }
                } else {
                    PreforenceUtils.setData("locationType", "1");
                }
                LocationManager locationManager = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                LogUtils.writeLogToFile("currentTime=" + time + "--定位监听-" + location, filePath);
                if (location != null) {
                    //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
                    locType = location.getLocType();
                    // These are the same three types gpsSuccess counts as success, so the handler
                    // and this listener agree on what a good fix is.
                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeOffLineLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        endTime = time;
                        firstTime = time;
                        //获取经纬度
                        MyApplication.lon = location.getLongitude() + "";
                        MyApplication.lat = location.getLatitude() + "";
                        MyApplication.direction = location.getDirection() + ""; // 方向
                        Constant.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        LatLng pole = new LatLng(location.getLatitude(), location.getLongitude());
                        Log.e("对比开始时间：", sdf.format(new Date(System.currentTimeMillis())) + "=========" + locationList.size() + "+++++++++++++");
                        // The test against inLocationList is skipped while that list is empty,
                        // which leaves isInside false.
                        boolean isIn = SpatialRelationUtil.isPolygonContainsPoint(locationList, pole);
                        boolean isInside = false;
                        if (ServiceLocationSubmit.this.inLocationList.size() > 0) {
                            isInside = SpatialRelationUtil.isPolygonContainsPoint(inLocationList, pole);
                        }
                        Log.e("对比结束：", sdf.format(new Date(System.currentTimeMillis())) + "=========" + locationList.size() + "+++++++++++++");
                        Log.e("00000", "&&&&&&&&&" + isIn);
                        //如果true 代表在站内
                        String state = "";
                        if (isIn) {
                            state = "0";
                        }
                        if (isInside) {
                            state = "1";
                        }
                        if (!isIn && !isInside) {//站外
                            state = "2";//在站外不等待点
                        }
                        // The first good fix after the process starts only records the baseline;
                        // later fixes log the comparison and update isInto and isIntoSide when
                        // they change.
                        if ("0".equals(isfirst)) {
                            isfirst = "1";
                            ServiceLocationSubmit.this.isInto = isIn;
                            ServiceLocationSubmit.this.isIntoSide = isInside;
                            Log.e("第一次=====", isInto + "++++++++");
                            LogUtils.writeLogToFile("currentTime=" + time + "---第一次=====" + isInto, filePath);
                            "P".equals(PreforenceUtils.getStringData("loginInfo", "corpType"));
                        } else {


                            LogUtils.writeLogToFile("currentTime=" + time + "---不是第一次=====" + "isInto=" + isInto + "--istrue==" + isIn + "--state==" + state, filePath);
                            if (ServiceLocationSubmit.this.isInto != isIn) {
                                Log.e("不是第一次我上传了=====", isInto + "++++++++");
                                ServiceLocationSubmit.this.isInto = isIn;

                                "P".equals(PreforenceUtils.getStringData("loginInfo", "corpType"));
                            }
                            LogUtils.writeLogToFile("currentTime=" + time + "---不是第一次=====" + "isIntoSide=" + isIntoSide + "--isIn==" + isInside + "--state==" + state, filePath);
                            if (ServiceLocationSubmit.this.isIntoSide != isInside) {
                                ServiceLocationSubmit.this.isIntoSide = isInside;
                                "P".equals(PreforenceUtils.getStringData("loginInfo", "corpType"));
                            }
                        }

                        //获取地址信息
                        MyApplication.addressString = location.getAddrStr();
                        // 定位描述
                        if (location.getLocationDescribe() != null && !"null".equals(location.getLocationDescribe())) {
                            MyApplication.addressString = location.getAddrStr() + location.getLocationDescribe();
                        } else {
                            MyApplication.addressString = location.getAddrStr();
                        }
                        // 获取速度
                        MyApplication.speed = String.valueOf(location.getSpeed());
                        MyApplication.locationSuccess = true;
                        LogUtils.e(TAG, "定位监听+currentTime=" + time + "--locType=" + locType + "--定位监听-longitude=" + MyApplication.lon + "--latitude=" + MyApplication.lat + "--address：" + MyApplication.addressString + "--speed：" + MyApplication.speed);
                        LogUtils.writeLogToFile("currentTime=" + time + "--定位监听-longitude=" + MyApplication.lon + "--latitude=" + MyApplication.lat + "--address：" + MyApplication.addressString + "--speed：" + MyApplication.speed, filePath);
                        // 定位到经纬度立刻填到entity中
                        HistoryPointEntity entity = new HistoryPointEntity();
                        // In this broadcast entity the address field holds the speed value;
                        // latitude and longitude are set as strings.
                        entity.setAddress(location.getSpeed() + "");// 速度
                        entity.setLat(location.getLatitude() + "");
                        entity.setLon(location.getLongitude() + "");
                        // 通过广播发送定位结果
                        Intent intent = new Intent();
                        intent.setAction("location");
                        intent.putExtra("location", entity);
                        sendBroadcast(intent);
                        // Only a real longitude is saved to the "lonlat" store; an empty or "null"
                        // value becomes the "0.000000" placeholder, which the handler treats as no
                        // movement.
                        if (MyApplication.lon != null && !MyApplication.lon.equals("") && !MyApplication.lon.equals("null")) {
                            PreforenceUtils.setData("lon", MyApplication.lon);
                            PreforenceUtils.setData("lat", MyApplication.lat);
                        } else {
                            longitude = "0.000000";
                            MyApplication.lon = "0.000000";
                        }
                        if (MyApplication.addressString == null || MyApplication.addressString != null && "null".equals(MyApplication.addressString)) {
                            MyApplication.addressString = "";
                        }

                    } else {
                        // diagnosticType is set to 9 for every failed type, both in this field and
                        // in MyApplication.
                        diagnosticType = 9;
                        MyApplication.locationSuccess = false;
                        MyApplication.lon = "0.000000";
                        MyApplication.lat = "0.000000";
                        MyApplication.direction = "0";
                        MyApplication.speed = "0.0";
                        MyApplication.addressString = "";
                        MyApplication.diagnosticType = 9;
                        LogUtils.writeLogToFile("currentTime=" + time + "--定位监听-onReceiveLocation：locationSuccess=" + locationSuccess + "--location.getLocType()=" + location.getLocType() + "--location.getLocTypeDescription()：" + location.getLocTypeDescription(), filePath);
                    }
                } else {
                    MyApplication.locationSuccess = false;
                    MyApplication.lon = "0.000000";
                    MyApplication.lat = "0.000000";
                    MyApplication.direction = "0";
                    MyApplication.speed = "0.0";
                    MyApplication.addressString = "";
                    MyApplication.diagnosticType = 9;
                    LogUtils.writeLogToFile("currentTime=" + time + "--定位监听-定位失败onReceiveLocation：locationSuccess=" + locationSuccess + "--location.getLocType()=" + location.getLocType() + "--location.getLocTypeDescription()：" + location.getLocTypeDescription(), filePath);
                }
            } catch (Exception e) {
                LogUtils.writeLogToFile(time + "--onReceiveLocation方法异常-" + e.getMessage(), filePath);
            }
        }

        // Overwrites locType with the SDK's error code, so gpsSuccess returns false until the next
        // good fix. Unless the code is one of the three success types, it also resets the
        // MyApplication position to the placeholders. The log line uses the diagnosticType
        // parameter, not the field.
        @Override
        public void onLocDiagnosticMessage(int errorCode, int diagnosticType,
                                           String diagnosticMessage) {
            MyApplication.diagnosticType = 9;
            locType = errorCode;
            if (errorCode != BDLocation.TypeGpsLocation && errorCode != BDLocation.TypeOffLineLocation && errorCode != BDLocation.TypeNetWorkLocation) {
                MyApplication.diagnosticType = 9;
                MyApplication.lon = "0.000000";
                MyApplication.lat = "0.000000";
                MyApplication.direction = "0";
                MyApplication.speed = "0.0";
                MyApplication.addressString = "";
            }
            LogUtils.writeLogToFile("currentTime=" + currentTime + "--定位监听-onLocDiagnosticMessage：locationSuccess=" + locationSuccess + "--locType=" + errorCode + "--diagnosticType=" + diagnosticType + "--diagnosticMessage：" + diagnosticMessage, filePath);
            LogUtils.e(TAG, diagnosticMessage);
        }
    };
    /**
     * Polygon vertices for the containment tests in onReceiveLocation; both lists start empty.
     */
    private List<LatLng> locationList = new ArrayList<>();
    private List<LatLng> inLocationList = new ArrayList<>();

    //播放GPS信号弱提示
    private void playGPSWeakPrompt() {
        // Picks the weak-signal clip by the stored voiceType: "0", "1" and "2" select the women,
        // man and child recordings, and any other value plays nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String stringData = PreforenceUtils.getStringData("loginInfo", "voiceType");
                if (stringData.equals("0")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.gps_signal_weak_women);
                } else if (stringData.equals("1")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.gps_signal_weak_man);
                } else if (stringData.equals("2")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.gps_signal_weak_child);
                } else {
                    player = null;
                }
                if (player != null) {
                    player.setVolume(100, 100);
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtils.e(TAG, "GPS信号弱提示播放完成");
                            player.release();
                            player = null;
                        }
                    });
                }
            }
        }).start();
    }

    //播放定位提示
    private void playGPSPrompt() {
        // Uses the same voiceType choice as the other prompts, but an unknown voiceType falls back
        // to the women recording, so this prompt plays whenever the resource loads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String stringData = PreforenceUtils.getStringData("loginInfo", "voiceType");
                if (stringData.equals("0")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.gps_exception_women);
                } else if (stringData.equals("1")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.gps_exception_man);
                } else if (stringData.equals("2")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.gps_exception_child);
                } else {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.gps_exception_women);
                }

                if (player != null) {
                    player.setVolume(100, 100);
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtils.e(TAG, "GPS异常提示");
                            if (player != null) {
                                player.stop();
                                player.release();
                                player = null;
                            }
                        }
                    });
                }
            }
        }).start();
    }


    //播放定位已关闭
    private void playStopPrompt() {
        // Plays the stop clip for voiceType "0", "1" or "2" and nothing otherwise; the handler
        // calls it when the position is the placeholder or unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String stringData = PreforenceUtils.getStringData("loginInfo", "voiceType");
                if (stringData.equals("0")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.stop_women);
                } else if (stringData.equals("1")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.stop_man);
                } else if (stringData.equals("2")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.stop_child);
                } else {
                    player = null;
                }
                if (player != null) {
                    player.setVolume(100, 100);
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtils.e(TAG, "GPS异常提示");
                            player.release();
                            player = null;
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Hands the restart to locationService.reStart along with the log path; startMyService must
     * already have created the client.
     */
    public void reStartGPS() {
        locationService.reStart(filePath);
        LogUtils.e(TAG, "定位重启");
    }

    /**
     * 定位是否成功
     */
    public boolean gpsSuccess() {
        // True only for GPS, offline and network types; both listener callbacks write locType, so
        // a diagnostic error code also makes this false.
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeNetWorkLocation) {
            return true;
        } else {
            return false;
        }
    }
}
