/*
 * Runs the login screen. onCreate loads the saved login name and preferences, binds the views
 * through ButterKnife and then calls init, which fills the name field and wires the buttons and
 * the login checkbox. A login click trims and checks both fields before handing them to
 * LoginAndRegisterImpl.login, while the two register buttons open RegisterActivity with different
 * flags. Touches outside the focused EditText hide the soft keyboard.
 */
package com.daltator.logistics.loginandreg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.util.PreforenceUtils;

public class LoginActivity extends Activity implements View.OnClickListener{

    private static final String TAG = LoginActivity.class.getName();

    /**
     * Left package-private because the injector assigns these fields directly.
     */
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.etNumber)
    EditText etNumber;
    @InjectView(R.id.etPwd)
    EditText et_password;
    @InjectView(R.id.subBtn)
    Button btn_login;
    @InjectView(R.id.bt_regperson)
    Button bt_regperson;
    @InjectView(R.id.bt_regbusiness)
    Button bt_regbusiness;
    @InjectView(R.id.cbIsLogin)
    CheckBox cbIsLogin;
    @InjectView(R.id.forBut)
    Button forBut;
    @InjectView(R.id.registerPanel)
    LinearLayout registerPanel;
    @InjectView(R.id.loginPanel)
    LinearLayout loginPanel;
    @InjectView(R.id.screen)
    LinearLayout screen;

    private LoginAndRegisterImpl loginAndRegister;
    private String loginName;
    private String password;
    private boolean checkBoxLogin;
    private SharedPreferences sp_Tuisong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        MyApplication.currentActivity = this;
        // Must follow setContentView, since the views are looked up in the content just set, and
        // must precede init, which uses them.
        ButterKnife.inject(this);
        // Read before init so the last saved name appears in the number field.
        loginName = PreforenceUtils.getStringData("loginInfo", "loginName");
        sp_Tuisong = getSharedPreferences("userCode", MODE_PRIVATE);
        // Defaults to true when the key is absent.
        checkBoxLogin = sp_Tuisong.getBoolean("checkboxBoolean", true);
        init();
    }

    private void player(final Context context){
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(), R.raw.online_voice);
                mp.setVolume(100f, 100f);
                mp.start();
            }
        }).start();
    }

    private void init() {
        loginAndRegister = new LoginAndRegisterImpl();
        actionbarText.setText("登录");
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setVisibility(View.GONE);
        btn_login.setOnClickListener(this);
        bt_regperson.setOnClickListener(this);
        bt_regbusiness.setOnClickListener(this);
        etNumber.setText(loginName);
        // The box starts checked on every launch, and the preference is set by hand because the
        // listener below is attached only afterwards, so this setChecked call does not reach it.
        cbIsLogin.setChecked(true);
        PreforenceUtils.setchecklogin(true);
        cbIsLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreforenceUtils.setchecklogin(isChecked);
            }
        });
        String registrationID = JPushInterface.getRegistrationID(this);
        Log.e(TAG,"registrationID : "+registrationID);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subBtn:
                // Trimming makes a whitespace-only entry count as empty, so "  " shows the prompt
                // instead of calling login.
                loginName = etNumber.getText().toString().trim();
                password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(loginName)) {
                    MyToastView.showToast("请输入用户名", this);
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    MyToastView.showToast("请输入密码", this);
                    return;
                } else {
                    // Reached only when both name and password are non-empty.
                    LoginAndRegisterImpl.login(this, this, loginName, password, "1");
                }
                break;
            case R.id.bt_regperson:
                // The person button sends flag "2" and the business button sends "1".
                register("2");
                break;
            case R.id.bt_regbusiness:
                register("1");
                break;

            default:
                break;
        }
    }

    /**
     * Opens RegisterActivity with the caller's flag under the extra key "flag".
     */
    private void register(String flag) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    /**
     * 点击EditText以外的地方，隐藏输入法
     *
     * @param ev
     * @return
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press the keyboard is hidden first and the event still passes on normally, so the
        // tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            // isShouldHideInput returns false for a null focus, so v is non-null inside this
            // branch.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘

                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Used when no view in the window consumed the event.
        return onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A focus that is null or not an EditText never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict: with an EditText at left 40 and width 600, a tap at x 40 or x
            // 640 counts as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    protected void onDestroy() {
        super.onDestroy();

    }

}
