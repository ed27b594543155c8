/*
 * Paged picker for saved contact entries that returns the chosen one to the caller. Requests carry
 * the page number, a page size of 10 and the place-name filter. Search and pull-to-refresh restart
 * from page "1", and load-more advances pageInt and copies it into page. Page one replaces the
 * rows, and later pages are appended. Each request takes a new sequence number, and replies from
 * older requests are dropped. A tapped row is returned under result code 4444.
 */
package com.daltator.logistics.newdispatchsheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newdispatchsheet.adapter.SelectCommonInformationAdapter;
import com.daltator.logistics.newdispatchsheet.bean.SelectCommonInformationBean;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 页面描述:常用信息
 */
public class SelectCommonInformationActivity extends BaseActivity implements View.OnClickListener , XListView.IXListViewListener{

    TextView actionbarText;
    TextView tvSearch;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    XListView lvlist;
    EditText etAddress;
    TextView tvLinkmanType;
    private LoadingDialog mLoadingDialog;
    private SelectCommonInformationAdapter selectCommonInformationAdapter;
    /**
     * Rows shown in the list; page one replaces the reference with the reply, and later pages
     * append to it.
     */
    private List<SelectCommonInformationBean> alllist = new ArrayList<>();
    private HashMap<String, String> map = new HashMap<>();

    /**
     * page is the text sent as "current" and pageInt is its numeric counter; onLoadMore writes
     * pageInt into page, and search and refresh reset both to 1.
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * Bumped once per request; a reply is applied only while its captured number still equals this
     * field.
     */
    private int requestSeq = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_common_information);
        ButterKnife.inject(this);
        initData();
        getData();

    }

    private void initData() {

        actionbarText.setText("选择常用信息");
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setOnClickListener(this);
        tvLinkmanType.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        // Turns on the load-more footer, whose trigger calls onLoadMore below.
        lvlist.setPullLoadEnable(true);
        lvlist.setXListViewListener(this);

        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // 列表带下拉刷新头部，位置需减一
                intent.putExtra("SelectCommonInformationBean",(Serializable) alllist.get(position-1));
                // Result code 4444 goes back to the caller; the entry screen checks only its
                // request code and the data.
                setResult(4444, intent);
                finish();
            }
        });

    }

    private void getData() {
        if(CommonUtils.getNetworkRequest(this)){

            map.clear();
            // page is already a string, so this sends it as is, for example "2" after one
            // load-more.
            map.put("current", ""+page);//页码
            map.put("size", "10");//每页条数
            map.put("placeName",etAddress.getText().toString().trim());//地点名称
            mLoadingDialog = LoginUtils.setDialog_wait(this,"10");
            // Example: a search takes seq 1 and a refresh then takes seq 2; if reply 1 arrives
            // last, it sees requestSeq 2 and is skipped.
            final int seq = ++requestSeq;

            //获取常用信息
            HttpUtils.getCommonInformationData(map, new Consumer<BaseBean<SelectCommonInformationBean>>() {
                @Override
                public void accept(BaseBean<SelectCommonInformationBean> selectCommonInformationBeanBaseBean) throws Exception {

                    // Runs before the stale check, so even a skipped reply dismisses the dialog
                    // the field holds at that point.
                    mLoadingDialog.dismiss();
                    // A reply to a request that a newer request has superseded is ignored.
                    if (seq != requestSeq) {
                        return;
                    }
                    // On page "1" the old rows are cleared only when the response code is "0".
                    if ("1".equals(page) && "0".equals(selectCommonInformationBeanBaseBean.getCode())) {
                        alllist.clear();
                    }

                    if ("0".equals(selectCommonInformationBeanBaseBean.getCode())) {
                        List<SelectCommonInformationBean> dataList = selectCommonInformationBeanBaseBean.getData();
                        if (dataList != null) {
                            // An empty page one shows an empty list, because alllist was cleared
                            // above; an empty later page only refreshes the current rows.
                            if (dataList.size() == 0) {

                                if ("1".equals(page)) {
                                    setAdapter();
                                } else {
                                    if (selectCommonInformationAdapter != null) {
                                        selectCommonInformationAdapter.notifyDataSetChanged();
                                    }
                                }

                            } else {
                                if (page.equals("1")) {//如果是第一页

                                    // Page one adopts the reply list itself, so setAdapter must
                                    // build a new adapter over that reference.
                                    alllist = dataList;
                                    setAdapter();

                                } else {//不是第一页

                                    // Later pages are appended only when an adapter exists; for
                                    // example, page "2" with 10 rows grows a 10-row list to 20.
                                    if (selectCommonInformationAdapter != null) {
                                        alllist.addAll(dataList);
                                        selectCommonInformationAdapter.notifyDataSetChanged();
                                        lvlist.stopLoadMore();
                                    }

                                }
                            }

                        } else {
                            // With null data, the existing rows are kept and the adapter is only
                            // refreshed.
                            if (selectCommonInformationAdapter != null) {
                                selectCommonInformationAdapter.notifyDataSetChanged();
                            }
                        }

                    } else if ("2".equals(selectCommonInformationBeanBaseBean.getCode())) {//账号未登录
                        Intent intent = new Intent(SelectCommonInformationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(selectCommonInformationBeanBaseBean.getMsg(), SelectCommonInformationActivity.this);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a transport error, the rows and page counters stay as they were.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), SelectCommonInformationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });

        }

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Called whenever page one replaces alllist, so the adapter always wraps the current
        // reference.
        selectCommonInformationAdapter = new SelectCommonInformationAdapter(this, alllist);
        lvlist.setAdapter(selectCommonInformationAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;

            case R.id.tvSearch:
                // A search restarts at page "1" and resets pageInt.
                pageInt = 1;
                page = "1";
                getData();
                break;



        }
    }

    @Override
    public void onRefresh() {

        // Refresh restarts at page "1", so the reply replaces all rows rather than appending.
        pageInt = 1;
        page = "1";//页码初始化
        getData();


        // The refresh indicator is stopped 1000 ms later on the application handler, whether or
        // not the reply has arrived.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvlist.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // With no rows, load-more requests page "1" without advancing pageInt; otherwise pageInt
        // moves on before the request, for example from 1 to "2".
        if (alllist.size() == 0) {
            page = "1";
        } else {
            page = String.valueOf(++pageInt);
        }
        getData();
        // The footer is stopped as soon as the request is started; the append path stops it again
        // when a later page arrives.
        lvlist.stopLoadMore();
    }
}
