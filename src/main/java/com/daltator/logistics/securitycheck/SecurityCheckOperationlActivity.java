/*
 * Shows the security-check list for one dispatch order and reloads it on request. onCreate reads
 * dispatchOrderCode and id from the launching Intent, binds the views, registers a receiver for
 * the "refreshSecurityOperation" broadcast and loads the data once. Each later broadcast reloads
 * the data through the same getData path. getData sends both values to the server, shows a wait
 * dialog until the reply arrives, and on success replaces the list and rebuilds the adapter.
 * onDestroy unbinds the views and unregisters the receiver.
 */
package com.daltator.logistics.securitycheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.bean.SecurityOperationBean;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 安检操作
 */
public class SecurityCheckOperationlActivity extends BaseActivity implements View.OnClickListener {


    XListView xl_list;
    TextView actionbarText;
    TextView tvDispatchCode;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;

    private LoadingDialog mLoadingDialog;
    private RefreshPayReceiver payreceiver;

    private List<SecurityOperationBean> list = new ArrayList<>();
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Both strings are overwritten in onCreate with the Intent extras, which are null when an
     * extra is absent. getData passes them through AppUtils.ifNullreturnValue before sending, but
     * initView shows the raw code.
     */
    private String dispatchOrderCode = "";
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_check);
        // Injection must come before initView and getData, because it fills the view fields that
        // both of them use.
        ButterKnife.inject(this);
        dispatchOrderCode = getIntent().getStringExtra("dispatchOrderCode");
        id = getIntent().getStringExtra("id");
        payreceiver = new RefreshPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshSecurityOperation");
        // This registration is paired with unregisterReceiver in onDestroy, and the two must stay
        // together.
        registerReceiver(payreceiver, filter);
        initView();
        getData();

    }

    private void initView() {
        actionbarText.setText("安检操作");
        tvDispatchCode.setText(dispatchOrderCode);
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
    }

    /**
     * Runs only when CommonUtils.getNetworkRequest reports true; otherwise nothing is sent and the
     * list keeps its current rows. The map is cleared first so that a reload sends only the two
     * keys put below.
     */
    private void getData() {
        if (CommonUtils.getNetworkRequest(SecurityCheckOperationlActivity.this)) {
            map.clear();
            map.put("dispatchOrderId", AppUtils.ifNullreturnValue(id));
            map.put("dispatchOrderCode", AppUtils.ifNullreturnValue(dispatchOrderCode));
            // The dialog is dismissed in both the reply callback and the error callback, so each
            // branch must keep its dismiss call.
            mLoadingDialog = LoginUtils.setDialog_wait(SecurityCheckOperationlActivity.this, "10");
            HttpUtils.toSecurityCheckPage(map, new Consumer<BaseBean<SecurityOperationBean>>() {
                @Override
                public void accept(BaseBean<SecurityOperationBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Reply code "0" replaces list with the returned data. Code "2" opens
                    // LoginActivity and shows the server message. Any other code, for example "1",
                    // only shows the message.
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        // reset in onDestroy nulls xl_list, so a reply that arrives after the
                        // screen is destroyed skips building the adapter.
                        if (xl_list != null) {
                            setAdapter();
                        }
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(SecurityCheckOperationlActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), SecurityCheckOperationlActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), SecurityCheckOperationlActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), SecurityCheckOperationlActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * A new adapter is created from the current list, id and code on each successful load, instead
     * of refreshing an existing one.
     */
    private void setAdapter() {
        com.daltator.logistics.securitycheck.adapter.SecurityOperationAdapter adapter = new com.daltator.logistics.securitycheck.adapter.SecurityOperationAdapter(SecurityCheckOperationlActivity.this, SecurityCheckOperationlActivity.this, list, id, dispatchOrderCode);
        xl_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        unregisterReceiver(payreceiver);
    }

    /**
     * Every matching broadcast triggers a full reload through getData, including the wait dialog
     * and the server request.
     */
    class RefreshPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    }

}
