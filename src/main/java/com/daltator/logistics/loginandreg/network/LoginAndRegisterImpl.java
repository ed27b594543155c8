/*
 * Static backend calls for the login and registration screens: login, business registration,
 * requesting a verification code, loading startup configuration, and checking the app version.
 * Each call goes through HttpUtils and receives its result in RxJava Consumer callbacks, one for a
 * server reply and one for an error. A reply code of "0" means success. Login, gainmessage and
 * Initialization all reuse one static parameter map, which each of them clears before filling.
 * Initialization writes serverVersion, isForcedUpdate and url_lange on MyApplication, and
 * checkVersion reads those same fields, so checkVersion can only act after a successful
 * Initialization.
 */
package com.daltator.logistics.loginandreg.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.InitConfigBean;
import com.daltator.logistics.bean.LoginEntity;
import com.daltator.logistics.bean.PhotoBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.receiver.JPushManager;
import com.daltator.logistics.service.UpdateService;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.util.RSAUtil;
import com.daltator.logistics.util.SystemUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAndRegisterImpl {
    private static MediaPlayer mp_mediaPlayer;//播放器
    private static int number_int=0;
    /**
     * Request parameters shared by login, gainmessage and Initialization. Each call clears the map
     * first, so no keys carry over from an earlier call.
     */
    private static HashMap<String, String> map = new HashMap<>();
    /**
     * Set by registerbusiness and dismissed from both of its callbacks, which is why it lives in a
     * field rather than a local variable.
     */
    private static LoadingDialog mLoadingDialog;
    /**
     * 描述：登录
     */
    public static void login(final Context context,final Activity activity, final String loginName, final String pw, final String type) {

        // Type "0" changes only the failure paths. With no network, a rejected login or a request
        // error, it opens LoginActivity and finishes the activity; any other type leaves the
        // caller's screen in place. A successful login always opens MainActivity.
        if (CommonUtils.getNetworkRequest(activity)) {


            //公钥进行加密
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi7rF3EQk0mWbKTinTxpVOwl0WXAE6mycs+HmN1uY2CCqLMrxjJ2yNzQpTCNLVyL+REIDDOMiQ4zpt2DFGW1JB+Ih11R/qAKTSNwhy++CbpZi4zANNvEqU9lIF7ck9Xyw1mg+eV9SpARcgI6C2JpFziScJI0ePYYK7ywg9hpd4LQIDAQAB";
            // The password is RSA-encrypted with the embedded public key, and only the ciphertext
            // is put in the request.
            PublicKey rsaPublicKey = RSAUtil.keyStrToPublicKey(publicKey);
            String pw_rsa = RSAUtil.encryptDataByPublicKey(pw.getBytes(), rsaPublicKey);

            // Clearing removes keys left by another call, such as "phone" from gainmessage, which
            // would otherwise be sent with the login.
            map.clear();
            map.put("loginName", loginName);
            map.put("password", pw_rsa);
            map.put("device_id", SystemUtil.getDeviceId());
            HttpUtils.login(map, new Consumer<BaseBean<LoginEntity>>() {
                @Override
                public void accept(BaseBean<LoginEntity> entity) throws Exception {
                    if ("0".equals(entity.getCode())) {

                        LoginEntity result = entity.getResult();

                        // This call comes before the setData calls, which take no file name, while
                        // the reads further down name "loginInfo" explicitly.
                        PreforenceUtils.getSharedPreferences("loginInfo");
                        PreforenceUtils.setData("isLogin", true);
                        if (result.getUser() != null) {

                            PreforenceUtils.setData("userName", result.getUser().getUserName());
                            PreforenceUtils.setData("loginName", result.getUser().getLoginName());
                            PreforenceUtils.setData("userCode", result.getUser().getUserCode());
                            PreforenceUtils.setData("supportType", result.getUser().getSupportType());
                            PreforenceUtils.setData("oreNodeName", result.getUser().getOreNodeName());
                            PreforenceUtils.setData("checkStatus", result.getUser().getCheckStatus());
                            // The password is stored as passed in, not the encrypted form, because
                            // WelcomeActivity reads it back from "loginInfo" and passes it to
                            // login again. It is written only when the reply includes a user.
                            PreforenceUtils.setData("password", pw);

                        }
                        if (result.getCorp() != null) {
                            PreforenceUtils.setData("corpCode", result.getCorp().getCorpCode());
                            PreforenceUtils.setData("corpName", result.getCorp().getCorpName());
                            PreforenceUtils.setData("corpType", result.getCorp().getCorpType());
                            PreforenceUtils.setData("linkman", result.getCorp().getLinkman());
                            PreforenceUtils.setData("linkmanMobile", result.getCorp().getLinkmanMobile());
                        }
                        // A driver type is trimmed before it is stored, and a blank one is stored
                        // as "0". For example, " 2 " is stored as "2", and "  " is stored as "0".
                        if (!TextUtils.isEmpty(entity.getResult().getDriverType().trim())) {
                            PreforenceUtils.setData("driverType", entity.getResult().getDriverType().trim());
                        } else {
                            PreforenceUtils.setData("driverType", "0");
                        }

                        // The stored value is read back, so the check below sees the same trimmed
                        // or defaulted string.
                        String driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
                        // Push setup applies only to driver types "4", "0", "1" and "2"; any other
                        // value, for example "3", skips it.
                        if ("4".equals(driverType) || "0".equals(driverType) || "1".equals(driverType) || "2".equals(driverType)) {
                            //判断第一次登陆的时候默认推送
                            if (TextUtils.isEmpty(PreforenceUtils.getStringData("loginInfo", "isNews"))) {
                                PreforenceUtils.setData("isNews", "1");//启用推送
                            }
                            if ("1".equals(PreforenceUtils.getStringData("loginInfo", "isNews")) && result.getUser() != null) {//启用推送
                                // The push alias is the user's code. It is set only when push is
                                // enabled and the reply has a user.
                                JPushManager.getInstance().setAlias(context, AppUtils.ifNullreturnValue(result.getUser().getUserCode()));
                            }

                        }

                        // 权限码只属于本次登录的账号：先清掉上一个账号留下的
                        PreforenceUtils.setData("RJ_dispatch_limits", "");
                        PreforenceUtils.setData("HJ_dispatch_limits", "");
                        PreforenceUtils.setData("ZG_checkorder_limits", "");
                        // Each loop scans resList for one fixed resource code and stores it under
                        // its key, stopping at the first match. If the code is absent, the key
                        // keeps the empty value written just above. A null or empty list leaves
                        // all three keys empty.
                        if (entity.getResult().getResList() != null) {
                            if (entity.getResult().getResList().size() > 0) {
                              for (int i = 0; i < entity.getResult().getResList().size(); i++) {
                                    if (entity.getResult().getResList().get(i).getResCode().equals("R000000500196002")) {
                                        PreforenceUtils.setData("RJ_dispatch_limits", entity.getResult().getResList().get(i).getResCode());
                                        break;
                                    }

                                }
                                for (int i = 0; i < entity.getResult().getResList().size(); i++) {
                                      if (entity.getResult().getResList().get(i).getResCode().equals("R000001303230002")) {
                                            PreforenceUtils.setData("HJ_dispatch_limits", entity.getResult().getResList().get(i).getResCode());
                                            break;
                                      }
                                }
                                for (int i = 0; i < entity.getResult().getResList().size(); i++) {
                                    if (entity.getResult().getResList().get(i).getResCode().equals("R000010764216002")) {
                                        PreforenceUtils.setData("ZG_checkorder_limits", entity.getResult().getResList().get(i).getResCode());
                                        break;
                                    }
                                }
                            }
                        }


                        // FLAG_ACTIVITY_NO_ANIMATION opens MainActivity without a transition.
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        activity.startActivity(intent);
                        // The calling activity is finished only when isShow is already "0". isShow
                        // is then set to "0", so on later logins the caller is always finished.
                        // For example, with isShow "1" the caller stays open this once.
                        if ("0".equals(MyApplication.isShow)) {
                            activity.finish();
                        }
                        MyApplication.isShow = "0";
                    } else {
                        // A rejected login sends a type "0" caller back to LoginActivity. Every
                        // caller gets the server's message as a toast.
                        if ("0".equals(type)) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        MyToastView.showToast(entity.getMsg(), activity);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // An error shows the exception's own message, not the generic network-error
                    // string that the other methods use.
                    MyToastView.showToast(throwable.getMessage(), activity);
                    if ("0".equals(type)) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            });

        } else {
            // With no network, a non-"0" caller gets no feedback and no request is made.
            if ("0".equals(type)) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        }
    }

    /**
     * 描述：注册
     */
    public static void registerbusiness(final Activity activity, final String loginName, final String pw, final String corpName, String corpNameAbbr, String linkman, String linkmanMobile, String smsCode, String businessLicensePath, String roadPermitPath, String address, String provCode, String cityCode, String areaCode) {

        // With no network the method does nothing: no request is sent and no dialog is shown.
        if (CommonUtils.getNetworkRequest(activity)) {


            //公钥进行加密
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi7rF3EQk0mWbKTinTxpVOwl0WXAE6mycs+HmN1uY2CCqLMrxjJ2yNzQpTCNLVyL+REIDDOMiQ4zpt2DFGW1JB+Ih11R/qAKTSNwhy++CbpZi4zANNvEqU9lIF7ck9Xyw1mg+eV9SpARcgI6C2JpFziScJI0ePYYK7ywg9hpd4LQIDAQAB";
            PublicKey rsaPublicKey = RSAUtil.keyStrToPublicKey(publicKey);
            String pw_rsa = RSAUtil.encryptDataByPublicKey(pw.getBytes(), rsaPublicKey);

            List<PhotoBean> mList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("loginName", loginName);
                jsonObject.put("password", pw_rsa);
                jsonObject.put("corpName", corpName);
                jsonObject.put("corpNameAbbr", corpNameAbbr);
                jsonObject.put("linkman", linkman);
                jsonObject.put("linkmanMobile", linkmanMobile);
                jsonObject.put("smsCode", smsCode);
                // Every registration sends the fixed values "2" for type and "C" for corpType
                // along with the form fields.
                jsonObject.put("type", "2");
                jsonObject.put("corpType", "C");
                jsonObject.put("address", address);
                jsonObject.put("provCode", provCode);
                jsonObject.put("cityCode", cityCode);
                jsonObject.put("areaCode", areaCode);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            mList.clear();
            // A path is attached as a file part only if it is non-empty and does not contain
            // "http". For example, "/sdcard/a.jpg" is uploaded and an http URL is skipped. The
            // same rule applies to both images.
            if (!TextUtils.isEmpty(businessLicensePath) && !businessLicensePath.contains("http")) {
                PhotoBean bean = new PhotoBean();
                bean.setPhotoName("businessLicense");
                bean.setFile(new File(businessLicensePath));
                mList.add(bean);
            }
            if (!TextUtils.isEmpty(roadPermitPath) && !roadPermitPath.contains("http")) {
                PhotoBean bean = new PhotoBean();
                bean.setPhotoName("roadPermit");
                bean.setFile(new File(roadPermitPath));
                mList.add(bean);
            }

            // The waiting dialog is attached to MyApplication.currentActivity, not to the activity
            // parameter.
            mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.currentActivity, "10");

            HttpUtils.registerbusiness(jsonObject.toString(), mList, new Consumer<BaseBean<LoginEntity>>() {
                @Override
                public void accept(BaseBean<LoginEntity> entity) throws Exception {
                    // The dialog is dismissed first in both callbacks, so it closes whatever the
                    // outcome.
                    mLoadingDialog.dismiss();
                    if ("0".equals(entity.getCode())) {

                        MyToastView.showToast(entity.getMsg(), activity);
                        // On success the registration screen is finished after the server's
                        // message is shown. On failure it stays open for corrections.
                        activity.finish();
                    } else {
                        MyToastView.showToast(entity.getMsg(), activity);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Request errors show the generic net_exception string, not the exception's
                    // message.
                    MyToastView.showToast(activity.getResources().getString(R.string.net_exception), activity);
                    mLoadingDialog.dismiss();
                }
            });

        }
    }

    public static void getOrderCount(final Context context,final Activity activity, String orderNo) {
    }
    /**
     * 描述：获取验证码
     */
    public static void gainmessage(Activity activity, String phone,final Handler handler,final Runnable runnable,boolean isSending) {
        // The shared map is cleared and filled before the isSending check, so a call that sends
        // nothing still replaces the map's contents.
        map.clear();
        map.put("phone", phone);
        map.put("deviceId", SystemUtil.getDeviceId());
        // When isSending is true, or when there is no network, no request is made.
        if (!isSending){
        if (CommonUtils.getNetworkRequest(activity)) {
            HttpUtils.gainmessage(map, new Consumer<BaseBean<LoginEntity>>() {
                @Override
                public void accept(BaseBean<LoginEntity> entity) throws Exception {
                    // Code "0" posts the caller's runnable on the caller's handler. Code "2" is
                    // ignored without any message. Any other code shows the server's message.
                    if ("0".equals(entity.getCode())) {
                        handler.post(runnable);
                    }else if ("2".equals(entity.getCode())){

                    }else {
                        MyToastView.showToast(entity.getMsg(), activity);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(activity.getResources().getString(R.string.net_exception), activity);
                }
            });
        }
         }
    }


    /**
     * 描述：获取基本信息
     */
    public static void Initialization(Context context) {

        map.clear();

        map.put("deviceId", SystemUtil.getDeviceId());

        // With no network nothing is requested, and the MyApplication version and download fields
        // keep their earlier values.
        if (CommonUtils.getNetworkRequest(context)) {
            HttpUtils.initConfig(map, new Consumer<BaseBean<InitConfigBean>>() {
                @Override
                public void accept(BaseBean<InitConfigBean> entity) throws Exception {
                    if ("0".equals(entity.getCode())) {

                        if (entity.getResult() != null) {

                            PreforenceUtils.getSharedPreferences("loginInfo");
                            // Only four keys are read: "downloadUrl", "version", "forceUpate" and
                            // "interval". If a key appears more than once, its last value wins.
                            // The download URL and force flag go both into MyApplication fields
                            // and into preferences.
                            for (int i = 0; i < entity.getResult().getConfigList().size(); i++) {
                                if (entity.getResult().getConfigList().get(i).getCodeKey().equals("downloadUrl")) {
                                    MyApplication.getInstance().url_lange = entity.getResult().getConfigList().get(i).getCodeValue();
                                    PreforenceUtils.setData("downUrl", entity.getResult().getConfigList().get(i).getCodeValue());
                                }
                                if (entity.getResult().getConfigList().get(i).getCodeKey().equals("version")) {
                                    MyApplication.getInstance().serverVersion = entity.getResult().getConfigList().get(i).getCodeValue();
                                }
                                if (entity.getResult().getConfigList().get(i).getCodeKey().equals("forceUpate")) {
                                    MyApplication.getInstance().isForcedUpdate = entity.getResult().getConfigList().get(i).getCodeValue();
                                    PreforenceUtils.setData("isForce", entity.getResult().getConfigList().get(i).getCodeValue());
                                }

                                if (entity.getResult().getConfigList().get(i).getCodeKey().equals("interval")) {
                                    PreforenceUtils.setData("interval", entity.getResult().getConfigList().get(i).getCodeValue());
                                }

                            }
                            // lastTime is reset to an empty string after every successful
                            // configuration load.
                            PreforenceUtils.setData("lastTime", "");

                        }
                    } else if ("2".equals(entity.getCode())) {
                        // Code "2" opens LoginActivity from the given context without finishing
                        // anything.
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        MyToastView.showToast(entity.getMsg(), context);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                }
            });
        }
    }


    /**
     * 描述：检测当前版本
     *
     */
    public static void checkVersion(final Activity activity) {

        // If either version is missing, for example before Initialization has succeeded, the
        // method does nothing.
        if (!CommonUtils.isNull(MyApplication.getInstance().localVersion) && !CommonUtils.isNull(MyApplication.getInstance().serverVersion)) {

            //如果当前版本号与服务器的一致，则不升级
            if (MyApplication.getInstance().localVersion.equals(MyApplication.getInstance().serverVersion)) {
                // The up-to-date toast appears at most once: version_Toast is cleared after it is
                // shown.
                if (MyApplication.getInstance().version_Toast) {
                    MyToastView.showToast("您当前版本已是最新", activity);
                    MyApplication.getInstance().version_Toast = false;
                }

            } else {
                // "true" shows the forced dialog and "false" shows the optional one. Any other
                // value, including null, shows nothing even when the versions differ.
                if ("true".equals(MyApplication.getInstance().isForcedUpdate)) {//强制升级

                    //升级提示框
                    final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.custom_dialog).create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);//点击窗口外围是否消失
                    dialog.setCancelable(false);//点击返回键是否消失
                    Window window = dialog.getWindow();
                    // *** 注意 设置布局一定要在dialog.show后 ***
                    window.setContentView(R.layout.dialog_normal);
                    LinearLayout ll_shuangkuang = (LinearLayout) window.findViewById(R.id.rl_doublebtn);
                    LinearLayout ll_danghuang = (LinearLayout) window.findViewById(R.id.ll_singbtn);
                    final TextView bt_queding = (TextView) window.findViewById(R.id.bt_queding);
                    TextView text1 = (TextView) window.findViewById(R.id.text1);
                    TextView title = (TextView) window.findViewById(R.id.title);
                    ll_shuangkuang.setVisibility(View.GONE);
                    ll_danghuang.setVisibility(View.VISIBLE);
                    title.setText("软件升级");
                    text1.setVisibility(View.VISIBLE);
                    text1.setText("发现新版本,建议立即更新使用。");



                    bt_queding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming clears upDate and starts UpdateService with the app name
                            // and url_lange. The button then shows a downloading label.
                            MyApplication.getInstance().upDate = false;
                            Intent intent = new Intent(activity, UpdateService.class);
                            intent.putExtra("app_name", activity.getResources().getString(R.string.app_name));
                            intent.putExtra("down_url", MyApplication.getInstance().url_lange);
                            activity.startService(intent);
                            bt_queding.setText("下载中...");
                        }
                    });
                } else {//不强制升级
                    if ("false".equals(MyApplication.getInstance().isForcedUpdate)) {
                        //升级提示框
                        final AlertDialog dlg = new AlertDialog.Builder(MyApplication.currentActivity, R.style.custom_dialog).create();
                        dlg.show();
                        dlg.setCanceledOnTouchOutside(false);//点击窗口外围是否消失
                        dlg.setCancelable(false);//点击返回键是否消失
                        Window window = dlg.getWindow();
                        // *** 注意 设置布局一定要在dialog.show后 ***
                        window.setContentView(R.layout.dialog_normal);

                        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
                        LinearLayout ll_shuangkuang = (LinearLayout) window.findViewById(R.id.rl_doublebtn);
                        final LinearLayout ll_quxiao = (LinearLayout) window.findViewById(R.id.ll_quxiao);
                        final TextView bt2_queding = (TextView) window.findViewById(R.id.bt2_queding);
                        TextView text1 = (TextView) window.findViewById(R.id.text1);
                        TextView title = (TextView) window.findViewById(R.id.title);

                        ll_shuangkuang.setVisibility(View.VISIBLE);
                        title.setText("软件升级");
                        text1.setVisibility(View.VISIBLE);
                        text1.setText("发现新版本,建议立即更新使用。");

                        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel clears upDate and closes the dialog; it does not start a
                                // download.
                                MyApplication.getInstance().upDate = false;
                                dlg.dismiss();
                            }
                        });
                        bt2_queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {



                                // Confirm starts the download and hides the cancel row, so the
                                // dialog can no longer be closed from its buttons.
                                Intent intent = new Intent(activity, UpdateService.class);
                                intent.putExtra("app_name", activity.getResources().getString(R.string.app_name));
                                intent.putExtra("down_url", MyApplication.getInstance().url_lange);
                                activity.startService(intent);
                                ll_quxiao.setVisibility(View.GONE);
                                bt2_queding.setText("下载中...");
                            }
                        });
                    }
                }
            }
        }
    }

}
