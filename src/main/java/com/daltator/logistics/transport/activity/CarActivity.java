/*
 * Shows a searchable list of cars to pick from, and can register a new car by its plate number.
 * onCreate reads the launch extras, wires the views and loads the list through getData. The search
 * button reloads the list, using the typed plate as carNo. What a pick does depends on the extras:
 * with a transOrderCode it assigns the car through changeCar and broadcasts refreshtransport;
 * otherwise it hands the car back with setResult. All three requests share the map field, and each
 * one shows mLoadingDialog until its response or error arrives.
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

/**
 * 选择车辆
 */
public class CarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * CarActivity$$ViewInjector fills these during ButterKnife.inject in onCreate. Before that
     * call they are null.
     */
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    ListView lvlist;
    Button tvSearch;
    Button tvAdd;
    EditText etDriverName;
    TextView tvDriverName;

    /**
     * Holds the rows currently shown. Each successful getData replaces it and rebuilds the adapter
     * around it, so list positions in lvlist index this object.
     */
    private List<DriverBean> list = new ArrayList<>();
    /**
     * getData, addCar and changeCar all reuse this parameter map. Each clears it before filling
     * it, so no key from one request carries into the next.
     */
    private HashMap<String, String> map = new HashMap<>();
    private LoadingDialog mLoadingDialog;
    private DriverAdapter adapter;
    /**
     * initview overwrites these defaults from the launch intent. getStringExtra returns null for
     * an extra the caller did not supply.
     */
    private String driverCode = "";
    private String transOrderCode;
    private String fromType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        // Must run after setContentView, so the views exist in the inflated layout, and before
        // initview, which uses the injected fields.
        ButterKnife.inject(this);
        initview();
        // The first load reads the plate box as carNo, just as later searches do.
        getData();
    }

    private void initview() {
        driverCode = getIntent().getStringExtra("driverCode");
        fromType = getIntent().getStringExtra("fromType");

        transOrderCode = getIntent().getStringExtra("transOrderCode");

        // The add button is made visible only for this caller. Otherwise it keeps the visibility
        // set in the layout. The same fromType also adds type=carShort to the list query in
        // getData.
        if("AddShortDistanceZGActivity".equals(fromType)){
            tvAdd.setVisibility(View.VISIBLE);
        }

        actionbarText.setText("选择车辆");
        onclickLayoutLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        // The layout is activity_driver, so its label and hint are relabelled here for plate
        // numbers.
        tvDriverName.setText("车牌号");
        etDriverName.setHint("请输入车牌号");
        // A pick returns with result code 1, codeValue as carCode and codeKey as carName. addCar
        // returns under the same two keys, so callers treat both paths alike. Opened from a
        // dispatch row (分配车辆, with transOrderCode) a pick assigns the car through changeCar.
        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-empty transOrderCode means the pick is applied on the server at once. No
                // result is set, and the screen closes only when changeCar gets code 0.
                if (!TextUtils.isEmpty(transOrderCode)) {
                    changeCar(transOrderCode, list.get(position).getCodeValue());
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("carCode", list.get(position).getCodeValue());
                intent.putExtra("carName", list.get(position).getCodeKey());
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
            case R.id.tvAdd:
                // The trimmed plate is checked locally with CommonUtils.isCarNO before any
                // request. If it fails, only a toast appears and nothing is sent.
                boolean is = CommonUtils.isCarNO(etDriverName.getText().toString().trim());
                if(!is){
                    MyToastView.showToast("车牌号不合法，请输入正确的车牌号",CarActivity.this);
                    return;
                }
                addCar();
                break;
        }
    }

    /**
     * 先选择车辆，司机输入车辆，确定之后 保存车辆，这条接口返回carCode
     */
    private void addCar() {
        // When getNetworkRequest returns false, nothing is sent and no loading dialog is shown.
        boolean netWork = CommonUtils.getNetworkRequest(this);
        if (netWork) {
            map.clear();
            map.put("carNo",etDriverName.getText().toString().trim());
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.shortAddCar(map,new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Only code 0 finishes the screen with result 1. Code 2 opens LoginActivity
                    // but leaves this screen open. Any other code just shows the server message.
                    if ("0".equals(bean.getCode())) {
                        //返回carCode
                        Intent intent = new Intent();
                        intent.putExtra("carCode",bean.getResult().getCarCode());
                        intent.putExtra("carName",bean.getResult().getCarNo());
                        setResult(1, intent);
                        finish();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(CarActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), CarActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), CarActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
    private void getData() {
        boolean netWork = CommonUtils.getNetworkRequest(this);
        if (netWork) {
            map.clear();
            // Without transOrderCode, the list is limited to the caller's driverCode. With one,
            // userCode is sent empty. For example, when DispatchActivity opens this screen with
            // driverCode D1 and the box holds a plate P, the map is userCode=D1, carNo=P.
            if (TextUtils.isEmpty(transOrderCode)) {
                map.put("userCode", driverCode);
            } else {
                map.put("userCode", "");
            }
            if("AddShortDistanceZGActivity".equals(fromType)){
                map.put("type","carShort");
            }
            map.put("carNo",etDriverName.getText().toString().trim());
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.carlist(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        // getData may give null. The else branch swaps null for a fresh list and
                        // clears it, so setAdapter still installs an empty adapter and rows from
                        // an earlier search disappear.
                        list = bean.getData();
                        if (list != null && list.size() > 0) {
                            //设置adapter
                            setAdapter();
                        } else {
                            MyToastView.showToast(getResources().getString(R.string.nodatestring), CarActivity.this);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.clear();
                            setAdapter();
                        }
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(CarActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), CarActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), CarActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Every load builds a new adapter rather than updating the old one, so the adapter always
     * wraps the list object that onItemClick reads.
     */
    private void setAdapter() {
        adapter = new DriverAdapter(this, list, 2);
        lvlist.setAdapter(adapter);
    }

    /**
     * 选择调度车辆
     *
     * @param carCode
     */
    private void changeCar(String transOrderDetailId, String carCode) {
        // The first argument is sent under the key transOrderCode. onItemClick passes the
        // transOrderCode extra here.
        boolean netWork = CommonUtils.getNetworkRequest(this);
        if (netWork) {
            map.clear();
            map.put("transOrderCode", transOrderDetailId);
            map.put("carCode", carCode);
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.changeCar(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // On code 0, the refreshtransport broadcast lets listeners reload before this
                    // screen closes. Code 2 opens LoginActivity without closing. The server
                    // message is shown for every code, success included.
                    if ("0".equals(bean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refreshtransport");
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(CarActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    MyToastView.showToast(bean.getMsg(), CarActivity.this);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
