/*
 * Shows one user's cars in a list, with a search box for the car number. onCreate binds the views,
 * reads the user code from the launching intent and loads with an empty car number; the search
 * button reloads with the trimmed text. Each load sends the user code and car number to the
 * server. It then rebuilds the list adapter from the reply, sends the user to the login screen on
 * code "2", or shows a toast.
 */
package com.daltator.logistics.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.SeeCarBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.SeeCarAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
司机车辆 车辆信息
 */
public class AdmissionDriverSeeCarActivity extends BaseActivity implements OnClickListener {

    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    EditText mjhyEdit;
    TextView tvSearch;
    ListView lvList;

    /**
     * Request parameters. The map is static, so every instance of this activity shares it, and it
     * is cleared and refilled before each request.
     */
    private static HashMap<String, String> map = new HashMap<String, String>();
    private List<SeeCarBean> list=new ArrayList<>();
    SeeCarAdapter adapter;
    /**
     * Null when the launching intent has no "userCode" extra; that null is then sent as the
     * parameter value.
     */
    String userCode;

    /**
     * Created on the first request and reused after that; both the reply handler and the error
     * handler dismiss it.
     */
    private LoadingDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_driver_seecar);
        ButterKnife.inject(this);
        initview();
        // The first load uses an empty car number, the same value a blank search sends.
        getDate("");
    }

    private void initview() {
        userCode = getIntent().getStringExtra("userCode");
        actionbarText.setText("查看车辆");
        onclickLayoutLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.onclick_layout_left:
                finish();
                break;
            //搜索
            case R.id.tvSearch:
                // Whitespace-only input counts as blank, so typing only spaces sends an empty car
                // number.
                String carNo = "";
                if (!TextUtils.isEmpty(mjhyEdit.getText().toString().trim())) {
                    carNo = mjhyEdit.getText().toString().trim();
                } else {
                    carNo = "";
                }
                getDate(carNo);
                break;
        }
    }

    /**
     * Returns without a request or a dialog when CommonUtils reports no network. The dialog is
     * built through LoginUtils on the first call and only re-shown on later calls.
     */
    private void getDate(String carNo) {
        boolean flag = CommonUtils.getNetworkRequest(this);
        if (!flag) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
        } else {
            mLoadingDialog.show();
        }

        map.clear();
        map.put("userCode", userCode);
        map.put("carNo", carNo);

        HttpUtils.seeCarListAll(map, new Consumer<BaseBean<SeeCarBean>>() {
            @Override
            public void accept(BaseBean<SeeCarBean> seeCarBean) throws Exception {
                mLoadingDialog.dismiss();
                // Code "0" means success. The list is replaced by the reply's data and the adapter
                // is rebuilt even when that data is null or empty, so a search with no match
                // clears the old rows before the no-data toast.
                if ("0".equals(seeCarBean.getCode())) {
                    list = seeCarBean.getData();
                    if (list != null && list.size() > 0) {
                        setAdapter(list);
                    } else {
                        setAdapter(list);
                        MyToastView.showToast(getResources().getString(R.string
                                .nodatestring), AdmissionDriverSeeCarActivity.this);
                    }
                } else if ("2".equals(seeCarBean.getCode())) {
                    Intent intent = new Intent(AdmissionDriverSeeCarActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    MyToastView.showToast(seeCarBean.getMsg(),
                            AdmissionDriverSeeCarActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a request failure the rows already shown stay; only the toast appears and the
                // dialog closes.
                MyToastView.showToast(getResources().getString(R.string.net_exception),AdmissionDriverSeeCarActivity.this);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * A new adapter is made on every load instead of updating the old one, so old rows never mix
     * with new ones.
     */
    private void setAdapter(List<SeeCarBean> list) {
        adapter = new SeeCarAdapter(this, list);
        lvList.setAdapter(adapter);
    }
}
