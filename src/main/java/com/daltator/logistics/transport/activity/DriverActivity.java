/*
 * Shows a searchable list of drivers and hands the chosen one back to the screen that opened it.
 * onCreate inflates the layout, injects views, wires listeners and loads the list once; the search
 * button reloads it using the name and phone fields as filters. Responses from
 * HttpUtils.driverlist replace the shared list field and rebuild the adapter. The item click reads
 * that same list by position, so the list and the adapter must stay in step. Picking a row returns
 * result code 0 with the driver's code and name, then closes the screen.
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
import butterknife.InjectView;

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

public class DriverActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.lvlist)
    ListView lvlist;
    @InjectView(R.id.etDriverName)
    EditText etDriverName;
    @InjectView(R.id.etPhone)
    EditText etPhone;
    @InjectView(R.id.llPhone)
    LinearLayout llPhone;
    @InjectView(R.id.tvSearch)
    Button tvSearch;
    private LoadingDialog mLoadingDialog;
    /**
     * Drivers currently shown. Each successful response replaces it, and it is always rebound
     * through setAdapter, so positions in the ListView index it directly.
     */
    private List<DriverBean> list = new ArrayList<>();
    private DriverAdapter adapter;
    /**
     * Request parameters, reused for every search and cleared before each fill.
     */
    private HashMap<String,String> map = new HashMap<>();
    /**
     * Taken from the launching intent's "fromType" extra. Only the value
     * "AddShortDistanceZGActivity" changes the request, by adding type=driverShort.
     */
    private String fromType = "";//调用界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        // Must follow setContentView, since the injector finds views in the inflated layout.
        ButterKnife.inject(this);
        initview();
        // Loads the list once on entry with whatever the name and phone fields hold at that
        // moment.
        getData();
    }

    private void initview() {
        // Null when the extra is absent; getData compares with the constant first, so a null value
        // simply skips the type filter.
        fromType = getIntent().getStringExtra("fromType");
        actionbarText.setText("选择司机");

        onclickLayoutLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        onclickLayoutRight.setVisibility(View.GONE);
        llPhone.setVisibility(View.VISIBLE);

        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Safe to index by position because the adapter was built from this same list
                // instance.
                intent.putExtra("driverCode",list.get(position).getCodeValue());
                intent.putExtra("driverName",list.get(position).getCodeKey());
                // Result code 0 carries the pick: driverCode is the bean's codeValue and
                // driverName is its codeKey.
                setResult(0,intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvSearch:
                getData();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // When the check fails, nothing is sent, no dialog appears and the current list stays on
        // screen.
        if(CommonUtils.getNetworkRequest(DriverActivity.this)){
            //显示隐藏的loading
            this.mLoadingDialog = LoginUtils.setDialog_wait(DriverActivity.this,"10");

            map.clear();
            // Both filters are trimmed; an empty field is still sent, as an empty string.
            map.put("userName",etDriverName.getText().toString().trim());
            map.put("phone",etPhone.getText().toString().trim());

            if("AddShortDistanceZGActivity".equals(fromType)){
                map.put("type","driverShort");
            }

            HttpUtils.driverlist(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> bean) throws Exception {
                    // Dismissed before the code is examined, so every server outcome below clears
                    // the waiting dialog.
                    mLoadingDialog.dismiss();
                    if("0".equals(bean.getCode())){//成功
                        list = bean.getData();
                        if(null != list && list.size()>0){
                            setAdapter();
                        }else {
                            MyToastView.showToast("无数据",DriverActivity.this);
                            // A null or empty payload becomes an empty list and is still bound.
                            // This clears earlier results from the screen and keeps item clicks
                            // indexing a valid list.
                            list = new ArrayList<>();
                            setAdapter();
                        }
                    }else if("2".equals(bean.getCode())) {//退出登录
                        // This screen is not finished here, so it stays under the login screen;
                        // the list is left as it was.
                        Intent intent = new Intent(DriverActivity.this,LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), DriverActivity.this);
                    }else {//失败原因
                        MyToastView.showToast(bean.getMsg(), DriverActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a transport failure only a toast is shown; list and adapter keep their
                    // previous contents.
                    MyToastView.showToast(DriverActivity.this.getResources().getString(R.string.net_exception), DriverActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 数据适配器
     */
    private void setAdapter() {
        // A new adapter is created for every load rather than updating the old one; the 1 is
        // passed to DriverAdapter as given.
        adapter = new DriverAdapter(DriverActivity.this,list,1);
        lvlist.setAdapter(adapter);
    }
}
