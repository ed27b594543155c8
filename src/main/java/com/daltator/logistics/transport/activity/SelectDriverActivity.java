/*
 * Shows a searchable list of drivers and hands the tapped one back to the caller as an activity
 * result. onCreate binds the views, configures them, and fetches at once with the name and phone
 * fields still empty; the search button repeats the fetch with their current text. Each fetch
 * replaces the shared list field and builds a fresh adapter over it, and the item-click handler
 * reads that same list by position. The chosen driver travels back in the driverCode and
 * driverName extras.
 */
package com.daltator.logistics.transport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DriverBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DriverAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectDriverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so the generated injector can assign them; each is null until
     * ButterKnife.inject runs in onCreate.
     */
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;

    ListView lvlist;
    EditText etDriverName;
    EditText etPhone;
    LinearLayout llPhone;
    Button tvSearch;

    /**
     * Rows shown by the current adapter; item clicks index into it, so it must be replaced
     * together with the adapter.
     */
    private List<DriverBean> list = new ArrayList<>();

    private DriverAdapter adapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Request parameters, reused across fetches and cleared before each one.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        // Must run before initview, which dereferences the injected views.
        ButterKnife.inject(this);
        //初始化控件
        initview();
        // The first fetch sends empty filters, for example userName="" and phone="".
        getData();
    }

    private void initview() {
        actionbarText.setText("选择司机");
        onclickLayoutLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        llPhone.setVisibility(View.VISIBLE);
        // The position i is used directly as an index into list, which matches the rows because
        // setAdapter always wraps the current list.
        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent intent = new Intent();
                // codeValue goes out as driverCode and codeKey as driverName.
                intent.putExtra("driverCode", list.get(i).getCodeValue());
                intent.putExtra("driverName", list.get(i).getCodeKey());
                // The caller receives result code 0 together with these extras, then this screen
                // closes.
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvSearch:
                getData();
                break;
        }
    }

    private void getData() {
        // When the network check fails, no request is made and the list keeps its current rows.
        if (CommonUtils.getNetworkRequest(this)) {
            // Kept in a field so both the success and the error callback can dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            map.clear();
            // Both filters are trimmed; an empty field is still sent as an empty string.
            map.put("userName", etDriverName.getText().toString().trim());
            map.put("phone", etPhone.getText().toString().trim());
            HttpUtils.driverlist(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" is success, "2" opens the login screen, and any other code just
                    // shows the server message.
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        if (list != null && list.size() > 0) {
                            setAdapter();
                        } else {
                            // A null or empty result shows a toast and then binds an empty list,
                            // which clears rows left from an earlier search.
                            MyToastView.showToast("无数据", SelectDriverActivity.this);
                            // Replacing null with an empty list keeps the click handler and
                            // adapter from ever seeing null.
                            list = new ArrayList<>();
                            setAdapter();
                        }
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(SelectDriverActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), SelectDriverActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), SelectDriverActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a request failure the network-error string is shown and the existing rows
                    // stay as they were.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), SelectDriverActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    private void setAdapter() {
        // A new adapter is built for every result instead of notifying the old one; the third
        // argument is passed through unchanged.
        adapter = new DriverAdapter(SelectDriverActivity.this, list, 1);
        lvlist.setAdapter(adapter);
    }
}
