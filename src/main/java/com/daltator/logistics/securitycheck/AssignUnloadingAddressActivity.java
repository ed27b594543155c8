/*
 * Shows a searchable, paged list of unloading addresses for the dispatch order passed in as a
 * SecurityBean extra. onCreate reads the bean, initview wires the action bar, the search button
 * and the pull list, and then getDate requests the first page. Searching and pull-to-refresh reset
 * the page counters to 1, and load-more advances them. Each response for page 1 rebuilds the
 * adapter, while later pages are appended to alllist. A failed later page moves pageInt back so
 * that the same page is asked for again.
 */
package com.daltator.logistics.securitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.SecurityBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.adapter.AssignUnloadingAddressAdapter;
import com.daltator.logistics.securitycheck.bean.AssignUnloadingAddressBean;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分配卸货地址
 */

public class AssignUnloadingAddressActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.tvDispatchOrderCode)
    TextView tvDispatchOrderCode;
    @InjectView(R.id.etAuxiliaryName)
    EditText etAuxiliaryName;
    @InjectView(R.id.tvSelect)
    Button tvSelect;
    @InjectView(R.id.xl_list)
    XListView xlList;

    /**
     * page is the string sent as "current", and pageInt is the number of the last page requested.
     * onClick, onRefresh and onLoadMore always set the two together.
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * list holds the data of the latest response. After a page-1 response, alllist is the list the
     * adapter shows, and later pages are appended to it.
     */
    private List<AssignUnloadingAddressBean> list = new ArrayList<>();
    private List<AssignUnloadingAddressBean> alllist = new ArrayList<>();

    /**
     * Static, so it is shared by every instance of this activity; getDate clears and refills it
     * before each request.
     */
    private  static HashMap<String,String> map = new HashMap<>();
    private AssignUnloadingAddressAdapter adapter;

    private LoadingDialog mLoadingDialog;

    private SecurityBean securityBean;
    /**
     * Both are filled from the intent bean in onCreate and are handed to each new adapter.
     */
    private String dispatchOrderCode="";
    private String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_unloading);
        ButterKnife.inject(this);
        // onCreate needs a SecurityBean under "bean"; the next line dereferences it straight away.
        securityBean = (SecurityBean) getIntent().getSerializableExtra("bean");
        dispatchOrderCode = securityBean.getDispatchOrderCode();
        id = securityBean.getId();
        initview();
        // The first request uses page 1 and whatever the name field holds at this point.
        getDate();
    }


    private void initview() {
        actionbarText.setText("分配卸货地址");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);

        tvDispatchOrderCode.setText(dispatchOrderCode);
        tvSelect.setOnClickListener(this);
        // With pull-load enabled and this activity as the listener, pulling down calls onRefresh
        // and pulling up calls onLoadMore.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);

    }


    @Override
    public void onClick(View v) {
        // The back area closes the screen. The search button restarts paging at 1 so that results
        // for the new name replace the old rows.
        switch (v.getId()) {
            case  R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvSelect:
                page = "1";
                pageInt = 1;
                getDate();
                break;
        }
    }



    /**
     * The request is sent only when the network check passes. The wait dialog is created once and
     * shown again on later calls, and the query is rebuilt from scratch each time.
     */
    private void getDate() {
        String etAuxiliaryNam = etAuxiliaryName.getText().toString().trim();
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this,"10");
            } else {
                mLoadingDialog.show();
            }
            map.clear();
            map.put("current",page);
            // Captures the page of this request, so the callbacks act on it even if page has
            // changed before the response arrives.
            final String reqPage = page;
            map.put("size","10");
            map.put("auxiliaryType","3");
            map.put("supervisionControl",securityBean.getSupervisionControl());
            map.put("dispatchOrderCode",securityBean.getDispatchOrderCode());
            map.put("auxiliaryName",etAuxiliaryNam);
            HttpUtils. getBillAuxiliary(map, new Consumer<BaseBean<AssignUnloadingAddressBean>>() {
                @Override
                public void accept(BaseBean<AssignUnloadingAddressBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Page 1 empties the old rows before the result is examined.
                    if ("1".equals(reqPage)) {
                        alllist.clear();
                    }
                    // Code "0" is success, "2" opens LoginActivity, and any other code shows the
                    // server message and rolls the page back.
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();

                        if (list!=null && list.size() > 0) {
                            if (reqPage.equals("1")) {
                                // alllist becomes the response list itself. The adapter therefore
                                // holds the same object that later pages addAll into, and
                                // notifyDataSetChanged shows the appended rows.
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                if (adapter != null) {
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    xlList.stopLoadMore();
                                }
                            }
                        } else {
                            if ("1".equals(reqPage)) {
                                // An empty or null first page still gets a new adapter, replacing
                                // whatever was shown before.
                                setAdapter(list);
                            } else {
                                if (adapter != null) {
                                    //没有更多了
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(AssignUnloadingAddressActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Example: onLoadMore moved pageInt from 1 to 2 and requested "2". On
                        // failure pageInt returns to 1, so the next load-more asks for "2" again.
                        // This happens only if no newer request has changed pageInt.
                        if (!"1".equals(reqPage) && pageInt == Integer.parseInt(reqPage)) {
                            pageInt--;
                        }
                        MyToastView.showToast(bean.getMsg(),AssignUnloadingAddressActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A transport error rolls the page back by the same rule as a failing code.
                    if (!"1".equals(reqPage) && pageInt == Integer.parseInt(reqPage)) {
                        pageInt--;
                    }
                    MyToastView.showToast(getResources().getString(R.string.net_exception),AssignUnloadingAddressActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * A fresh adapter is built on each call, carrying the order code and id from the intent bean.
     */
    private void setAdapter(List<AssignUnloadingAddressBean> data) {
        adapter = new AssignUnloadingAddressAdapter(this,data,dispatchOrderCode,id);
        xlList.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDate();
        // stopRefresh runs two seconds later, whether or not the response has arrived.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // page is derived before pageInt is incremented: for example, pageInt 2 gives page "3",
        // and pageInt then becomes 3.
        page = pageInt + 1 + "";
        pageInt++;
        getDate();
        // The footer stops loading immediately rather than waiting for the response.
        xlList.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
