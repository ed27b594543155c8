/*
 * Shows the details of one security-check dispatch record passed in from the list. onCreate reads
 * the SecurityBean from the Intent, builds a header of text views filled from that bean and
 * attaches it to the ListView. It then requests up to ten detail rows keyed by the record's
 * dispatch code and lists them beneath the header. A response code of 2 sends the user to the
 * login screen, while other non-zero codes and request errors show a toast.
 */
package com.daltator.logistics.securitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchDetailBean;
import com.daltator.logistics.bean.SecurityBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.adapter.SecuritydetailAdapter;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecurityCheckItemDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    ListView lv_list;
    /**
     * Arrives through the securityBean extra that SecurityAdapter puts in a Bundle; null if the
     * extra is absent.
     */
    private SecurityBean securityBean;
    private HashMap<String, String> map = new HashMap<>();
    private LoadingDialog mLoadingDialog;
    /**
     * Replaced by the response data on success; the adapter reads whichever list it was built
     * with.
     */
    private List<DispatchDetailBean> list = new ArrayList<DispatchDetailBean>();
    private SecuritydetailAdapter adapter;
    /**
     * The list's header row; every text field below is looked up inside it rather than in the
     * content view.
     */
    private View headview;
    private TextView tvGoodsName,tvDisPatchWeight,tvPrimaryWeight,tvActualWeight,tvPlaceDischarge,tv_targetPlace,tv_targetname;
    private TextView tv_targetphone,tv_putGoodsPlace,tv_putgoodname,tv_putgoodphone,tv_kuangdian,tv_dispatch_number,tvCarNo;
    private TextView tvDriverName,tvDriverPhone,state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before injecting, since the activity's views are looked up
        // in it.
        setContentView(R.layout.activity_security_check_item);
        ButterKnife.inject(this);
        securityBean = (SecurityBean) getIntent().getSerializableExtra("securityBean");
        // initView attaches the header before getData's response can set an adapter on the list.
        initView();
        getData();
    }

    private void initView() {
        actionbarText.setText("调度单详情");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        // Inflated without a parent, then added as the list's header before any adapter is set, as
        // older ListView versions require.
        headview = LayoutInflater.from(this).inflate(R.layout.securitycheckdetail_headlayout, null);
        lv_list.addHeaderView(headview);
        initheadview();

    }

    private void initheadview() {
        tv_dispatch_number = (TextView) headview.findViewById(R.id.tv_dispatch_number);              //调度单号
        tvCarNo = (TextView) headview.findViewById(R.id.tvCarNo);                                    //车号
        tvDriverName = (TextView) headview.findViewById(R.id.tvDriverName);                          //姓名
        tvDriverPhone = (TextView) headview.findViewById(R.id.tvDriverPhone);                        //电话
        tvGoodsName = (TextView)headview.findViewById(R.id.tvGoodsName);                              //货物名称
        tvDisPatchWeight = (TextView)headview.findViewById(R.id.tvDisPatchWeight);                    //调度重量
        tvPrimaryWeight = (TextView)headview.findViewById(R.id.tvPrimaryWeight);                      //原发重量
        tvActualWeight = (TextView)headview.findViewById(R.id.tvActualWeight);                        //实收重量
        tvPlaceDischarge = (TextView)headview.findViewById(R.id.tvPlaceDischarge);                    //卸货地点
        tv_targetPlace = (TextView)headview.findViewById(R.id.tv_targetPlace);                        //目标放货地
        tv_targetname = (TextView)headview.findViewById(R.id.tv_targetname);                          //目标姓名
        tv_targetphone = (TextView)headview.findViewById(R.id.tv_targetphone);                        //目标电话
        tv_putGoodsPlace = (TextView)headview.findViewById(R.id.tv_putGoodsPlace);                    //装卸货地
        tv_putgoodname = (TextView)headview.findViewById(R.id.tv_putgoodname);                        //装卸货地姓名
        tv_putgoodphone = (TextView)headview.findViewById(R.id.tv_putgoodphone);                      //装卸货地电话
        tv_kuangdian = (TextView)headview.findViewById(R.id.tv_kuangdian);                            //出矿点
        state = (TextView)headview.findViewById(R.id.state);                                          //调度单状态
        // With no bean every header field keeps its layout text; the bean's values are written
        // once and are not updated by the network result.
        if(null!=securityBean) {
            tv_dispatch_number.setText(securityBean.getDispatchOrderCode());         //调度单号
            tvCarNo.setText(securityBean.getCarNo());                                //车号
            tvDriverName.setText(securityBean.getUserName());                        //姓名
            tvDriverPhone.setText(securityBean.getPhone());                          //电话
            tvGoodsName.setText(securityBean.getGoodsName());                       //货物名称
            tvDisPatchWeight.setText(securityBean.getTotalWeight());                //调度重量
            tvPrimaryWeight.setText(securityBean.getOriginalWeight());              //原发重量
            tvActualWeight.setText(securityBean.getActualWeight());                 //实收重量
            tvPlaceDischarge.setText(securityBean.getUnloadAddressName());             //卸货地点
            tv_targetPlace.setText(securityBean.getTargetPlace());                  //目标放货地
            tv_targetname.setText(securityBean.getLinkmanTp());                    //目标姓名
            tv_targetphone.setText(securityBean.getLinkmanMobileTp());             //目标电话
            tv_putGoodsPlace.setText(securityBean.getPutGoodsPlace());              //装卸货地
            tv_putgoodname.setText(securityBean.getLinkman());                    //装卸货地姓名
            tv_putgoodphone.setText(securityBean.getLinkmanMobile());             //装卸货地电话
            tv_kuangdian.setText(securityBean.getOreNodeName());                    //出矿点
            state.setText(securityBean.getStatusName());                            //调度单状态
        }
    }

    /**
     * Asks only for the first page of ten detail rows, with no load-more. Nothing is requested and
     * no message is shown when the network check fails.
     */
    private void getData() {
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("current", "1");
            map.put("size", "10");
            // Reads securityBean directly, so this call requires the bean extra to be present.
            map.put("dispatchOrderCode", AppUtils.ifNullreturnValue(securityBean.getDispatchOrderCode()));
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.listDispatchDetailData(map, new Consumer<BaseBean<DispatchDetailBean>>() {
                @Override
                public void accept(BaseBean<DispatchDetailBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code 0 is success: the returned list replaces list and a new adapter is
                    // built on it below the header.
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        setAdapter(list);
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(SecurityCheckItemDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), SecurityCheckItemDetailActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), SecurityCheckItemDetailActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Any error from the request shows the network-exception text from resources,
                    // then closes the wait dialog.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), SecurityCheckItemDetailActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }

    }

    private void setAdapter(List<DispatchDetailBean> list) {
        // A new adapter is built for each response; the header added in initView stays in place
        // across adapter changes.
        adapter = new SecuritydetailAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the left title-bar control is registered with this listener; it closes the
            // screen and returns to the one below.
            case R.id.onclickLayoutLeft:
                finish();
                break;
        }
    }

}
