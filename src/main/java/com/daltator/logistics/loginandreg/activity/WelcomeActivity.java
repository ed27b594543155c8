/*
 * Shows a splash screen whose logo fades in over 2 seconds, then after 2.5 seconds either logs in
 * automatically or opens LoginActivity. Auto-login runs only when PreforenceUtils.getchecklogin()
 * is true, both a login name and a password are stored under "loginInfo", and the network is
 * available. Every other case opens LoginActivity and finishes this screen. The delayed step runs
 * on the shared MyApplication.mhandler, and onDestroy removes it from that handler.
 */
package com.daltator.logistics.loginandreg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.PreforenceUtils;

/**
* 欢迎界面
*/

public class WelcomeActivity  extends Activity implements Animation.AnimationListener{

    private ImageView iv_start;

    private LoginAndRegisterImpl loginAndRegister;
    private String loginName;
    private String password;
    private Runnable nextRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Other code reads this static field as the foreground screen, for example
        // registerbusiness when it shows its loading dialog.
        MyApplication.currentActivity = this;

        iv_start = (ImageView)findViewById(R.id.iv_start);
        loginAndRegister=new LoginAndRegisterImpl();
        startAnim();
        // The fade and the timer start together, so the 2000 ms fade has finished before the 2500
        // ms jump.
        startNextActivity();

    }

    /**
     * 淡入动画
     */
    private void startAnim() {
        AlphaAnimation ap = new AlphaAnimation(0, 1);
        ap.setDuration(2000);
        ap.setFillAfter(true);// 保持动画结束时的状态
        ap.setAnimationListener(this);
        iv_start.startAnimation(ap);
    }


    /**
     * 描述：跳转到下一个界面
     */
    private void startNextActivity() {
        // The credentials are read once, when the jump is scheduled, so changes made during the
        // 2.5 second wait are not seen by the runnable.
        loginName = PreforenceUtils.getStringData("loginInfo", "loginName");
        password = PreforenceUtils.getStringData("loginInfo", "password");
        // The runnable is kept in a field so that onDestroy can remove this exact instance from
        // the shared handler.
        MyApplication.mhandler.postDelayed(nextRunnable = new Runnable() {
            @Override
            public void run() {
                if (PreforenceUtils.getchecklogin()) {
                    if (!TextUtils.isEmpty(loginName)){
                        if (!TextUtils.isEmpty(password)){

                            // Type "0" tells login to open LoginActivity and finish this screen if
                            // the server rejects the login or the request fails, so every path
                            // leaves the splash screen.
                            if (CommonUtils.getNetworkRequest(WelcomeActivity.this)) {
                                //登录
                                loginAndRegister.login(WelcomeActivity.this,WelcomeActivity.this,loginName,password,"0");
                            } else {
                                CommonUtils.launchActivity(WelcomeActivity.this, LoginActivity.class);
                                finish();
                            }

                        }else {
                            CommonUtils.launchActivity(WelcomeActivity.this, LoginActivity.class);
                            finish();
                        }
                    }else {
                        CommonUtils.launchActivity(WelcomeActivity.this, LoginActivity.class);
                        finish();
                    }
                } else {
                    CommonUtils.launchActivity(WelcomeActivity.this, LoginActivity.class);
                    finish();
                }
            }
        }, 2500);//2.5秒后跳转


    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops it from opening another screen after this one has
        // been destroyed, for example when the user backs out within 2.5 seconds.
        MyApplication.mhandler.removeCallbacks(nextRunnable);
        super.onDestroy();
    }
}
