/*
 * Shows a paged list of either transport orders or dispatch orders, with a right-hand drawer of
 * filters; the choice comes from corpType and driverType in the loginInfo preferences.
 * onCreateView binds views, wires listeners, builds the time picker and starts the first load.
 * Later reloads come from filter confirm, pull-to-refresh, load-more, trackRefresh and the
 * refreshtransport broadcast. Both loaders put the filter widgets and stored codes into the shared
 * map, with page as current and size 10, then replace or extend the list in xl_list. The clickFlag
 * field tells the picker and dialog callbacks which filter control opened them.
 */
package com.daltator.logistics.transport.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.bean.TranSportBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.transport.adapter.DispatchinfoAdapter;
import com.daltator.logistics.transport.adapter.TransportAdapter;
import com.daltator.logistics.transport.dictapi.DictApi;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.daltator.logistics.view.xlistview.XListView;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 运输单 Fragment
 */
public class TransportFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener, WordBookView {

    /**
     * Root view inflated in onCreateView and returned to the framework; ButterKnife binds the
     * fields below from it.
     */
    private View view;
    /**
     * These widget fields are package-private so TransportFragment$$ViewInjector can assign them,
     * and they are null again after onDestroyView.
     */
    DrawerLayout drawerLayout;
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    XListView xl_list;
    LinearLayout menu_right;
    LinearLayout linearAddress;
    TextView resetButton;
    TextView confirmButton;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvPriceType;
    LinearLayout llTaketype;
    TextView tvStatus;
    TextView tvGoodsNo;
    EditText etGoodsNo;
    TextView tvTransNo;
    EditText etTransNo;
    TextView tvPutAddress;
    EditText etPutAddress;
    EditText etCarrier;
    LinearLayout llCarrier;
    EditText etAddress;
    EditText etCustomerName;
    EditText etNumber;
    EditText etBillNo;
    LinearLayout llBillNo;
    LinearLayout ll_Status;
    TextView tvBusinessType;
    TextView tvOreOccurrence;
    EditText etOreOccurrence;
    TextView tvTransportationType;

    //存储参数信息
    private HashMap<String, String> map = new HashMap<String, String>();
    //初始化页面
    private String page = "1";
    /**
     * page is the string sent as current, and pageInt is the counter behind it; the two move
     * together. Refresh, confirm, trackRefresh and the broadcast reset both to 1, and onLoadMore
     * raises them.
     */
    private int pageInt = 1;

    private TransportAdapter adapter;
    private DispatchinfoAdapter personadapter;
    /**
     * list holds the rows of the last transport response, while alllist holds the rows currently
     * shown through adapter across pages.
     */
    private List<TranSportBean> list = new ArrayList<>();
    private List<TranSportBean> alllist = new ArrayList<>();
    /**
     * starttime and stopstime are reread from the time TextViews at the start of each request
     * rather than set by the picker itself.
     */
    private String stopstime = "";
    private String starttime = "";
    /**
     * status, invoiceType and priceType hold the codeValue picked in the bottom dialog, while the
     * TextViews show the codeKey. resetdata sets them back to empty strings, which are then sent
     * as they are.
     */
    private String status = "";
    private String invoiceType = "";
    private String priceType = "";

    /**
     * personlist and allpersonlist play the same last-page and shown-rows roles for dispatch
     * orders.
     */
    private List<DispatchInfoBean> personlist = new ArrayList<>();
    private List<DispatchInfoBean> allpersonlist = new ArrayList<>();
    /**
     * Built once by initTimePicker and shared by both time fields. clickFlag, set just before
     * show, tells the select callback which field to fill.
     */
    private TimePickerView pvTime;

    //点击事件标识
    private int clickFlag = 0;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it only acts while the view
     * exists.
     */
    private RefreshReceiver refreshReceiver;
    private Dialog dialog;
    /**
     * driverType and corpType are read once in onCreateView and decide, on every later reload,
     * which loader and which status dictionary are used.
     */
    private String driverType;
    /**
     * Only personDriverDate shows and dismisses this wait dialog; getData runs without one.
     */
    private LoadingDialog mLoadingDialog;
    private String businessType = "";
    private String corpType;
    private LocationClientOption locationOption = null;
    private LocationClient locationClient;
    /**
     * xPosition, yPosition and unloadAddress are filled from the DispatchInfoBean whose button was
     * tapped in the dispatch list.
     */
    private double xPosition;
    private double yPosition;
    private String unloadAddress;
    private DictApi dictApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View.inflate is called with a null parent. ButterKnife.inject must follow before
        // anything touches the widget fields.
        view = View.inflate(getActivity(), R.layout.transportfragment, null);
        ButterKnife.inject(this, view);
        // The receiver reloads the list from page 1 whenever the action refreshtransport is
        // broadcast.
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshtransport");
        getActivity().registerReceiver(refreshReceiver, filter);
        // driverType must be read before initview, which shows the status row when it is "4".
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        initview();
        initTimePicker();
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        // The "S" branch and the driverType 1, 4 or 2 branch both relabel the drawer and title for
        // dispatch orders and load through personDriverDate. Only the second also shows ll_Status
        // here. A driverType other than 0, 1, 2 or 4 with a non-"S" corpType gets no first load
        // until the user refreshes.
        if ("S".equals(corpType)) {
            tvTransNo.setText("调度单号");
            tvTransNo.setHint("请输入调度单号");
            tvPutAddress.setText("车牌号");
            etPutAddress.setHint("请输入车牌号");
            linearAddress.setVisibility(View.VISIBLE);
            tvOreOccurrence.setText("司机姓名");
            etOreOccurrence.setHint("请输入司机姓名");
            // setMaxEms(5) caps the width of the plate-number field.
            etPutAddress.setMaxEms(5);
            actionbarText.setText("调度单");
            tvTransportationType.setText("调度单类型");
            personDriverDate();
        } else if ("0".equals(driverType)) {
            getData();
        } else if ("1".equals(driverType) || "4".equals(driverType) || "2".equals(driverType)) {
            ll_Status.setVisibility(View.VISIBLE);
            tvTransNo.setText("调度单号");
            tvTransNo.setHint("请输入调度单号");
            tvPutAddress.setText("车牌号");
            etPutAddress.setHint("请输入车牌号");
            linearAddress.setVisibility(View.VISIBLE);
            tvOreOccurrence.setText("司机姓名");
            etOreOccurrence.setHint("请输入司机姓名");
            etPutAddress.setMaxEms(5);
            actionbarText.setText("调度单");
            tvTransportationType.setText("调度单类型");
            personDriverDate();
        }
        return view;
    }

    /**
     * Sets the default transport-order title, which onCreateView may overwrite afterwards for
     * dispatch orders. It also routes the filter button and drawer controls to this fragment's
     * onClick.
     */
    private void initview() {
        dictApi = new DictApi();
        actionbarText.setText("运输单");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        // Enables the load-more footer; onRefresh and onLoadMore then arrive through the
        // IXListViewListener set on the next line.
        xl_list.setPullLoadEnable(true);
        xl_list.setXListViewListener(this);
        onclickLayoutRight.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        tvPriceType.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvBusinessType.setOnClickListener(this);
        if ("4".equals(driverType)) {
            ll_Status.setVisibility(View.VISIBLE);
        }
        xl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //展开右侧布局时拦截点击，防止点击穿透到下层
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case that opens a picker or dialog first sets clickFlag. The shared callbacks in
        // initTimePicker and showBottomDialog read that flag to decide which field to update.
        switch (v.getId()) {
            case R.id.onclickLayout_right:
                drawerLayout.openDrawer(menu_right);
                break;
            case R.id.resetButton:
                resetdata();
                break;
            case R.id.confirmButton:
                // Confirm restarts at page 1 so the new filters replace the list instead of
                // appending to it. The loader is chosen the same way as in onRefresh.
                page = "1";
                pageInt = 1;
                if ("S".equals(corpType)) {
                    personDriverDate();
                } else if ("0".equals(driverType)) {
                    getData();
                } else {
                    personDriverDate();
                }
                drawerLayout.closeDrawer(menu_right);
                break;
            case R.id.tvStartTime:
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.tvPriceType:
                // The dictionary request gets this fragment as its WordBookView and tvPriceType as
                // the target. The list that comes back through getData(List, TextView) opens the
                // bottom dialog.
                clickFlag = 3;
                //字典接口
                DictApi.sendResqus(getActivity(), this, "goodsOrder_itemPriceType", tvPriceType);
                break;
            case R.id.tvStatus:
                // The dictionary name is chosen in this order: driverType "4" first, even when
                // corpType is "S", then corpType "S", then driverType "0", and otherwise the last
                // name.
                clickFlag = 5;
                //字典接口
                if ("4".equals(driverType)) {
                    DictApi.sendResqus(getActivity(), this, "pur_dispatch_order_status_app", tvStatus);
                } else if ("S".equals(corpType)) {
                    DictApi.sendResqus(getActivity(), this, "dispatch_order_status", tvStatus);
                } else if ("0".equals(driverType)) {
                    DictApi.sendResqus(getActivity(), this, "trans_order_status", tvStatus);
                } else {
                    DictApi.sendResqus(getActivity(), this, "pur_dispatch_order_status", tvStatus);
                }
                break;
            case R.id.tvBusinessType:
                // Business types are a fixed two-entry list with codeValue "1" and "2", so no
                // dictionary request is made.
                clickFlag = 6;
                List<DictListBean> businessTypeList = new ArrayList<>();
                businessTypeList.add(new DictListBean("销售运输单", "1"));
                businessTypeList.add(new DictListBean("采购运输单", "2"));
                showBottomDialog(businessTypeList, tvBusinessType);
                break;
        }
    }

    /**
     * 重置
     */
    private void resetdata() {
        // Clears the stored codes and every filter widget but sends no request. The list changes
        // only when confirm or a refresh follows.
        stopstime = "";
        starttime = "";
        status = "";
        invoiceType = "";
        priceType = "";
        tvEndTime.setText("");
        tvStartTime.setText("");
        tvPriceType.setText("");
        tvStatus.setText("");
        etGoodsNo.setText("");
        etOreOccurrence.setText("");
        etTransNo.setText("");
        etTransNo.setText("");
        etPutAddress.setText("");
        etCarrier.setText("");
        etAddress.setText("");
        etCustomerName.setText("");
        etNumber.setText("");
        etBillNo.setText("");
        tvBusinessType.setText("");
        businessType = "";
    }

    //刷新列表
    public void trackRefresh() {
        // Public entry that reloads from page 1 with the current filters, choosing the loader the
        // same way as onRefresh.
        pageInt = 1;
        page = "1";
        if ("S".equals(corpType)) {
            personDriverDate();
        } else if ("0".equals(driverType)) {
            getData();
        } else {
            personDriverDate();
        }
    }


    /**
     * 获取运输单列表数据
     */
    private void getData() {
        // Filters are read from the widgets at call time. Text typed into the drawer therefore
        // counts on the next refresh or load-more, even without confirm.
        String goodsNo = etGoodsNo.getText().toString().trim();
        String transNo = etTransNo.getText().toString().trim();
        String putAddress = etPutAddress.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String customerName = etCustomerName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        starttime = tvStartTime.getText().toString().trim();
        stopstime = tvEndTime.getText().toString().trim();
        //网络判断
        if (CommonUtils.getNetworkRequest(getActivity())) {
            // When CommonUtils.getNetworkRequest returns false, nothing is sent and the list stays
            // as it is. Clearing the map first keeps keys used only by personDriverDate, such as
            // carNo, out of this request.
            map.clear();
            map.put("current", page);
            map.put("size", "10");
            map.put("beginTime", starttime);
            map.put("businessType", businessType);
            map.put("businessTypeName", tvBusinessType.getText().toString().trim());
            map.put("endTime", stopstime);
            map.put("goodsOrderCode", goodsNo);
            map.put("itemPriceType", priceType);
            map.put("oreNodeName", etOreOccurrence.getText().toString().trim());
            map.put("status", status);
            map.put("transOrderCode", transNo);
            map.put("putGoodsPlace", putAddress);
            map.put("targetPlace", address);
            map.put("customerName", customerName);
            map.put("sourceCode", number);
            HttpUtils.transportList(map, new Consumer<BaseBean<TranSportBean>>() {
                @Override
                public void accept(BaseBean<TranSportBean> bean) throws Exception {
                    // page is read when the response arrives, not when the request was sent. On
                    // page 1 the old rows are dropped first, even when the response code is an
                    // error.
                    if ("1".equals(page)) {
                        alllist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if ("0".equals(bean.getCode())) {
                        List<TranSportBean> tranSportBeanlist = bean.getData();
                        // On page 1, alllist becomes this same list and is handed to setAdapter.
                        // Later pages addAll into alllist and notify that adapter, so a new
                        // adapter is built only for page 1. For example, a non-empty second page
                        // of 10 rows takes alllist from 10 to 20.
                        list = tranSportBeanlist;
                        if (list != null) {
                            if (list.size() != 0) {
                                if (page.equals("1")) {
                                    alllist = list;
                                    setAdapter(alllist);
                                } else {
                                    if (adapter != null) {
                                        alllist.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        xl_list.stopLoadMore();
                                    }
                                }
                            } else {
                                // An empty page 1 still builds an adapter over the empty list, so
                                // the old rows vanish. An empty later page only notifies the
                                // existing adapter.
                                if ("1".equals(page)) {
                                    setAdapter(list);
                                } else {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else if ("2".equals(bean.getCode())) {
                        // Response code "2" opens LoginActivity and shows the server message. Any
                        // other non-"0" code only shows the message.
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), getActivity());
                    } else {
                        MyToastView.showToast(bean.getMsg(), getActivity());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request only shows the network-error text and leaves the list as it
                    // was.
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), getActivity());
                }
            });
        }
    }

    /**
     * Creates a new adapter on each call, which also replaces any DispatchinfoAdapter previously
     * set on xl_list.
     */
    private void setAdapter(List<TranSportBean> list) {
        adapter = new TransportAdapter(getActivity(), list);
        xl_list.setAdapter(adapter);
    }

    /**
     * 获取调度单列表数据
     */
    private void personDriverDate() {
        // Reads only the dispatch filters: etTransNo, etPutAddress sent as carNo, and
        // etOreOccurrence sent as userName, plus the time range and status. The goods, address,
        // customer and business fields are not sent.
        String transNo = etTransNo.getText().toString().trim();
        String putAddress = etPutAddress.getText().toString().trim();
        starttime = tvStartTime.getText().toString().trim();
        stopstime = tvEndTime.getText().toString().trim();
        if (CommonUtils.getNetworkRequest(getActivity())) {
            map.clear();
            map.put("current", page);
            map.put("size", "10");
            map.put("dispatchOrderCode", transNo);
            map.put("carNo", putAddress);
            map.put("userName", etOreOccurrence.getText().toString().trim());
            map.put("beginTime", starttime);
            map.put("endTime", stopstime);
            map.put("status", status);
            // identType and driverType are added only for driverType "4"; for other types the map
            // lacks both keys.
            if ("4".equals(driverType)) {
                map.put("identType", "1,5,6");
                map.put("driverType", driverType);
            }
            //显示等待对话框
            mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
            HttpUtils.driverDispatchinfo(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // As in getData, page 1 drops the old rows before the response code is
                    // checked, and later pages append to allpersonlist and notify personadapter.
                    if (page.equals("1")) {
                        allpersonlist.clear();
                    }
                    if ("0".equals(bean.getCode())) {
                        personlist = bean.getData();
                        if (personlist != null) {
                            if (personlist.size() != 0) {
                                if (page.equals("1")) {
                                    allpersonlist = personlist;
                                    setPersonAdapter(allpersonlist);
                                } else {
                                    if (personadapter != null) {
                                        allpersonlist.addAll(personlist);
                                        personadapter.notifyDataSetChanged();
                                        xl_list.stopLoadMore();
                                    }
                                }
                            } else {
                                if ("1".equals(page)) {
                                    setPersonAdapter(personlist);
                                } else {
                                    if (personadapter != null) {
                                        personadapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else if ("2".equals(bean.getCode())) {
                        // Unlike getData, code "2" here opens LoginActivity without showing the
                        // message.
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), getActivity());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), getActivity());
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds a new DispatchinfoAdapter that receives this fragment's name. Its button listener
     * stores the tapped order's coordinates and unload address only when all three values are
     * non-empty; otherwise a toast reports that no address is assigned.
     */
    private void setPersonAdapter(List<DispatchInfoBean> personlist) {
        personadapter = new DispatchinfoAdapter(getActivity(), personlist, "TransportFragment");
        xl_list.setAdapter(personadapter);
        personadapter.setOnButtonClickListener(new DispatchinfoAdapter.ButtonClickListener() {
            @Override
            public void onButtonClick(DispatchInfoBean bean) {
                if (!TextUtils.isEmpty(bean.getxPosition())
                        && !TextUtils.isEmpty(bean.getyPosition())
                        && !TextUtils.isEmpty(bean.getUnloadAddress())) {
                    xPosition = Double.parseDouble(bean.getxPosition());
                    yPosition = Double.parseDouble(bean.getyPosition());
                    unloadAddress = AppUtils.ifNullreturnValue(bean.getUnloadAddress());
                } else {
                    MyToastView.showToast("暂未分配地址，无法导航", getActivity());
                }

            }
        });
    }

    /**
     * Pull-to-refresh reloads page 1. The spinner is stopped by a fixed 2000 ms delayed task
     * rather than by the response, and that task checks xl_list because ButterKnife.reset may have
     * nulled it by then.
     */
    @Override
    public void onRefresh() {
        page = "1";
        pageInt = 1;
        if ("S".equals(corpType)) {
            personDriverDate();
        } else if ("0".equals(driverType)) {
            getData();
        } else {
            personDriverDate();
        }
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (xl_list != null) {
                    xl_list.stopRefresh();
                }
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // pageInt is raised before the request, and only when rows are already shown; with an
        // empty list, page 1 is asked for again. For example, after a non-empty first page,
        // pageInt goes from 1 to 2 and current=2 is sent.
        if ("S".equals(corpType)) {
            if (allpersonlist.size() == 0) {
                page = "1";
            } else {
                page = String.valueOf(++pageInt);
            }
            personDriverDate();
        } else if ("0".equals(driverType)) {
            if (alllist.size() == 0) {
                page = "1";
            } else {
                page = String.valueOf(++pageInt);
            }
            getData();
        } else {
            if (allpersonlist.size() == 0) {
                page = "1";
            } else {
                page = String.valueOf(++pageInt);
            }
            personDriverDate();
        }
        // stopLoadMore runs at once, before any response; the success path calls it again for a
        // non-empty later page.
        xl_list.stopLoadMore();
    }

    /**
     * Builds one picker in dialog mode that shows year through second. It then stretches the
     * picker's container to full width at the bottom and gives the dialog window a slide
     * animation.
     */
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // clickFlag 1 fills the start field and 2 the end field. Any other value, such as
                // those set by the dictionary controls, leaves both untouched.
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) {
                    tvEndTime.setText(getTime(date));
                }
            }

            @Override
            public void onTimeempty(View v) {
                // Clears the field selected by clickFlag so the user can drop a bound; the loaders
                // then send an empty beginTime or endTime.
                if (clickFlag == 1) {
                    tvStartTime.setText("");
                } else if (clickFlag == 2) {
                    tvEndTime.setText("");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .isDialog(true)
                .build();
        Dialog mDialog = pvTime.getDialog();
        // getDialog can return null, so the bottom layout and animation are applied only when a
        // dialog exists.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window window = mDialog.getWindow();
            if (window != null) {
                //修改动画样式
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                window.setGravity(Gravity.BOTTOM);
            }
        }

    }

    //时间转换
    private String getTime(Date date) {
        // Creates a new SimpleDateFormat on each call, using the default locale and time zone.
        // This text is what the loaders later read back from the TextViews and send.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * WordBookView callback that receives a dictionary list and its target TextView, and opens the
     * shared bottom choice dialog for them.
     */
    @Override
    public void getData(List<DictListBean> list, TextView textView) {
        showBottomDialog(list, textView);
    }


    private void showBottomDialog(final List<DictListBean> list, final TextView textView) {
        // Each call builds a new dialog and stores it in the dialog field, which the cancel and
        // item listeners dismiss.
        dialog = new Dialog(getActivity(), R.style.dialog_bottom_style);
        View content = View.inflate(getActivity(), R.layout.bottom_dialog, null);
        LinearLayout ll_type = content.findViewById(R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView lv_list = content.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = content.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(getActivity(), list);
        lv_list.setAdapter(adapter);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        int width = ScreenSizeUtil.getScreenWidth(getActivity());
        // The width is 93% of the screen; for example, a 1080 px screen gives (int) 1004.4, which
        // is 1004.
        lp.width = (int) (width * 0.93);
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialog_select_pic); // 添加动画

        dialog.show();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The TextView shows codeKey while the matching field stores codeValue, chosen by
                // clickFlag: 3 sets priceType, 4 invoiceType, 5 status and 6 businessType.
                textView.setText(list.get(position).getCodeKey());
                if (clickFlag == 3) {
                    priceType = list.get(position).getCodeValue();
                } else if (clickFlag == 4) {
                    invoiceType = list.get(position).getCodeValue();
                } else if (clickFlag == 5) {
                    status = list.get(position).getCodeValue();
                } else if (clickFlag == 6) {
                    businessType = list.get(position).getCodeValue();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in onCreateView, so each view creation has one
        // matching unregister. The widget fields are nulled by ButterKnife.reset.
        super.onDestroyView();
        ButterKnife.reset(this);
        getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * An inner class so it can reach page, pageInt and the loaders. Its test picks getData only
     * for a non-"S" corpType with driverType "0", which matches the choice in onRefresh.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            pageInt = 1;
            page = "1";
            //按司机类型刷新对应列表
            if (!"S".equals(corpType) && "0".equals(driverType)) {
                getData();
            } else {
                personDriverDate();
            }
        }
    }
}
