/*
 * Shows a paged list of SecurityBean entries, titled 货源单, loaded with getSecurityCheckData.
 * Tapping an entry opens NewSupplyDetailActivity with that bean. Pull-to-refresh, trackRefresh and
 * any broadcast with action "refresh" all reset paging to 1 and call getData, while load-more
 * advances the page. The receiver is registered in onCreate and unregistered in onDestroy.
 * onScroll shows the tvScrollnext hint while the list moves back toward the top and hides it while
 * the list moves down.
 */
package com.daltator.logistics.securitycheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.SecurityBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newsupply.activity.NewSupplyDetailActivity;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecurityActivity extends BaseActivity implements XListView.IXListViewListener, AbsListView.OnScrollListener {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.xl_list)
    XListView xl_list;
    @InjectView(R.id.tvScrollnext)
    TextView tvScrollnext;

    /**
     * page is the string sent as "current", and pageInt is the number of the last page requested.
     * Every caller sets the two together.
     */
    private String page = "1";
    private int pageInt = 1;

    private List<SecurityBean> list = new ArrayList<>();
    /**
     * After a page-1 response, alllist is the list the adapter shows, and later pages are appended
     * to it. Item clicks index into it.
     */
    private List<SecurityBean> alllist = new ArrayList<>();

    private HashMap<String, String> map = new HashMap<>();
    private SecurityAdapter adapter;

    private LoadingDialog mLoadingDialog;
    private RefreshPayReceiver payreceiver;
    /**
     * The first visible position from the previous onScroll call, used to tell the scroll
     * direction.
     */
    private int firstVisibleItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_activity);
        ButterKnife.inject(this);

        // Any broadcast with action "refresh" reloads page 1. The receiver is unregistered in
        // onDestroy.
        payreceiver = new RefreshPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        registerReceiver(payreceiver, filter);

        initview();
        getData();
    }

    private void initview() {
        actionbarText.setText("货源单");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.GONE);
        xl_list.setPullLoadEnable(true);
        xl_list.setXListViewListener(this);
        xl_list.setOnScrollListener(this);

        xl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not an entry; position n maps to alllist index n-1. For example, a
                // tap at position 3 opens alllist.get(2).
                if (position!=0){
                    Intent intent = new Intent(SecurityActivity.this, NewSupplyDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", alllist.get(position-1));
                    intent.putExtras(bundle);
                    intent.putExtra("flag", "");
                    startActivity(intent);
                }
            }
        });

    }

    private void getData() {
        if (CommonUtils.getNetworkRequest(this)) {
            // This local copy shadows the field, so the callbacks compare against the page of this
            // request.
            final String page = this.page;
            map.clear();
            map.put("current", page);
            map.put("size", "10");
            // A new wait dialog is created on each request and stored in the field. The callbacks
            // dismiss the dialog of their own request.
            final LoadingDialog loadingDialog = AppUtils.setDialog_wait(this, "1");
            mLoadingDialog = loadingDialog;

            HttpUtils.getSecurityCheckData(map, res -> {
                loadingDialog.dismiss();
                // Page 1 clears the shown rows and notifies the adapter before the result code is
                // checked. The rows stay empty if this request then fails.
                if ("1".equals(page)) {
                    alllist.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if ("0".equals(res.getCode())) {
                    list = res.getData();
                    // Null data on success leaves the list unchanged.
                    if (list != null) {
                        if (list.size() != 0) {
                            if (page.equals("1")) {
                                // alllist becomes the response list itself. The adapter and later
                                // addAll calls therefore share the same object.
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                if (adapter != null) {
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    xl_list.stopLoadMore();
                                }
                            }
                        } else {
                            if ("1".equals(page)) {
                                // An empty first page still gets a new adapter, replacing whatever
                                // was shown before.
                                setAdapter(list);
                            } else {
                                if (adapter != null) {
                                    //没有更多了
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }

                } else {
                    // Every non-"0" code, including "2", shows the server message here and lets a
                    // failed later page be requested again.
                    MyToastView.showToast(res.getMsg(), SecurityActivity.this);
                    // Example: load-more set pageInt to 3 and requested "3". On failure pageInt
                    // returns to 2, so the next load-more asks for "3" again. This happens only
                    // while pageInt still matches this request.
                    if (!"1".equals(page) && page.equals(pageInt + "")) {
                        pageInt--;
                    }
                }
            }, e -> {
                // A transport error shows the network message, closes this request's dialog and
                // rolls the page back by the same rule.
                MyToastView.showToast(getResources().getString(R.string.net_exception), SecurityActivity.this);
                loadingDialog.dismiss();
                if (!"1".equals(page) && page.equals(pageInt + "")) {
                    pageInt--;
                }
            });

        }
    }


    /**
     * A new adapter is built on each call over the given list.
     */
    private void setAdapter(List<SecurityBean> list) {
        adapter = new SecurityAdapter(this, list);
        xl_list.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getData();
        // stopRefresh runs two seconds later, whether or not the response has arrived. The null
        // check covers the case where reset has already cleared the view.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (xl_list != null) {
                    xl_list.stopRefresh();
                }
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // page is derived before pageInt is incremented: for example, pageInt 1 gives page "2",
        // and pageInt then becomes 2. The footer is stopped right away.
        page = pageInt + 1 + "";
        pageInt++;
        getData();
        xl_list.stopLoadMore();
    }

    /**
     * position is not used; the call always reloads from page 1.
     */
    public void trackRefresh(int position) {
        page = "1";
        pageInt = 1;
        getData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching the bottom is only logged; loading more is driven by the XListView listener.
        if ((visibleItemCount + firstVisibleItem == totalItemCount) && totalItemCount > 0) {
            // 判断是否滚动到底部
            Log.e("listview", "滑动到ListView的最后一个子项");
        }
        // Example: if the previous first visible item was 5 and is now 4, the list moved up and
        // the hint is shown. Going to 6 hides it, and an equal value changes nothing.
        if (this.firstVisibleItem == firstVisibleItem) {
            // 判断滚动方向
            Log.e("listview", "未发生滑动");
        } else if (this.firstVisibleItem > firstVisibleItem) {
            //向下
            tvScrollnext.setVisibility(View.VISIBLE);
        } else {
            tvScrollnext.setVisibility(View.GONE);
        }
        // Stored here so that the next onScroll call can compare against it.
        this.firstVisibleItem = firstVisibleItem;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected views and unregisters the receiver registered in onCreate.
        ButterKnife.reset(this);
        unregisterReceiver(payreceiver);
    }

    /**
     * Reloads page 1 whenever the "refresh" broadcast arrives.
     */
    class RefreshPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageInt = 1;
            page = "1";
            getData();
        }
    }
}
