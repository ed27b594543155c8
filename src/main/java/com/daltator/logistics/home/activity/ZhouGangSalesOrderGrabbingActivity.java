/*
 * Lists sales orders open for fleet grabbing, ten per page, with a drawer of four filter fields,
 * and runs a two-stage grab. getData builds the shared request map from the page counter, fixed
 * values and the filters, then replaces or extends the list. Refresh, load-more, filter confirm, a
 * confirmed or cancelled grab, and a refresh broadcast all set the page and call getData. Tapping
 * grab on a row calls grabOrder with stage "1". On success, a modal dialog asks for a car picked
 * from a bottom list loaded by getCarsDate, and confirming sends stage "2" with carCode; the
 * dialog's cancel button calls the cancel endpoint instead.
 */
package com.daltator.logistics.home.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.CarManageListBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.ZhouGangSalesOrderGrabbingBean;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.adapter.ZhouGangSalesOrderGrabbingAdapter;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhouGangSalesOrderGrabbingActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

    @InjectView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.xl_list)
    XListView xl_list;
    @InjectView(R.id.etCargoSourceNO)
    EditText etCargoSourceNO;
    @InjectView(R.id.etGoodsNo)
    EditText etGoodsNo;
    @InjectView(R.id.etBillNo)
    EditText etBillNo;
    @InjectView(R.id.etAddPutAddress)
    EditText etAddPutAddress;
    @InjectView(R.id.resetButton)
    TextView resetButton;
    @InjectView(R.id.confirmButton)
    TextView confirmButton;
    @InjectView(R.id.menu_right)
    LinearLayout menu_right;
    /**
     * One-based page number sent as "current". Page 1 replaces the shown rows, and higher pages
     * are appended.
     */
    private int page = 1;
    /**
     * Request parameters shared by every network call here; each request method clears it and
     * refills it before sending.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Rows backing the adapter. On page 1 it becomes the response list itself, and later pages are
     * added to it.
     */
    private List<ZhouGangSalesOrderGrabbingBean> alllist = new ArrayList<>();
    private List<ZhouGangSalesOrderGrabbingBean> list = new ArrayList<>();
    private RefreshReceiver refreshReceiver;
    private ZhouGangSalesOrderGrabbingAdapter adapter;
    /**
     * Car code chosen in the bottom dialog. It must be non-empty before the stage "2" confirm, and
     * it is reset to "" after any successful grab call and when cancelling.
     */
    private String carCode = "";
    private Dialog dialog;
    private List<CarManageListBean.CarBean> allCarList = new ArrayList<>();
    private List<DictListBean> dispatchStatulist = new ArrayList<>();
    /**
     * Set to 1 when the car field in the grab dialog is tapped. It is passed to DictAdapter, and
     * when it is 1, picking an item stores the car number and code.
     */
    private int clickFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhou_gang_sales_order_grabbing);
        // Must follow setContentView so the annotated views exist to be found.
        ButterKnife.inject(this);
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshZhouGangOrderGrabbing");
        // Lets another screen trigger a reload from page 1 by sending this action; the receiver is
        // unregistered in onDestroy.
        registerReceiver(refreshReceiver, filter);
        initView();
        // Runs after injection because it reads the filter EditTexts.
        getData();
    }

    private void initView() {
        actionbarText.setText("周钢销售抢单");
        onclickLayoutLeft.setVisibility(View.VISIBLE);
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        // Enables pull-up loading; the listener set next receives onRefresh and onLoadMore.
        xl_list.setPullLoadEnable(true);
        xl_list.setXListViewListener(this);
        onclickLayoutRight.setOnClickListener(this);
        onclickLayoutLeft.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void getData() {
        // If the network check fails, no request is sent and the list is left unchanged.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("current", page + "");
            map.put("size", "10");
            // 承运商接单—固定传1
            map.put("fleetGrabOrders", "1");
            // 周钢固定传销售1
            map.put("businessType", "1");
            // 订单来源，固定传2
            map.put("orderResource", "2");
            // 状态，固定传1
            map.put("status", "1");

            // Filter values are trimmed, and empty fields are still sent as empty strings.
            map.put("goodsOrderCode", etCargoSourceNO.getText().toString().trim());
            map.put("goodsBillCode", etGoodsNo.getText().toString().trim());
            map.put("sourceCode", etBillNo.getText().toString().trim());
            map.put("putGoodsPlace", etAddPutAddress.getText().toString().trim());
            HttpUtils.getZGSalesOrderGrabbing(map, new Consumer<BaseBean<ZhouGangSalesOrderGrabbingBean>>() {
                @Override
                public void accept(BaseBean<ZhouGangSalesOrderGrabbingBean> bean) throws Exception {
                    // On page 1 the old rows are dropped before the result code is checked, so
                    // this happens even for an error response.
                    if (1 == page) {
                        alllist.clear();
                    }
                    // "0" means success, "2" sends the user to the login screen, and any other
                    // code only shows the server message.
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        if (list != null) {
                            if (list.size() != 0) {
                                if (1 == page) {
                                    // Example: page 1 with 10 rows builds a new adapter over them;
                                    // a following page 2 with 10 rows is appended below, giving 20
                                    // rows and a notify.
                                    alllist = list;
                                    setAdapter(alllist);
                                } else {
                                    // A later page that arrives while no adapter exists yet is
                                    // dropped.
                                    if (adapter != null) {
                                        alllist.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        xl_list.stopLoadMore();
                                    }
                                }
                            } else {
                                if (1 == page) {
                                    // An empty first page still gets a fresh adapter, which
                                    // empties the view. When data is null, nothing on screen
                                    // changes.
                                    setAdapter(list);
                                } else {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(ZhouGangSalesOrderGrabbingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), ZhouGangSalesOrderGrabbingActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), ZhouGangSalesOrderGrabbingActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), ZhouGangSalesOrderGrabbingActivity.this);
                }
            });

        }
    }

    private void setAdapter(List<ZhouGangSalesOrderGrabbingBean> list) {
        // A new adapter is built on each first-page load, so the grab callback is registered again
        // here each time.
        adapter = new ZhouGangSalesOrderGrabbingAdapter(this, list);
        xl_list.setAdapter(adapter);
        adapter.getGrabOrder(new ZhouGangSalesOrderGrabbingAdapter.GrabOrderOnCLilistion() {
            @Override
            public void GrabOrderClick(ZhouGangSalesOrderGrabbingBean item) {
                // 抢单接口
                grabOrder(item, "","1", null);
            }
        });
    }

    /**
     * stage "1" comes from a list row with an empty carCode and a null dlg. stage "2" comes only
     * from the dialog's confirm button, with the chosen carCode and that dialog, so dlg is
     * non-null whenever it is cancelled below.
     */
    private void grabOrder(ZhouGangSalesOrderGrabbingBean item, String carCode, String stage, AlertDialog dlg) {
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("goodsOrderCode", item.getGoodsOrderCode());
            map.put("carCode", carCode);
            // 承运商接单—固定传1
            map.put("fleetGrabOrders", "1");
            map.put("stage", stage);

            HttpUtils.grabOrdersZG(map, new Consumer<BaseBean<BaseBean>>() {
                @Override
                public void accept(BaseBean<BaseBean> bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        // 抢单成功
                        ZhouGangSalesOrderGrabbingActivity.this.carCode = "";
                        if ("2".equals(stage)) {
                            // 确认抢单传2
                            MyToastView.showToast(bean.getMsg(), ZhouGangSalesOrderGrabbingActivity.this);
                            // After a confirmed grab, the list reloads from page 1 and the dialog
                            // closes.
                            page = 1;
                            getData();
                            dlg.cancel();
                        } else {
                            // 弹窗提示输入车牌号进行抢单
                            exitDialog(item);
                        }
                    } else {
                        // On failure the dialog, if any, stays open so the user can retry.
                        MyToastView.showToast(bean.getMsg(), ZhouGangSalesOrderGrabbingActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ZhouGangSalesOrderGrabbingActivity.this);
                }
            });
        }

    }

    /**
     * 抢单--取消的接口
     */
    private void grabOrdersZGCancel(String goodsOrderCode, AlertDialog dlg) {
        // Only the order code is sent. On success the list reloads from page 1 and the dialog
        // closes. On failure the non-cancelable dialog stays open.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("goodsOrderCode", goodsOrderCode);
            HttpUtils.grabOrdersZGCancel(map, new Consumer<BaseBean<BaseBean>>() {
                @Override
                public void accept(BaseBean<BaseBean> bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        MyToastView.showToast(bean.getMsg(), ZhouGangSalesOrderGrabbingActivity.this);
                        page = 1;
                        getData();
                        dlg.cancel();
                    } else {
                        MyToastView.showToast(bean.getMsg(), ZhouGangSalesOrderGrabbingActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ZhouGangSalesOrderGrabbingActivity.this);
                }
            });

        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
        // The refresh header stops as soon as the request is issued, not when the response
        // arrives.
        xl_list.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // With no rows loaded, page 1 is requested again instead of moving on; otherwise each pull
        // goes 1→2→3 and so on.
        if (alllist.size() == 0) {
            page = 1;
        } else {
            page = page + 1;
        }
        getData();
        xl_list.stopLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.onclickLayoutRight:
                // The filter button slides out the right-hand drawer that holds the filter fields.
                drawerLayout.openDrawer(menu_right);
                break;
            case R.id.resetButton:
                // Only clears the fields. The list is not reloaded until confirm is pressed.
                resetdata();
                break;
            case R.id.confirmButton:
                // Applies the current filters from the first page.
                page = 1;
                getData();
                drawerLayout.closeDrawer(menu_right);
                break;
        }
    }

    private void resetdata() {
        etCargoSourceNO.setText("");
        etGoodsNo.setText("");
        etBillNo.setText("");
        etAddPutAddress.setText("");
    }

    /**
     * 抢单之后弹出输入窗口
     */
    private void exitDialog(ZhouGangSalesOrderGrabbingBean bean) {
        // The window content is replaced after show(), because AlertDialog installs its own
        // content when it is shown.
        AlertDialog dlg = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        // Back and outside taps do not close it, so the only ways out are confirm or cancel, and
        // each closes it only on a successful response.
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_normal);
        // Clearing this flag lets the soft keyboard attach to the dialog, and the next line keeps
        // it visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView btnCancel = window.findViewById(R.id.bt1_quxiao);
        TextView btnConfirm = window.findViewById(R.id.bt2_queding);

        TextView tvContent = window.findViewById(R.id.text1);
        TextView tvCarLabel = window.findViewById(R.id.text3);
        TextView tvTitle = window.findViewById(R.id.title);
        TextView tvLastPrice = window.findViewById(R.id.tvLastPrice);
        LinearLayout llContent = window.findViewById(R.id.llContent);
        tvTitle.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.VISIBLE);
        tvCarLabel.setText("车牌号: ");
        tvTitle.setText("抢单结果");
        tvContent.setText("您已抢单成功，请输入车牌号\n关闭该窗口则代表取消抢单");
        // This text view acts as the car picker. Tapping it marks car selection mode and fetches
        // the list of cars.
        tvLastPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickFlag = 1;
                getCarsDate(tvLastPrice);
            }
        });

        tvLastPrice.setHint("请选择车牌号");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any chosen car before releasing the order.
                carCode = "";
                // 取消抢单
                grabOrdersZGCancel(bean.getGoodsOrderCode(), dlg);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks confirm until a car has been picked in the bottom dialog.
                if (TextUtils.isEmpty(carCode)) {
                    MyToastView.showToast("请选择车牌号");
                    return;
                }
                grabOrder(bean, carCode, "2", dlg);
            }
        });
    }

    /**
     * 获取车辆
     */
    private void getCarsDate(TextView textView) {
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            // Asks the car list endpoint for cars with the grab flag set.
            map.put("grabOrders", "1");
            HttpUtils.carManageList(map, new Consumer<BaseBean<CarManageListBean.CarBean>>() {
                @Override
                public void accept(BaseBean<CarManageListBean.CarBean> bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        // The car list is replaced on each successful fetch.
                        allCarList = bean.getData();
                        if (allCarList.size() > 0) {
                            // Each car becomes a DictListBean whose code is the car code and whose
                            // value is the car number, the shape DictAdapter displays.
                            dispatchStatulist.clear();
                            for (int i = 0; i < allCarList.size(); i++) {
                                DictListBean dictBean = new DictListBean();
                                dictBean.setCode(allCarList.get(i).getCarCode());
                                dictBean.setValue(allCarList.get(i).getCarNo());
                                dispatchStatulist.add(dictBean);
                            }
                            showBottomDialog(dispatchStatulist, textView);
                        } else {
                            // An empty car list shows a notice and opens no picker.
                            MyToastView.showToast("暂无可选择车辆", ZhouGangSalesOrderGrabbingActivity.this);
                        }

                    } else {
                        MyToastView.showToast(bean.getMsg(), ZhouGangSalesOrderGrabbingActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ZhouGangSalesOrderGrabbingActivity.this);
                }
            });
        }
    }

    private void showBottomDialog(List<DictListBean> list, TextView textView) {
        // A new dialog is built on each call. It is kept in a field so the cancel and item
        // listeners can dismiss it.
        dialog = new Dialog(ZhouGangSalesOrderGrabbingActivity.this, R.style.dialog_bottom_style);
        View localView = View.inflate(ZhouGangSalesOrderGrabbingActivity.this, R.layout.bottom_dialog, null);
        LinearLayout llType = localView.findViewById(R.id.ll_type);
        llType.setVisibility(View.GONE);
        ListView lvList = localView.findViewById(R.id.lv_list);
        lvList.setVisibility(View.VISIBLE);
        TextView cancelBtn = localView.findViewById(R.id.tv_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        lvList.setAdapter(new DictAdapter(ZhouGangSalesOrderGrabbingActivity.this, list, clickFlag));
        dialog.setContentView(localView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = ScreenSizeUtil.getScreenWidth(ZhouGangSalesOrderGrabbingActivity.this);
        // Example: a 1080 px wide screen gives (int)(1080 × 0.93) = 1004 px.
        params.width = (int) (width * 0.93);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code key is shown first. In car mode (clickFlag 1) it is replaced by the car
                // number, and the car code is recorded so confirm can proceed.
                textView.setText(list.get(position).getCodeKey());
                if (clickFlag == 1) {
                    textView.setText(list.get(position).getValue());
                    carCode = list.get(position).getCode();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(refreshReceiver);
    }

    /**
     * Any broadcast with the registered action reloads page 1 using the filters currently entered.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getData();
        }
    }
}
