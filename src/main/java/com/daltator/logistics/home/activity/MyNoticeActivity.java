/*
 * Lists the user's notices ten per page in an XListView and marks one as read when tapped. getDate
 * sends the page number through the shared map; onRefresh restarts at page 1, onLoadMore asks for
 * the page after pageInt, and replies for a page that is no longer current are dropped. Page 1
 * replaces the adapter's data and later pages append to alllist. A tap calls setUpdateState, which
 * on success broadcasts with action "MainActivity" and closes the screen.
 */
package com.daltator.logistics.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.WinBidBean;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.adapter.MyNoticeAdapter;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的通知界面
 */
public class MyNoticeActivity extends BaseActivity implements XListView.IXListViewListener {


    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    XListView xlList;

    /**
     * Request parameters shared by getDate and setUpdateState; setUpdateState clears the map,
     * which is why getDate puts current and size again on every call.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * page is the number being requested and pageInt the last page that actually returned rows;
     * they differ while a load more is pending or after an empty later page.
     */
    private String page = "1";
    private int pageInt = 1;
    private List<WinBidBean> list = new ArrayList<>();
    private List<WinBidBean> alllist = new ArrayList<>();
    private MyNoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        MyApplication.currentActivity = this;
        ButterKnife.inject(this);
        initView();
        getDate();
    }

    private void initView() {
        actionbarText.setText("我的通知");
        onclickLayoutRight.setVisibility(View.GONE);
        //开启上拉加载
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        xlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are offset by one from alllist, so position 0 is ignored and
                // position n maps to index n - 1.
                if (position > 0) {
                    setUpdateState(alllist.get(position - 1).getId(), alllist.get(position - 1).getIsRead());
                }
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.onclickLayoutLeft) {
            finish();
        }
    }

    /**
     * 获取通知数据
     */
    private void getDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            map.put("current", page);
            map.put("size", "10");
            // Captured so a late reply can be checked against the current page: if the user
            // refreshed or loaded more in between, page has moved on and this reply is ignored.
            final String reqPage = page;
            HttpUtils.getWinBidList(map,new Consumer<BaseBean<WinBidBean>>() {
                @Override
                public void accept(BaseBean<WinBidBean> bean) throws Exception {
                    if (!reqPage.equals(page)) {
                        return;
                    }
                    // alllist is emptied only on a successful page 1 with non-null data, so an
                    // error reply or null data leaves the shown rows as they are.
                    if ("1".equals(page) && "0".equals(bean.getCode()) && bean.getData() != null) {
                        alllist.clear();
                    }
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        if (list != null) {
                            if (list.size() == 0) {
                                // An empty page 1 gets a new adapter over the empty list, which
                                // clears the screen. An empty later page only redraws and leaves
                                // pageInt unchanged, so the next load more asks for that same page
                                // again.
                                if ("1".equals(page)) {
                                    setAdapter(list);
                                } else if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                if (page.equals("1")) {
                                    // alllist becomes the returned list itself and the adapter is
                                    // built on it; appended pages appear only if MyNoticeAdapter
                                    // keeps this very list rather than a copy.
                                    alllist = list;
                                    setAdapter(alllist);
                                } else if (adapter != null) {
                                    alllist.addAll(list);
                                    // pageInt advances only here, when a later page returns rows.
                                    // After a full page 1 of ten rows, load more requests "2"; ten
                                    // more rows make alllist 20 long and pageInt 2, so the next
                                    // request is "3".
                                    pageInt = Integer.parseInt(page);
                                    adapter.notifyDataSetChanged();
                                    xlList.stopLoadMore();
                                }
                            }
                        }
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(MyNoticeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), MyNoticeActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), MyNoticeActivity.this);
                }
            });
        }
    }

    private void setAdapter(List<WinBidBean> list) {
        adapter = new MyNoticeAdapter(this, list);
        xlList.setAdapter(adapter);
    }



    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDate();
        // 停止刷新
        MyApplication.mhandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Derived from pageInt, not page, so repeated pulls before a reply still ask for the same
        // next page.
        page = String.valueOf(pageInt + 1);
        getDate();
        // 停止加载
        xlList.stopLoadMore();
    }


    /**
     * 更新是否已读
     */
    private void setUpdateState(String id, String state) {
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("id", id);
            HttpUtils.updateState(map,new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        // The broadcast carries index 1 and the read state the item had before
                        // this update, taken from alllist at tap time; this screen then closes.
                        Intent intent = new Intent();
                        intent.putExtra("index", 1);
                        intent.putExtra("state", state);
                        intent.setAction("MainActivity");
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(MyNoticeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), MyNoticeActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), MyNoticeActivity.this);
                }
            });
        }
    }
}
