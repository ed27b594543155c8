/*
 * Builds the "mine" tab of the main screen: it shows the logged-in user's name, code, review
 * status and app version from the "loginInfo" preferences, and routes each row tap to another
 * screen or a dialog. One onClick handler serves both the layout rows and the items of the bottom
 * sheet that showBottomDialog builds, switching on view id. A switch controls push messages: it
 * keeps the push alias and the stored "isNews" flag ("1" on, "2" off) in step with the system
 * notification setting, and initview, noticeDialog and onResume all write that flag. The version
 * row asks for storage permission first, and the version check continues in
 * onRequestPermissionsResult.
 */
package com.daltator.logistics.mine.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.HistoryPointEntity;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.mine.activity.CarAdmissionActivity;
import com.daltator.logistics.mine.activity.CarManageActivity;
import com.daltator.logistics.mine.activity.ChangePassActivity;
import com.daltator.logistics.mine.activity.DriverAdmissionActivity;
import com.daltator.logistics.mine.activity.DriverManageActivity;
import com.daltator.logistics.mine.activity.NewInformationActivity;
import com.daltator.logistics.receiver.JPushManager;
import com.daltator.logistics.util.NotifyManagerUtils;
import com.daltator.logistics.util.PermissionsUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class MineFragment extends Fragment implements View.OnClickListener {
    private View view;
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    TextView tvname;
    TextView tvLoginCode;
    TextView tvCheckStatus;
    LinearLayout llInfo;
    LinearLayout llPersonCar;
    LinearLayout llPersonDriver;
    LinearLayout llSocialInclusion;
    LinearLayout llCenterLayout;
    LinearLayout llCarManage;
    LinearLayout llCarLayout;
    LinearLayout llTel;
    LinearLayout llNews;

    private String checkStatus;
    private String loginName;
    private String userName;
    private String corpType;
    private String driverType;
    private LoginAndRegisterImpl loginAndRegister;
    LinearLayout llChangePass;
    LinearLayout llTitle;
    TextView tvExit;
    TextView tvVersion;
    LinearLayout llversion;
    SwitchButton set_plan;
    /**
     * Overwritten in initview from stored preferences, so this default only holds until the view
     * is created.
     */
    private String isnews = "1";
    private MainActivity activity;
    /**
     * Passed to requestPermissions in getPersimmions; onRequestPermissionsResult does not compare
     * it and hands it to PermissionsUtils instead.
     */
    private final int INSTALL_APK_REQUESTCODE = 127;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. The view fields stay null until the injection on the next line,
        // so initview must run after it.
        view = View.inflate(getActivity(), R.layout.minefragment, null);
        ButterKnife.inject(this, view);
        initview();
        return view;
    }

    private void initview() {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();
        loginName = PreforenceUtils.getStringData("loginInfo", "loginName");
        userName = PreforenceUtils.getStringData("loginInfo", "userName");
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        checkStatus = PreforenceUtils.getStringData("loginInfo", "checkStatus");
        loginAndRegister = new LoginAndRegisterImpl();
        // Maps stored status codes to labels: "2" reviewed, "0" not reviewed, "1" rejected. Any
        // other value, including null, leaves whatever text the layout already has.
        if ("2".equals(checkStatus)) {
            tvCheckStatus.setText("已审核");
        } else if ("0".equals(checkStatus)) {
            tvCheckStatus.setText("未审核");
        } else if ("1".equals(checkStatus)) {
            tvCheckStatus.setText("审核未通过");
        }

        // Only driverType "0" shows the social-vehicle entry; for other values it keeps the
        // layout's default visibility.
        if ("0".equals(driverType)) {
            llSocialInclusion.setVisibility(View.VISIBLE);
        }

        actionbarText.setText("我的");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.GONE);
        tvVersion.setText(MyApplication.getInstance().localVersion);

        tvname.setText(userName);
        tvLoginCode.setText(loginName);
        llInfo.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        llChangePass.setOnClickListener(this);
        llTel.setOnClickListener(this);
        llSocialInclusion.setOnClickListener(this);
        llPersonCar.setOnClickListener(this);
        llPersonDriver.setOnClickListener(this);
        llCarManage.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        llversion.setOnClickListener(this);
        // These three are hidden after their listeners are attached, so their click cases are
        // reachable only if something makes them visible again.
        llPersonCar.setVisibility(View.GONE);
        llCenterLayout.setVisibility(View.GONE);
        llCarLayout.setVisibility(View.GONE);
        //打开通知、设消息弹窗
        set_plan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on registers the stored userCode as the push alias and
                // records "1". It opens noticeDialog when system notifications are blocked, which
                // can take the switch back off.
                if (isChecked) {
                    String userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
                    //极光设置别名
                    JPushManager.getInstance().setAlias(getActivity(), userCode);
                    // setData takes no file name and always follows this call here, so keep the
                    // two together when editing any of these writes.
                    PreforenceUtils.getSharedPreferences("loginInfo");
                    PreforenceUtils.setData("isNews", "1");

                    if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                        noticeDialog();
                    }

                } else {
                    //极光删除别名
                    JPushManager.getInstance().deleteAlias(getActivity());
                    PreforenceUtils.getSharedPreferences("loginInfo");
                    PreforenceUtils.setData("isNews", "2");
                }
            }
        });

        // The listener is already attached, so a setChecked below that changes the switch's state
        // also runs it. Example: stored "1" with notifications blocked deletes the alias, stores
        // "2" and leaves the switch off. A missing value falls to the else branch, giving off.
        isnews = PreforenceUtils.getStringData("loginInfo", "isNews");
        if ("1".equals(isnews)) {
            if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                //极光删除别名
                JPushManager.getInstance().deleteAlias(getActivity());
                PreforenceUtils.getSharedPreferences("loginInfo");
                PreforenceUtils.setData("isNews", "2");
                set_plan.setChecked(false);
            } else {
                set_plan.setChecked(true);
            }

        } else {
            set_plan.setChecked(false);
        }
    }

    public void refreshMefragment() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field, so code that runs after the view is gone cannot reach the
        // old widgets through them.
        ButterKnife.reset(this);
    }

    /**
     * Handles both the fragment's own rows and the three bottom-sheet items. The tv_* cases rely
     * on the dialog field set by showBottomDialog, which is the only place those views get this
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llInfo:
                //个人信息
                if ("0".equals(driverType)) {
                    Intent intent = new Intent(getActivity(), NewInformationActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), NewInformationActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.llTitle:
                //个人信息
                if ("0".equals(driverType)) {
                    Intent intent = new Intent(getActivity(), NewInformationActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), NewInformationActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.llTel:
                // The phone row only shows a "not available" toast.
                MyToastView.showToast("未开通");
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_camera:
                //自营车辆录入
                startActivity(new Intent(getActivity(), CarAdmissionActivity.class));
                dialog.dismiss();

                break;
            case R.id.tv_xiangce:
                //具体的司机录入
                startActivity(new Intent(getActivity(), DriverAdmissionActivity.class));
                dialog.dismiss();

                break;
            case R.id.llSocialInclusion:
                //社会车辆录入

                showBottomDialog();
                break;
            case R.id.llPersonCar:
                //社会车辆管理
                startActivity(new Intent(getActivity(), CarManageActivity.class));

                break;
            case R.id.llCarManage:
                //车辆管理
                startActivity(new Intent(getActivity(), CarManageActivity.class));
                break;
            case R.id.llPersonDriver:
                //司机管理
                startActivity(new Intent(getActivity(), DriverManageActivity.class));
                break;
            case R.id.tvExit:
                //退出
                exitDialog();
                break;
            case R.id.llChangePass:
                //改变密码
                startActivity(new Intent(getActivity(), ChangePassActivity.class));
                break;
            case R.id.llversion:
                //版本更新
                getPersimmions();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the most recently built bottom sheet so the click cases can dismiss it. Each
     * showBottomDialog replaces it with a new dialog.
     */
    private Dialog dialog;
    private TextView tv_camera;
    private TextView tv_cancel;
    private TextView tv_xiangce;

    private void showBottomDialog() {
        dialog = new Dialog(getActivity(), R.style.dialog_bottom_style);
        View view = View.inflate(getActivity(), R.layout.bottom_dialog, null);
        tv_xiangce = (TextView) view.findViewById(R.id.tv_xiangce);
        tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_xiangce.setText("司机收纳");
        tv_camera.setText("自营车辆收纳");

        tv_xiangce.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Sheet width is 93% of screen width, truncated to an int; for example, 1080 px gives
        // 1004.
        wlp.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.93);
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
    }

    /**
     * Opens a modal confirm dialog that cannot be dismissed by tapping outside or pressing back.
     * Confirm blanks the stored login fields, drops the push alias, calls the application's exit,
     * deletes every stored HistoryPointEntity row and opens the login screen.
     */
    private void exitDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(getActivity(), R.style.custom_dialog).create();
        // The content view is replaced only after show(), since AlertDialog installs its own
        // layout when first shown and would otherwise cover this one.
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_normal);
        TextView btnCancel = window.findViewById(R.id.bt1_quxiao);
        TextView btnConfirm = window.findViewById(R.id.bt2_queding);
        TextView tvContent = window.findViewById(R.id.text1);
        TextView title = window.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("确认退出登录？");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreforenceUtils.getSharedPreferences("loginInfo");
                PreforenceUtils.setData("userName", "");
                PreforenceUtils.setData("userCode", "");
                PreforenceUtils.setData("corpCode", "");
                PreforenceUtils.setData("corpName", "");
                PreforenceUtils.setData("corpType", "");
                PreforenceUtils.setData("driverType", "");
                PreforenceUtils.setData("password", "");
                PreforenceUtils.setData("isNews", "");
                PreforenceUtils.setData("RJ_dispatch_limits", "");
                PreforenceUtils.setData("HJ_dispatch_limits", "");
                PreforenceUtils.setData("ZG_checkorder_limits", "");
                // The alias is removed while getActivity() is still available, before the
                // application exit call and the switch to the login screen.
                JPushManager.getInstance().deleteAlias(getActivity());
                MyApplication.getInstance().exit();
                DataSupport.deleteAll(HistoryPointEntity.class);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                dlg.cancel();
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionsUtils turns the grant result into a string. Only "1" starts the version
        // check, which runs against the application's current activity rather than this fragment's
        // host.
        String s = PermissionsUtils.getInstance().onRequestPermissionsResultstr(activity, requestCode, permissions, grantResults);
        if ("1".equals(s)) {
            LoginAndRegisterImpl.checkVersion(MyApplication.currentActivity);
        }
    }

    public void getPersimmions() {
        // From API 23 storage permission is requested at run time and the check resumes in the
        // result callback; below that it runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // 读写权限
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), INSTALL_APK_REQUESTCODE);
            }
        } else {
            // 6.0 以下

            LoginAndRegisterImpl.checkVersion(MyApplication.currentActivity);
        }
    }

    /**
     * Shown when the switch is turned on while system notifications are blocked. Cancel undoes the
     * opt-in; confirm only opens the app's notification settings and leaves the stored flag as
     * "1".
     */
    private void noticeDialog() {


        final AlertDialog dlg = new AlertDialog.Builder(getActivity(), R.style.custom_dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_normal);
        TextView btnCancel = window.findViewById(R.id.bt1_quxiao);
        TextView btnConfirm = window.findViewById(R.id.bt2_queding);
        TextView tvContent = window.findViewById(R.id.text1);
        TextView title = window.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("软件需要开通通知权限，请前往开通权限！");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JPushManager.getInstance().deleteAlias(getActivity());
                PreforenceUtils.getSharedPreferences("loginInfo");
                PreforenceUtils.setData("isNews", "2");
                // With the listener attached, unchecking here runs its off branch too, repeating
                // the alias removal and the "2" write.
                set_plan.setChecked(false);
                dlg.dismiss();


            }

        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
/*请求开启通知权限*/
                NotifyManagerUtils.openNotificationSettingsForApp(getActivity());

                // Nothing here re-checks the setting after the user returns; onResume does that.
                dlg.dismiss();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the tab resumes, including after returning from notification settings.
        // If notifications are still blocked, it forces the flag to "2" and the switch off even
        // though the user had turned it on.
        if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            //极光删除别名
            JPushManager.getInstance().deleteAlias(getActivity());
            PreforenceUtils.getSharedPreferences("loginInfo");
            PreforenceUtils.setData("isNews", "2");
            set_plan.setChecked(false);
        }

    }


}
