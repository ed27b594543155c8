/*
 * Shows one tab of a bid project's detail screen. Tab 0 fills static project fields from the bean
 * passed in the arguments. Any other tab shows live bidding data fetched from the server and
 * refreshed every ten seconds: a Timer posts message 1 to a Handler, and the Handler calls
 * getDetailDate only when the previous request has returned. Each response rebuilds both
 * RecyclerView adapters and decides whether the discard and quote buttons appear. Those buttons
 * open a dialog whose confirm action either abandons the bid and closes the host activity, or
 * submits a price and fetches the detail again.
 */
package com.daltator.logistics.newsupply.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.BidPriceBean;
import com.daltator.logistics.bean.BiddPriceBean;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newsupply.activity.BiddPriceDetailActivity;
import com.daltator.logistics.newsupply.adapter.BidDetailAdapter;
import com.daltator.logistics.newsupply.adapter.BidPriceAdapter;
import com.daltator.logistics.util.CommonUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BiddPriceDetailFragment extends Fragment {
    //项目编号
    TextView tvProjectNo;
    TextView tvProjectName;
    //招标方式
    TextView tvBiddType;
    //报价方式
    TextView tvQuotedPriceType;
    //是否含税
    TextView tvIsTax;
    //商品类型
    TextView tvGoodsType;
    //开标时间
    TextView tvBidOpenStartTime;
    //报价时间
    TextView tvQuotedPriceTime;
    TextView tcEndTime;
    TextView tvAddress;
    TextView tvProjectDec;//描述
    LinearLayout llBaseInfo;
    TextView tvDiscardBid;
    TextView tvQuotedPrice;
    LinearLayout llBiddList;
    RecyclerView xrvProject;
    RecyclerView xrvBidItem;
    LinearLayout llbut;
    private View view;
    /**
     * The tab index comes from the arguments: 0 means base info, and any other value means live
     * bidding. onDestroyView also reads it to decide whether there is a timer to cancel.
     */
    private int tabPosition = 0;
    private BidPriceAdapter bidPriceAdapter;
    private BidDetailAdapter bidDetailAdapter;
    /**
     * One map is reused for every request, and each request method clears it before adding its own
     * keys.
     */
    private HashMap<String, String> map = new HashMap<>();
    private BiddPriceBean bean;
    /**
     * The host activity is captured in onAttach and used to close the screen after a successful
     * discard.
     */
    private BiddPriceDetailActivity activity;
    public Timer mTimer;
    /**
     * The flag starts false, so timer ticks are skipped until the first detail request ends. It is
     * set true whenever a request ends, whether with data or an error, or is skipped for lack of
     * network. The handler clears it just before starting a new request.
     */
    private boolean isSuccess = false;
    /**
     * A Handler built without a looper argument runs handleMessage on the thread that constructs
     * the fragment. This moves each timer tick off the Timer thread before any view is touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_LOGIN_SUCCESS:
                    // 只在非基础信息页刷新，且上次请求已返回
                    if (tabPosition != 0) {
                        if (isSuccess) {
                            isSuccess = false;
                            // Example: if the first request is sent at 0 s and returns at 13 s,
                            // the tick at 10 s does nothing and the tick at 20 s sends the next
                            // request.
                            getDetailDate();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
    private List<BidPriceBean.BidPriceDetailBean> bidPricelist, detaillist;
    /**
     * These hold the current round and the previous round's lowest price from the latest
     * successful fetch. Both stay empty strings until a fetch succeeds, and the discard and quote
     * requests send turn as it stands.
     */
    private String turn = "", lastprice = "";

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_bid_detail, null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    //初始化
    private void initView() {
        Bundle bundle = getArguments();
        // Arguments must be present. A missing position key reads as 0, which selects the
        // base-info tab.
        tabPosition = bundle.getInt("position");
        bean = (BiddPriceBean) bundle.getSerializable("bean");

        if (tabPosition == 0) {//基础信息
            llBaseInfo.setVisibility(View.VISIBLE);
            llBiddList.setVisibility(View.GONE);
            if (bean != null) {
                // Copies the bean's fields directly into the base-info views.
                setdate();
            }

        } else {//竟品信息
            // An existing timer is reused; after onDestroyView the field is null, so a new one is
            // created.
            if (mTimer == null) {
                mTimer = new Timer();
                Log.e("mp_mediaPlayer", "mTimer新建了");
            }
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 10 * 1000, 10 * 1000);
            bidPricelist = new ArrayList<>();
            detaillist = new ArrayList<>();
            llBaseInfo.setVisibility(View.GONE);
            llBiddList.setVisibility(View.VISIBLE);
            // Each RecyclerView gets its own layout manager, vertical for bid items and horizontal
            // for the competitor list, because one manager cannot be attached to two
            // RecyclerViews.
            LinearLayoutManager layoutManagerB = new LinearLayoutManager(getActivity());
            layoutManagerB.setOrientation(LinearLayoutManager.VERTICAL);
            xrvBidItem.setLayoutManager(layoutManagerB);
            LinearLayoutManager layoutManagerP = new LinearLayoutManager(getActivity());
            layoutManagerP.setOrientation(LinearLayoutManager.HORIZONTAL);
            xrvProject.setLayoutManager(layoutManagerP);
            // Loads data once right away, so the screen does not wait ten seconds for the first
            // tick.
            getDetailDate();

        }
    }

    //项目信息
    private void setdate() {
        tvProjectNo.setText(bean.getProjectNo());
        tvProjectName.setText(bean.getProjectName());
        tvBiddType.setText(bean.getBidModeName());
        tvQuotedPriceType.setText(bean.getPriceTypeName());
        tvIsTax.setText(bean.getWhetherTaxName());
        tvGoodsType.setText(bean.getCategoryName());
        tvBidOpenStartTime.setText(bean.getBidTime());
        tvQuotedPriceTime.setText(bean.getStartTime());
        tcEndTime.setText(bean.getEndTime());
        tvProjectDec.setText(bean.getProjectDesc());
        tvAddress.setText(bean.getTargetPlace());
    }


    //查询竟价详情数据
    private void getDetailDate() {
        // With no network the flag is still set, so the next tick tries again instead of polling
        // stopping for good.
        if (!CommonUtils.getNetworkRequest(getActivity())) {
            isSuccess = true;
            return;
        }
        map.clear();
        // The order code and round sent here come from the bean passed in the arguments, not from
        // the turn returned by a fetch.
        map.put("orderCode", bean.getOrderCode());
        map.put("currentTurn", bean.getCurrentTurn());
        HttpUtils.getBidPriceDetail(map, new Consumer<BaseBean<BidPriceBean>>() {
            @Override
            public void accept(BaseBean<BidPriceBean> bean) throws Exception {
                // The request is marked finished before any branch runs, so even an error code
                // lets the next tick refresh.
                isSuccess = true;
                if ("0".equals(bean.getCode())) {
                    // The callback parameter named bean hides the field, which is why the project
                    // status is read through BiddPriceDetailFragment.this.bean.
                    if ("2".equals(BiddPriceDetailFragment.this.bean.getStatus())) {
                        // The buttons appear only when the project status is 2 and the result has
                        // both isBid and isWin equal to 0; every other combination hides them.
                        if ("0".equals(bean.getResult().getIsBid()) && "0".equals(bean.getResult().getIsWin())) {
                            llbut.setVisibility(View.VISIBLE);
                        } else {
                            llbut.setVisibility(View.GONE);
                        }
                    } else {
                        llbut.setVisibility(View.GONE);
                    }

                    turn = bean.getResult().getCurrentTurn();
                    lastprice = bean.getResult().getMixLowPrice();
                    bidPricelist = bean.getResult().getBidPriceList();
                    detaillist = bean.getResult().getDetailList();
                    // Each fetch builds fresh adapters from the new lists rather than updating the
                    // old ones.
                    bidPriceAdapter(bidPricelist);
                    bidDetailAdapter(detaillist);
                } else if ("2".equals(bean.getCode())) {//失效
                    // Code 2 opens the login screen, with the intent built on the application
                    // context; any other non-zero code shows the server's message.
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    BiddPriceDetailFragment.this.startActivity(intent);
                } else {
                    MyToastView.showToast(bean.getMsg(), getActivity());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request also counts as finished, which keeps polling alive.
                isSuccess = true;
                MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), getActivity());
            }
        });

    }

    // 竟品横向列表
    private void bidPriceAdapter(List<BidPriceBean.BidPriceDetailBean> list) {
        bidPriceAdapter = new BidPriceAdapter(getActivity(), list);
        xrvProject.setAdapter(bidPriceAdapter);
    }

    // 报价
    private void bidDetailAdapter(List<BidPriceBean.BidPriceDetailBean> list) {
        bidDetailAdapter = new BidDetailAdapter(getActivity(), list);
        xrvBidItem.setAdapter(bidDetailAdapter);
    }

    public static final int HANDLER_LOGIN_SUCCESS = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Only live tabs create the timer, so base-info tabs have nothing to cancel.
        if (tabPosition != 0) {
            if (mTimer != null) {
                mTimer.cancel();
                // 已取消的 Timer 不能再调度，视图重建时需新建
                mTimer = null;
            }

        }
    }

    public void onViewClicked(View view) {
        // The view id picks the dialog mode: 1 for discarding, with a confirmation text, and 2 for
        // quoting, with an empty text.
        switch (view.getId()) {
            case R.id.tvDiscardBid://弃标
                showSingleDialog("温馨提示", "是否弃标？", getActivity(), "1");
                break;
            case R.id.tvQuotedPrice://报价
                showSingleDialog("温馨提示", "", getActivity(), "2");
                break;
        }
    }

    private void showSingleDialog(String title, String cont, final Context context, String dialogflg) {
        final String flag = dialogflg;
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(getActivity(), R.style.styletest).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // The custom layout is set after show() because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        window.setContentView(R.layout.dialog_price);

        if ("2".equals(flag)) {//软件盘完全显示
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  //清除该flag，  才能编辑时点空白位置隐藏软键盘
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        TextView tvcontent = (TextView) window.findViewById(R.id.tv_content);
        TextView tvLastPrice = (TextView) window.findViewById(R.id.tvLastPrice);
        TextView text2 = (TextView) window.findViewById(R.id.text2);
        TextView text3 = (TextView) window.findViewById(R.id.text3);
        TextView bt1 = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2 = (TextView) window.findViewById(R.id.bt2_queding);
        LinearLayout rl_doublebtn = (LinearLayout) window.findViewById(R.id.rl_doublebtn);
        LinearLayout llContent = (LinearLayout) window.findViewById(R.id.llContent);
        LinearLayout llInput = (LinearLayout) window.findViewById(R.id.llInput);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        TextView tvtitle = (TextView) window.findViewById(R.id.title);
        // Example: turn "3" gives the label 第3轮报价：. Before any successful fetch, turn is empty and
        // no number appears.
        text2.setText("第" + turn + "轮报价：");
        rl_doublebtn.setVisibility(View.VISIBLE);
        tvtitle.setText(title);
        if ("1".equals(flag)) {
            llInput.setVisibility(View.GONE);
            tvcontent.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        } else if ("2".equals(flag)) {
            llInput.setVisibility(View.VISIBLE);
            tvcontent.setVisibility(View.GONE);
            // The last-lowest-price row is shown only when the latest fetch returned a non-empty
            // value.
            if (!TextUtils.isEmpty(lastprice)) {
                llContent.setVisibility(View.VISIBLE);
                text3.setText("上轮报价最低价：");
                tvLastPrice.setText(lastprice);
            } else {
                llContent.setVisibility(View.GONE);
            }
        }
        tvcontent = (TextView) window.findViewById(R.id.tv_content);
        tvcontent.setTextColor(context.getResources().getColor(R.color.black));
        tvcontent.setText(cont);

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In discard mode the dialog closes right away, before the request returns. In
                // quote mode it stays open while the price is empty.
                if ("1".equals(flag)) {
                    setDiscardBid();
                    dialog.dismiss();
                } else if ("2".equals(flag)) {
                    // The price is trimmed first, so input of only spaces counts as empty and
                    // shows the prompt instead of sending a request.
                    String etprice = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(etprice)) {
                        MyToastView.showToast("请填写报价", getActivity());
                    } else {
                        setQuotedPrice(etprice);
                        dialog.dismiss();
                    }
                }
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    //竞标-弃标
    private void setDiscardBid() {
        if (!CommonUtils.getNetworkRequest(getActivity())) {
            return;
        }
        map.clear();
        String orderCode = "";
        if (bean != null) {
            orderCode = bean.getOrderCode();
        }
        map.put("orderCode", orderCode);
        // turn comes from the latest detail fetch, so the discard applies to the round the screen
        // last showed.
        map.put("turn", turn);
        HttpUtils.setDiscardBid(map, new Consumer<BaseBean<BiddPriceBean>>() {
            @Override
            public void accept(BaseBean<BiddPriceBean> baseBean) throws Exception {
                if ("0".equals(baseBean.getCode())) {
                    Intent intent = new Intent();
                    // On success this broadcasts the refreshBidFragment action and then closes the
                    // host activity captured in onAttach.
                    intent.setAction("refreshBidFragment");
                    getActivity().sendBroadcast(intent, null);
                    activity.finish();
                } else {
                    MyToastView.showToast(baseBean.getMsg(), getActivity());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), getActivity());
            }
        });

    }

    //竞标-报价
    private void setQuotedPrice(String etprice) {
        if (!CommonUtils.getNetworkRequest(getActivity())) {
            return;
        }
        map.clear();
        String orderCode = "", bidStatus = "";
        if (bean != null) {
            orderCode = bean.getOrderCode();
            bidStatus = bean.getStatus();
        }
        // Along with the price, the request carries the round from the latest fetch and the
        // project status from the bean.
        map.put("turn", turn);
        map.put("orderCode", orderCode);
        map.put("bidStatus", bidStatus);
        map.put("unitPrice", etprice);
        HttpUtils.setQuotedPrice(map, new Consumer<BaseBean<BiddPriceBean>>() {
            @Override
            public void accept(BaseBean<BiddPriceBean> baseBean) throws Exception {
                if ("0".equals(baseBean.getCode())) {//成功
                    // A successful quote fetches again right away instead of waiting for the next
                    // tick. isSuccess is left alone here, and the fetch sets it when it ends.
                    getDetailDate();
                } else {
                    MyToastView.showToast(baseBean.getMsg(), getActivity());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), getActivity());
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a BiddPriceDetailActivity; any other host throws
        // ClassCastException when the fragment is attached.
        this.activity = (BiddPriceDetailActivity) activity;
        super.onAttach(activity);
    }
}
