/*
 * Shows a paged list of transportation plans for one mine, filtered by four search boxes, and
 * returns the tapped plan to the caller with result code 1111. The caller supplies corpCode, type
 * and an optional intentFlage in the Intent. initData reads these along with stored login
 * preferences, and getData builds each request from them and from the search boxes. Search,
 * pull-to-refresh and load-more set the shared page fields and call getData, whose callback
 * rebuilds the adapter from a first page or appends later pages.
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
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newdispatchsheet.adapter.SelectTransportationAdapter;
import com.daltator.logistics.newdispatchsheet.bean.SelectTransportationBean;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择运输计划
 */
public class SelectTransportationPlanActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.tvSearch)
    TextView tvSearch;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.lvlist)
    XListView xlList;
    @InjectView(R.id.etOrderCode)
    EditText etOrderCode;
    @InjectView(R.id.etSapOrderCode)
    EditText etSapOrderCode;
    @InjectView(R.id.etSupplierName)
    EditText etSupplierName;
    @InjectView(R.id.etAuxiliaryName)
    EditText etAuxiliaryName;

    private LoadingDialog mLoadingDialog;
    private List<SelectTransportationBean> list = new ArrayList<>();
    private List<SelectTransportationBean> alllist = new ArrayList<>();
    private SelectTransportationAdapter selectTransportationAdapter;
    private HashMap<String, String> map = new HashMap<>();
    /**
     * The page number is sent as current and is built from pageInt; search and refresh reset both
     * of them to 1.
     */
    String page = "1";
    private String corpCode = "";//矿山id
    private String type = "";//区别今日、明日运输计划
    private String supportType = "";//保供类型:1是保供
    private String oreNodeName = "";//矿点名称
    private int pageInt = 1;
    /**
     * Sent as orderResource; it stays 1 unless the caller passes an intentFlage extra.
     */
    private String intentFlage = "1";//手动选择
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_transportation_plan);
        ButterKnife.inject(this);
        initData();
        getData();

    }

    private void initData() {
        // corpCode and type come straight from the extras and are null when the caller omits them;
        // a null type makes getData request effectFlag W.
        corpCode = getIntent().getStringExtra("corpCode");
        type = getIntent().getStringExtra("type");

        if (getIntent().getStringExtra("intentFlage") != null) {
            intentFlage = getIntent().getStringExtra("intentFlage");
        }

        // When the stored supportType is 1, the ore-node box is filled with the stored oreNodeName
        // and made non-focusable, so requests filter on that node.
        oreNodeName = PreforenceUtils.getStringData("loginInfo", "oreNodeName");
        supportType = PreforenceUtils.getStringData("loginInfo", "supportType");
        //保供
        if ("1".equals(supportType)) {
            etAuxiliaryName.setText(oreNodeName);
            etAuxiliaryName.setFocusable(false);
        }

        actionbarText.setText("选择运输计划");
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        xlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position is shifted down by one before indexing alllist, so list position 1
                // returns element 0; the plan goes back under the key SelectTransportationBean.
                intent.putExtra("SelectTransportationBean", (Serializable) alllist.get(position - 1));
                setResult(1111, intent);
                finish();
            }
        });
    }

    private void getData() {
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        map.clear();
        // Only the exact type 今日运输计划 sends effectFlag D; any other value, including null, sends W.
        if ("今日运输计划".equals(type)) {
            map.put("effectFlag", "D");
        } else {
            map.put("effectFlag", "W");
        }
        map.put("current", page);
        map.put("size", "10");
        //不带参数就是手动选择
        map.put("orderResource", intentFlage);
        map.put("corpCode", corpCode);
        // The four search boxes are sent trimmed, so empty boxes send empty strings.
        map.put("orderCode", etOrderCode.getText().toString().trim());
        map.put("oreNodeName", etAuxiliaryName.getText().toString().trim());
        map.put("sapOrderCode", etSapOrderCode.getText().toString().trim());
        map.put("supplierName", etSupplierName.getText().toString().trim());
        mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
        HttpUtils.getTransportationPlanData(map, new Consumer<BaseBean<SelectTransportationBean>>() {
            @Override
            public void accept(BaseBean<SelectTransportationBean> bean) throws Exception {
                mLoadingDialog.dismiss();
                // A first-page response clears alllist and refreshes the adapter before the code
                // is checked, so old rows leave the screen even when the server then reports an
                // error.
                if ("1".equals(page)) {
                    alllist.clear();
                    if (selectTransportationAdapter != null) {
                        selectTransportationAdapter.notifyDataSetChanged();
                    }
                }
                // pageInt is not touched in this callback; only onLoadMore, search and refresh
                // change it.
                if ("0".equals(bean.getCode())) {
                    //获取成功   设置数据
                    list = bean.getData();
                    //如果当前的数组不是空的
                    if (list != null) {
                        //如果获取到的数量不为零
                        if (list.size() != 0) {
                            if (page.equals("1")) {
                                //初始化数据
                                alllist = list;
                                // A fresh adapter wraps the new alllist, since alllist now points
                                // at the list returned for this page rather than the one the old
                                // adapter held.
                                setAdapter();
                            } else {
                                //如果没有第一页数据就不进这个
                                if (selectTransportationAdapter != null) {
                                    //有数据的情况下
                                    alllist.addAll(list);
                                    // Later pages are appended only if an adapter from a first
                                    // page exists; that adapter shares alllist, so notifying it
                                    // shows the new rows.
                                    selectTransportationAdapter.notifyDataSetChanged();
                                    xlList.stopLoadMore();
                                }
                            }
                        } else {
                            if ("1".equals(page)) {
                                // An empty first page installs an adapter over the emptied
                                // alllist, so the list shows no rows.
                                setAdapter();
                            } else {
                                //如果没有第一页数据就不进这个
                                if (selectTransportationAdapter != null) {
                                    selectTransportationAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if (selectTransportationAdapter != null) {
                        selectTransportationAdapter.notifyDataSetChanged();
                    }


                } else if ("2".equals(bean.getCode())) {
                    // Code 2 opens the login screen and leaves this activity open; any other
                    // non-zero code shows the server's message.
                    Intent intent = new Intent(SelectTransportationPlanActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    MyToastView.showToast(bean.getMsg(), SelectTransportationPlanActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // A transport error keeps the current rows and only shows the network-error
                // string.
                MyToastView.showToast(getResources().getString(R.string.net_exception), SelectTransportationPlanActivity.this);
                mLoadingDialog.dismiss();
            }
        });
    }

    private void setAdapter() {
        selectTransportationAdapter = new SelectTransportationAdapter(SelectTransportationPlanActivity.this, alllist);
        xlList.setAdapter(selectTransportationAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.onclickLayoutRight:
                Intent intent = new Intent();
                intent.setClass(SelectTransportationPlanActivity.this, SelectTransportationPlanActivity.class);
                intent.putExtra("corpCode", corpCode);
                intent.putExtra("type", "明日运输计划");
                startActivityForResult(intent, 1111);
                break;
            case R.id.tvSearch:
                pageInt = 1;
                page = "1";
                getData();
                break;
        }
    }


    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getData();
        // The refresh indicator stops after a fixed second on the application handler, regardless
        // of when the response arrives.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // With no rows loaded, load-more asks for page 1 and leaves pageInt unchanged. Otherwise
        // pageInt advances before the request and is not rolled back if the request fails; for
        // example, with page 1 shown, successive load-mores send 2, then 3.
        if (alllist.size() == 0) {
            page = "1";
        } else {
            ++pageInt;
            page = String.valueOf(pageInt);
        }
        getData();
        // stopLoadMore runs right after the request is started, not when it completes.
        xlList.stopLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and a non-null Intent are checked. A child screen that closes
        // through finish without choosing returns no Intent, so nothing is relayed. Otherwise the
        // child's SelectTransportationBean is passed back unchanged with result code 1111, and
        // this screen closes as well.
        if (requestCode == 1111 && data != null) {//次日计划
            Intent intent = new Intent();
            intent.putExtra("SelectTransportationBean", data.getSerializableExtra("SelectTransportationBean"));
            setResult(1111, intent);
            finish();
        }
    }
}
