/*
 * Lets the user change a password, either their own or that of a driver whose id arrives in the
 * intent. onCreate binds the views, reads driveruserId and wires the listeners. Tapping save
 * validates the new and confirmation fields in onClick, which then calls one of two requests.
 * getData sends the user's own old and new passwords, RSA-encrypted. getChangeDriverPass sends the
 * driver id with the new password. Both requests share the static map and the loading dialog
 * field. Both close the screen on reply code "0" and open LoginActivity on code "2".
 */
package com.daltator.logistics.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DriverBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.RSAUtil;

import io.reactivex.functions.Consumer;

import java.security.PublicKey;
import java.util.HashMap;

public class ChangePassActivity extends BaseActivity implements View.OnClickListener {
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    EditText etOldPass;  //原密码
    EditText etNewpass;
    EditText etSurepass;
    CheckBox checkBox;
    Button tvSave;
    /**
     * Null or empty when the screen edits the user's own password; onClick uses this to choose
     * getData.
     */
    private String driveruserId;
    /**
     * newpass and surepass are captured, trimmed, in onClick before either request runs; both
     * request methods read newpass.
     */
    private String newpass;
    private String surepass;
    /**
     * Created by each request and dismissed by its success or error callback.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Static, so one map is shared by every ChangePassActivity; each request clears and refills it
     * just before sending.
     */
    private static HashMap<String, String> map = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword);
        ButterKnife.inject(this);
        driveruserId=getIntent().getStringExtra("driveruserId");
        initView();
    }

    private void initView() {
        actionbarText.setText("修改密码");
        // Hides the right-hand action bar button, which this screen never gives a listener.
        onclickLayoutRight.setVisibility(View.GONE);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text of all three password fields; unchecked masks them again.
                if (isChecked) {
                    //设置EditText文本为可见的
                    etNewpass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etOldPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etSurepass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //设置EditText文本为隐藏的
                    etNewpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etOldPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etSurepass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
            }
        });
        tvSave.setOnClickListener(this);
        onclickLayoutLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                // Only the new and confirmation fields are checked here; the old password is read
                // later, in getData.
                newpass = etNewpass.getText().toString().trim();
                surepass = etSurepass.getText().toString().trim();
                // The checks run in order and stop at the first failure with a toast: new password
                // non-empty, at least 8 characters after trimming, confirmation non-empty, then
                // equal to the new one. For example, "abc12345" twice passes, while "abc1234"
                // fails at the length check with 7 characters.
                if(!TextUtils.isEmpty(newpass)){
                    if(newpass.length()>=8){
                        if (!TextUtils.isEmpty(surepass)) {
                            if (surepass.equals(newpass)) {
                                // An empty or missing driveruserId routes to getData for the
                                // user's own password; otherwise the driver's password is set via
                                // getChangeDriverPass.
                                if (TextUtils.isEmpty(driveruserId)) {
                                    getData();
                                } else {
                                    getChangeDriverPass();
                                }
                            } else {
                                MyToastView.showToast("两次输入的新密码不一致！", ChangePassActivity.this);
                            }
                        } else {
                            MyToastView.showToast("请输入确认密码！", ChangePassActivity.this);
                        }
                    }else {
                        MyToastView.showToast("密码至少8位以上！", ChangePassActivity.this);
                    }
                }else {
                    MyToastView.showToast("请输入新密码！", ChangePassActivity.this);
                }
                break;
            case R.id.onclickLayoutLeft:
                finish();
                break;
            default:
                break;
        }

    }

    private void getData() {
        // When getNetworkRequest returns false, no dialog is shown and nothing is sent.
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            //公钥加密
            String publicKeyString = new String("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi7rF3EQk0mWbKTinTxpVOwl0WXAE6mycs+HmN1uY2CCqLMrxjJ2yNzQpTCNLVyL+REIDDOMiQ4zpt2DFGW1JB+Ih11R/qAKTSNwhy++CbpZi4zANNvEqU9lIF7ck9Xyw1mg+eV9SpARcgI6C2JpFziScJI0ePYYK7ywg9hpd4LQIDAQAB");
            // RSAUtil parses the key string, and both passwords are encrypted with it, so the map
            // carries only the encrypted strings.
            PublicKey publicKey = RSAUtil.keyStrToPublicKey(publicKeyString);
            String encryptByPublicKeyNewpass = RSAUtil.encryptDataByPublicKey(newpass.getBytes(), publicKey);
            String encryptByPublicKeyOldPass = RSAUtil.encryptDataByPublicKey(etOldPass.getText().toString().trim().getBytes(), publicKey);
            // Clearing first keeps the userId and password entries a getChangeDriverPass call may
            // have left in the shared map out of this request.
            map.clear();
            map.put("oldPassword", encryptByPublicKeyOldPass);
            map.put("newPassword", encryptByPublicKeyNewpass);
            HttpUtils.getchagepass(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> basebean) throws Exception {
                    // The dialog is dismissed before the code is read, so it closes on every
                    // server reply. Code "2" opens LoginActivity but leaves this screen open; any
                    // other code shows the server's message.
                    mLoadingDialog.dismiss();
                    if ("0".equals(basebean.getCode())) {
                        finish();
                    } else if ("2".equals(basebean.getCode())) {
                        Intent intent = new Intent(ChangePassActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(basebean.getMsg(), ChangePassActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a failed request, the net_exception string is shown and the dialog is
                    // closed.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ChangePassActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends newpass under "password" for the driver opened from the driver list (driveruserId)
     * through getDriverChangepass. On code "2" it opens LoginActivity.
     */
    private void getChangeDriverPass() {
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            // Only the driver id and the trimmed new password are sent; this path needs no old
            // password.
            map.clear();
            map.put("userId", driveruserId);
            map.put("password", newpass);
            HttpUtils.getDriverChangepass(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> basebean) throws Exception {
                    // Handles replies as getData does.
                    mLoadingDialog.dismiss();
                    if ("0".equals(basebean.getCode())) {
                        finish();
                    } else if ("2".equals(basebean.getCode())) {
                        Intent intent = new Intent(ChangePassActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(basebean.getMsg(), ChangePassActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ChangePassActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
