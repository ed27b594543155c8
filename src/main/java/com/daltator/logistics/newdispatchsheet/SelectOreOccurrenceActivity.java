/*
 * Shows a paged, searchable list of ore points fetched from the server and returns the tapped
 * entry to the caller with result code 2222. onCreate binds the views, wires listeners in initData
 * and fetches the first page through getData. Search, pull-to-refresh and load-more all set the
 * shared page fields and call getData again. The response callback either rebuilds the adapter
 * from a first page or appends later pages to alllist, which the adapter displays.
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
import com.daltator.logistics.newdispatchsheet.adapter.SelectOreOccurrenceAdapter;
import com.daltator.logistics.newdispatchsheet.bean.SelectOreOccurrenceBean;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择矿点
 */
public class SelectOreOccurrenceActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.tvSearch)
    TextView tvSearch;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.lvlist)
    XListView lvlist;
    @InjectView(R.id.etAuxiliaryName)
    EditText etAuxiliaryName;

    private LoadingDialog mLoadingDialog;
    private List<SelectOreOccurrenceBean> list = new ArrayList<>();
    /**
     * Rows the adapter shows; after a successful first page this points at the same list object
     * the server returned, and later pages are appended to it.
     */
    private List<SelectOreOccurrenceBean> alllist = new ArrayList<>();
    private SelectOreOccurrenceAdapter selectOreOccurrenceAdapter;
    private HashMap<String, String> map = new HashMap<>();
    /**
     * page is the value sent as current, and pageInt is the last page that loaded successfully.
     * onRefresh resets both to 1.
     */
    private String page = "1";
    private int pageInt = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ore_occurrence);
        ButterKnife.inject(this);
        initData();
        getData();
    }

    private void initData() {
        actionbarText.setText("选择矿点");
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        lvlist.setPullLoadEnable(true);
        lvlist.setXListViewListener(this);
        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tapped position is shifted down by one before indexing alllist, so the row
                // at list position 1 returns alllist element 0; the bean goes back under the key
                // SelectOreOccurrenceBean.
                intent.putExtra("SelectOreOccurrenceBean", (Serializable) alllist.get(position - 1));
                setResult(2222, intent);
                finish();
            }
        });
    }

    private void getData() {
        // When the network check returns false nothing is sent, and page and pageInt keep whatever
        // the caller set.
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        map.clear();
        // Requests auxiliary type 1 with ten rows per page, filtered by the trimmed search text;
        // an empty box sends an empty name.
        map.put("auxiliaryType", "1");
        map.put("current", page);
        map.put("size", "10");
        map.put("auxiliaryName", etAuxiliaryName.getText().toString().trim());
        mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
        HttpUtils.getOreOccurrenceData(map, new Consumer<BaseBean<SelectOreOccurrenceBean>>() {
            @Override
            public void accept(BaseBean<SelectOreOccurrenceBean> bean) throws Exception {
                mLoadingDialog.dismiss();
                // A first-page response empties alllist before the code is checked, so a search or
                // refresh drops the old rows even when the server reports an error.
                if ("1".equals(page)) {
                    alllist.clear();
                }
                if ("0".equals(bean.getCode())) {
                    // pageInt only advances here, on code 0. For example, after page 1 succeeds
                    // pageInt is 1 and load-more sends current=2; only if that succeeds does
                    // pageInt become 2, so a failed page is asked for again.
                    pageInt = Integer.parseInt(page);
                    list = bean.getData();
                    //获取成功
                    //如果当前的数组不是空的
                    if (list != null) {
                        //如果获取到的数量不为零    
                        if (list.size() != 0) {
                            if (page.equals("1")) {
                                //初始化数据
                                alllist = list;
                                // A new adapter is built because alllist now refers to a different
                                // list object than the one the previous adapter held.
                                setAdapter();
                            } else {
                                //如果没有第一页数据就不进这个
                                if (selectOreOccurrenceAdapter != null) {
                                    //有数据的情况下
                                    alllist.addAll(list);
                                    // Later pages are appended only when an adapter from a first
                                    // page already exists.
                                    selectOreOccurrenceAdapter.notifyDataSetChanged();
                                    lvlist.stopLoadMore();
                                }
                            }
                        } else {
                            if ("1".equals(page)) {
                                // An empty first page still installs an adapter over the emptied
                                // alllist, so the list shows no rows.
                                setAdapter();
                            } else {
                                //如果没有第一页数据就不进这个
                                if (selectOreOccurrenceAdapter != null) {
                                    selectOreOccurrenceAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if (selectOreOccurrenceAdapter != null) {
                        selectOreOccurrenceAdapter.notifyDataSetChanged();
                    }
                } else if ("2".equals(bean.getCode())) {
                    // Code 2 opens the login screen without finishing this activity; any other
                    // non-zero code shows the server's message.
                    Intent intent = new Intent(SelectOreOccurrenceActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    MyToastView.showToast(bean.getMsg(), SelectOreOccurrenceActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // On a transport error the current rows stay and only the network-error string is
                // shown.
                MyToastView.showToast(getResources().getString(R.string.net_exception), SelectOreOccurrenceActivity.this);
                mLoadingDialog.dismiss();
            }
        });
    }

    private void setAdapter() {
        // The adapter holds alllist itself, so appending to alllist and calling
        // notifyDataSetChanged is enough to show more rows.
        selectOreOccurrenceAdapter = new SelectOreOccurrenceAdapter(SelectOreOccurrenceActivity.this, alllist);
        lvlist.setAdapter(selectOreOccurrenceAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                pageInt = 1;
                page = "1";
                getData();
                break;
            case R.id.onclickLayoutLeft:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getData();
        // The refresh indicator stops after a fixed second on the application handler, independent
        // of when the response arrives.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvlist.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // With no rows loaded, load-more fetches page 1; otherwise it asks for the page after the
        // last successful one.
        if (alllist.size() == 0) {
            page = "1";
        } else {
            page = String.valueOf(pageInt + 1);
        }
        getData();
        // stopLoadMore runs as soon as the request is started, not when its response returns.
        lvlist.stopLoadMore();
    }
}
