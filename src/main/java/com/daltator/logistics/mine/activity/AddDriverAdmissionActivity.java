/*
 * Adds a driver to the admission list. The user enters a phone number and taps select, which
 * queries the driver. A successful result is shown as a one-item list through the adapter. Confirm
 * sends that driver's userCode to the accept call, then broadcasts "admissionRefresh" and closes
 * the screen. The list field is shared by the query callback, the adapter and the submit step, and
 * confirm goes ahead only once a query has filled it.
 */
package com.daltator.logistics.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.AdmissionDriverBean;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DriverBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.adapter.AdmissionDriverAdapter;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddDriverAdmissionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static and shared by every instance of this activity. Each request clears it and then puts
     * its single key.
     */
    private static HashMap<String ,String> map = new HashMap();
    private LoadingDialog mLoadingDialog;
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    TextView etPhone;
    Button tvSelect;
    ListView lvList;
    /**
     * Holds at most one driver. Each successful query clears it and adds the result, and this same
     * list object is the one the adapter shows.
     */
    private List<AdmissionDriverBean> list = new ArrayList<>();
    /**
     * Stays null until the first query that returns a driver.
     */
    private AdmissionDriverAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission);
        ButterKnife.inject(this);
        initview();
    }



    private void initview() {
        actionbarText.setText("添加司机收纳");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("确定");
        onclickLayoutRight.setOnClickListener(this);
        tvSelect.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutRight:
                // An empty list means no driver has been found yet. In that case confirm only
                // prompts for a phone query and sends nothing.
                if (list!=null){
                    if (list.size() > 0) {
                        submissionDate();
                    } else {
                        MyToastView.showToast("请输入手机号查询司机信息",AddDriverAdmissionActivity.this);
                    }
                }else {
                    MyToastView.showToast("请输入手机号查询司机信息",AddDriverAdmissionActivity.this);
                }
                break;
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvSelect:
                // A blank phone number returns before any request is made.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastView.showToast("请输入手机号",AddDriverAdmissionActivity.this);
                    return;
                }
                getDate(phone);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the network check fails. The dialog is created on the first call and shown
     * again on later ones.
     */
    private void getDate(String phone) {
        if (CommonUtils.getNetworkRequest(AddDriverAdmissionActivity.this)) {
            if (mLoadingDialog==null){
                mLoadingDialog = LoginUtils.setDialog_wait(AddDriverAdmissionActivity.this, "10");
            } else {
                mLoadingDialog.show();
            }
            map.clear();
            map.put("phone",phone);
            HttpUtils.queryDriverInfo(map, new Consumer<BaseBean<AdmissionDriverBean>>() {
                        @Override
                        public void accept(BaseBean<AdmissionDriverBean> bean) throws Exception {
                            mLoadingDialog.dismiss();
                            if ("0".equals(bean.getCode())) {
                                // The list is cleared first so that a driver from an earlier query
                                // never remains. A non-null result leaves exactly one entry in it.
                                list.clear();
                                if (bean.getResult()!=null){
                                    list.add(bean.getResult());
                                    if (list!=null&&list.size()>0){
                                        setAdapter(list);
                                    }else {
                                        MyToastView.showToast("无数据",AddDriverAdmissionActivity.this);
                                        list.clear();
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }else {
                                    // A successful response with no driver empties the list, so a
                                    // following confirm is refused.
                                    MyToastView.showToast("无数据",AddDriverAdmissionActivity.this);
                                    list.clear();
                                    // the adapter only exists after a successful query
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if ("2".equals(bean.getCode())) {
                                Intent intent = new Intent(AddDriverAdmissionActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                MyToastView.showToast(bean.getMsg(),AddDriverAdmissionActivity.this);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Unlike the submit path, this shows the throwable's own message
                            // rather than the fixed network string.
                            MyToastView.showToast(throwable.getMessage(),AddDriverAdmissionActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Builds a new adapter on every successful query, replacing the previous one, while still
     * wrapping the same shared list.
     */
    private void setAdapter(List<AdmissionDriverBean> list) {
        adapter = new AdmissionDriverAdapter(AddDriverAdmissionActivity.this, list);
        lvList.setAdapter(adapter);
    }


    /**
     * Same network and dialog handling as getDate. It is called only from confirm after the list
     * size check.
     */
    private void submissionDate() {
        if (CommonUtils.getNetworkRequest(AddDriverAdmissionActivity.this)) {
            if (mLoadingDialog==null){
                mLoadingDialog = LoginUtils.setDialog_wait(AddDriverAdmissionActivity.this, "10");
            } else {
                mLoadingDialog.show();
            }
            map.clear();
            // The list holds at most one driver, and onClick has already checked it is not empty,
            // so index 0 is the queried driver.
            map.put("userCode",list.get(0).getUserCode());
            HttpUtils.setAccpetDriver(map, new Consumer<BaseBean<DriverBean>>() {
                        @Override
                        public void accept(BaseBean<DriverBean> baseBean) throws Exception {
                            mLoadingDialog.dismiss();
                            // Code "0" broadcasts "admissionRefresh" with no permission and then
                            // closes the screen. "2" opens the login screen. Any other code shows
                            // the server message and keeps the screen open.
                            if ("0".equals(baseBean.getCode())) {
                                Intent intent = new Intent();
                                intent.setAction("admissionRefresh");
                                sendBroadcast(intent,null);
                                finish();
                            } else if ("2".equals(baseBean.getCode())) {
                                Intent intent = new Intent(AddDriverAdmissionActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                MyToastView.showToast(baseBean.getMsg(),AddDriverAdmissionActivity.this);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(getResources().getString(R.string.net_exception),AddDriverAdmissionActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }
}
