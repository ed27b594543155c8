/*
 * Loads the supervision car list once in onCreate and shows it in a RecyclerView. getData sends an
 * empty parameter map through HttpUtils.getSuperCarList and shows a LoadingDialog until one of its
 * two callbacks runs. Code "0" refills the shared list, code "2" opens LoginActivity, and any
 * other code or a network error shows a toast. The only click handled here is the back layout,
 * which finishes the screen.
 */
package com.daltator.logistics.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.SuperCarBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.adapter.SuperCarAdapter;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 监装照片: the list of cars under supervision (app/dispatch/carList), one plate per row.
 * Tapping a row is handled by SuperCarAdapter: it returns the plate as extra "carNo" and closes
 * this screen.
 */
public class SuperLoadingActivity extends BaseActivity implements View.OnClickListener {

    private TextView actionbarText;
    private RelativeLayout onclickLayoutLeft;
    private RecyclerView recyclerview;

    private LoadingDialog mLoadingDialog;
    /**
     * Request parameters. It is cleared before each request, so this request always sends an empty
     * map.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * The adapter keeps this list, so it is refilled in place and only notified.
     */
    private List<SuperCarBean> list = new ArrayList<>();
    private SuperCarAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_loading);
        actionbarText = (TextView) findViewById(R.id.actionbarText);
        onclickLayoutLeft = (RelativeLayout) findViewById(R.id.onclickLayoutLeft);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        initView();
        getData();
    }

    private void initView() {
        actionbarText.setText("监装照片");
        onclickLayoutLeft.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
        }
    }

    private void getData() {
        // When CommonUtils.getNetworkRequest returns false, nothing happens: no dialog appears and
        // the list stays as it was.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.getSuperCarList(map, new Consumer<BaseBean<SuperCarBean>>() {
                @Override
                public void accept(BaseBean<SuperCarBean> bean) throws Exception {
                    // Both callbacks dismiss the wait dialog, so it never stays open whichever way
                    // the request ends.
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        // Clearing first means a repeated load replaces the rows rather than
                        // appending to them. Null data leaves the list empty.
                        list.clear();
                        if (bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                        // The empty-data toast still falls through to setAdapter, so rows shown
                        // before disappear too.
                        if (list.size() == 0) {
                            MyToastView.showToast(getResources().getString(R.string.nodatestring), SuperLoadingActivity.this);
                        }
                        setAdapter();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(SuperLoadingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), SuperLoadingActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), SuperLoadingActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * The first successful load creates the adapter around the shared list. Later loads only
     * notify it, because the list object never changes.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new SuperCarAdapter(this, list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
