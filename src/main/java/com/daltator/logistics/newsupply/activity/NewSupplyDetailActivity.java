/*
 * Shows the detail of one supply order passed in the launching Intent, and lets the user either
 * send a price or take the order, depending on the "flag" extra. onCreate binds the views, then
 * initview picks the title and bottom panels from the flag, inflates a header filled from the
 * passed bean, and getData fetches detail rows into the list adapter. When the order type is "2"
 * and the server reports a later stop time, a one-second Handler loop counts down and hides the
 * bottom bar at zero. The three requests share one parameter map and one loading-dialog field.
 */
package com.daltator.logistics.newsupply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.daltator.logistics.bean.NewSupplyBean;
import com.daltator.logistics.bean.NewSupplyDetailBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newsupply.adapter.SupplyDetailAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewSupplyDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These views are assigned by the generated injector during ButterKnife.inject and are null
     * before that call.
     */
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    ListView lv_list;
    TextView tv_time;
    EditText et_offer;
    TextView tv_offer;
    LinearLayout ll_baojia;
    TextView tv_qiangdan;
    LinearLayout ll_bottom;
    LinearLayout ll_qiangdan;

    private SupplyDetailAdapter adapter;

    /**
     * Request parameters shared by getData, getoffer and getqiangdan; each clears it first, so
     * keys from an earlier request never carry into the next one.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Detail rows from the last successful getData response, replaced as a whole rather than
     * appended to.
     */
    private List<NewSupplyDetailBean> list = new ArrayList<>();


    /**
     * Order summary from the "bean" extra; its goodsOrderCode keys every request and its
     * goodsOrderType decides whether the countdown runs.
     */
    private NewSupplyBean newSupplyBean;

    private TextView tv_contract_number;
    private TextView tv_corpName;
    private TextView tv_customer;
    private TextView tv_targetPlace;
    private TextView tv_putGoodsPlace;
    private TextView tv_targetname;
    private TextView tv_targetphone;
    private TextView tv_putgoodname;
    private TextView tv_putgoodphone;
    private TextView tv_allweight;
    private TextView tv_allquantity;
    private TextView tv_sendform;
    private TextView tv_privcetype;
    private TextView tv_transportprice;
    private TextView tv_creattime;
    private TextView tv_allprice;
    private TextView tv_Type;//分类
    private TextView tv_AuxiliaryName;
    private TextView state;
    private TextView tvIskechai;
    private View headview;
    private LoadingDialog mLoadingDialog;
    LinearLayout ll_downtime;

    /**
     * Empty or absent hides the whole bottom bar, "1" shows ll_qiangdan, and "2" shows ll_baojia
     * plus the right-hand history button; any other value keeps the layout's default visibility.
     */
    private String flag;

    /**
     * Milliseconds left until the stop time, set in getData just before countTime reads it.
     */
    Long timedown;

    /**
     * Units split out by countTime and then decremented in place by runnable; they hold the values
     * shown in tv_time.
     */
    public long day, hour, min, mSecond;

    /**
     * Splits timedown into whole days, hours, minutes and seconds, each taking what the larger
     * units left over. For 90,061,000 ms: day = 1, hour = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1,
     * mSecond = 90061 - 86400 - 3600 - 60 = 1. Integer division drops the leftover milliseconds.
     */
    private void countTime() {

        day = timedown / (1000 * 60 * 60 * 24);

        hour = (timedown / (1000 * 60 * 60)) - (day * 24);

        min = ((timedown / (60 * 1000)) - day * 24 * 60 - hour * 60);

        mSecond = (timedown / 1000) - day * 24 * 60 * 60 - (hour * 60 * 60) - min * 60;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because the injector looks up every field by id;
        // initview must run before getData, because getData reads newSupplyBean.
        setContentView(R.layout.supplydetailactivity);
        ButterKnife.inject(this);
        initview();
        getData();
    }


    private void initview() {

        // The extras are read first: the header and every request depend on newSupplyBean, and the
        // visibility choices below depend on flag.
        newSupplyBean = (NewSupplyBean) getIntent().getSerializableExtra("bean");

        flag = getIntent().getStringExtra("flag");


        if (TextUtils.isEmpty(flag)) {
            actionbarText.setText("货源单详情");
            onclickLayoutRight.setVisibility(View.GONE);
        } else if ("1".equals(flag)) {
            actionbarText.setText("抢单");
            onclickLayoutRight.setVisibility(View.GONE);
            ll_qiangdan.setVisibility(View.VISIBLE);
            ll_baojia.setVisibility(View.GONE);
        } else if ("2".equals(flag)) {
            actionbarText.setText("报价");
            onclickLayoutRight.setVisibility(View.VISIBLE);
            ll_baojia.setVisibility(View.VISIBLE);
            ll_qiangdan.setVisibility(View.GONE);
            onclickLayoutRight.setText("历史报价");
        }

        // This separate check means that with no flag, neither action panel nor the bottom bar is
        // shown.
        if (TextUtils.isEmpty(flag)) {
            ll_bottom.setVisibility(View.GONE);
        }


        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setOnClickListener(this);
        tv_qiangdan.setOnClickListener(this);
        tv_offer.setOnClickListener(this);
        // The header is inflated without a parent and added before getData sets any adapter, so it
        // scrolls as the first row of lv_list; initheadview then finds its children inside it.
        headview = LayoutInflater.from(this).inflate(R.layout.supplydetail_headlayout, null);
        lv_list.addHeaderView(headview);
        initheadview();
    }

    private void initheadview() {

        tv_contract_number = (TextView) headview.findViewById(R.id.tv_contract_number);
        tv_corpName = (TextView) headview.findViewById(R.id.tv_corpName);
        tv_customer = (TextView) headview.findViewById(R.id.tv_customer);
        tv_targetPlace = (TextView) headview.findViewById(R.id.tv_targetPlace);
        tv_targetname = (TextView) headview.findViewById(R.id.tv_targetname);
        tv_targetphone = (TextView) headview.findViewById(R.id.tv_targetphone);
        tv_putGoodsPlace = (TextView) headview.findViewById(R.id.tv_putGoodsPlace);
        tv_putgoodname = (TextView) headview.findViewById(R.id.tv_putgoodname);
        tv_putgoodphone = (TextView) headview.findViewById(R.id.tv_putgoodphone);
        tv_allweight = (TextView) headview.findViewById(R.id.tv_allweight);
        tv_allquantity = (TextView) headview.findViewById(R.id.tv_allnumber);
        tv_sendform = (TextView) headview.findViewById(R.id.tv_sendform);
        tv_privcetype = (TextView) headview.findViewById(R.id.tv_privcetype);
        tv_transportprice = (TextView) headview.findViewById(R.id.tv_transportprice);
        tv_creattime = (TextView) headview.findViewById(R.id.tv_creattime);
        tv_allprice = (TextView) headview.findViewById(R.id.tv_allprice);
        tv_Type = (TextView) headview.findViewById(R.id.tv_Type);
        tv_AuxiliaryName = (TextView) headview.findViewById(R.id.tvAuxiliaryName);
        state = (TextView) headview.findViewById(R.id.state);
        tvIskechai = (TextView) headview.findViewById(R.id.tvIskechai);

        // The header fields are filled only when the bean extra was present; otherwise they keep
        // the layout's text.
        if (newSupplyBean != null) {
            tv_contract_number.setText(newSupplyBean.getGoodsOrderCode());
            tv_corpName.setText(newSupplyBean.getCorpName());
            tv_customer.setText(newSupplyBean.getCustomerName());
            tv_targetPlace.setText(newSupplyBean.getTargetPlace());
            tv_putGoodsPlace.setText(newSupplyBean.getPutGoodsPlace());
            tv_targetname.setText(newSupplyBean.getLinkmanTp());//收货人
            tv_targetphone.setText(newSupplyBean.getLinkmanMobileTp());//收货人电话
            tv_putgoodname.setText(newSupplyBean.getLinkmanGB());//发货人
            tv_putgoodphone.setText(newSupplyBean.getLinkmanMobileGB());//发货人电话
            tv_allweight.setText(newSupplyBean.getTotalWeight());
            tv_allquantity.setText(newSupplyBean.getTotalQuantity());
            tv_sendform.setText(newSupplyBean.getGoodsOrderTypeName()); //单据类型
            tv_privcetype.setText(newSupplyBean.getItemPriceTypeName()); //计价方式类型
            tv_transportprice.setText(newSupplyBean.getItemPrice()); //运单单价
            tv_allprice.setText(newSupplyBean.getItemTotalPrice());//运费合计
            tv_creattime.setText(newSupplyBean.getCreateTime());//单据创建时间
            state.setText(newSupplyBean.getStatusName());//业务状态
            tv_Type.setText(newSupplyBean.getBusinessTypeName());//货物类型
            tvIskechai.setText(newSupplyBean.getItemSplitName());//是否可拆单
            tv_AuxiliaryName.setText(newSupplyBean.getOreNodeName());//辅助判断项
        }

        // Keeps et_offer in a price form after each edit: a leading dot clears the field, and more
        // than two decimals are cut back to two.
        et_offer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();

                //    1、不能以[.]开头
                if (str.startsWith(".")) {
                    // Clearing the text runs afterTextChanged again with an empty string, which
                    // passes both checks.
                    et_offer.setText("");
                    MyToastView.showToast("请输入合适的价格", NewSupplyDetailActivity.this);
                    return;
                }
                //    2、小数点后最多输入2位数字
                if (!TextUtils.isEmpty(str)) {
                    String[] split = str.split("\\.");
                    // Example: "12.3456" splits into "12" and "3456", so the text becomes "12.34".
                    // Text with no dot, or "12." (which splits to one part), is left unchanged.
                    if (split.length == 2 && split[1].length() > 2) {
                        MyToastView.showToast("输入价格只能到小数点后两位", NewSupplyDetailActivity.this);
                        // setText runs this watcher again, but the shortened text has only two
                        // decimals, so this branch is not taken a second time.
                        et_offer.setText(split[0] + "." + split[1].substring(0, 2));
                        // Moves the cursor to the end, because replacing the text resets it.
                        et_offer.setSelection(et_offer.getText().toString().trim().length());
                    }
                }
            }
        });

    }

    private void getData() {
        // Nothing is sent and no dialog is shown unless the network check returns true.
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            map.clear();
            map.put("goodsOrderCode", newSupplyBean.getGoodsOrderCode());
            HttpUtils.newsupplydetail(map, new Consumer<BaseBean<NewSupplyDetailBean>>() {
                @Override
                public void accept(BaseBean<NewSupplyDetailBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" is success, "2" opens LoginActivity, and any other code only shows
                    // the server message.
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();

                        //竞拍倒计时，报价中3，竞拍中2
                        if ("2".equals(newSupplyBean.getGoodsOrderType())) {
                            // The stop time is compared with the server time from the response,
                            // not the device clock. Example: now 1,000,000 and stop 91,061,000
                            // give a timedown of 90,061,000, shown as 1 day 1 hour 1 minute 1
                            // second.
                            long nowtime = Long.parseLong(bean.getTime());//服务器的时间

                            // The stop time is read from the first detail row; a blank value hides
                            // the bottom bar instead of starting a countdown.
                            if (!TextUtils.isEmpty(bean.getData().get(0).getAuctionStopTimes())) {
                                long endtime = Long.parseLong(bean.getData().get(0).getAuctionStopTimes());//竞拍结束时间
                                if (endtime > nowtime) {
                                    timedown = endtime - nowtime;

                                    countTime();
                                    // post runs the first tick on the next pass of the message
                                    // loop, and that tick already subtracts one second before
                                    // showing the time.
                                    handler.post(runnable);
                                    ll_downtime.setVisibility(View.VISIBLE);
                                } else {
                                    // If the stop time has already passed, the bottom bar is
                                    // hidden and no countdown starts.
                                    ll_bottom.setVisibility(View.GONE);
                                }
                            } else {
                                ll_bottom.setVisibility(View.GONE);
                            }
                        } else if ("3".equals(newSupplyBean.getGoodsOrderType())) {
                            // Type "3" always hides the countdown row; other types keep
                            // ll_downtime at its layout visibility.
                            ll_downtime.setVisibility(View.GONE);
                        }
                        // The adapter is built in every success case above, including when the
                        // bottom bar was hidden.
                        setAdapter(list);
                    } else if ("2".equals(bean.getCode())) {
                        // Opens LoginActivity but keeps this screen in place underneath.
                        Intent intent = new Intent(NewSupplyDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), NewSupplyDetailActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), NewSupplyDetailActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The failure path also dismisses the dialog, then shows the generic network
                    // message.
                    mLoadingDialog.dismiss();
                    MyToastView.showToast(getResources().getString(R.string.net_exception), NewSupplyDetailActivity.this);
                }
            });
        }
    }


    /**
     * A new adapter is created for each response rather than updating the existing one.
     */
    private void setAdapter(List<NewSupplyDetailBean> list) {
        adapter = new SupplyDetailAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    /**
     * Created on the thread that builds the activity, so runnable's view updates run there;
     * onDestroy removes any pending posts.
     */
    public Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        // Handles the four views that initview registered, matched by id.
        switch (v.getId()) {
            case R.id.onclickLayoutLeft://退出
                finish();
                break;
            case R.id.tv_offer://报价
                // An empty offer is rejected here; the text watcher has already applied the format
                // rules.
                if (TextUtils.isEmpty(et_offer.getText().toString().trim())) {
                    MyToastView.showToast("请输入报价价格", this);
                    return;
                }
                getoffer();
                break;
            case R.id.tv_qiangdan://抢单
                getqiangdan();
                break;
            case R.id.onclickLayoutRight://历史报价
                // Passes the order code under "goodcode" to HistorySupplyActivity.
                Intent intent = new Intent(this, HistorySupplyActivity.class);
                intent.putExtra("goodcode", newSupplyBean.getGoodsOrderCode());
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the typed price for this order. On code "0" it broadcasts "refresh" and closes the
     * screen; code "2" opens LoginActivity, as in getData.
     */
    private void getoffer() {
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            map.clear();
            map.put("goodsOrderCode", newSupplyBean.getGoodsOrderCode());
            // The price is sent as the trimmed text, which the watcher has already limited to two
            // decimals.
            map.put("itemPrice", et_offer.getText().toString().trim());
            HttpUtils.bidPrice(map, new Consumer<BaseBean<NewSupplyDetailBean>>() {
                @Override
                public void accept(BaseBean<NewSupplyDetailBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refresh");
                        // A null permission means any receiver registered for "refresh" gets the
                        // broadcast.
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(NewSupplyDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    // The server message is shown for every code, including after finish on
                    // success.
                    MyToastView.showToast(bean.getMsg(), NewSupplyDetailActivity.this);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), NewSupplyDetailActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * Takes the order directly, sending the order code and the bean's version; its success, login
     * and error handling match getoffer.
     */
    private void getqiangdan() {
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            map.clear();
            map.put("goodsOrderCode", newSupplyBean.getGoodsOrderCode());
            map.put("version", newSupplyBean.getVersion());
            HttpUtils.raceOrder(map, new Consumer<BaseBean<NewSupplyDetailBean>>() {
                @Override
                public void accept(BaseBean<NewSupplyDetailBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refresh");
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(NewSupplyDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    MyToastView.showToast(bean.getMsg(), NewSupplyDetailActivity.this);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), NewSupplyDetailActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }


    //倒计时
    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // One tick subtracts a second and borrows from the larger units. Example: 0d 1h 0m 0s
            // becomes 0d 0h 59m 59s, and 1d 0h 0m 0s becomes 0d 23h 59m 59s.
            mSecond = mSecond - 1;
            if (mSecond < 0) {
                min = min - 1;
                mSecond = 59;
                if (min < 0) {
                    min = 59;
                    hour = hour - 1;
                    if (hour < 0) {
                        hour = 23;
                        day = day - 1;
                    }
                }
            }

            // Once every unit is at or below zero the bottom bar is hidden, zero is shown and the
            // countdown stops.
            if (day < 0 || (day <= 0 && hour <= 0 && min <= 0 && mSecond <= 0)) {
                day = hour = min = mSecond = 0;
                ll_bottom.setVisibility(View.GONE);
                tv_time.setText(day + "天" + hour + "时" + min + "分" + mSecond + "秒");
                return;
            }
            tv_time.setText(day + "天" + hour + "时" + min + "分" + mSecond + "秒");
            // Posts itself again every second on the same handler until the countdown reaches
            // zero; onDestroy removes it.
            handler.postDelayed(this, 1000);
            // 每隔1000 msc执行一次
        }
    };

    @Override
    protected void onDestroy() {
        // Removes any pending tick so the loop stops posting once the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
