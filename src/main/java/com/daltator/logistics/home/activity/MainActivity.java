package com.daltator.logistics.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.daltator.logistics.R;
import com.daltator.logistics.appinterface.DialogClickInterface;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.LotlatDataEntity;
import com.daltator.logistics.bean.NewsBean;
import com.daltator.logistics.consts.Constant;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.fragment.HomeFragment;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.mine.fragment.MineFragment;
import com.daltator.logistics.myview.MyTabWidget;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newsupply.fragment.NewSupplyFragment;
import com.daltator.logistics.securitycheck.SecurityCheckFragment;
import com.daltator.logistics.service.ServiceInterface;
import com.daltator.logistics.service.ServiceLocationSubmit;
import com.daltator.logistics.service.ServiceProtect;
import com.daltator.logistics.service_gd.GDServiceInterface;
import com.daltator.logistics.service_gd.GDServiceLocationSubmit;
import com.daltator.logistics.transport.fragment.MonitorTransferFragment;
import com.daltator.logistics.transport.fragment.TransportFragment;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.DialogUtils;
import com.daltator.logistics.util.NotifyManagerUtils;
import com.daltator.logistics.util.PermissionsUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.baidu.geofence.GeoFence;
import com.baidu.geofence.GeoFenceClient;
import com.baidu.geofence.GeoFenceListener;
import com.baidu.geofence.model.DPoint;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements MyTabWidget.OnTabSelectedListener {
    private static final String TAG = MainActivity.class.getName();

    private MyTabWidget mTabWidget;

    private FragmentManager mFragmentManager;

    private int hIndex = 0, trackIndex = 1, supplyIndex = 2, meIndex = 3;

    private HomeFragment homeFragment;
    private TransportFragment transportFragment;
    private NewSupplyFragment newSupplyFragment;
    private MineFragment mineFragment;
    private SecurityCheckFragment securityCheckFragment;
    private MonitorTransferFragment monitorTransferFragment;

    private String backIndex, userCode, corpType, driverType;
    public Timer mTimer;
    private int intervaltime = 10;
    public static final int HANDLER_LOGIN_SUCCESS = 1;
    private LoginAndRegisterImpl loginAndRegister;

    private LoadingDialog mLoadingDialog;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_LOGIN_SUCCESS:
                    break;
            }
        }
    };

    private String channelName = "群发消息", channelId = "channelId", interval;
    private Intent GDserviceLocationSubmit, serviceLocationSubmit, serviceProtect;
    private boolean GDLocationIsBind, LocationIsBind, isBind;
    private RefreshReceiver receiver;

    private GeoFenceClient mGeoFenceClient;

    private GeoFenceListener fenceListenter = new GeoFenceListener() {

        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
            if (errorCode != 7) {
                Constant.isContains = false;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.location.apis.geofencedemo.broadcast");
        // A receiver registered as not exported still gets system broadcasts such as connectivity
        // changes, but no broadcasts from other apps.
        ContextCompat.registerReceiver(this, mGeoFenceReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        receiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action is the simple class name, "MainActivity". Senders must use that exact string,
        // so renaming the class changes the action.
        intentFilter.addAction(getClass().getSimpleName());
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // This only prompts the user. Startup continues whether or not notifications get enabled.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            exitDialog();
        }

        // The notification channel and the unread-message check apply only to driverType 0, 1, 2
        // or 4, and only when isNews is "1".
        if (("4".equals(driverType) || "0".equals(driverType) || "1".equals(driverType) || "2".equals(driverType)) && "1".equals(PreforenceUtils.getStringData("loginInfo", "isNews"))) {//0,1,2,4
            //创建NotificationChannel
            createNotificationChannel(this);
            getFindUnreadList();
        }
        loginAndRegister = new LoginAndRegisterImpl();

        if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
            if (mTimer == null) {
                mTimer = new Timer();
                Log.e("mp_mediaPlayer", "mTimer新建了");
            }
            // The first tick comes after intervaltime * 1000 ms (10 × 1000 = 10000 ms), and ticks
            // repeat at that period. The timer is cancelled in onDestroy.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(HANDLER_LOGIN_SUCCESS);
                }
            }, intervaltime * 1000, intervaltime * 1000);
        }

        mTabWidget = (MyTabWidget) findViewById(R.id.tab_widget);
        // Tab order and count per driverType must match the index mapping in onTabSelected.
        if ("0".equals(driverType)) {
            mTabWidget.setNavigation(new CharSequence[]{"首页", "货源单", "运输单", "我的"},
                    new int[]{R.drawable.home_selector, R.drawable.track_selector, R.drawable.supply_selector, R.drawable.me_selector});
        } else if ("3".equals(driverType)) {
            mTabWidget.setNavigation(new CharSequence[]{"首页", "安检", "我的"},
                    new int[]{R.drawable.home_selector, R.drawable.securitycheck_selector, R.drawable.me_selector});
        } else if ("4".equals(driverType)) {
            mTabWidget.setNavigation(new CharSequence[]{"首页", "调度单", "我的"},
                    new int[]{R.drawable.home_selector, R.drawable.dispatch_selector, R.drawable.me_selector});
        } else if ("5".equals(driverType)) {
            mTabWidget.setNavigation(new CharSequence[]{"首页", "监装", "我的"},
                    new int[]{R.drawable.home_selector, R.drawable.dispatch_selector, R.drawable.me_selector});
        } else {
            mTabWidget.setNavigation(new CharSequence[]{"首页", "调度单", "我的"},
                    new int[]{R.drawable.home_selector, R.drawable.dispatch_selector, R.drawable.me_selector});
        }
        initview();
        initEvents();

        //对6.0以上的手机进行权限赋予
        getPersimmions();
        if (!getGpsStatus(MyApplication.getContext())) {
            openGPSDialog();
        }

        //驾驶员持续点亮屏幕
        if (!"0".equals(driverType)) {
            // Every driverType other than "0" keeps the screen on and runs the location and
            // protect services. Each service is started only if it is not already running.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (!isServiceWorked(this, "com.daltator.logistics.service.ServiceLocationSubmit")) {
                serviceLocationSubmit = new Intent();
                serviceLocationSubmit.setClass(MainActivity.this, ServiceLocationSubmit.class);
                // Starting the service before binding it keeps it alive after the binding ends.
                // Unbinding alone does not stop it, which is why onDestroy also calls stopService.
                startService(serviceLocationSubmit);

                // This flag gates unbindService in onDestroy. It stays false when the service was
                // already running, because the bind is skipped in that case.
                LocationIsBind = bindService(serviceLocationSubmit, connLocationSubmit, BIND_AUTO_CREATE);
            }

            if (!isServiceWorked(MainActivity.this, "com.daltator.logistics.service.ServiceProtect")) {
                serviceProtect = new Intent();
                serviceProtect.setClass(MainActivity.this, ServiceProtect.class);
                startService(serviceProtect);
                // 绑定服务
                isBind = bindService(serviceProtect, connProtect, BIND_AUTO_CREATE);
            }
            if (!isServiceWorked(this, "com.daltator.logistics.service_gd.GDServiceLocationSubmit")) {
                GDserviceLocationSubmit = new Intent(MainActivity.this, GDServiceLocationSubmit.class);
                startService(GDserviceLocationSubmit);
                GDLocationIsBind = bindService(GDserviceLocationSubmit, GDconnLocationSubmit, BIND_AUTO_CREATE);
            }
        }
//创建地利围栏
        mGeoFenceClient = new GeoFenceClient(MyApplication.getContext());
        mGeoFenceClient.setActivateAction(7);
        // The fence is built asynchronously, once the point list arrives. Until then,
        // Constant.isContains keeps whatever value it had.
        HttpUtils.listLotlatDataApp(new Consumer<LotlatDataEntity>() {
            @Override
            public void accept(LotlatDataEntity lotlatDataEntity) throws Exception {
                // Only code "0" replaces Constant.locationListDTO. Any other code leaves the
                // previous list in place.
                if (lotlatDataEntity.getCode().equals("0")) {
                    Constant.locationListDTO = lotlatDataEntity.getResult().getWaitLocationList();
                    // A polygon fence needs at least three points. With fewer points, or a null
                    // list, only a toast is shown and no fence exists.
                    if (Constant.locationListDTO != null && Constant.locationListDTO.size() >= 3) {
                        createGeoFenceClient();
                    } else {
                        Toast.makeText(getApplicationContext(), "地利围栏参数不全,无法创建围栏", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(TAG, String.valueOf(throwable.getMessage()));
            }
        });
        checkAnroidO(this);
    }

    /**
     * Only the GPS provider counts, so network-only location still reads as off.
     */
    public static boolean getGpsStatus(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    private void openGPSDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.location_dialog);
        Button cancle = (Button) window.findViewById(R.id.bt1_quxiao);
        Button confirm = (Button) window.findViewById(R.id.bt2_queding);
        final TextView tv_beizhu = (TextView) window.findViewById(R.id.content_update);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0); // 此为设置完成后返回到获取界面
            }
        });

    }

    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing index extra selects tab 0, the home tab. A state of "0" also refreshes the
            // order count starting from the saved lastTime.
            int index = intent.getIntExtra("index", 0);
            String refreshi = intent.getStringExtra("state");
            myClick(index);
            if ("0".equals(refreshi)) {
                String startTime = PreforenceUtils.getStringData("loginInfo", "lastTime");
                loginAndRegister.getOrderCount(MainActivity.this, MainActivity.this, startTime);
            }
        }

    }

    ServiceInterface sLocationSubmit;

    GDServiceInterface GDLocationSubmit;

    private ServiceConnection connLocationSubmit = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // This is called only when the service's process dies or crashes, not on
            // unbindService.
            System.out.println("--Service Disconnected--");
            sLocationSubmit = null;
        }

        // 与Service建立连接时（成功绑定）调用
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            System.out.println("--Service Connected--");
            // 保留Service的IBient对象
            sLocationSubmit = (ServiceInterface) service;
            sLocationSubmit.startMyService();
        }
    };
    private ServiceConnection GDconnLocationSubmit = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            System.out.println("--Service Disconnected--");
            GDLocationSubmit = null;
        }

        // 与Service建立连接时（成功绑定）调用
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            System.out.println("--Service Connected--");
            // 保留Service的IBient对象
            GDLocationSubmit = (GDServiceInterface) service;
            GDLocationSubmit.startMyService();
        }
    };
    ServiceInterface sProtect;

    private ServiceConnection connProtect = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            System.out.println("--Service Disconnected--");
            sProtect = null;
        }

        // 与Service建立连接时（成功绑定）调用
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            System.out.println("--ServiceTwo Connected--");
            // 保留Service的IBient对象
            sProtect = (ServiceInterface) service;
            sProtect.startMyService();
        }
    };


    private void createGeoFenceClient() {
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < Constant.locationListDTO.size(); i++) {
            // A missing or non-numeric latitude or longitude makes parseDouble throw here, and
            // then no fence is created.
            LatLng latLng = new LatLng(Double.parseDouble(Constant.locationListDTO.get(i).getLatitude()), Double.parseDouble(Constant.locationListDTO.get(i).getLongitude()));
            latLngList.add(latLng);
        }
        ArrayList<DPoint> dPoints = new ArrayList<>();
        for (LatLng latLng : latLngList) {
            dPoints.add(new DPoint(latLng.longitude, latLng.latitude));
        }
        // The custom id "10010" must match the check in mGeoFenceReceiver, or fence events are
        // ignored. The points are given in the "bd09ll" coordinate type.
        mGeoFenceClient.addGeoFence(dPoints, "bd09ll", "10010");

        // This action string must match the one added to the filter in onCreate and the one
        // compared in mGeoFenceReceiver.
        mGeoFenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast");
        mGeoFenceClient.setGeoFenceListener(fenceListenter);
    }

    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This receiver also gets connectivity-change broadcasts through the same filter.
            // Those fall through, because only the geofence action is handled.
            if (intent.getAction().equals("com.location.apis.geofencedemo.broadcast")) {
                /*
                 * 解析广播内容
                 */
                //获取Bundle
                Bundle bundle = intent.getExtras();
                //获取围栏行为：
                int status = bundle.getInt("3");
                //获取自定义的围栏标识：
                String customId = bundle.getString("2");
                //获取当前有触发的围栏对象：
                GeoFence fence = (GeoFence) bundle.getParcelable("5");
                // Only the fence created in createGeoFenceClient is handled. Status 1 and 3 set
                // Constant.isContains to true, status 2 sets it to false, and any other status
                // leaves it unchanged.
                if ("10010".equals(customId)) {
                    if (1 == status) {
                        Constant.isContains = true;
                    } else if (2 == status) {
                        Constant.isContains = false;
                    } else if (3 == status) {
                        Constant.isContains = true;
                        ToastUtils.showLongToast("卡是否能发货李哥哈会计师公开");
                    }
                }
            }
        }
    };


    /**
     * 初始化视图
     */
    private void initview() {
        // 接收上次登录信息
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        Intent intent = getIntent();
        backIndex = intent.getStringExtra("index");

        mFragmentManager = getFragmentManager();
        if ("S".equals(corpType)) {
            // Intent index "1" or "2" opens that tab only when a userCode is stored. Otherwise, or
            // for any other value, the home tab opens.
            if ("1".equals(backIndex) && !TextUtils.isEmpty(userCode)) {
                myClick(trackIndex);
            } else if ("2".equals(backIndex) && !TextUtils.isEmpty(userCode)) {
                myClick(supplyIndex);
            } else {
                myClick(hIndex);
            }
        } else {
            if ("1".equals(backIndex) && !TextUtils.isEmpty(userCode)) {
                myClick(trackIndex);
            } else if ("2".equals(backIndex) && !TextUtils.isEmpty(userCode)) {
                myClick(supplyIndex);
            } else {
                myClick(hIndex);
            }
        }
    }


    /**
     * The fragment switch runs first and the tab highlight second. RefreshReceiver calls this too,
     * so broadcasts can change the visible tab.
     */
    public void myClick(int position) {
        //调用自己的方法
        onTabSelected(position);
        mTabWidget.setTabsDisplay(MainActivity.this, position);
    }

    private void initEvents() {
        mTabWidget.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(int index) {

        // This can run before initview has set the manager, for example from an early tab
        // callback.
        if (mFragmentManager == null) {
            mFragmentManager = getFragmentManager();
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Every fragment is added once and afterwards only hidden or shown, so each keeps its view
        // and data. The chosen fragment is shown after all others are hidden, and a refresh call
        // runs only when an existing fragment is shown again.
        hideFragments(transaction);

        // The index means a different screen depending on corpType and driverType, and it must
        // line up with the tab labels set in onCreate. For a driverType "0" user without corpType
        // "S", index 1 opens NewSupplyFragment (货源单), 2 opens TransportFragment (运输单) and 3 opens
        // MineFragment. With three tabs, index 2 is the last tab.
        switch (index) {
            case 0://首页、
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.center_layout, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1://运单
                if ("S".equals(corpType)) {
                    if ("3".equals(driverType)) {
                        if (securityCheckFragment == null) {
                            securityCheckFragment = new SecurityCheckFragment();
                            transaction.add(R.id.center_layout, securityCheckFragment);
                        } else {
                            transaction.show(securityCheckFragment);
                            securityCheckFragment.trackRefresh();
                        }
                    } else if ("5".equals(driverType)) {
                        if (monitorTransferFragment == null) {
                            monitorTransferFragment = new MonitorTransferFragment();
                            transaction.add(R.id.center_layout, monitorTransferFragment);
                        } else {
                            transaction.show(monitorTransferFragment);
                            monitorTransferFragment.trackRefresh();
                        }
                    } else {
                        if (transportFragment == null) {
                            transportFragment = new TransportFragment();
                            transaction.add(R.id.center_layout, transportFragment);
                        } else {
                            transaction.show(transportFragment);
                            transportFragment.trackRefresh();
                        }
                    }
                } else {
                    if ("0".equals(driverType)) {
                        if (newSupplyFragment == null) {
                            newSupplyFragment = new NewSupplyFragment();
                            transaction.add(R.id.center_layout, newSupplyFragment);
                        } else {
                            transaction.show(newSupplyFragment);
                            newSupplyFragment.trackRefresh(1);
                        }
                    } else if ("3".equals(driverType)) {
                        if (securityCheckFragment == null) {
                            securityCheckFragment = new SecurityCheckFragment();
                            transaction.add(R.id.center_layout, securityCheckFragment);
                        } else {
                            transaction.show(securityCheckFragment);
                            securityCheckFragment.trackRefresh();
                        }
                    } else if ("5".equals(driverType)) {
                        if (monitorTransferFragment == null) {
                            monitorTransferFragment = new MonitorTransferFragment();
                            transaction.add(R.id.center_layout, monitorTransferFragment);
                        } else {
                            transaction.show(monitorTransferFragment);
                            monitorTransferFragment.trackRefresh();
                        }
                    } else {
                        if (transportFragment == null) {
                            transportFragment = new TransportFragment();
                            transaction.add(R.id.center_layout, transportFragment);
                        } else {
                            transaction.show(transportFragment);
                            transportFragment.trackRefresh();
                        }
                    }
                }
                break;
            case 2://运输单或我的
                if ("S".equals(corpType)) {
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.center_layout, mineFragment);
                    } else {
                        transaction.show(mineFragment);
                        mineFragment.refreshMefragment();
                    }
                } else {
                    if ("0".equals(driverType)) {
                        if (transportFragment == null) {
                            transportFragment = new TransportFragment();
                            transaction.add(R.id.center_layout, transportFragment);
                        } else {
                            transaction.show(transportFragment);
                            transportFragment.trackRefresh();
                        }
                    } else {
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            transaction.add(R.id.center_layout, mineFragment);
                        } else {
                            transaction.show(mineFragment);
                            mineFragment.refreshMefragment();
                        }
                    }
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.center_layout, mineFragment);
                } else {
                    transaction.show(mineFragment);
                    mineFragment.refreshMefragment();
                }
                break;
        }
        // From here on hIndex holds the last selected tab rather than the home position. Any later
        // myClick(hIndex) reopens that tab.
        hIndex = index;
        // commitAllowingStateLoss lets a tab switch triggered after onSaveInstanceState, such as
        // one from RefreshReceiver, commit without throwing. The hide/show state from such a
        // commit can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }


    // 隐藏所有Fragment
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }

        if (transportFragment != null) {
            fragmentTransaction.hide(transportFragment);
        }

        if (newSupplyFragment != null) {
            fragmentTransaction.hide(newSupplyFragment);
        }

        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }

        if (securityCheckFragment != null) {
            fragmentTransaction.hide(securityCheckFragment);
        }

        if (monitorTransferFragment != null) {
            fragmentTransaction.hide(monitorTransferFragment);
        }
    }

    /**
     * 检验service是否已在运行
     */
    public static boolean isServiceWorked(Context context, String serviceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 8.0 this list holds only the caller's own services, which is enough here
        // because the names checked belong to this app. The name must be the fully qualified
        // class name, so renaming or moving a service class makes this return false and the
        // service is started again.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("MainActivity", "MainActivity" + "已销毁");

        // Only driverType "1" and "2" unbind and stop the services here.
        if ("1".equals(driverType) || "2".equals(driverType)) {
            if (isBind) {
                unbindService(connProtect);
            }
            if (isBind) {
                stopService(serviceProtect);
                Log.e("MainActivity", "serviceProtect" + "已解绑");
            }

            if (LocationIsBind) {
                unbindService(connLocationSubmit);
                Log.e("MainActivity", "connLocationSubmit" + "已解绑");
            }
            if (LocationIsBind) {
                stopService(serviceLocationSubmit);
                Log.e("MainActivity", "serviceLocationSubmit" + "已解绑");
            }

            if (GDLocationIsBind) {
                unbindService(GDconnLocationSubmit);
                Log.e("MainActivity", "GDconnLocationSubmit" + "已解绑");
            }
            if (GDLocationIsBind) {
                stopService(GDserviceLocationSubmit);
                Log.e("MainActivity", "GDserviceLocationSubmit" + "已解绑");
            }
        }

        if (mTimer != null) {
            mTimer.cancel();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mGeoFenceReceiver != null) {
            unregisterReceiver(mGeoFenceReceiver);
        }
        PreforenceUtils.setData("isLogin", false);

        if (mGeoFenceClient != null) {
            // This removes the fences registered with this client, so no further fence broadcasts
            // arrive once the receiver is gone.
            mGeoFenceClient.removeGeoFence();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.currentActivity = this;
    }

    // 退出系统 double click to exit
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled here. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            // firstTime starts at 0, so the first press always shows the hint. A second press
            // within 2000 ms exits.
            if (secondTime - firstTime > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
                MyToastView.showToast("再按一次退出程序", MainActivity.this);
                firstTime = secondTime; // 将第二次的时间给第一次
                return true;
            } else { // 当两次的时间差小于2秒，那么就直接退出

                // System.exit ends the process at once, so onDestroy and its unbinding and
                // unregistering do not run on this path.
                System.exit(0);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void exitDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        //居中显示
        window.setGravity(Gravity.CENTER);
        // 设置窗口内容
        window.setContentView(R.layout.dialog_normal);
        TextView offlineLogin = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView reLogin = (TextView) window.findViewById(R.id.bt2_queding);
        TextView text1 = (TextView) window.findViewById(R.id.text1);
        TextView title = (TextView) window.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        text1.setVisibility(View.VISIBLE);
        text1.setText("软件需要开通通知权限，请前往开通权限！");
        offlineLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        reLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NotifyManagerUtils.openNotificationSettingsForApp(MainActivity.this);
                dlg.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 关于权限赋予
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;

    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permissions exist only from API 23. Below that, everything is granted at install
        // time.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList permissions = new ArrayList();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
            if (addPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.READ_EXTERNAL_STORAGE Deny \n";
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
                permissions.add(Manifest.permission.READ_PHONE_STATE);

            }
            if (addPermission(permissions, Manifest.permission.CAMERA)) {
                permissionInfo += "Manifest.permission.CAMERA Deny \n";
                permissions.add(Manifest.permission.CAMERA);

            }

            if (addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionInfo += "Manifest.permission.ACCESS_FINE_LOCATION Deny \n";
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

            }
            // With nothing collected, no request is made, so no permission dialog appears.
            if (permissions.size() > 0) {
                requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // When the permission is missing and no rationale is due, this adds it to the list and
        // returns false. When it is already granted, or a rationale should be shown, it leaves the
        // list alone and returns true.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { //如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }


    private final int INSTALL_APK_REQUESTCODE = 10012;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // This runs after the user returns from the unknown-sources settings screen opened by
            // startInstallPermissionSettingActivity.
            case INSTALL_APK_REQUESTCODE:
                if (application.upDate) {
                    LoginAndRegisterImpl.checkVersion(MainActivity.this);
                }
                break;
        }
    }

    /**
     * 检测是否有权限安装apk
     */
    private void checkAnroidO(Activity activity) {

        // From Android 8.0, installing a downloaded apk needs the "install unknown apps" grant.
        // Without it, the user is sent to settings and the version check waits for
        // onActivityResult. With the grant, checkVersion runs regardless of application.upDate.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = MyApplication.getInstance().getPackageManager().canRequestPackageInstalls();

            if (!b) {
                DialogUtils.showNoticeDialog(activity, "提示", "请前往手机设置中，设置允许应用内安装其他应用，如不设置将影响App正常使用", new DialogClickInterface() {
                    @Override
                    public void onClick() {
                        startInstallPermissionSettingActivity();
                    }

                    @Override
                    public void nagtiveOnClick() {

                    }
                });
            } else {
                LoginAndRegisterImpl.checkVersion(MainActivity.this);
            }
        } else {
            if (application.upDate) {
                LoginAndRegisterImpl.checkVersion(MainActivity.this);
            }
        }
    }

    /*
     开启安装位置来源权限
   */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, INSTALL_APK_REQUESTCODE);
    }


    /**
     * @描述 获取群发未读消息
     */
    private void getFindUnreadList() {
        // Without a network connection nothing is fetched, and nothing retries later.
        if (CommonUtils.getNetworkRequest(this)) {
            HttpUtils.getFindUnreadList(new Consumer<BaseBean<NewsBean>>() {
                @Override
                public void accept(BaseBean<NewsBean> bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        // A null, empty or "0" count posts no notification.
                        if (!TextUtils.isEmpty(bean.getCount()) && !"0".equals(bean.getCount())) {
                            showNotification(MainActivity.this, bean.getCount());
                        }
                    } else if ("2".equals(bean.getCode())) {//跳转登录
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), MainActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), MainActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), MainActivity.this);
                }
            });
        }
    }

    /**
     * @描述 适配8.0的通知栏定制
     */
    private NotificationChannel createNotificationChannel(Context context) {
        // Channels exist only from Android 8.0, so this returns null below that. Creating a
        // channel whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("示例公司群发消息");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            return notificationChannel;
        }
        return null;
    }

    /**
     * @描述 信息显示
     */
    private void showNotification(Context context, String num) {
        // A fixed id means each new unread notice replaces the previous one instead of stacking.
        int notificationId = 13;
        Intent[] intents = new Intent[]{
                new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                , new Intent(context, NewsCrowdActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)};
        // getActivities builds a back stack with NewsCrowdActivity on top of MainActivity, so Back
        // from the news screen lands on MainActivity. FLAG_UPDATE_CURRENT reuses the pending
        // intent for request code 0 and replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);

        // setChannelId below overrides the channel argument given here, so on Android 8.0 and
        // later the notification is posted to channelId, the channel registered in
        // createNotificationChannel.
        Notification notification = new NotificationCompat.Builder(context, channelName)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                .setContentTitle("本地通知")
                .setContentText("您有" + num + "条群发消息，请及时查看")
                .setChannelId(channelId)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notificationId, notification);

    }
}
