/*
 * Lets the user swap the driver and vehicle on a dispatch order. It shows the order passed in
 * under "bean" and opens SelectDriverActivity and SelectCarActivity to pick the new driver and
 * car, whose codes and labels come back through onActivityResult. A car can be picked only after a
 * driver, and changing the driver clears the car. Confirming asks for a remark in a dialog, then
 * ReplaceVehcles posts the change and, on success, broadcasts a refresh and closes.
 */
package com.daltator.logistics.transport.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 更换车辆
 */
public class ReplaceVehicleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Left non-private so the injector in this package can assign them directly; they are null
     * until ButterKnife.inject runs in onCreate.
     */
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    TextView tvDispatchCode;
    TextView tvCurrentCarNo;
    TextView tvCurrentDriverName;
    TextView tvCarrierName;
    TextView tvCarNo;
    TextView tvDriverName;
    Button btConfirm;

    private LoadingDialog mLoadingDialog;
    /**
     * Dispatch order taken from the starting intent; its order code goes to both pickers and to
     * the server.
     */
    private DispatchInfoBean bean;
    private String carCode = "";//车辆code
    private String driverCode = "";//司机code
    private String dispatchOrderCode = "";
    /**
     * Reused request parameters, cleared before each request so no key from an earlier call is
     * sent again.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_vehicle);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // The cast assumes the caller put a DispatchInfoBean under "bean"; each label below reads
        // from it.
        bean = (DispatchInfoBean) getIntent().getSerializableExtra("bean");
        tvDispatchCode.setText(bean.getDispatchOrderCode());
        tvCurrentCarNo.setText(bean.getCarNo());
        tvCurrentDriverName.setText(bean.getUserName());
        tvCarrierName.setText(bean.getCorpName());
        actionbarText.setText("更换车辆");
        onclickLayoutLeft.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        tvCarNo.setOnClickListener(this);
        tvDriverName.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            // Request code 0 routes the returned driver to the first case in onActivityResult.
            case R.id.tvDriverName:
                intent = new Intent(ReplaceVehicleActivity.this, SelectDriverActivity.class);
                intent.putExtra("dispatchOrderCode", bean.getDispatchOrderCode());
                startActivityForResult(intent, 0);
                break;
            case R.id.tvCarNo:
                // The car picker opens only once a driver label is shown, and it receives the
                // chosen driverCode; request code 1 marks the reply as a car result.
                if (!TextUtils.isEmpty(tvDriverName.getText().toString().trim())) {
                    intent = new Intent(ReplaceVehicleActivity.this, SelectCarActivity.class);
                    intent.putExtra("dispatchOrderCode", bean.getDispatchOrderCode());
                    intent.putExtra("driverCode", driverCode);
                    startActivityForResult(intent, 1);
                } else {
                    MyToastView.showToast("请先选择司机", ReplaceVehicleActivity.this);
                }
                break;
            case R.id.btConfirm:
                // Both checks look at the displayed labels, not the stored codes, and stop before
                // the dialog if either label is blank.
                if (TextUtils.isEmpty(tvDriverName.getText().toString().trim())) {
                    MyToastView.showToast("请先选择司机", ReplaceVehicleActivity.this);
                    return;
                }
                if (TextUtils.isEmpty(tvCarNo.getText().toString().trim())) {
                    MyToastView.showToast("请先选择车辆", ReplaceVehicleActivity.this);
                    return;
                }
                exitDialog();
                break;
        }
    }

    /**
     * Builds the remark dialog from dialog_normal rather than the builder's own layout. The back
     * key and outside touches cannot close it; only its cancel button or a server response does.
     */
    private void exitDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_normal);
        // Clearing this flag lets the remark field raise the soft keyboard, which the next line
        // asks to keep visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView Tvbt1 = window.findViewById(R.id.bt1_quxiao);
        TextView Tvbt2 = window.findViewById(R.id.bt2_queding);
        TextView Tvcontent = (TextView) window.findViewById(R.id.text1);
        Tvcontent.setVisibility(View.VISIBLE);
        Tvcontent.setText("");
        TextView TvText2 = (TextView) window.findViewById(R.id.text2);
        final TextView et_content = (TextView) window.findViewById(R.id.et_content);
        TextView title = (TextView) window.findViewById(R.id.title);
        LinearLayout llInput = (LinearLayout) window.findViewById(R.id.llInput);

        title.setVisibility(View.VISIBLE);
        TvText2.setVisibility(View.VISIBLE);
        et_content.setVisibility(View.VISIBLE);
        llInput.setVisibility(View.VISIBLE);
        TvText2.setText("更换备注: ");
        title.setText("更换车辆");
        et_content.setHint("请输入备注");
        Tvbt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Confirm does not close the dialog itself; it passes the trimmed remark and the dialog
        // on, and the response handler dismisses it.
        Tvbt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReplaceVehcles(et_content.getText().toString().trim(), dlg);
            }
        });

    }

    /**
     * 更换车辆司机
     */
    private void ReplaceVehcles(String remark, final AlertDialog dlg) {
        // The request goes out only when this check passes; otherwise the dialog stays open and
        // nothing else happens here. The stored driverCode is sent under userCode, next to carCode
        // and the remark.
        if (CommonUtils.getNetworkRequest(ReplaceVehicleActivity.this)) {
            map.clear();
            map.put("carCode", carCode);
            map.put("dispatchOrderCode", bean.getDispatchOrderCode());
            map.put("userCode", driverCode);
            map.put("carRemark", remark);


            mLoadingDialog = LoginUtils.setDialog_wait(ReplaceVehicleActivity.this, "10");
            // Both callbacks close the loading dialog. A response also closes the remark dialog,
            // while a failure leaves it open so confirm can be pressed again.
            HttpUtils.replaceUserCode(map, new Consumer<BaseBean>() {

                @Override
                public void accept(BaseBean bean) throws Exception {
                    mLoadingDialog.dismiss();
                    dlg.dismiss();
                    // Code "0" shows the message, sends a "dispatchInforefresh" broadcast for any
                    // registered receiver, and closes the screen. Code "2" opens LoginActivity and
                    // leaves this screen underneath. Any other code only shows the server message.
                    if ("0".equals(bean.getCode())) {
                        MyToastView.showToast(bean.getMsg(), ReplaceVehicleActivity.this);
                        Intent intent = new Intent();
                        intent.setAction("dispatchInforefresh");
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(ReplaceVehicleActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), ReplaceVehicleActivity.this);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mLoadingDialog.dismiss();
                    MyToastView.showToast(MyApplication.getInstance().getResources()
                        .getString(R.string.net_exception), ReplaceVehicleActivity.this);
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are taken whenever data is present, whatever resultCode is, so
        // SelectCarActivity's result code 1 is accepted; a picker closed without data changes
        // nothing.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    String newDriverCode = data.getStringExtra("driverCode");
                    // A different driver invalidates the car, so carCode and the car label are
                    // cleared. Example: driver A with car X, then driver B picked, leaves the car
                    // blank; picking A again keeps X.
                    if (!TextUtils.equals(driverCode, newDriverCode)) {
                        carCode = "";
                        tvCarNo.setText("");
                    }
                    driverCode = newDriverCode;
                    tvDriverName.setText(data.getStringExtra("driverName"));
                    break;
                case 1:
                    // SelectCarActivity returns the tapped row's code as carCode and its label as
                    // carName.
                    carCode = data.getStringExtra("carCode");
                    tvCarNo.setText(data.getStringExtra("carName"));
                    break;
                default:
                    break;
            }
        }

    }
}
