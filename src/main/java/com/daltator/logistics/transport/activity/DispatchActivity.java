/*
 * Dispatches one detail row of a transport order to a chosen driver and car. onCreate reads
 * transOrderCode and issplit, then getDate loads the order's rows into a TransportDetailAdapter.
 * Checking a row stores its index in selectitem. The driver and car labels open DriverActivity and
 * CarActivity for a result, and onActivityResult stores the codes they return. The confirm button
 * needs a driver, a car and a selected row. It builds a one-element JSON array from that row, plus
 * a car JSON object, and posts both through setdispatch. On success, setdispatch broadcasts
 * refreshtransport and closes the screen.
 */
package com.daltator.logistics.transport.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.TransportDetailBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.transport.adapter.TransportDetailAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.ScreenSizeUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调度
 */
public class DispatchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * DispatchActivity$$ViewInjector fills these view fields during ButterKnife.inject in
     * onCreate.
     */
    TextView actionbarText;
    //返回
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    ListView lv_list;
    TextView tvdriver;
    TextView tvcar;
    CheckBox check_box;

    private HashMap<String, String> map = new HashMap<>();
    private TransportDetailAdapter adapter;
    private LoadingDialog mLoadingDialog;
    private List<TransportDetailBean> list = new ArrayList<>();
    private String transOrderCode;
    private String transOrderDetailId;
    /**
     * These start empty so the isEmpty checks in onClick hold before anything has been picked.
     * onActivityResult replaces them with the picked values.
     */
    String carCode = "";//车辆编码
    String carName = "";//车辆名称
    String driverCode = "";//司机code
    /**
     * Set to 1 again in initview, and only ever passed to the TransportDetailAdapter constructor.
     */
    private String orderModel = "1";
    private String issplit;//是否可拆单
    /**
     * Index in list of the one row chosen for dispatch. -1 means nothing is chosen, and selectList
     * then refuses with a toast.
     */
    private int selectitem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch);
        // Must come after setContentView and before initview, which attaches listeners to the
        // injected views.
        ButterKnife.inject(this);
        initview();

        getDate();
    }

    private void initview() {
        transOrderCode = getIntent().getStringExtra("transOrderCode");
        issplit = getIntent().getStringExtra("issplit");

        orderModel = "1";

        actionbarText.setText("调度");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("确定");
        onclickLayoutRight.setOnClickListener(this);

        tvdriver.setOnClickListener(this);
        tvcar.setOnClickListener(this);
        // check_box is a select-all toggle: its click passes its new checked state to
        // changeAllListCbState. The same box is also handed to the adapter's constructor.
        check_box.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.check_box:
                // adapter stays null until the first getDate response with code 0. A click before
                // then changes only the box itself.
                if (adapter != null) {
                    adapter.changeAllListCbState(check_box.isChecked());
                }
                break;
            case R.id.tvdriver:
                //选择司机
                Intent intent = new Intent(this, DriverActivity.class);
                // The current carCode goes to DriverActivity. Request code 0 sends the answer to
                // the driver case of onActivityResult.
                intent.putExtra("carCode", carCode);
                startActivityForResult(intent, 0);
                break;
            case R.id.tvcar:
                // A car can be picked only after a driver, because CarActivity lists cars by the
                // driverCode it receives. No transOrderCode is passed, so CarActivity returns its
                // pick as a result instead of calling changeCar. Request code 1 maps to the car
                // case.
                if (driverCode.isEmpty()) {
                    MyToastView.showToast("请先选择司机", this);
                    return;
                }
                //选择车辆
                Intent intentcar = new Intent(this, CarActivity.class);
                intentcar.putExtra("driverCode", driverCode);//司机code，用于获取车辆
                startActivityForResult(intentcar, 1);
                break;

            case R.id.onclickLayoutRight:
                // Checks run in this order: driver, car, then the selected row. The first failure
                // shows a toast and stops. selectList shows its own toast before returning an
                // empty string, so this case just returns.
                if (driverCode.isEmpty()) {
                    MyToastView.showToast("司机不能为空", this);
                    return;
                }
                if (carCode.isEmpty()) {
                    MyToastView.showToast("车辆不能为空", this);
                    return;
                }
                String jsonstr = selectList();
                if (TextUtils.isEmpty(jsonstr)) {
                    return;
                }
                setdispatch(jsonstr);
                break;
        }
    }

    private void getDate() {
        boolean netWork = CommonUtils.getNetworkRequest(this);
        if (netWork) {
            map.clear();
            map.put("transOrderCode", transOrderCode);
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.listDataDispatch(map, new Consumer<BaseBean<TransportDetailBean>>() {
                @Override
                public void accept(BaseBean<TransportDetailBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        // A null or empty data set keeps the previous list (empty at first) but
                        // still rebuilds the adapter.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            list = bean.getData();
                            transOrderDetailId = list.get(0).getId();
                        }
                        setAdapter(list);
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(DispatchActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), DispatchActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), DispatchActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), DispatchActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    private void setAdapter(List<TransportDetailBean> list) {
        adapter = new TransportDetailAdapter(this, check_box, list, issplit, orderModel);
        lv_list.setAdapter(adapter);
        // The adapter reports a checked row through this callback. The index is stored in
        // selectitem and handed back through setSelectID before the redraw, so the activity and
        // the adapter share one selection.
        adapter.setOncheckChanged(new TransportDetailAdapter.OnMyCheckChangedListener() {
            @Override
            public void setSelectID(int id) {
                adapter.setSelectID(id);
                selectitem = id;
                Log.e("adsasd",selectitem+"  "+id);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private String getcarInfo() {
        JSONObject carInfo = new JSONObject();
        // If either code is null, the result is the empty object {}. Otherwise, with carCode C7,
        // driverCode D1 and order T9, it holds carCode C7, userCode D1 and transOrderCode T9.
        if (driverCode == null || carCode == null) {
            return carInfo.toString();
        }
        try {
            carInfo.put("carCode", carCode);
            carInfo.put("userCode", driverCode);
            carInfo.put("transOrderCode", transOrderCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return carInfo.toString();
    }


    /**
     * 确定调度
     *
     * @param transportDetailStr
     */
    private void setdispatch(String transportDetailStr) {
        boolean netWork = CommonUtils.getNetworkRequest(this);
        if (netWork) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            // The selected-row array and the car object are sent as two strings. Code 0 broadcasts
            // refreshtransport so listeners reload, then closes this screen. Code 2 opens
            // LoginActivity without closing. The server message is shown for every code.
            HttpUtils.dispatch(transportDetailStr, getcarInfo(), bean -> {
                mLoadingDialog.dismiss();
                if ("0".equals(bean.getCode())) {
                    Intent intent = new Intent();
                    intent.setAction("refreshtransport");
                    sendBroadcast(intent, null);
                    finish();
                } else if ("2".equals(bean.getCode())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                MyToastView.showToast(bean.getMsg(), this);
            }, e -> {
                MyToastView.showToast(getResources().getString(R.string.net_exception), DispatchActivity.this);
                mLoadingDialog.dismiss();
            });
        }
    }


    /**
     * 获取选中数据
     *
     * @return
     */
    private String selectList() {
        JSONArray jsonArray = new JSONArray();
        TransportDetailBean bean;
        // Only the one row at selectitem is sent, wrapped in an array. The size check also covers
        // a response that loaded no rows.
        if (list.size() > 0 && selectitem >= 0) {
            bean = list.get(selectitem);
            JSONObject item = new JSONObject();
            try {
                // The weight must be non-empty and not the string "0"; otherwise a toast appears
                // and the empty result stops the dispatch. An empty quantity is sent as "0". For
                // example, weight 12.5 with no quantity gives weight "12.5" and quantity "0".
                if (TextUtils.isEmpty(bean.getWeight()) || "0".equals(bean.getWeight())) {
                    MyToastView.showToast("请输入调度重量", this);
                    return "";
                }
                item.put("weight", bean.getWeight());//调度重量
                if (TextUtils.isEmpty(bean.getQuantity())) {
                    item.put("quantity", "0");//调度件数
                } else {
                    item.put("quantity", bean.getQuantity());//调度件数
                }
                item.put("transOrderDetailId", bean.getId());//运输详情id
                item.put("goodsPrice", bean.getGoodsPrice());
                item.put("adjustPriceCheckStatus", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //合并到一个 list里
            jsonArray.put(item);
        } else {
            MyToastView.showToast("请选择所要调度的数据", this);
            return "";
        }
        return jsonArray.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // null data leaves the previous driver or car in place, and resultCode is not checked.
        if (data == null) return;
        switch (requestCode) {
            case 0://从选择司机返回
                driverCode = data.getStringExtra("driverCode");
                String driverName = data.getStringExtra("driverName");
                if (!driverName.isEmpty()) {
                    // The label shows the part of the driver name after the first '|'. For
                    // example, "a|b" shows "b", while a name without '|' clears the label.
                    // driverCode is updated in both cases.
                    String[] arr = driverName.split("\\|");
                    if(arr.length>1){
                        tvdriver.setText(arr[1]);
                    }else{
                        tvdriver.setText("");
                    }
                }
                break;
            case 1://从选择车辆返回
                // Stores the code and name that CarActivity returns, whether from a list pick or
                // from a newly added car.
                carCode = data.getStringExtra("carCode");
                carName = data.getStringExtra("carName");
                tvcar.setText(carName);
                break;
        }
    }
    private Dialog dialog;

    /**
     * Opens a bottom sheet that lists dictionary entries. Picking an entry writes its codeKey into
     * tv and closes the sheet. The type row is hidden and the list is shown. The window spans 93%
     * of the screen width: a 1080-pixel screen gives (int)(1080 × 0.93) = 1004.
     */
    private void showBottomDialog(final List<DictListBean> list, final TextView tv) {
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(this, list);
        listView.setAdapter(adapter);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //获取窗口
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        //显示对话框

        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv.setText(list.get(position).getCodeKey());
                dialog.dismiss();
            }
        });
    }

    /**
     * Does nothing beyond calling the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
