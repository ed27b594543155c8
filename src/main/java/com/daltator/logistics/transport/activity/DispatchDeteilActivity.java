/*
 * Shows one dispatch order in detail. The DispatchInfoBean passed in the intent fills a header
 * placed above a list, and a network request fills the list rows. onCreate binds the views, then
 * initview reads the logged-in user's driverType from preferences and adds the header.
 * initheadview then chooses which header rows are visible and sets their text, and getdate
 * requests the detail rows by the order's dispatch code. The response code decides the outcome:
 * "0" shows the rows through a new adapter, "2" opens the login screen, and any other code shows
 * the server's message.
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
import com.daltator.logistics.bean.DispatchDetailBean;
import com.daltator.logistics.bean.DispatchInfoBean;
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

/**
 * 调度明细
 */
public class DispatchDeteilActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These four fields are filled by ButterKnife.inject in onCreate, so nothing may touch them
     * before that call.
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
     * Request parameters, cleared and refilled on each getdate call so no key is left over from an
     * earlier request.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Replaced by the response data on success; setAdapter wraps whichever list it is given.
     */
    private List<DispatchDetailBean> list = new ArrayList<>();
    /**
     * Created just before the request; both the success and the failure callbacks dismiss it.
     */
    private LoadingDialog mLoadingDialog;
    private DispatchdetailAdapter adapter;
    private TextView tvdispatchnumber;
    private TextView state;
    private TextView tvtransportcode;
    private TextView tvcarno;
    private TextView tvdrivername;
    private TextView tvdriverphone;
    private TextView tvcarriername;
    private TextView tvcarrierphone;
    private TextView tvputgoodaddress;
    private TextView tvputgoodname;
    private TextView tvputgoodphone;
    private TextView tvgetgoodaddress;
    private TextView tvgetgoodname;
    private TextView tvgetgoodphone;
    private TextView tvallweight;
    private TextView tvresidueweight;
    private TextView tvresiduequantity;
    private TextView tvallquantity;
    private TextView tvcreattime;
    /**
     * Header layout, inflated separately from the content view; all the header TextViews and rows
     * below are looked up inside it.
     */
    private View headview;
    private DispatchInfoBean dispatchInfoBean;
    private TextView tv_kuangdian;
    /**
     * Rows of the header that initheadview shows or hides according to driverType.
     */
    private LinearLayout linearTransCode, linearCarriername, linearCarrierphone, linearKuangDian, linearPutgoodaddress, linearPutgoodphone,
            linearAllweight, linearResidueweight, linearCreattime, linearPutgoodname, linearTotalWeight, linearOriginalWeight,
            linearActualWeight, linearUnloadAddress, linearGetgoodaddress, linearGetgoodname, linearGetgoodphone;
    /**
     * Read from the "loginInfo" preferences; the values "0", "4" and "5" select special header
     * layouts, and any other value, null included, takes the default branch.
     */
    private String driverType;
    private String corpType;
    private TextView tvTotalWeight;
    private TextView tvOriginalWeight;
    private TextView tvActualWeight;
    private TextView tvUnloadAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject, because inject looks the
        // annotated views up in it.
        setContentView(R.layout.activity_dispatchdetail);
        ButterKnife.inject(this);
        initview();
    }

    private void initview() {
        // driverType has to be read before initheadview runs, since it picks the visible rows.
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        // This is null when the intent has no "bean" extra; initheadview checks for that, but
        // getdate reads the bean's dispatch code directly, so callers must supply it.
        dispatchInfoBean = (DispatchInfoBean) getIntent().getSerializableExtra("bean");
        actionbarText.setText("调度单详情");
        onclickLayoutLeft.setOnClickListener(this);
        // The right action-bar button is not used on this screen.
        onclickLayoutRight.setVisibility(View.GONE);
        // Inflated without a parent, because ListView attaches it itself as a header.
        headview = LayoutInflater.from(this).inflate(R.layout.dispatchdetail_headlayout, null);
        // The header is added here, before setAdapter runs, so it sits at position 0 and the
        // detail rows start at position 1.
        lv_list.addHeaderView(headview);
        initheadview();
        // Runs after initheadview, so the header is already filled while the request is in
        // progress.
        getdate();
    }

    private void initheadview() {
        // Header views are looked up through headview, not through the activity, because they
        // belong to the separately inflated header layout.
        tvdispatchnumber = (TextView) headview.findViewById(R.id.tvdispatchnumber);
        state = (TextView) headview.findViewById(R.id.state);
        tvtransportcode = (TextView) headview.findViewById(R.id.tvtransportcode);
        tvcarno = (TextView) headview.findViewById(R.id.tvcarno);
        tvdrivername = (TextView) headview.findViewById(R.id.tvdrivername);
        tvdriverphone = (TextView) headview.findViewById(R.id.tvdriverphone);
        tvcarriername = (TextView) headview.findViewById(R.id.tvcarriername);
        tvcarrierphone = (TextView) headview.findViewById(R.id.tvcarrierphone);
        tvputgoodaddress = (TextView) headview.findViewById(R.id.tvputgoodaddress);
        tvputgoodname = (TextView) headview.findViewById(R.id.tvputgoodname);
        tvputgoodphone = (TextView) headview.findViewById(R.id.tvputgoodphone);
        tvgetgoodaddress = (TextView) headview.findViewById(R.id.tvgetgoodaddress);
        tvgetgoodname = (TextView) headview.findViewById(R.id.tvgetgoodname);
        tvgetgoodphone = (TextView) headview.findViewById(R.id.tvgetgoodphone);
        tv_kuangdian = (TextView) headview.findViewById(R.id.tv_kuangdian);
        tvallweight = (TextView) headview.findViewById(R.id.tvallweight);
        tvresidueweight = (TextView) headview.findViewById(R.id.tvresidueweight);
        tvcreattime = (TextView) headview.findViewById(R.id.tvcreattime);

        // In every driverType branch below, the transport code, carrier name, carrier phone, total
        // weight, residue weight and create time rows are hidden, and the three weight rows under
        // them are shown.
        linearTransCode = (LinearLayout) headview.findViewById(R.id.linearTransCode);
        linearCarriername = (LinearLayout) headview.findViewById(R.id.linearCarriername);
        linearCarrierphone = (LinearLayout) headview.findViewById(R.id.linearCarrierphone);
        linearPutgoodaddress = (LinearLayout) headview.findViewById(R.id.linearPutgoodaddress);
        linearKuangDian = (LinearLayout) headview.findViewById(R.id.linearKuangDian);
        linearPutgoodphone = (LinearLayout) headview.findViewById(R.id.linearPutgoodphone);
        linearAllweight = (LinearLayout) headview.findViewById(R.id.linearAllweight);
        linearResidueweight = (LinearLayout) headview.findViewById(R.id.linearResidueweight);
        linearCreattime = (LinearLayout) headview.findViewById(R.id.linearCreattime);
        linearPutgoodname = (LinearLayout) headview.findViewById(R.id.linearPutgoodname);
        linearTotalWeight = (LinearLayout) headview.findViewById(R.id.linearTotalWeight);
        linearOriginalWeight = (LinearLayout) headview.findViewById(R.id.linearOriginalWeight);
        linearActualWeight = (LinearLayout) headview.findViewById(R.id.linearActualWeight);
        linearUnloadAddress = (LinearLayout) headview.findViewById(R.id.linearUnloadAddress);
        linearGetgoodaddress = (LinearLayout) headview.findViewById(R.id.linearGetgoodaddress);
        linearGetgoodname = (LinearLayout) headview.findViewById(R.id.linearGetgoodname);
        linearGetgoodphone = (LinearLayout) headview.findViewById(R.id.linearGetgoodphone);

        // These are the weight and unload rows that all branches leave visible, apart from the
        // unload row for driverType "5".
        tvTotalWeight = (TextView) headview.findViewById(R.id.tvTotalWeight);
        tvOriginalWeight = (TextView) headview.findViewById(R.id.tvOriginalWeight);
        tvActualWeight = (TextView) headview.findViewById(R.id.tvActualWeight);
        tvUnloadAddress = (TextView) headview.findViewById(R.id.tvUnloadAddress);

        // When no bean was passed, every row keeps the visibility set in its layout file and no
        // text is set.
        if (dispatchInfoBean != null) {
            // Which header rows are shown depends on the logged-in user's driverType
            if ("0".equals(driverType)) {
                // driverType "0" shows only the car, driver, weight and unload rows; the unload
                // row takes its text from getUnloadWarehouse.
                linearTransCode.setVisibility(View.GONE);
                linearCarriername.setVisibility(View.GONE);
                linearCarrierphone.setVisibility(View.GONE);
                linearKuangDian.setVisibility(View.GONE);
                linearPutgoodaddress.setVisibility(View.GONE);
                linearPutgoodphone.setVisibility(View.GONE);
                linearAllweight.setVisibility(View.GONE);
                linearResidueweight.setVisibility(View.GONE);
                linearCreattime.setVisibility(View.GONE);
                linearPutgoodname.setVisibility(View.GONE);
                linearTotalWeight.setVisibility(View.VISIBLE);
                linearOriginalWeight.setVisibility(View.VISIBLE);
                linearActualWeight.setVisibility(View.VISIBLE);
                linearUnloadAddress.setVisibility(View.VISIBLE);
                tvUnloadAddress.setText(dispatchInfoBean.getUnloadWarehouse());
                linearGetgoodaddress.setVisibility(View.GONE);
                linearGetgoodname.setVisibility(View.GONE);
                linearGetgoodphone.setVisibility(View.GONE);

            } else if ("4".equals(driverType)) {
                // driverType "4" adds the pickup address, pickup contact and linearKuangDian rows.
                // The unload row uses getUnloadAddressName, and the receiving rows stay hidden.
                linearTransCode.setVisibility(View.GONE);
                linearCarriername.setVisibility(View.GONE);
                linearCarrierphone.setVisibility(View.GONE);
                linearKuangDian.setVisibility(View.VISIBLE);
                linearPutgoodaddress.setVisibility(View.VISIBLE);
                linearPutgoodphone.setVisibility(View.VISIBLE);
                linearAllweight.setVisibility(View.GONE);
                linearResidueweight.setVisibility(View.GONE);
                linearCreattime.setVisibility(View.GONE);
                linearPutgoodname.setVisibility(View.VISIBLE);
                linearTotalWeight.setVisibility(View.VISIBLE);
                linearOriginalWeight.setVisibility(View.VISIBLE);
                linearActualWeight.setVisibility(View.VISIBLE);
                linearUnloadAddress.setVisibility(View.VISIBLE);
                tvUnloadAddress.setText(dispatchInfoBean.getUnloadAddressName());
                linearGetgoodaddress.setVisibility(View.GONE);
                linearGetgoodname.setVisibility(View.GONE);
                linearGetgoodphone.setVisibility(View.GONE);
            } else if ("5".equals(driverType)) {
                // driverType "5" is like "4", except that it shows the receiving address and
                // contact rows and hides the unload row.
                linearTransCode.setVisibility(View.GONE);
                linearCarriername.setVisibility(View.GONE);
                linearCarrierphone.setVisibility(View.GONE);
                linearPutgoodaddress.setVisibility(View.VISIBLE);
                linearKuangDian.setVisibility(View.VISIBLE);
                linearPutgoodphone.setVisibility(View.VISIBLE);
                linearAllweight.setVisibility(View.GONE);
                linearResidueweight.setVisibility(View.GONE);
                linearCreattime.setVisibility(View.GONE);
                linearPutgoodname.setVisibility(View.VISIBLE);
                linearTotalWeight.setVisibility(View.VISIBLE);
                linearOriginalWeight.setVisibility(View.VISIBLE);
                linearActualWeight.setVisibility(View.VISIBLE);
                // The unload text is still set even though the row is hidden, so showing the row
                // again would display the address name.
                linearUnloadAddress.setVisibility(View.GONE);
                tvUnloadAddress.setText(dispatchInfoBean.getUnloadAddressName());
                linearGetgoodaddress.setVisibility(View.VISIBLE);
                linearGetgoodname.setVisibility(View.VISIBLE);
                linearGetgoodphone.setVisibility(View.VISIBLE);
            } else {
                // Default layout: the same rows as "5", plus the unload row, which is shown and
                // filled from getUnloadWarehouse.
                linearTransCode.setVisibility(View.GONE);
                linearCarriername.setVisibility(View.GONE);
                linearCarrierphone.setVisibility(View.GONE);
                linearPutgoodaddress.setVisibility(View.VISIBLE);
                linearKuangDian.setVisibility(View.VISIBLE);
                linearPutgoodphone.setVisibility(View.VISIBLE);
                linearAllweight.setVisibility(View.GONE);
                linearResidueweight.setVisibility(View.GONE);
                linearCreattime.setVisibility(View.GONE);
                linearPutgoodname.setVisibility(View.VISIBLE);
                linearTotalWeight.setVisibility(View.VISIBLE);
                linearOriginalWeight.setVisibility(View.VISIBLE);
                linearActualWeight.setVisibility(View.VISIBLE);
                linearUnloadAddress.setVisibility(View.VISIBLE);
                tvUnloadAddress.setText(dispatchInfoBean.getUnloadWarehouse());
                linearGetgoodaddress.setVisibility(View.VISIBLE);
                linearGetgoodname.setVisibility(View.VISIBLE);
                linearGetgoodphone.setVisibility(View.VISIBLE);
            }

            // Text is set for every field, whichever rows the branch above hid, so toggling
            // visibility alone is enough to reveal a value.
            tvTotalWeight.setText(dispatchInfoBean.getTotalWeight());
            tvOriginalWeight.setText(dispatchInfoBean.getOriginalWeight());
            tvActualWeight.setText(dispatchInfoBean.getActualWeight());

            tvdispatchnumber.setText(dispatchInfoBean.getDispatchOrderCode());
            state.setText(dispatchInfoBean.getStatusName());
            tvtransportcode.setText(dispatchInfoBean.getTransOrderCode());
            tvcarno.setText(dispatchInfoBean.getCarNo());
            tvdrivername.setText(dispatchInfoBean.getUserName());
            tvdriverphone.setText(dispatchInfoBean.getPhone());
            tvcarriername.setText(dispatchInfoBean.getCorpName());
            tvcarrierphone.setText(dispatchInfoBean.getCorpMobile());
            tvputgoodaddress.setText(dispatchInfoBean.getPutGoodsPlace());
            tvputgoodname.setText(dispatchInfoBean.getLinkman());
            tvputgoodphone.setText(dispatchInfoBean.getLinkmanMobile());
            tvgetgoodaddress.setText(dispatchInfoBean.getTargetPlace());
            tvgetgoodname.setText(dispatchInfoBean.getLinkmanTp());
            tvgetgoodphone.setText(dispatchInfoBean.getLinkmanMobileTp());
            tv_kuangdian.setText(dispatchInfoBean.getOreNodeName());
            tvcreattime.setText(dispatchInfoBean.getCreateTime());

        }
    }

    @Override
    public void onClick(View v) {
        // Only the left action-bar control registers this listener; it closes the screen, and any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
        }
    }

    private void getdate() {
        // When CommonUtils.getNetworkRequest returns false, nothing is requested and the list
        // shows only the header.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            // The rows are requested by the dispatch order code of the bean taken from the intent.
            map.put("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());
            // Only the first page is requested, with a page size of 100, and no later page is ever
            // asked for.
            map.put("current", "1");
            map.put("size", "100");
            // The dialog is kept in a field so that both callbacks can close it.
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.dispatchDetailList(map, new Consumer<BaseBean<DispatchDetailBean>>() {
                @Override
                public void accept(BaseBean<DispatchDetailBean> dispatchDetailBeanBaseBean) throws Exception {
                    // The dialog is dismissed before the code is checked, so every response code
                    // closes it.
                    mLoadingDialog.dismiss();
                    if ("0".equals(dispatchDetailBeanBaseBean.getCode())) {
                        // Each success builds a new adapter over the returned data rather than
                        // updating an existing one.
                        list = dispatchDetailBeanBaseBean.getData();
                        setAdapter(list);
                    } else if ("2".equals(dispatchDetailBeanBaseBean.getCode())) {
                        // Code "2" opens the login screen and shows the server message, without
                        // finishing this activity.
                        Intent intent = new Intent(DispatchDeteilActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(dispatchDetailBeanBaseBean.getMsg(), DispatchDeteilActivity.this);
                    } else {
                        MyToastView.showToast(dispatchDetailBeanBaseBean.getMsg(), DispatchDeteilActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure a generic network-error string is shown, not the throwable's
                    // message.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), DispatchDeteilActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    private void setAdapter(List<DispatchDetailBean> list) {
        // Called only after a successful response; the header added in initview stays in place
        // above the new adapter's rows.
        adapter = new DispatchdetailAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

}
