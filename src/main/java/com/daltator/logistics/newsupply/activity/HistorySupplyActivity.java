/*
 * Shows the list of past bids (history quotes) for one goods order placed by the logged-in
 * company. The order code comes from the launching Intent and the company code from stored login
 * info. Both go into a single network request, which runs while a wait dialog is on screen. On
 * success the returned rows go into a ListView adapter. Code "2" sends the user to login, and any
 * other result or a network error is shown as a toast.
 */
package com.daltator.logistics.newsupply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.HistorySupplyBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newsupply.adapter.HistorySupplyAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistorySupplyActivity extends BaseActivity implements View.OnClickListener {
    // Views are bound by HistorySupplyActivity$$ViewInjector
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;

    ListView lv_historylist;
    private LoadingDialog mLoadingDialog;




    /**
     * Request parameters; reused and cleared before each request.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Order code from the Intent extra "goodcode"; may be null if the caller did not supply it.
     */
    private String goodcode;
    /**
     * Replaced wholesale by the response data, so it may become null after a request.
     */
    private List<HistorySupplyBean> list = new ArrayList<>();
    private HistorySupplyAdapter adapter;
    private String corpCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historysupplyactivity);
        ButterKnife.inject(this);
        // Must be read before getData, which sends it as "auctionCorp".
        corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
        // initview sets goodcode, so it has to run before getData builds the request.
        initview();

        getData();
    }

    private void initview() {
        goodcode = getIntent().getStringExtra("goodcode");
        actionbarText.setText("历史报价");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }

    private void getData() {
        // Without a network no request is sent and no dialog appears, so the list stays empty.
        if (CommonUtils.getNetworkRequest(HistorySupplyActivity.this)) {
            map.clear();
            map.put("goodsOrderCode", goodcode);
            map.put("auctionCorp", corpCode);
            // The dialog is created before the call because both callbacks dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(this,"10");
            HttpUtils.historybidList(map, new Consumer<BaseBean<HistorySupplyBean>>() {
                        @Override
                        public void accept(BaseBean<HistorySupplyBean> homeSupplyBeanBaseBean) throws Exception {
                            mLoadingDialog.dismiss();
                            // Only code "0" counts as success; the data is then taken from the
                            // response body.
                            if ("0".equals(homeSupplyBeanBaseBean.getCode())) {
                                list = homeSupplyBeanBaseBean.getData();
                                if (list != null) {
                                    // A non-null but empty list sets no adapter and shows no
                                    // toast, so the screen stays blank.
                                    if (list.size() > 0) {
                                        setAdapter(list);
                                    }
                                } else {
                                    // Only a null data list triggers the "no data" message.
                                    MyToastView.showToast(getResources().getString(R.string.nodatestring), HistorySupplyActivity.this);
                                }
                            } else if ("2".equals(homeSupplyBeanBaseBean.getCode())) {
                                // Session expired: send the user back to login
                                Intent intent = new Intent(HistorySupplyActivity.this, LoginActivity.class);
                                // This activity is not finished, so it remains on the back stack
                                // under the login screen.
                                startActivity(intent);
                                MyToastView.showToast(homeSupplyBeanBaseBean.getMsg(), HistorySupplyActivity.this);
                            } else {
                                MyToastView.showToast(homeSupplyBeanBaseBean.getMsg(), HistorySupplyActivity.this);
                            }

                        }


                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Covers failures of the request itself, as opposed to non-zero server
                            // codes.
                            MyToastView.showToast(getResources().getString(R.string.net_exception), HistorySupplyActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    }

            );
        }
    }

    private void setAdapter(List<HistorySupplyBean> list) {
        // A new adapter is built on each successful load rather than updating an existing one.
        adapter = new HistorySupplyAdapter(HistorySupplyActivity.this, list);
        lv_historylist.setAdapter(adapter);
    }

}
