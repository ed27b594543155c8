/*
 * Shows a paged, name-filtered list of unloading addresses for the dispatch order passed in the
 * intent, and lets the user pick one. onCreate reads the extras, wires the views and loads page
 * one. Search, refresh and load-more all feed the same getDate, which steers paging through page
 * and pageInt. What a pick does depends on the type extra: "dataReturn" hands the address back to
 * the caller. "refresh" runs a chain of requests: an overweight check, then either a direct save,
 * or weight data, an overweight dialog, a confirm or cancel request and finally the save. Every
 * request reuses the static map and overwrites mLoadingDialog.
 */
package com.daltator.logistics.transport.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.bean.OriginalWeightDataBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.bean.AssignUnloadingAddressBean;
import com.daltator.logistics.transport.adapter.AssignUnloadingAddressAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分配卸货地址
 */
public class AssignUnloadingLocationActivity extends BaseActivity implements View.OnClickListener, XListView
        .IXListViewListener {

    /**
     * These fields are filled by ButterKnife.inject in onCreate, so they are null before that
     * call, and initview must run after it.
     */
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.tvDispatchOrderCode)
    TextView tvDispatchOrderCode;//调度单号
    @InjectView(R.id.etAuxiliaryName)
    EditText etAuxiliaryName;
    @InjectView(R.id.tvSelect)
    Button tvSelect;
    @InjectView(R.id.xl_list)
    XListView xlList;

    /**
     * page is the string form of pageInt sent as "current". Search and refresh set both back to 1,
     * and onLoadMore increments pageInt and copies it into page, so 1 becomes "2", then "3".
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * Static parameter holder shared by every request here and by every instance of this activity.
     * Each request clears it before filling it, so only that request's keys are present when it is
     * handed to HttpUtils.
     */
    private static HashMap<String, String> map = new HashMap<>();
    /**
     * Holds the most recent page returned by the server and is replaced on every successful
     * response.
     */
    private List<AssignUnloadingAddressBean> list = new ArrayList<>();
    /**
     * Rows shown in the list: after a non-empty first page it is the same list the adapter was
     * built with, so later pages appended here appear in the adapter.
     */
    private List<AssignUnloadingAddressBean> alllist = new ArrayList<>();
    private AssignUnloadingAddressAdapter adapter;
    private LoadingDialog mLoadingDialog;

    /**
     * Read without a null check in initview and in every getDate call, so the "bean" extra must be
     * present or the activity fails on open.
     */
    private DispatchInfoBean dispatchOrderBean; //列表传过来的对象
    private String dispatchOrderCode = "";
    /**
     * Sent as "id" when saving or fetching weight data, and handed to the adapter.
     */
    private String id = "";
    /**
     * Decides what a selected address does: "dataReturn" returns it to the caller, "refresh"
     * starts the overweight check, and any other value, including a missing extra, makes a
     * selection do nothing.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_unloading_location);
        ButterKnife.inject(this);

        // The extras are read before initview because initview already needs dispatchOrderBean for
        // the order code text.
        dispatchOrderBean = (DispatchInfoBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        initview();
        // Loads page one straight away, filtered by whatever the name box holds.
        getDate();
    }


    private void initview() {
        actionbarText.setText("分配卸货地址");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        tvDispatchOrderCode.setText(dispatchOrderBean.getDispatchOrderCode());

        tvSelect.setOnClickListener(this);
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
    }

    //逻辑点击
    @Override
    public void onClick(View v) {
        // The left action bar area closes the screen. tvSelect restarts from page one so the typed
        // name filter replaces the current results instead of being appended to them.
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;

            case R.id.tvSelect:
                page = "1";
                pageInt = 1;
                getDate();
                break;

        }

    }

    /**
     * 获取卸货地址列表
     */
    private void getDate() {
        // The name filter is trimmed, so a box holding only spaces sends an empty name.
        String auxiliaryName = etAuxiliaryName.getText().toString().trim();
        // Without a network the method returns silently: no dialog, no request, and page keeps any
        // value onLoadMore already advanced it to.
        if (CommonUtils.getNetworkRequest(this)) {
            // The dialog is created for each load, as the other requests do, and overwrites this
            // field.
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            // Clearing first removes keys left by an earlier request of another kind, such as "id"
            // or "unloadAddressName".
            map.clear();
            map.put("current", page);
            // "size" matches the ten rows per page that pageInt counts in; "auxiliaryType" is the
            // same fixed value on every page.
            map.put("size", "10");
            map.put("auxiliaryName", auxiliaryName);
            map.put("auxiliaryType", "3");
            map.put("supervisionControl", dispatchOrderBean.getSupervisionControl());
            map.put("dispatchOrderCode", dispatchOrderBean.getDispatchOrderCode()); //调度单号
            HttpUtils.getBillAuxiliary(map, new Consumer<BaseBean<AssignUnloadingAddressBean>>() {
                @Override
                public void accept(BaseBean<AssignUnloadingAddressBean> venderBeanBaseBean) throws
                        Exception {
                    mLoadingDialog.dismiss();
                    // On page one the shown rows are cleared and the old adapter notified before
                    // the response code is checked. A failed or empty first page therefore never
                    // leaves the previous search's rows visible.
                    if ("1".equals(page)) {
                        alllist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Code "0" carries data. "1" shows the message, broadcasts
                    // refreshMonitorTransfer and closes the screen. "2" opens login without
                    // closing. Any other code only shows the message.
                    if ("0".equals(venderBeanBaseBean.getCode())) {
                        list = venderBeanBaseBean.getData();
                        if (list != null && list.size() > 0) {
                            // Page one swaps in the returned list and builds a fresh adapter.
                            // Later pages append to alllist, for example 10 rows plus a 4-row
                            // second page shows 14, and ends the footer's load-more state.
                            if (page.equals("1")) {
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                if (adapter != null) {
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    xlList.stopLoadMore();
                                }
                            }
                        } else {
                            // An empty or missing page one still builds an adapter, so the list
                            // shows no rows; an empty later page only refreshes what is already
                            // shown.
                            if ("1".equals(page)) {
                                setAdapter(list);
                            } else if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if ("1".equals(venderBeanBaseBean.getCode())) {
                        MyToastView.showToast(venderBeanBaseBean.getMsg(), AssignUnloadingLocationActivity.this);
                        Intent intent = new Intent();
                        intent.setAction("refreshMonitorTransfer");
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(venderBeanBaseBean.getCode())) {
                        Intent intent = new Intent(AssignUnloadingLocationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(venderBeanBaseBean.getMsg(), AssignUnloadingLocationActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a failed call only the toast and the dismissal happen; page and pageInt
                    // keep their values, so a failed load-more leaves pageInt already advanced.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), AssignUnloadingLocationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /*
        设置adapter
     */
    private void setAdapter(List<AssignUnloadingAddressBean> list) {
        // A new adapter is built on every first page and given the order code and id; the
        // selection callback below must be re-attached each time, because it lives on the adapter
        // instance.
        adapter = new AssignUnloadingAddressAdapter(AssignUnloadingLocationActivity.this, list, dispatchOrderBean
                .getDispatchOrderCode(),id);
                xlList.setAdapter(adapter);

        adapter.setOnSelectAdressLission(new AssignUnloadingAddressAdapter.SaveAddress() {
            @Override
            public void selectAddress(AssignUnloadingAddressBean item) {
                if ("dataReturn".equals(type)) {  //数据回传
                    Intent intent = new Intent();
                    // The caller receives the address code and name as result extras with
                    // RESULT_OK, and the screen closes without any request.
                    intent.putExtra("auxiliaryCode", item.getAuxiliaryCode());
                    intent.putExtra("auxiliaryName", item.getAuxiliaryName());
                    setResult(RESULT_OK, intent);
                    finish();

                } else if ("refresh".equals(type)) {
                    //判断选择的卸货地址是否超重
                    getWhetherExcessive(item);

                }
            }
        });
    }


    /**
     * 判断选择的卸货地址是否超重
     *
     * @param item 选择的卸货地址
     */
    private void getWhetherExcessive(AssignUnloadingAddressBean item) {
        // The check sends only the order code and the chosen address name; its answer decides
        // whether the weight dialog appears before saving.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("dispatchOrderCode", dispatchOrderBean.getDispatchOrderCode()); //调度单号
            map.put("unloadAddressName", item.getAuxiliaryName()); //卸货地址名称
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.allocationFlagPage(map, new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Any code other than "0", whatever its message, goes straight to saving the
                    // address without a prompt.
                    if ("0".equals(baseBean.getCode())) { //只要为0的情况下 那么肯定超重弹出弹窗
                        getOriginalWeightData(item);
                    } else {
                        saveBillAuxiliary(item);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string
                            .net_exception), AssignUnloadingLocationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * 获取原始重量数据,用于超重提示
     *
     * @param item 选择的卸货地址
     */
    private void getOriginalWeightData(AssignUnloadingAddressBean item) {
        // Fetches the weight figures used by exitDialog. A non-"0" code only shows the message, so
        // no dialog appears and nothing is saved.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("id", id); //传过来的id
            map.put("unloadAddress", item.getAuxiliaryCode()); //卸货地址编码
            map.put("unloadAddressName", item.getAuxiliaryName()); //卸货地址名字
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.saveDataPage(map, new Consumer<OriginalWeightDataBean>() {
                @Override
                public void accept(OriginalWeightDataBean bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        // The dialog gets both the selected address, needed later to save it, and
                        // the result block holding the weights to display and send back.
                        exitDialog(item, bean.getResult());
                    } else {
                        MyToastView.showToast(bean.getMsg(), AssignUnloadingLocationActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string
                            .net_exception), AssignUnloadingLocationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public void onRefresh() {
        // Resets paging and reloads page one. The pull-to-refresh header is stopped after a fixed
        // 2000 ms through the app handler, whether or not the request has answered by then.
        pageInt = 1;
        page = "1"; //获取数据
        getDate();
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Pre-increment, so the first load-more after page one requests "2". stopLoadMore is
        // called right after the request starts, before any rows arrive.
        page = String.valueOf(++pageInt);
        getDate();
        xlList.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 分配卸货地址
     */
    private void saveBillAuxiliary(AssignUnloadingAddressBean bean) {
        // Saves the chosen address against the intent id. Code "0" broadcasts
        // refreshMonitorTransfer and closes the screen, "2" opens login, and the server message is
        // toasted for every code, success included.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("id", id);
            map.put("auxiliaryCode", bean.getAuxiliaryCode());
            map.put("auxiliaryName", bean.getAuxiliaryName());
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.saveBillAuxiliary(map, new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refreshMonitorTransfer");
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent1 = new Intent(AssignUnloadingLocationActivity.this, LoginActivity.class);
                        startActivity(intent1);

                    }
                    MyToastView.showToast(baseBean.getMsg(), AssignUnloadingLocationActivity.this);

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), AssignUnloadingLocationActivity
                            .this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * 超重提示
     *
     * @param item 选择的卸货地址
     * @param bean 原始重量数据
     */
    private void exitDialog(AssignUnloadingAddressBean item, OriginalWeightDataBean.ResultDTO bean) {
        // show is called before the window content is replaced, because AlertDialog installs its
        // own layout when first shown and would otherwise overwrite this one.
        final AlertDialog dlg = new AlertDialog.Builder(AssignUnloadingLocationActivity.this,R.style.custom_dialog)
                .create();
        dlg.show();
        // Neither outside touches nor back close the dialog, so it goes away only through a
        // successful confirm or cancel request.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);//禁用返回
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_excess_prompt_jianzhuang);
        //解决dialog无法弹出输入法的问题
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextView dialogTitle = (TextView) window.findViewById(R.id.dialogTitle);
        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2_queding = (TextView) window.findViewById(R.id.bt2_queding);
        TextView originalWeight = (TextView) window.findViewById(R.id.originalWeight);
        TextView goodsName = (TextView) window.findViewById(R.id.goodsName);
        TextView plannedQuantity = (TextView) window.findViewById(R.id.plannedQuantity);
        TextView planWeight = (TextView) window.findViewById(R.id.planWeight);
        TextView planSurplusWeight = (TextView) window.findViewById(R.id.planSurplusWeight);
        TextView planOverWeight = (TextView) window.findViewById(R.id.planOverWeight);
        TextView etRemarks = (TextView) window.findViewById(R.id.etRemarks);

        originalWeight.setText(bean.getOriginalWeight());
        goodsName.setText(bean.getGoodsName());
        plannedQuantity.setText(bean.getPlannedQuantity());
        planWeight.setText(bean.getPlanWeight());

        // The title is the server's flagResult text rather than a fixed string.
        dialogTitle.setText(bean.getFlagResult());
        //超出超重
        if ("Y".equals(bean.getIsPlanOverWeight())) {
            planOverWeight.setTextColor(getResources().getColor(R.color.red));
            planOverWeight.setText(bean.getPlanOverWeight());
        } else {
            planOverWeight.setText(" 不超出,剩余 " + bean.getPlanOverWeight());
        }
        //超重剩余重量
        if ("Y".equals(bean.getIsPlanSurplusWeight())) {
            planSurplusWeight.setTextColor(getResources().getColor(R.color.red));
            planSurplusWeight.setText(bean.getPlanSurplusWeight());
        } else {
            planSurplusWeight.setText(bean.getPlanSurplusWeight());
        }

        // Both buttons read the remarks when clicked and send the same weight data; they differ
        // only in the operateResult string.
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {  //取消
            @Override
            public void onClick(View v) {
                ConfirmOrCancelEntry(item, bean, "cancel", dlg, etRemarks.getText().toString().trim());

            }
        });

        bt2_queding.setOnClickListener(new View.OnClickListener() {  //确定进场
            @Override
            public void onClick(View v) {
                ConfirmOrCancelEntry(item, bean, "continue", dlg, etRemarks.getText().toString().trim());

            }
        });

    }

    /**
     * 确定、取消进场
     *
     * @param item          选择的卸货地址
     * @param bean          原始重量数据
     * @param operateResult continue 或 cancel
     * @param dlg           超重提示弹窗
     * @param remarks       备注
     */
    private void ConfirmOrCancelEntry(AssignUnloadingAddressBean item, OriginalWeightDataBean.ResultDTO bean, String
            operateResult, AlertDialog dlg, String remarks) {

        // Returns the server's weight figures unchanged, together with the operator's choice and
        // remarks; nodeType is the same fixed value on both buttons.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("carNo", bean.getCarNo());  //车牌号
            map.put("dispatchOrderCode", bean.getDispatchOrderCode());  //调度单号
            map.put("nodeType", "1");
            map.put("orderCode", bean.getOrderCode());
            map.put("goodsName", bean.getGoodsName());
            map.put("operateResult", operateResult);
            map.put("orderOverWeight", bean.getOrderOverWeight());
            map.put("orderSurplusWeight", bean.getOrderSurplusWeight());
            map.put("orderWeight", bean.getOrderWeight());
            map.put("originalWeight", bean.getOriginalWeight());
            map.put("planOverWeight", bean.getPlanOverWeight());
            map.put("planSurplusWeight", bean.getPlanSurplusWeight());
            map.put("planWeight", bean.getPlanWeight());
            map.put("plannedQuantity", bean.getPlannedQuantity());
            map.put("remarks", remarks);
            map.put("transOverWeight", bean.getTransOverWeight());
            map.put("transSurplusWeight", bean.getTransSurplusWeight());
            map.put("transWeight", bean.getTransWeight());
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");

            HttpUtils.insertLoadingOver(map, new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean baseBean) throws Exception {

                    // On "0", "continue" saves the address, which may close the screen, while
                    // "cancel" only closes the dialog and leaves the list open. On "2" or any
                    // other code the dialog stays up, so the user can retry.
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        if ("continue".equals(operateResult)) {
                            saveBillAuxiliary(item);
                            dlg.dismiss();

                        } else {
                            dlg.dismiss();
                        }

                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent1 = new Intent(AssignUnloadingLocationActivity.this, LoginActivity.class);
                        startActivity(intent1);

                    } else {

                        MyToastView.showToast(baseBean.getMsg(), AssignUnloadingLocationActivity.this);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed call keeps the dialog open, because dismissal only happens on code
                    // "0".
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception),
                            AssignUnloadingLocationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }

    }


}
