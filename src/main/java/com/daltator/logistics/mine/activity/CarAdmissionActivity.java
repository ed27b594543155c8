/*
 * Shows a paged list of cars from HttpUtils.listCarData, ten rows per page, filtered by the text
 * typed in mjhyEdit. onCreate registers a receiver for the "carAdmissionRefresh" action, wires the
 * views and loads the first page. The search button, pull-to-refresh and that broadcast all reset
 * to page 1 and call getDate, while onLoadMore moves to the next page. pageInt and page hold the
 * same page number as an int and as the string sent to the server, so every change sets both. The
 * top-right button opens AddCarAdmissionActivity, and onDestroy unregisters the receiver.
 */
package com.daltator.logistics.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.CarAdmissionListBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.adapter.CarAdmissionAdapter;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自营车辆收纳页面
 */

public class CarAdmissionActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    EditText mjhyEdit;
    Button tvSearch;
    LinearLayout linearMjhyEdit;
    XListView xlList;
    /**
     * Numeric page used for arithmetic; page below is its string form sent as "current".
     */
    private int pageInt = 1;
    private String page = "1";
    /**
     * Static, so every instance of this activity shares one map; getDate clears it before each
     * request.
     */
    private static HashMap<String, String> map = new HashMap<>();
    /**
     * Holds the rows of the latest response only.
     */
    private List<CarAdmissionListBean> list = new ArrayList<>();
    /**
     * Rows the list shows; a first page replaces it with the returned list object, and later pages
     * are appended to that same object.
     */
    private List<CarAdmissionListBean> alllist = new ArrayList<>();
    private CarAdmissionAdapter adapter;
    private RefreshReceiver receiver;
    private LoadingDialog mLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_car_admission);
        ButterKnife.inject(this);
        // Registered before the first load and unregistered in onDestroy, so broadcasts reach the
        // activity only while it exists.
        receiver=new RefreshReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("carAdmissionRefresh");
        registerReceiver(receiver,intentFilter);
        initview();
        getDate();
    }
    private void initview() {
        // Enables the load-more footer; with this activity as listener, pulls call onRefresh and
        // the footer calls onLoadMore.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        actionbarText.setText("自营车辆收纳");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("收纳");
        onclickLayoutRight.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvSearch:
                // A search always restarts at page 1, so the typed car number filters from the
                // first page.
                page = "1";
                pageInt = 1;
                getDate();
                break;
            case R.id.onclickLayoutRight:
                startActivity(new Intent(this,AddCarAdmissionActivity.class));
                break;
        }
    }
    /**
     * 网络请求
     */
    private void getDate() {
        // The text is read on each call, so refresh, load more and broadcasts all use whatever is
        // typed at that moment.
        final String carNo = mjhyEdit.getText().toString().trim();
        // If getNetworkRequest returns false, no request is sent and the shown list is left
        // unchanged; a page advanced by onLoadMore is stepped back.
        if (CommonUtils.getNetworkRequest(this)) {
            // The shared map is emptied first so no key from an earlier request remains; "size"
            // fixes ten rows per page.
            map.clear();
            map.put("current", page + "");
            map.put("size", "10");
            map.put("carNo", carNo);
            HttpUtils.listCarData(map, new Consumer<BaseBean<CarAdmissionListBean>>() {
                @Override
                public void accept(BaseBean<CarAdmissionListBean> baseBean) throws Exception {
                    // For a page-1 response the old rows are dropped before the code is checked,
                    // so a failed first page still empties the list.
                    if ("1".equals(page)) {
                        alllist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Code "0" carries data, "2" sends the user to log in, and any other code
                    // shows the server's message.
                    if ("0".equals(baseBean.getCode())) {
                        list = baseBean.getData();
                        // A null or empty result on page 1 gets a new adapter over that result; on
                        // a later page the shown rows stay and only a redraw is asked for.
                        if (list == null || list.size() <= 0) {
                            if ("1".equals(page)) {
                                setAdapter(list);
                            } else {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            if (page.equals("1")) {
                                // A first page replaces alllist with the response list itself and
                                // builds a fresh adapter over it.
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                if (adapter != null) {
                                    // Rows are appended only when an adapter exists, that is once
                                    // some page has been shown.
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    xlList.stopLoadMore();
                                }
                            }
                        }
                    } else if ("2".equals(baseBean.getCode())) {
                        // LoginActivity is opened on top; this activity is not finished.
                        Intent intent = new Intent(CarAdmissionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(baseBean.getMsg(), CarAdmissionActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A page advanced by onLoadMore is stepped back, so the next load-more asks for
                    // it again.
                    if (pageInt > 1) {
                        pageInt--;
                        page = String.valueOf(pageInt);
                    }
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarAdmissionActivity.this);
                }
            });
        } else if (pageInt > 1) {
            pageInt--;
            page = String.valueOf(pageInt);
        }
    }
    /**
     * 设置数据
     *
     * @param mlist
     */
    private void setAdapter(List<CarAdmissionListBean> mlist) {
        // Each call makes a new adapter and sets it on the list, replacing the previous one.
        adapter = new CarAdmissionAdapter(CarAdmissionActivity.this, mlist);
        xlList.setAdapter(adapter);
    }
    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDate();
        // stopRefresh runs two seconds later on the application handler whether or not the
        // response has come, so a slower reply lands after the header has closed.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);

    }

    @Override
    public void onLoadMore() {
        // 每次加载更多，需要把page+1
        if (alllist.size() == 0) {
            page = "1";
        } else {
            page = String.valueOf(++pageInt);
        }
        getDate();
        // The footer is stopped as soon as getDate returns, without waiting for either response
        // callback.
        xlList.stopLoadMore();
    }
    /**
     * 刷新界面广播
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = "1";
            pageInt = 1;
            getDate();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate so no broadcast is delivered to a destroyed
        // activity.
        unregisterReceiver(receiver);
    }
}
