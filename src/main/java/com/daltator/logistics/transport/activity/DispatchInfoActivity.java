/*
 * Lists the dispatch orders of one transport order, whose code is passed under "ordercode", ten
 * per page in a pull-to-refresh XListView. pageInt and its string copy page track the next page to
 * request. onRefresh and RefreshReceiver reset them to 1, onLoadMore advances them, and each of
 * them calls getDate. A page-1 response replaces alllist and builds a new adapter, while later
 * pages append to alllist and notify the existing adapter.
 */
package com.daltator.logistics.transport.activity;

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
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DispatchinfoAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 调度明细
 */
public class DispatchInfoActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Cleared and refilled on every request.
     */
    private HashMap<String, String> map = new HashMap<>();
    private LoadingDialog mLoadingDialog;
    /**
     * pageInt and page are always set together; page is the value sent as "current".
     */
    private int pageInt = 1;
    private String page = "1";
    private List<DispatchInfoBean> list = new ArrayList<>();
    /**
     * After a non-empty first page, this is the same list object the adapter shows, so addAll
     * followed by notifyDataSetChanged updates the rows on screen.
     */
    private List<DispatchInfoBean> alllist = new ArrayList<>();
    private DispatchinfoAdapter adapter;
    private RefreshReceiver refreshReceiver;
    /**
     * Transport order code sent with every request; it is null if the intent lacks the "ordercode"
     * extra.
     */
    private String ordercode;
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.xl_list)
    XListView xl_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.inject.
        setContentView(R.layout.activity_dispatchinfo);
        ButterKnife.inject(this);
        // A "dispatchInforefresh" or "refreshtransport" broadcast reloads from page 1. The receiver is unregistered in
        // onDestroy.
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("dispatchInforefresh");
        filter.addAction("refreshtransport");
        registerReceiver(refreshReceiver, filter);
        initview();
        getDate();
    }

    private void initview() {
        ordercode = getIntent().getStringExtra("ordercode");
        actionbarText.setText("调度明细");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        // Turns on the load-more footer; this activity receives the onRefresh and onLoadMore
        // callbacks.
        xl_list.setPullLoadEnable(true);
        xl_list.setXListViewListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
        }
    }

    private void getDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            // The callback runs after the request, by which time page may have changed, so the
            // response is handled by the page it actually asked for.
            final String requestPage = page;
            map.put("current", page);
            map.put("size", "10");
            map.put("transOrderCode", ordercode);
            HttpUtils.dispatchinfo(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> dispatchInfoBeanBaseBean) throws Exception {
                    // A page-1 response empties the rows whatever its code, so a refresh that
                    // fails with a server code leaves the list empty.
                    if ("1".equals(requestPage)) {
                        alllist.clear();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                    if ("0".equals(dispatchInfoBeanBaseBean.getCode())) {
                        list = dispatchInfoBeanBaseBean.getData();
                        if (list != null) {
                            if (list.size() != 0) {
                                // With 20 rows loaded, a refresh clears them and shows the new 10
                                // through a fresh adapter.
                                if (requestPage.equals("1")) {
                                    alllist = list;
                                    setAdapter(alllist);
                                } else {
                                    // If no first page has set an adapter yet, the rows of a later
                                    // page are dropped.
                                    if (adapter != null) {
                                        alllist.addAll(list);//设置集合数据
                                        adapter.notifyDataSetChanged();
                                        xl_list.stopLoadMore();
                                    }
                                }
                            } else {
                                // An empty first page gets an adapter over that empty list, and
                                // alllist stays empty, so the next load-more requests page 1
                                // again.
                                if ("1".equals(requestPage)) {
                                    setAdapter(list);
                                } else {
                                    // pageInt stays advanced after an empty page: if page 3 comes
                                    // back empty, the next load-more asks for page 4.
                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                }
                            }

                        }
                    } else if ("2".equals(dispatchInfoBeanBaseBean.getCode())) {
                        // Code "2" opens the login screen without showing a message.
                        Intent intent = new Intent(DispatchInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(dispatchInfoBeanBaseBean.getMsg(), DispatchInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), DispatchInfoActivity.this);
                }
            });
        }
    }

    private void setAdapter(List<DispatchInfoBean> list) {
        adapter = new DispatchinfoAdapter(this, list, "DispatchInfoActivity");
        xl_list.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDate();
        // The refresh indicator stops after a fixed 2000 ms, whether or not the response has
        // arrived.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xl_list.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Nothing is loaded yet, so page 1 is requested instead of advancing; otherwise, after
        // pages 1 and 2, pageInt becomes 3.
        if (alllist.size() == 0) {
            page = "1";
        } else {
            pageInt++;
            page = String.valueOf(pageInt);
        }
        getDate();
        // The footer is stopped right after the request is sent, without waiting for the response.
        xl_list.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(refreshReceiver);
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reset as onRefresh, but without the timed stopRefresh.
            pageInt = 1;
            page = "1";
            getDate();
        }
    }
}
