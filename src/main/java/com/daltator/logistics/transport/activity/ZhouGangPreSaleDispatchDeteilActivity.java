/*
 * Shows one pre-dispatch order. The order from the intent extra "bean" fills a header with its
 * code, state, car, driver and weights, and a server call fills the list below with the order's
 * detail rows. onCreate binds the views and calls initview. initview reads two login values and
 * the order, adds and fills the header, and only then calls getdate, which needs that order.
 * getdate sends the order code with fixed extra parameters. Its callback sets a new adapter, opens
 * the login screen, or shows the server's message.
 */
package com.daltator.logistics.transport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchDetailBean;
import com.daltator.logistics.bean.ZhouGangPreSaleDispatchBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DispatchdetailAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 周港预调度单详情
 * */
public class ZhouGangPreSaleDispatchDeteilActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.lv_list)
    ListView lv_list;

    private LoadingDialog mLoadingDialog;
    private HashMap<String, String> map = new HashMap<>();
    private List<DispatchDetailBean> list = new ArrayList<>();
    private DispatchdetailAdapter adapter;
    private ZhouGangPreSaleDispatchBean dispatchInfoBean;//调度单详情
    private String driverType;
    //头布局控件
    private View headview; //头布局
    private TextView tvdispatchnumber;//调度单号
    private TextView state;//状态
    private TextView tvcarno;
    private TextView tvdrivername;
    private TextView tvdriverphone;
    private TextView tvActualWeight;
    private TextView tvTotalWeight;
    private String corpType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatchdetail);
        ButterKnife.inject(this);
        initview();
    }

    private void initview() {
        // driverType and corpType are read from the stored values under the "loginInfo" name each
        // time the screen is created.
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        // This is null when the launcher put no "bean" extra. Then the header stays unfilled and
        // getdate sends nothing.
        dispatchInfoBean = (ZhouGangPreSaleDispatchBean) getIntent().getSerializableExtra("bean");

        actionbarText.setText("预调度单详情");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);

        headview = LayoutInflater.from(this).inflate(R.layout.zhougang_presale_dispatchdetail_headlayout, null);
        // The header is added before getdate can set an adapter, because older ListView versions
        // reject headers added after setAdapter.
        lv_list.addHeaderView(headview);

        initheadview();
        getdate();
    }

    /**
     * Finds the header views. When an order exists, it copies the order's code, state, car number,
     * driver name and phone, and total and actual weight into them.
     */
    private void initheadview() {
        tvdispatchnumber = (TextView) headview.findViewById(R.id.tvdispatchnumber);
        state = (TextView) headview.findViewById(R.id.state);
        tvcarno = (TextView) headview.findViewById(R.id.tvcarno);
        tvdrivername = (TextView) headview.findViewById(R.id.tvdrivername);
        tvdriverphone = (TextView) headview.findViewById(R.id.tvdriverphone);
        tvTotalWeight = (TextView) headview.findViewById(R.id.tvTotalWeight);
        tvActualWeight = (TextView) headview.findViewById(R.id.tvActualWeight);

        if (dispatchInfoBean != null) {
            tvdispatchnumber.setText(dispatchInfoBean.getDispatchOrderCode());
            state.setText(dispatchInfoBean.getStatusName());
            tvcarno.setText(dispatchInfoBean.getCarNo());
            tvdrivername.setText(dispatchInfoBean.getUserName());
            tvdriverphone.setText(dispatchInfoBean.getPhone());
            tvTotalWeight.setText(dispatchInfoBean.getTotalWeight());
            tvActualWeight.setText(dispatchInfoBean.getActualWeight());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left action-bar layout has this listener, and its click closes the screen.
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }

    private void getdate() {
        // Nothing is sent when CommonUtils reports no network or there is no order. In that case
        // the list shows only the header.
        if (!CommonUtils.getNetworkRequest(this) || dispatchInfoBean == null) {
        } else {
            // The map is cleared so keys from an earlier request never carry over.
            map.clear();
            map.put("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());
            // current, size and generateType are fixed values sent with the request. This class
            // sends it once per screen and never asks again.
            map.put("current", "1");
            map.put("size", "100");
            map.put("generateType", "5");
            // The dialog is kept in the field so both callbacks below can close it.
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.dispatchDetailList(map, new Consumer<BaseBean<DispatchDetailBean>>() {
                @Override
                public void accept(BaseBean<DispatchDetailBean> bean) throws Exception {
                    // The dialog is closed first, so no response branch leaves it open.
                    mLoadingDialog.dismiss();
                    // Code "0" replaces the list with the returned rows and sets a new adapter.
                    // Code "2" opens the login screen above this one without finishing it. Any
                    // other code only shows the server's message.
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        setAdapter(list);
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(ZhouGangPreSaleDispatchDeteilActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), ZhouGangPreSaleDispatchDeteilActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), ZhouGangPreSaleDispatchDeteilActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request shows the network-error text from the string resources and
                    // closes the dialog.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ZhouGangPreSaleDispatchDeteilActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 填入adapter
     *
     * @param list
     */
    private void setAdapter(List<DispatchDetailBean> list) {

        // A new adapter is built on each call, and the header added in initview stays above its
        // rows.
        adapter = new DispatchdetailAdapter(this, list);
        lv_list.setAdapter(adapter);

    }
}
