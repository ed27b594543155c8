/*
 * Base activity that, when created, adds itself to the application's activity list, becomes the
 * static current activity and loads the stored user name, password and interval from the loginInfo
 * preferences. A Handler reacts to HANDLER_LOGIN_SUCCESS by reading the stored lastTime and
 * requesting the order count through LoginAndRegisterImpl. When destroyed, it cancels mTimer if a
 * subclass has created one.
 */
package com.daltator.logistics.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.util.PreforenceUtils;

import java.util.Timer;

/**
 *
 * Activity基类
 */
public class BaseActivity extends FragmentActivity {
    public MyApplication application;

    public Timer mTimer;// timer实例

    private int intervaltime = 10; // 时间间隔

    public final static int HANDLER_LOGIN_SUCCESS = 1; // 登录成功

    private LoginAndRegisterImpl loginAndRegister;

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity.
     * Message codes other than HANDLER_LOGIN_SUCCESS are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case HANDLER_LOGIN_SUCCESS:
                    // 登录成功后，按上一次刷新的时间获取订单数量
                    String lastTime = PreforenceUtils.getStringData("loginInfo", "lastTime");
                    LoginAndRegisterImpl.getOrderCount(BaseActivity.this, BaseActivity.this, lastTime);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here puts this instance in the list that MyApplication.exit() later
        // finishes.
        MyApplication.getInstance().addActivity(this);
        MyApplication.currentActivity = this;
        application = MyApplication.getInstance();

        loginAndRegister = new LoginAndRegisterImpl();
        userName = PreforenceUtils.getStringData("loginInfo", "userName");
        password = PreforenceUtils.getStringData("loginInfo", "password");
        interval = PreforenceUtils.getStringData("loginInfo", "interval");
        PreforenceUtils.getStringData("loginInfo", "lastTime");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mTimer != null)

            mTimer.cancel();
    }

    /**
     * These initializers run at construction, before onCreate overwrites userName, password and
     * interval with the stored values.
     */
    private String userName = "";
    private String password = "";
    private String interval;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
