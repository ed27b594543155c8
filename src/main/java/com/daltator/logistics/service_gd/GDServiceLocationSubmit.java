/*
 * Keeps an AMap location client running in the background, publishes each fix through static
 * fields on MyApplication, a package-local broadcast and preferences, and plays voice prompts
 * about GPS, network or a stopped vehicle. onStartCommand registers a receiver for the
 * "reStartGPS" action and calls startMyService, which starts a muted looping audio player, builds
 * the client with setLocationOption and mListener, and then starts the timers in timerTask. A
 * one-minute task posts to handler, which picks a prompt from MyApplication.SUBMIT_SUCCESS, GPS,
 * network and coordinate state. A five-minute task starts ServiceProtect when needed and polls the
 * server for a push order, and a 7.5-minute task rebuilds the location client. A partial wake lock
 * is held from onCreate until onDestroy.
 */
package com.daltator.logistics.service_gd;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.HistoryPointEntity;
import com.daltator.logistics.bean.PushInfoBean;
import com.daltator.logistics.consts.Constant;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.service.ServiceProtect;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LogUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.util.ReadConfigTXTUtil;
import com.daltator.logistics.util.SystemUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用后台服务，收集gps、手机网络信息、状态信息
 *
 */
public class GDServiceLocationSubmit extends Service {
    /**
     * Obtained in init and fetched again in buildNotification if still null; used only to create
     * the notification channel.
     */
    private NotificationManager notificationManager;
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    /**
     * Tag for LogUtils console output; the log file lines go to filePath instead.
     */
    public static final String TAG = "com.networkpla.service_gd.GDServiceLocationSubmit";
    /**
     * The active location client wrapper. Each place that replaces it (startMyService, taskGPS)
     * first stops it and unregisters mListener, so two clients never report into the same
     * listener.
     */
    public GDLocationService GDLocationService;
    /**
     * Location type of the most recent non-null fix; 0 means the fix failed. gpsSuccess reads only
     * this, and a null callback leaves it unchanged.
     */
    private int locType;
    /**
     * Reused by several methods: startMyService stores a date-only string, while handler and
     * taskGPS store a full timestamp.
     */
    private String currentTime;
    private String firstTime;
    /**
     * Time of the last successful fix, first set to the service start time; submitDingWei sends it
     * as lastTime.
     */
    private String endTime;
    /**
     * Path of the text log written by LogUtils, assigned in startMyService.
     */
    private String filePath;
    protected String latitude, longitude, status;
    private String address;
    /**
     * Set to 9 when a fix reports type 0, mirroring MyApplication.gd_diagnosticType.
     */
    private int diagnosticType;

    private boolean locationSuccess;
    /**
     * task and taskAG share timer, taskGPS runs on timerGPS; all are recreated on every timerTask
     * call.
     */
    private TimerTask task, task2, taskGPS, taskPlay, taskAG;
    public static String isfirst = "0";
    protected boolean isDingwei;
    private Timer timer, timerGPS, timerPlay, timer2;
    private Boolean isInto = false;

    /**
     * Holds AMapLocation.getGpsAccuracyStatus from the last non-null fix; handler plays the
     * weak-signal prompt when it equals 3.
     */
    private int gpsStatus; //GPS状态
    /**
     * Muted looping player created once in startMyService; a non-null value stops a later start
     * command from creating a second one.
     */
    private MediaPlayer mPlayer;
    /**
     * Partial wake lock acquired in init without a timeout and released in onDestroy.
     */
    PowerManager.WakeLock wakeLock = null;
    private SharedPreferences sp;
    private String flag_dingWei;
    /**
     * Receiver for the "reStartGPS" action; onStartCommand replaces it each time so only one
     * registration exists.
     */
    private MyGpsReceiver myGpsReceiver;
    public boolean flagLogin;
    /**
     * Counts one-minute handler ticks in a cycle of four (1, 2, 3, 4 then back to 0) to decide
     * which checks run on each tick.
     */
    private int playCount = 0;
    private int count = 0;
    /**
     * Created with no Looper argument while the service is constructed, so messages from the Timer
     * thread run on the main thread. Worked cycle with submission succeeding: ticks 1 to 3 play
     * the stop prompt when longitude is the "0.000000" placeholder or unchanged from the last
     * stored point, and the GPS prompt when GPS, network or the fix has failed. Tick 4 does the
     * same and also plays the weak-signal prompt when the position moved and gpsStatus is 3.
     * Without submission success, every tick plays the GPS prompt.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            flagLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
            // A new formatter per message because SimpleDateFormat is not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            currentTime = dateFormat.format(curDate);
            LogUtils.e(TAG, "GDServiceLocationSubmit: submitDingWei");
            //判读GPS是否开启
            LocationManager locationManager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            // "gps" is the value of LocationManager.GPS_PROVIDER.
            boolean isOpen = locationManager.isProviderEnabled("gps");

            LogUtils.writeLogToFile("currentTime=" + currentTime + "--playCount=" + playCount, filePath);

            // Incremented before the checks, so the first message after a reset sees 1.
            playCount++;
            if (MyApplication.SUBMIT_SUCCESS) {//判断提交成功与否,是
                if (playCount == 1 || playCount == 2 || playCount == 3) {
                    //判断gps是否打开，网络是否链接，否的话就提示客户没网或gps打开，是判断经纬度是否是失败的或者是静止的
                    if (gpsSuccess() && CommonUtils.getNetworkStatus(getApplicationContext()) && isOpen && MyApplication.gd_locationSuccess) {
                        // "0.000000" is the longitude that mListener writes after a failed or null
                        // fix, so a failed fix also counts as stopped here.
                        if ("0.000000".equals(MyApplication.gd_lon)) {
                            //如果经纬度时0.0 或者 上次的经纬度和这次的经纬度相同 说明车辆静止
                            playStopPrompt();
                        } else if (MyApplication.gd_lastLat.equals(MyApplication.gd_lat) && MyApplication.gd_lastLon.equals(MyApplication.gd_lon)) {
                            //如果经纬度时0.0 或者 上次的经纬度和这次的经纬度相同 说明车辆静止
                            playStopPrompt();
                        }
                    } else {
                        playGPSPrompt();
                    }
                } else if (playCount == 4) {
                    // Resets before the checks so the next tick starts a new cycle at 1.
                    playCount = 0;
                    //判断gps是否打开，网络是否链接，否的话就提示客户没网或gps打开，是判断经纬度是否是失败的或者是静止的
                    if (gpsSuccess() && CommonUtils.getNetworkStatus(getApplicationContext()) && isOpen && MyApplication.gd_locationSuccess) {
                        if ("0.000000".equals(MyApplication.gd_lon)) {
                            //如果经纬度时0.0 或者 上次的经纬度和这次的经纬度相同 说明车辆静止
                            playStopPrompt();
                        } else if (MyApplication.gd_lastLat.equals(MyApplication.gd_lat) && MyApplication.gd_lastLon.equals(MyApplication.gd_lon)) {
                            //如果经纬度时0.0 或者 上次的经纬度和这次的经纬度相同 说明车辆静止
                            playStopPrompt();
                        } else {
                            if (gpsStatus == 3) {//GPS弱
                                playGPSWeakPrompt();
                            }
                        }
                    } else {
                        playGPSPrompt();
                    }
                }
            } else {//判断提交成功与否,否
                // The counter still wraps on failure, so a later success resumes at a predictable
                // point in the cycle.
                if (playCount == 4) {
                    playCount = 0;
                }
                playGPSPrompt();
            }
        }
    };
    /**
     * 0 makes the first taskGPS run skip the rebuild, because startMyService has just built a
     * client; onDestroy sets it back to 0.
     */
    int gpsInitialized = 0;
    private String userCode = "";
    /**
     * Returned by onBind; both interface methods have empty bodies, so a bound client cannot start
     * or change location tracking through it.
     */
    public class Binder extends android.os.Binder implements GDServiceInterface {
        @Override
        public void setLocation() {
        }

        @Override
        public void startMyService() {
        }
    }


    /**
     * Listener for Amap's Location callbacks.
     */
    private AMapLocationListener mListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String str = dateFormat.format(curDate);
            // Records the wall-clock time of the callback, not the time carried by the fix.
            MyApplication.gd_GPSTime =str;

            try {
                //设置GPS精度存储类型
                PreforenceUtils.getSharedPreferences("lonlat");
                // Writes "1" first, then overwrites it below: "1" when the accuracy status is 3 or
                // the fix is null, "0" otherwise.
                PreforenceUtils.setData("locationType","1");

                if (location != null) {
                    gpsStatus = location.getGpsAccuracyStatus();
                    if(location.getGpsAccuracyStatus() == 3){
                        PreforenceUtils.setData("locationType","1");
                    }else{
                        PreforenceUtils.setData("locationType","0");
                    }
                }else {
                    PreforenceUtils.setData("locationType","1");
                }

                LocationManager locationManager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
                boolean isOpen = locationManager.isProviderEnabled("gps");

                LogUtils.writeLogToFile("currentTime=" + str +"--定位监听-" + location, filePath);
                if (null != location) {
                    //定位类型为0代表定位失败
                    locType = location.getLocationType();
                    // A non-zero type is treated as a successful fix; only this branch updates
                    // endTime and sets gd_locationSuccess to true.
                    if (location.getLocationType() != 0) {
                        endTime = str;
                        // Keeps firstTime equal to the latest fix time.
                        firstTime = endTime;
                        MyApplication.gd_lon = location.getLongitude() + "";
                        MyApplication.gd_lat = location.getLatitude() + "";

                        // The LatLng stored in Constant has latitude first, the reverse of the
                        // lon/lat string order used elsewhere.
                        Constant.currentLatLng_GD=new LatLng(location.getLatitude(),location.getLongitude());
                        MyApplication.gd_addressString = location.getAddress();
                        // The detail text is appended to the address only when it is neither null
                        // nor the literal "null".
                        if(null!= location.getLocationDetail() &&  !"null".equals(location.getLocationDetail())){
                            MyApplication.gd_addressString = location.getAddress()+location.getLocationDetail();
                        }else{
                            MyApplication.gd_addressString = location.getAddress();
                        }
                        MyApplication.gd_speed = String.valueOf(location.getSpeed());
                        MyApplication.gd_locationSuccess = true;
                        LogUtils.writeLogToFile("currentTime=" + str +"--定位监听-城市、区域代码--" + location.getCityCode() + "-" + location.getAdCode(), filePath);
                        LogUtils.e(TAG, "定位监听+currentTime=" + str + "--locType=" + locType
                                + "--定位监听-longitude=" + MyApplication.gd_lon + "--latitude=" + MyApplication.gd_lat+"--address："+MyApplication.gd_addressString+"--speed："+MyApplication.gd_speed);
                        LogUtils.writeLogToFile("currentTime=" + str +"--定位监听-longitude=" + MyApplication.gd_lon + "--latitude=" + MyApplication.gd_lat+"--address："+MyApplication.gd_addressString+"--speed："+MyApplication.gd_speed, filePath);

                        HistoryPointEntity entity = new HistoryPointEntity();
                        entity.setAddress(location.getAddress() + "");
                        entity.setLat(location.getLatitude() + "");
                        entity.setLon(location.getLongitude() + "");


                        //广播定位结果
                        Intent intent = new Intent();
                        // setPackage limits delivery to receivers in this app; the extra carries
                        // the AMapLocation object itself.
                        intent.setAction("receiveLocation");
                        intent.setPackage(getPackageName());
                        intent.putExtra("locationData", location);
                        sendBroadcast(intent);

                        // The condition reduces to: gd_lon is non-null, not empty and not "null".
                        // Only then are lon and lat saved to preferences; otherwise the longitude
                        // falls back to the "0.000000" placeholder.
                        if(null != MyApplication.gd_lon && !(null != MyApplication.gd_lon && (MyApplication.gd_lon.equals("") || MyApplication.gd_lon.equals("null")))){
                            PreforenceUtils.setData("lon", MyApplication.gd_lon);
                            PreforenceUtils.setData("lat", MyApplication.gd_lat);
                        }else {
                            longitude="0.000000";
                            MyApplication.gd_lon="0.000000";
                        }
                        // Turns a missing address or the literal text "null" into an empty string,
                        // so later code can send it as is.
                        if(MyApplication.gd_addressString == null || MyApplication.gd_addressString != null && "null".equals(MyApplication.gd_addressString)){
                            MyApplication.gd_addressString="";
                        }

                    } else {
                        // Failure branch: coordinates become the "0.000000" placeholder, which
                        // handler treats as stopped and submitDingWei marks as type 8.
                        diagnosticType = 9;
                        MyApplication.gd_locationSuccess = false;
                        MyApplication.gd_lon = "0.000000";
                        MyApplication.gd_lat = "0.000000";
                        MyApplication.gd_speed = "0.0";
                        MyApplication.gd_addressString = "";
                        MyApplication.gd_diagnosticType = 9;
                        LogUtils.writeLogToFile("currentTime=" + str + "--定位监听-onReceiveLocation：locationSuccess=" + locationSuccess + "--location.getLocType()=" + location.getLocationType() + "--location.getLocTypeDescription()："
                                + location.getLocationDetail(), filePath);
                        LogUtils.e(TAG, "currentTime=" + str + "--定位失败-onReceiveLocation：locationSuccess=" + locationSuccess + "--location.getLocType()=" + location.getLocationType() + "--location.getLocTypeDescription()："
                                + location.getLocationDetail());
                    }
                }else{
                    // Same reset as a failed fix, but locType keeps its previous value, so
                    // gpsSuccess may still return true after a null callback.
                    MyApplication.gd_locationSuccess = false;
                    MyApplication.gd_lon = "0.000000";
                    MyApplication.gd_lat = "0.000000";
                    MyApplication.gd_speed = "0.0";
                    MyApplication.gd_addressString = "";
                    MyApplication.gd_diagnosticType = 9;
                    LogUtils.writeLogToFile("currentTime=" + str + "--定位监听-定位失败onReceiveLocation：locationSuccess=" + locationSuccess + "--location=null", filePath);
                    LogUtils.e(TAG, "currentTime=" + str + "--定位监听-定位失败onReceiveLocation：locationSuccess=" + locationSuccess + "--location=null");
                }

            }catch (Exception e){
                // Any exception is only logged, so a failure partway through can leave some static
                // fields updated and others not.
                LogUtils.writeLogToFile(str +"--onReceiveLocation方法异常-"+e.getMessage(), filePath);
            }

        }
    };

    /**
     * Keeps buildNotification from creating the channel more than once per service instance.
     */
    boolean isCreateChannel = false;
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off, so the timers and
        // location callbacks keep firing.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.example.logisticsstandardedition.service_gd.GDServiceLocationSubmit");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //保持CPU唤醒
        wakeLock.acquire();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reStartGPS");
        // Unregisters the previous receiver so repeated start commands do not stack registrations.
        if (myGpsReceiver != null) {
            unregisterReceiver(myGpsReceiver);
        }
        myGpsReceiver = new MyGpsReceiver();
        registerReceiver(myGpsReceiver, intentFilter);


        // Every start command fully rebuilds the location client and all timers.
        startMyService();

        // 1 is Service.START_STICKY: if the system kills the service, it is recreated and
        // onStartCommand runs again with a null intent.
        return 1;
    }
    /**
     * 定时提交信息
     */
    private void timerTask() {
        // Cancels any existing timers and tasks before creating new ones. A cancelled Timer or
        // TimerTask cannot be scheduled again, so both are always replaced with fresh objects.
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
        // Runs on the Timer thread and only posts message 0, leaving the prompt logic to handler
        // on the main thread; users whose corpType is "P" get no prompts.
        task = new TimerTask() {
            @Override
            public void run() {
                flag_dingWei = "1";
                PreforenceUtils.getBooleanData("loginInfo", "isLogin");
                flag_dingWei = "1";
                if (!"P".equals(PreforenceUtils.getStringData("loginInfo", "corpType"))) { //非个人用户
                    handler.sendEmptyMessage(0);
                }

            }
        };
        // 每一分钟检查一次定位状态
        timer.schedule(task, 1000, 1000*60);
        // Every 450000 ms (7.5 minutes) it tears down the client and builds a new one with the
        // same options and listener, after skipping the very first run.
        taskGPS = new TimerTask() {

            @Override
            public void run() {
                if(gpsInitialized != 0){
                    if (GDLocationService != null) {
                        GDLocationService.stop();
                        GDLocationService.unregisterListener(mListener);
                    }
                    // The true argument is passed the same way as in startMyService;
                    // setLocationOption must run before start because it configures this new
                    // instance.
                    GDLocationService = new GDLocationService(GDServiceLocationSubmit.this, true);
                    setLocationOption();
                    //设置定位监听
                    GDLocationService.registerListener(mListener);
                    //启动定位
                    GDLocationService.start();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    currentTime = dateFormat.format(curDate);
                    LogUtils.writeLogToFile("currentTime=" + currentTime + "--定位重新绑定", filePath);
                }
                // Set after the check, so only runs after the first one rebuild the client.
                gpsInitialized=1;
            }
        };



        // Starts ServiceProtect when isServiceWorked reports the given service name as not
        // running, then polls push info for users whose corpType is not "P".
        taskAG = new TimerTask() {
            @Override
            public void run() {
                //服务监听AG
                boolean isWork = MainActivity.isServiceWorked(GDServiceLocationSubmit.this, "com.weigang.logistics.service.ServiceProtect");
                if (!isWork) {
                    Intent intent2 = new Intent(GDServiceLocationSubmit.this, ServiceProtect.class);
                    startService(intent2);
                }

                if(!"P".equals(PreforenceUtils.getStringData("loginInfo", "corpType"))){ //非个人用户
                    getPushInfo();
                }

            }
        };

        // Runs at once and then every 300000 ms (five minutes); it shares timer with task, so the
        // two run one after the other on that Timer's single thread.
        timer.schedule(taskAG, 0, 1000*60*5);

        // 每隔7.5分钟重新绑定一次gps
        timerGPS.schedule(taskGPS, 0, 450000);


    }

    /**
     * 查询是否需要推送轨迹
     */
    private void getPushInfo() {
        // Skips the request when no network is available.
        if(CommonUtils.isNetworkAvailable(this)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
            paramsMap.put("userCode", userCode);

            HttpUtils.getPushInfo(paramsMap, new Consumer<PushInfoBean>() {
                @Override
                public void accept(PushInfoBean pushInfoBean) throws Exception {
                    // Only code "0" with isPush "1" triggers a track submission, which also stores
                    // the returned car number and dispatch order code on MyApplication.
                    if ("0".equals(pushInfoBean.getCode())) { //请求成功
                        //isPush为1时提交轨迹
                        if ("1".equals(pushInfoBean.getResult().getIsPush())) { //是
                            CommonUtils.submitLocationAG(getApplicationContext(), "1", pushInfoBean.getResult().getCarNo());//轨迹振动提交
                            MyApplication.carNo = pushInfoBean.getResult().getCarNo();
                            MyApplication.dispatchOrderCode = pushInfoBean.getResult().getDispatchOrderCode();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                // Request errors are ignored; the next five-minute run tries again.
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });

        }
    }

    /**
     * Returns a new Binder on every call.
     */
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    /**
     * Cancels timers and tasks, stops the silent player and the location client, clears the dialog
     * "isShow" flag, releases the wake lock and unregisters the receiver.
     */
    public void onDestroy() {
        //销毁定时器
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
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
        if (GDLocationService != null) {
            GDLocationService.stop();
            GDLocationService.unregisterListener(mListener);
        }
        // Reset so that the first taskGPS run after a restart again skips the rebuild.
        gpsInitialized = 0;
        //弹框监听状态值
        PreforenceUtils.getSharedPreferences("dialogStatus");
        // Written to the "dialogStatus" preferences selected by the call just above.
        PreforenceUtils.setData("isShow", false);
        //释放WakeLock
        wakeLock.release();

        LogUtils.e(TAG, "GDServiceLocationSubmit stop: " + System.currentTimeMillis());
        LogUtils.writeLogToFile("currentTime=" + currentTime + "--" + "AppService停止 被销毁", filePath);
        unregisterReceiver(myGpsReceiver);

    }

    /**
     * Stops location and all timers and players but not the service, so a started service stays
     * alive without tracking until the next onStartCommand.
     */
    public boolean onUnbind(Intent intent) {
        GDLocationService.stop();
        GDLocationService.unregisterListener(mListener);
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
        if (timerPlay != null) {
            timerPlay.cancel();
            timerPlay = null;
        }
        if (taskPlay != null) {
            taskPlay.cancel();
            taskPlay = null;
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
        if (player != null) {
            player.stop();
            player = null;
        }
        return super.onUnbind(intent);
    }

    /**
     * 提交定位信息
     */
    private void submitDingWei() {
        // Builds one track point and picks its type by overriding in order: 0 or 2 from the GPS
        // provider, 8 if the position is the placeholder or unchanged, 2 if GPS is off, 1 if the
        // network is off, 3 if both are off, and 9 if the last fix failed. Example: GPS on,
        // network off, moving: 0 then 1, so 1 is sent. GPS off and network off: 2, then 1, then 3.
        HistoryPointEntity entity = new HistoryPointEntity();
        //判读GPS是否开启
        LocationManager locationManager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = dateFormat.format(curDate);
        LogUtils.writeLogToFile("提交定位+currentTime=" + str + "--数据读取-longitude=" + MyApplication.gd_lon + "--latitude=" + MyApplication.gd_lat+ "--address："+MyApplication.gd_addressString+"--speed："+MyApplication.gd_speed, filePath);

        boolean isOpen = locationManager.isProviderEnabled("gps");
        if (isOpen) {
            entity.setType("0");
        } else {
            entity.setType("2");
        }
        if ("0.000000".equals(MyApplication.gd_lon)) {
            entity.setType("8");
        } else if (MyApplication.gd_lastLat.equals(MyApplication.gd_lat) && MyApplication.gd_lastLon.equals(MyApplication.gd_lon)) {
            entity.setType("8");
        }

        // Queries the same provider as isOpen a second time; this result drives the 2 and 3
        // overrides.
        boolean gpsIsOpen = ((LocationManager) MyApplication.getInstance()
                .getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsIsOpen) {
            entity.setType("2");//GPS关闭
        }
        if (!CommonUtils.getNetworkStatus(getApplicationContext())) {
            entity.setType("1");//断网
        }

        if (!gpsIsOpen && !CommonUtils.getNetworkStatus(getApplicationContext())){
            entity.setType("3");//GPS和网络都关闭
        }

        // When the fix failed, the point carries placeholder coordinates, speed "0.0" and an empty
        // address instead of the stale static values.
        if (!gpsSuccess()) {//如果定位失败则提交当前时间，lon,lat以0.0表示
            entity.setType("9");
            entity.setLon("0.000000");
            entity.setLat("0.000000");
            entity.setSpeed("0.0");
            entity.setAddress("");
            LogUtils.writeLogToFile("提交定位2222currentTime=" + str + "--submitDingWei--重启定位", filePath);
        } else {
            entity.setLon(MyApplication.gd_lon);
            entity.setLat(MyApplication.gd_lat);
            entity.setSpeed(MyApplication.gd_speed);
            entity.setAddress(MyApplication.gd_addressString != null ? MyApplication.gd_addressString : "");
        }

        entity.setTime(str);
        // endTime is the time of the last successful fix, so the server can see how old the
        // position is.
        entity.setLastTime(endTime);
        entity.setDeviceId(SystemUtil.getDeviceId());
        entity.setVersionCode(SystemUtil.getAppVersion());//版本
        String mobileModel = SystemUtil.getDeviceBrand() + "_" + SystemUtil.getSystemModel();
        entity.setDeviceModle(mobileModel);
        entity.setSystemVersion(SystemUtil.getSystemVersion());
        // The point is sent only when driverType is not "0", and the client is started again after
        // sending.
        if (!"0".equals(PreforenceUtils.getStringData("loginInfo", "driverType"))) { //如果不是个人运单提交轨迹

            LogUtils.e(TAG, entity.toString());
            LogUtils.writeLogToFile("轨迹提交" + str + "轨迹提交", filePath);
            //提交轨迹
            CommonUtils.submitLocation(getApplicationContext(), entity, "1");
            GDLocationService.start();
        }
    }

    /**
     * 设置定位选项
     */
    private void setLocationOption() {

        // Must be called after a new GDLocationService is constructed and before start, since it
        // configures that instance.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mOption.setNeedAddress(true);
        // 设置是否只定位一次
        mOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mOption.setWifiScan(true);
        // 设置是否允许模拟位置
        mOption.setMockEnable(false);
        // Continuous mode (setOnceLocation false) with one fix every 10 seconds.
        mOption.setInterval(10 * 1000);
        // 设置定位请求超时时间，单位是毫秒
        mOption.setHttpTimeOut(60 * 1000);
        //设置是否开启定位缓存机制
        mOption.setLocationCacheEnable(false);
        // 设置是否gps优先
        mOption.setGpsFirst(true);
        //设置卫星定位超时时间，单位是毫秒
        mOption.setGpsFirstTimeout(1 * 60 * 1000);
        // Gives the client the notification from buildNotification for foreground location.
        GDLocationService.enableLocInForeground(buildNotification());
        GDLocationService.setLocationOption(mOption);
    }

    /**
     * 启动定位服务
     */

    public void startMyService() {

        // Date-only stamp, used just for the start-up log line.
        currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // All file logging in this service goes to this path under the directory that
        // ReadConfigTXTUtil returns.
        filePath = ReadConfigTXTUtil.getSDPath() + "/langewlLocationLog.txt";
        LogUtils.writeLogToFile("currentTime=" + currentTime + "---App启动", filePath);

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date startTime = new Date(System.currentTimeMillis());
        // Both start times are set to now, so the first submission reports lastTime as the service
        // start until a fix arrives.
        firstTime = dateTimeFormat.format(startTime);
        endTime = firstTime;

        // A muted looping player is created on a worker thread only if none exists, so repeated
        // start commands reuse it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //播放音频
                if (mPlayer == null) {
                    // The raw resource plays at volume 0 and is set to loop.
                    mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voice);
                    mPlayer.setLooping(true);
                    mPlayer.start();
                    //播放音频时关闭音量
                    mPlayer.setVolume(0,0);
                    // Restarts playback if a completion is ever reported.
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

        //定位
        if (GDLocationService != null) {
            // Stops and detaches any previous client before replacing it, so it stops delivering
            // fixes to mListener.
            GDLocationService.stop();
            GDLocationService.unregisterListener(mListener);
        }
        //初始化定位
        GDLocationService = new GDLocationService(GDServiceLocationSubmit.this, true);
        setLocationOption();
        //设置定位监听
        GDLocationService.registerListener(mListener);
        //启动定位
        GDLocationService.start();
        // Timers start after the client, so taskGPS's skipped first run does not leave the service
        // without a client.
        timerTask();

        LogUtils.e(TAG, "onStartCommand--One");
    }


    //播放声音

    MediaPlayer player;

    /**
     * Plays the running prompt only when the "orderType" entry in the "userCode" preferences is
     * "tansper". voiceType "0", "1" or "2" picks the women, man or child recording, and any other
     * value plays nothing. The shared player field is overwritten by each prompt and released when
     * playback completes.
     */
    public void playRunningPrompt() {
        final String voiceType = PreforenceUtils.getStringData("loginInfo", "voiceType");
        SharedPreferences sp = getSharedPreferences("userCode", Context.MODE_PRIVATE);
        String orderType = sp.getString("orderType",null);
        if("tansper".equals(orderType)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(voiceType.equals("0")){
                        player = MediaPlayer.create(getApplicationContext(), R.raw.running_prompt_women);
                    }else if(voiceType.equals("1")){
                        player = MediaPlayer.create(getApplicationContext(),R.raw.running_prompt_man);
                    }else if(voiceType.equals("2")){
                        player =MediaPlayer.create(getApplicationContext(),R.raw.running_prompt_child);
                    }else{
                        player =null;
                    }

                    if(player != null){
                        player.setVolume(100,100);
                        player.start();
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                LogUtils.e(TAG, "正常运行提示");
                                player.release();
                                player=null;
                            }
                        });
                    }
                }
            }).start();
        }

    }
    /**
     * Weak-signal prompt, chosen by voiceType like the other prompts; it runs on its own thread
     * and releases the shared player field when playback ends.
     */
    private void playGPSWeakPrompt() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String voiceType = PreforenceUtils.getStringData("loginInfo", "voiceType");
                if(voiceType.equals("0")){
                    player = MediaPlayer.create(getApplicationContext(), R.raw.gps_signal_weak_women);
                }else if(voiceType.equals("1")){
                    player = MediaPlayer.create(getApplicationContext(),R.raw.gps_signal_weak_man);
                }else if(voiceType.equals("2")){
                    player =MediaPlayer.create(getApplicationContext(),R.raw.gps_signal_weak_child);
                }else{
                    player =null;
                }

                if(player != null){
                    player.setVolume(100,100);
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtils.e(TAG, "GPS信号弱提示播放完成");
                            player.release();
                            player=null;
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * GPS-exception prompt played by handler when GPS, network or the fix is not working, or when
     * submission has not succeeded.
     */
    private void playGPSPrompt() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String voiceType = PreforenceUtils.getStringData("loginInfo", "voiceType");
                if(voiceType.equals("0")){
                    player = MediaPlayer.create(getApplicationContext(), R.raw.gps_exception_women);
                }else if(voiceType.equals("1")){
                    player =MediaPlayer.create(getApplicationContext(),R.raw.gps_exception_man);
                }else if(voiceType.equals("2")){
                    player =MediaPlayer.create(getApplicationContext(),R.raw.gps_exception_child);
                }else{
                    player =null;
                }
                if(player != null){
                    player.setVolume(100,100);
                    player.start();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtils.e(TAG, "GPS异常提示");
                            player.release();
                            player=null;
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 停车提醒
     */
    private void playStopPrompt() {
        // Stopped-vehicle prompt, played when the longitude is the placeholder or equals the last
        // stored point.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String voiceType = PreforenceUtils.getStringData("loginInfo", "voiceType");
                if (voiceType.equals("0")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.stop_women);
                } else if (voiceType.equals("1")) {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.stop_man);
                } else if (voiceType.equals("2")) {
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
     * Passes the log file path to the client's own restart.
     */
    public void reStartGPS() {
        GDLocationService.reStart(filePath);
        LogUtils.e(TAG, "定位重启");
    }

    /**
     * 判断GPS定位结果
     */
    public boolean gpsSuccess() {
        // locType starts at 0, so this returns false until the first non-null fix with a non-zero
        // type arrives.
        if (locType == 0) {
            return false;
        }
        return true;
    }

    /**
     * 创建后台定位通知
     */
    private Notification buildNotification() {
        // On Android O and later a notification must belong to a channel; the channel uses the
        // package name as its id and NOTIFICATION_CHANNEL_NAME as its visible name. The builder
        // sets no title or icon.
        Notification.Builder builder = null;
        Notification notification = null;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //Android O 上对Notification进行了修改限制
            if (null == notificationManager) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//是否闪灯
                notificationChannel.setLightColor(Color.BLUE);//闪灯颜色
                notificationChannel.setShowBadge(true); //是否显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Uses build() from API 16 onward and getNotification() on older releases.
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    /**
     * 停止定位
     */
    class MyGpsReceiver extends BroadcastReceiver {

        /**
         * On "reStartGPS" it only stops the client and detaches mListener; a new client is built
         * by the next taskGPS run or the next start command.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 停止定位
            GDLocationService.stop();
            GDLocationService.unregisterListener(mListener);
        }

    }


}
