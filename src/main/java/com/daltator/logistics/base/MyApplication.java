/*
 * Application subclass that keeps a static handle to itself, shared location and submission state
 * in static fields, and a list of created activities. onCreate first stores the application
 * context and the instance, then reads the installed version name, passes the instance to
 * LoginAndRegisterImpl and initialises JPush, and last registers lifecycle callbacks that track
 * the most recently resumed activity. Activities add themselves through addActivity, and exit()
 * finishes every activity in the list.
 */
package com.daltator.logistics.base;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.receiver.JPushManager;
import com.daltator.logistics.util.UnCeHandler;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {


    public String status;
    public String url_lange;
    public boolean track;
    public boolean version;
    public String carCode;
    public String userCode;
    public boolean version_Toast;//用来控制toast是否显示
    /**
     * Set only in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication myApplication;
    public boolean upDate = true;
    public static Handler mhandler;
    public static String addressString = "";
    public static String direction = "0";
    public static String dispatchOrderCode = "";
    public static String carNo = "";
    public static Activity currentActivity;
    public static String GPSTime = "";
    /**
     * volatile makes writes to these flags visible to other threads without locking; the plain
     * static strings have no such guarantee.
     */
    public static volatile boolean locationSuccess = true;
    public static String isShow = "0";
    public static Context context;
    /**
     * Coordinates and speed are kept as text with zero defaults. The gd_ fields below are a second
     * set with the same defaults, and each set is updated independently.
     */
    public static String lastLat = "0.000000";
    public static String lastLon = "0.000000";
    public static String lat = "0.000000";
    public static String lon = "0.000000";
    public static String speed = "0.0";

    public static String gd_addressString = "";
    public static String gd_direction = "0";
    public static String gd_GPSTime = "";
    public static volatile boolean gd_locationSuccess = true;
    public static String gd_lastLat = "0.000000";
    public static String gd_lastLon = "0.000000";
    public static String gd_lat = "0.000000";
    public static String gd_lon = "0.000000";
    public static String gd_speed = "0.0";

    public static int diagnosticType = 0;
    public static int submitCount = 0;
    /**
     * Created in the constructor, so the list exists before onCreate and before any activity
     * registers.
     */
    public List<Activity> activitys = null;

    private MediaPlayer mp_mediaPlayer;
    public WeakReference<Activity> mCurrentActivity;
    private LoginAndRegisterImpl loginAndRegister;
    private String interval;
    private int intervaltime = 10;

    public MyApplication() {
        activitys = new LinkedList<Activity>();
    }

    /**
     * 获取唯一的MyApplication实例
     *
     * @return
     */
    public static synchronized MyApplication getInstance() {
        return myApplication;
    }

    public static Context getContext() {
        return context;
    }


    public static int  gd_diagnosticType = 0;
    public static int  gd_submitCount = 0;
    public static String localVersion;
    public static String serverVersion;

    public static volatile boolean isFirstSubimit = true;
    public static volatile boolean isRunning = false;
    public static volatile boolean SUBMIT_SUCCESS = true;
    public static String isForcedUpdate;//是否强制更新

    @Override
    public void onCreate() {
        super.onCreate();
        // context and myApplication are assigned before Initialization(getInstance()) runs, so
        // that call receives this instance rather than null.
        context = getApplicationContext();
        myApplication = this;
        this.loginAndRegister = new LoginAndRegisterImpl();
        mhandler = new Handler();
        // If the package lookup throws, the stack trace is printed and localVersion stays null.
        try {
            localVersion = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LoginAndRegisterImpl.Initialization(getInstance());
        JPushInterface.init(this); // 初始化 JPush
        JPushManager.getInstance().initJPush(this, true); // 初始化 JPush

        this.registerActivityLifecycleCallbacks();
    }

    /*
   记录当前处于前台的Activity
   */
    private void registerActivityLifecycleCallbacks() {
        // registerActivityLifecycleCallbacks exists only from API level 14, which is why this
        // guard is needed.
        if (Build.VERSION.SDK_INT >= 14) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // A WeakReference lets a finished activity be garbage-collected. It is
                    // replaced on each resume and never cleared on pause or destroy, so get() may
                    // return a paused activity or null.
                    mCurrentActivity = new WeakReference<Activity>(activity);

                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    /**
     * Adding the same activity twice leaves only one entry. The contains check runs only when the
     * list is non-empty, because an empty list cannot already hold the activity.
     */
    public void addActivity(Activity activity) {
        if (activitys != null && activitys.size() > 0) {
            if (!activitys.contains(activity)) {
                activitys.add(activity);
            }
        } else {
            activitys.add(activity);
        }
    }

    // 关闭每一个list内的activity
    public void exit() {
        // Calls finish() on each listed activity but does not remove it, so the list still holds
        // the activities afterwards.
        if (activitys != null && activitys.size() > 0) {
            for (Activity activity : activitys) {
                activity.finish();
                int size = activitys.size();
            }
        }
    }

    /**
     * Builds a PendingIntent for an empty Intent, using request code 1 and FLAG_IMMUTABLE.
     */
    public PendingIntent getDefalutIntent(int flags) {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    public void builder_TuiSong() {
    }

    /**
     * Replaces the JVM-wide default uncaught-exception handler with UnCeHandler. onCreate does not
     * call this method, so the handler applies only after some caller invokes it.
     */
    public void init() {
        //注册全局异常处理
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(
                MyApplication.this, getApplicationContext()));

    }

}
