/*
 * Shows the details of one transport order. The order comes from the launching intent as a
 * serializable "bean" and fills a header placed above a list. A server call then fills the list
 * with the order's goods. onCreate binds the views, then initview reads the order and builds the
 * header, and only then getDate runs, because it needs that order. getDate sends the order's
 * transOrderCode and shows a wait dialog. Its callback either hands the returned rows to
 * setAdapter, opens the login screen, or shows the server's message. The left action-bar layout
 * closes the screen and the right button is hidden.
 */
package com.daltator.logistics.transport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.NewSupplyDetailBean;
import com.daltator.logistics.bean.TranSportBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.TransportGoodsAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 运输详情
 *
 * */
public class TransportDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.inject in onCreate fills these action-bar and list views. They are null until
     * then.
     */
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.lv_list)
    ListView lv_list;

    /**
     * Wait dialog for the goods request. getDate creates it and both callbacks dismiss it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Request parameters. The same map is reused for each call and cleared before it is filled.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Goods rows. They are replaced by the response data when the request succeeds.
     */
    private List<NewSupplyDetailBean> list = new ArrayList<>();
    private TransportGoodsAdapter adapter;
    /**
     * Order taken from the intent extra "bean". It is null if the launcher put none, and then the
     * header stays unfilled and no request is sent.
     */
    private TranSportBean tranSportBean;

    //头布局控件
    private View headview; //头布局
    private TextView tvNumber;//运输单号
    private TextView tv_putGoodsPlace;
    private TextView tv_putgoodname;
    private TextView tv_putgoodphone;
    private TextView tv_targetPlace;
    private TextView tv_targetname;
    private TextView tv_targetphone;
    private TextView tv_privcetype;
    private TextView tv_transportprice;
    private TextView tv_allprice;
    private TextView tvGoodsNo;//货物订单号
    private TextView tv_customer;//客户
    private TextView tv_contract_number;
    private TextView totalQuantity;
    private TextView totalWeight;
    private TextView leftQuantity;
    private TextView leftWeight;
    private TextView tv_creattime;
    private TextView tv_sendform;
    private TextView tv_kuangdian;
    private TextView tv_type;
    private TextView state;//状态

    private LinearLayout ll_corpName,ll_residue;//货主名称,剩余

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks its views up.
        setContentView(R.layout.activity_transportdetail);
        ButterKnife.inject(this);
        initview();
        getDate();
    }

    private void initview() {
        tranSportBean = (TranSportBean) getIntent().getSerializableExtra("bean");

        actionbarText.setText("运输单详情");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);

        headview = LayoutInflater.from(this).inflate(R.layout.transportdetail_headlayout, null);
        // The header is added before any adapter is set, because older ListView versions reject
        // headers added after setAdapter. Here setAdapter only runs later, in the request
        // callback.
        lv_list.addHeaderView(headview);
        ll_corpName=(LinearLayout)headview.findViewById(R.id.ll_corpName);
        ll_residue=(LinearLayout)headview.findViewById(R.id.ll_residue);
        initheadview();
    }

    /**
     * Finds each header text view. When an order was passed, it copies the order's fields into
     * those views exactly as the bean's getters return them, with no formatting in this class.
     */
    private void initheadview() {
        tvNumber = (TextView) headview.findViewById(R.id.tvNumber);
        tv_contract_number = (TextView) headview.findViewById(R.id.tv_contract_number);
        tvGoodsNo = (TextView) headview.findViewById(R.id.tvGoodsNo);
        tv_customer = (TextView) headview.findViewById(R.id.tv_customer);
        tv_targetPlace = (TextView) headview.findViewById(R.id.tv_targetPlace);
        tv_targetname = (TextView) headview.findViewById(R.id.tv_targetname);
        tv_targetphone = (TextView) headview.findViewById(R.id.tv_targetphone);
        tv_putGoodsPlace = (TextView) headview.findViewById(R.id.tv_putGoodsPlace);
        tv_putgoodname = (TextView) headview.findViewById(R.id.tv_putgoodname);
        tv_putgoodphone = (TextView) headview.findViewById(R.id.tv_putgoodphone);
        tv_privcetype = (TextView) headview.findViewById(R.id.tv_privcetype);
        tv_transportprice = (TextView) headview.findViewById(R.id.tv_transportprice);
        tv_creattime = (TextView) headview.findViewById(R.id.tv_creattime);
        tv_allprice = (TextView) headview.findViewById(R.id.tv_allprice);
        totalQuantity = (TextView) headview.findViewById(R.id.totalQuantity);
        totalWeight = (TextView) headview.findViewById(R.id.totalWeight);
        leftQuantity = (TextView) headview.findViewById(R.id.leftQuantity);
        leftWeight = (TextView) headview.findViewById(R.id.leftWeight);
        tv_sendform = (TextView) headview.findViewById(R.id.tv_sendform);
        tv_kuangdian = (TextView) headview.findViewById(R.id.tv_kuangdian);
        tv_type = (TextView) headview.findViewById(R.id.tv_type);
        state = (TextView) headview.findViewById(R.id.state);
        state.setVisibility(View.VISIBLE);
        // tvNumber only gets a fixed label. The transport order code itself goes into
        // tv_contract_number.
        tvNumber.setText("运输单号：");
        if (tranSportBean != null) {
            tv_contract_number.setText(tranSportBean.getTransOrderCode());
            tvGoodsNo.setText(tranSportBean.getGoodsOrderCode());
            tv_customer.setText(tranSportBean.getCustomerName());
            tv_putGoodsPlace.setText(tranSportBean.getPutGoodsPlace());
            tv_putgoodname.setText(tranSportBean.getLinkman());
            tv_putgoodphone.setText(tranSportBean.getLinkmanMobile());
            tv_targetPlace.setText(tranSportBean.getTargetPlace());
            tv_targetname.setText(tranSportBean.getLinkmanTp());
            tv_targetphone.setText(tranSportBean.getLinkmanMobileTp());

            tv_privcetype.setText(tranSportBean.getItemPriceType());
            tv_transportprice.setText(tranSportBean.getItemPrice());

            tv_allprice.setText(tranSportBean.getTotalFare());
            tv_creattime.setText(tranSportBean.getCreateTime());

            // Total and remaining weight and quantity go into separate fields. Nothing here
            // derives the remainder from the totals.
            totalWeight.setText(tranSportBean.getTotalWeight());
            totalQuantity.setText(tranSportBean.getTotalQuantity());
            leftWeight.setText(tranSportBean.getLeftWeight());
            leftQuantity.setText(tranSportBean.getLeftQuantity());

            state.setText(tranSportBean.getStatusName());
            tv_sendform.setText(tranSportBean.getGoodsOrderType());
            tv_kuangdian.setText(tranSportBean.getOreNodeName());
            tv_type.setText(tranSportBean.getBusinessTypeName());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left action-bar layout has this listener, so its id is the only case handled.
        // finish returns to the previous screen.
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }

    private void getDate() {
        // Nothing is sent when CommonUtils reports no network or no order was passed. In that case
        // no dialog appears and the list shows only the header.
        if (!CommonUtils.getNetworkRequest(this) || tranSportBean == null) {
        } else {
            // Clearing first keeps keys from an earlier request out of this one. Only
            // transOrderCode is sent.
            map.clear();
            map.put("transOrderCode", tranSportBean.getTransOrderCode());
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.transportGoodsDetail(map, new Consumer<BaseBean<NewSupplyDetailBean>>() {
                @Override
                public void accept(BaseBean<NewSupplyDetailBean> bean) throws Exception {
                    // The dialog is dismissed before the code is checked, so every response branch
                    // closes it.
                    mLoadingDialog.dismiss();
                    // Code "0": the returned data replaces the list and a new adapter is set over
                    // it.
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        setAdapter(list);
                    } else if ("2".equals(bean.getCode())) {
                        // Code "2": the login screen opens on top of this one, which is not
                        // finished, and the server message is shown.
                        Intent intent = new Intent(TransportDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), TransportDetailActivity.this);
                    } else {
                        // Any other code only shows the server message, and the list keeps
                        // whatever it already had.
                        MyToastView.showToast(bean.getMsg(), TransportDetailActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request shows the network-error text from the string resources and
                    // closes the dialog.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), TransportDetailActivity.this);
                    mLoadingDialog.dismiss();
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
    private void setAdapter(List<NewSupplyDetailBean> list) {

        // Each call builds a fresh adapter over the given list rather than updating an existing
        // one. The header added in initview stays above the rows.
        adapter = new TransportGoodsAdapter(this, list);
        lv_list.setAdapter(adapter);

    }
}
