/*
 * Lists vehicles for the user to pick and returns the choice to the screen that started it.
 * onCreate reads driverCode and transOrderCode from the intent and loads the list at once, and the
 * search button reloads it filtered by the plate typed into etDriverName. Each load replaces the
 * list that both the adapter and the item-click handler read. A tapped row's code and label go
 * back as carCode and carName with result code 1.
 */
package com.daltator.logistics.transport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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
import com.daltator.logistics.transport.adapter.DriverAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCarActivity
        extends BaseActivity
        implements View.OnClickListener {
    /**
     * Non-private so the injector in this package can assign them; null until ButterKnife.inject
     * runs.
     */
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    ListView lvlist;
    Button tvSearch;
    EditText etDriverName;
    TextView tvDriverName;

    /**
     * Rows shown in lvlist. Each successful load replaces this list, and the click handler indexes
     * it by position, so it must stay the list the current adapter was built on.
     */
    private List<DriverBean> list = new ArrayList<>();
    private DriverAdapter adapter;
    private LoadingDialog          mLoadingDialog;
    private HashMap<String, String> map          = new HashMap<>();
    private String                  transOrderCode;
    /**
     * Starts empty but is overwritten in initview by the intent extra, which is null when the
     * caller sent none.
     */
    private String                  driverCode   = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the driver-list layout; initview relabels its header and search hint for plates.
        setContentView(R.layout.activity_driver);
        ButterKnife.inject(this);
        initview();
        // The first load runs before anything is typed, so carNo is sent empty.
        getData();
    }

    private void initview() {
        driverCode = getIntent().getStringExtra("driverCode");
        transOrderCode = getIntent().getStringExtra("transOrderCode");
        actionbarText.setText("选择车辆");
        onclickLayoutLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        tvDriverName.setText("车牌号");
        etDriverName.setHint("请输入车牌号");
        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("carCode", list.get(position).getCodeValue());
                intent.putExtra("carName", list.get(position).getCodeKey());
                // The caller receives result code 1 here; ReplaceVehicleActivity reads the data
                // without checking that code.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvSearch:
                getData();
                break;
        }

    }

    /**
     * 车牌号
     */
    private void getData() {
        if (CommonUtils.getNetworkRequest(SelectCarActivity.this)) {
            map.clear();
            // Without a transport order code, the list is filtered by the driver passed in; with
            // one, userCode is sent empty.
            if (TextUtils.isEmpty(transOrderCode)) {//调度单
                map.put("userCode", driverCode);
            } else {//运单
                map.put("userCode", "");
            }
            map.put("carNo", etDriverName.getText().toString().trim());
            mLoadingDialog = LoginUtils.setDialog_wait(SelectCarActivity.this, "10");
            HttpUtils.carlist(map, new Consumer<BaseBean<DriverBean>>() {
                        @Override
                        public void accept(BaseBean<DriverBean> bean) throws Exception {
                            mLoadingDialog.dismiss();
                            if ("0".equals(bean.getCode())) {
                                // The response list replaces the field, so the adapter below and
                                // later item clicks use the new rows.
                                list = bean.getData();
                                if (list != null && list.size() > 0) {
                                    setAdapter();
                                } else {
                                    MyToastView.showToast(getResources()
                                                    .getString(R.string.nodatestring),
                                            SelectCarActivity.this);
                                    // A null or empty result still rebuilds the adapter over an
                                    // empty list, so rows from an earlier search disappear.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.clear();
                                    setAdapter();
                                }
                            } else if ("2".equals(bean.getCode())) {
                                Intent intent = new Intent(SelectCarActivity.this, LoginActivity.class);
                                startActivity(intent);
                                MyToastView.showToast(bean.getMsg(), SelectCarActivity.this);
                            } else {
                                MyToastView.showToast(bean.getMsg(), SelectCarActivity.this);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        // On a network failure, the current list and adapter are left as they
                        // were.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(getResources()
                                    .getString(R.string.net_exception), SelectCarActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    private void setAdapter() {
        // A fresh DriverAdapter is created on every load over the current list.
        adapter = new DriverAdapter(SelectCarActivity.this, list, 2);
        lvlist.setAdapter(adapter);
    }

    /**
     * 运单更换车辆
     */
    private void changeCar(String transOrderCode, String carCode) {
        // Posts a new car for a transport order. On code "0" it broadcasts "refreshtransport" and
        // closes, on code "2" it opens LoginActivity, and the server message is shown after any
        // response.
        if (CommonUtils.getNetworkRequest(SelectCarActivity.this)) {
            map.clear();
            map.put("transOrderCode", transOrderCode);
            map.put("carCode", carCode);
            mLoadingDialog = LoginUtils.setDialog_wait(SelectCarActivity.this, "10");
            HttpUtils.changeCar(map, new Consumer<BaseBean<DriverBean>>() {
                        @Override
                        public void accept(BaseBean<DriverBean> bean) throws Exception {
                            mLoadingDialog.dismiss();
                            if ("0".equals(bean.getCode())) {
                                Intent intent = new Intent();
                                intent.setAction("refreshtransport");
                                sendBroadcast(intent, null);
                                finish();
                            } else if ("2".equals(bean.getCode())) {
                                Intent intent = new Intent(SelectCarActivity.this, LoginActivity.class);
                                startActivity(intent);
                                MyToastView.showToast(bean.getMsg(), SelectCarActivity.this);
                            }
                            MyToastView.showToast(bean.getMsg(), SelectCarActivity.this);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(getResources()
                                    .getString(R.string.net_exception), SelectCarActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }
}
