/*
 * Lets the user pick another dispatch order and submit a swap of vehicles between it and the
 * current one. The current order arrives as the serializable "bean" extra and is shown at the top.
 * getDate pages through candidate orders of the same corp, excluding the current order and
 * filtered by the three inputs, and collects them into alllist. The fields page, alllist and
 * selectitem are shared by the network callbacks, pull-to-refresh, load-more and the confirm
 * button. Confirming opens a remark dialog whose OK button calls switchVehcles; on success that
 * broadcasts "refreshMonitorTransfer" and closes the screen.
 */
package com.daltator.logistics.transport.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.SwitchCarListAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 更换车辆
 */
public class SwitchVehiclesActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;

    EditText etDispatchCode;
    EditText etCarNo;
    EditText etDriverName;

    /**
     * One-based page number sent as "current"; load-more advances it and a failed request steps it
     * back.
     */
    private int page = 1;
    private SwitchCarListAdapter adapter;
    TextView tvCurrentCarNo;
    TextView tvCurrentDriverName;
    TextView tvCurrentGoodsName;
    TextView tvCurrentGoodsDescribe;
    Button tvSelect;
    Button btConfirmSwitch;
    XListView xlList;

    private List<DispatchInfoBean> list = new ArrayList<>();
    /**
     * Every page loaded so far; the adapter's selected position indexes into this list.
     */
    private List<DispatchInfoBean> alllist = new ArrayList<>();

    /**
     * The order being changed, read from the launching intent, which must carry it because
     * initView and every request dereference it.
     */
    private DispatchInfoBean bean;
    private LoadingDialog mLoadingDialog;
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Index of the chosen row in alllist, with -1 meaning nothing chosen; a page-1 response resets
     * it.
     */
    private int selectitem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_vehicles);
        // Injection must come before initView, which dereferences the views.
        ButterKnife.inject(this);
        //初始化View设置监听
        initView();
        //获取数据并解析
        getDate();
    }

    /**
     * 初始化View设置监听
     */
    private void initView() {
        // Every request and the final swap use this order's codes.
        bean = (DispatchInfoBean) getIntent().getSerializableExtra("bean");
        tvCurrentCarNo.setText(bean.getCarNo());
        tvCurrentDriverName.setText(bean.getUserName());
        tvCurrentGoodsName.setText(bean.getGoodsName());
        tvCurrentGoodsDescribe.setText(bean.getGoodsDesc());
        actionbarText.setText("更换车辆");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("添加");
        onclickLayoutRight.setVisibility(View.GONE);
        tvSelect.setOnClickListener(this);
        btConfirmSwitch.setOnClickListener(this);
        // Turns on the load-more footer whose callback is onLoadMore.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
    }

    /**
     * 获取数据并解析
     */
    private void getDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            // For example, page 3 sends current="3" with size "10", asking for rows 21 to 30.
            map.put("current", page + "");
            map.put("size", "10");
            // 除我之外
            map.put("dispatchOrderCodeNot", bean.getDispatchOrderCode());

            // Each filter is trimmed and sent even when empty.
            map.put("dispatchOrderCode", etDispatchCode.getText().toString().trim());
            map.put("userName", etDriverName.getText().toString().trim());
            map.put("carNo", etCarNo.getText().toString().trim());
            map.put("corpCode", bean.getCorpCode());
            map.put("status", "1,11");
            map.put("businessType", "2");
            map.put("orderResource", "1");
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.driverDispatchinfo(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // The clear happens before the response code is checked, so a page-1 error
                    // also drops the old rows and the selection.
                    if (1 == page) {
                        alllist.clear();
                        selectitem = -1;
                    }
                    if ("0".equals(bean.getCode())) {
                        // A null data list falls through every branch and leaves the view
                        // untouched.
                        list = bean.getData();
                        if (list != null) {
                            if (list.size() != 0) {
                                if (1 == page) {
                                    // alllist becomes the response list itself and the adapter is
                                    // built over that same object, so a later addAll on alllist
                                    // appears in the adapter after notifyDataSetChanged.
                                    alllist = list;
                                    setAdapter(alllist);
                                } else {
                                    // If no adapter exists yet, a later page is dropped rather
                                    // than appended.
                                    if (adapter != null) {
                                        alllist.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        xlList.stopLoadMore();
                                    }
                                }
                            } else {
                                // An empty first page binds the empty response list; alllist was
                                // already cleared above, so the confirm button finds nothing to
                                // select.
                                if (1 == page) {
                                    setAdapter(list);
                                } else if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(SwitchVehiclesActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), SwitchVehiclesActivity.this);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), SwitchVehiclesActivity.this);
                    mLoadingDialog.dismiss();
                    // Undoes the advance made by onLoadMore; for example, a failed page 3 resets
                    // page to 2, so the next load-more asks for 3 again.
                    if (page > 1) {
                        page -= 1;
                    }
                }
            });
        } else if (page > 1) {
            page -= 1;
        }
    }

    /**
     * Each call builds a fresh adapter and listener; the position the adapter reports is stored in
     * selectitem and passed back to the adapter before it redraws.
     */
    private void setAdapter(List<DispatchInfoBean> list) {
        adapter = new SwitchCarListAdapter(this, list);
        xlList.setAdapter(adapter);
        adapter.setOncheckChanged(new SwitchCarListAdapter.OnMyCheckChangedListener() {
            @Override
            public void setSelectID(int i) {
                adapter.setSelectID(i);
                // This index is what the confirm button uses to pick from alllist.
                selectitem = i;
                Log.e("adsasd", selectitem + "  " + i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvSelect:
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                getDate();
                break;
            case R.id.btConfirmSwitch:
                // Both checks guard alllist.get; for example, with 10 rows loaded and selectitem
                // 3, the fourth order is passed to the dialog.
                if (alllist.size() > 0 && selectitem >= 0) {
                    exitDialog(alllist.get(selectitem));
                } else {
                    MyToastView.showToast("请选择切换的车辆");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getDate();
        // The spinner is stopped as soon as the request starts, not when the response arrives.
        xlList.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        page += 1;
        getDate();
        // Like onRefresh, this stops the footer immediately; appending and rollback happen later
        // in the callbacks.
        xlList.stopLoadMore();
    }

    private void exitDialog(DispatchInfoBean bean) {
        // show() comes first so the dialog's window exists before its content is replaced with the
        // custom layout.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        dlg.show();
        // Taps outside and the back key are ignored, so only the two buttons close it.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);//此处可以设置dialog显示的位置
        window.setContentView(R.layout.dialog_normal);
        // Clearing this flag and forcing the keyboard visible lets the remark field take text
        // input as soon as the dialog opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextView bt1 = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2 = (TextView) window.findViewById(R.id.bt2_queding);
        TextView text1 = (TextView) window.findViewById(R.id.text1);
        text1.setVisibility(View.GONE);
        text1.setText("");

        TextView text2 = (TextView) window.findViewById(R.id.text2);
        final TextView et_content = (TextView) window.findViewById(R.id.et_content);
        TextView title = (TextView) window.findViewById(R.id.title);
        LinearLayout llInput = (LinearLayout) window.findViewById(R.id.llInput);
        title.setVisibility(View.VISIBLE);
        text2.setVisibility(View.VISIBLE);
        et_content.setVisibility(View.VISIBLE);
        llInput.setVisibility(View.VISIBLE);
        text2.setText("更换备注: ");
        title.setText("更换车辆");
        et_content.setHint("请输入备注");
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        bt2.setText("确定");
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToastView.showToast(bean.getCarNo());
                // The dialog is handed on so it is dismissed only after a successful swap; the
                // remark is trimmed first.
                switchVehcles(bean, et_content.getText().toString().trim(), dlg);


            }
        });
    }

    /**
     * The parameter bean is the chosen target order, while this.bean is the order opened on this
     * screen.
     */
    private void switchVehcles(DispatchInfoBean bean, String remark, final AlertDialog dialog) {
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            // The old code is the current order and the new one is the selected row.
            map.put("oldDispatchOrderCode", this.bean.getDispatchOrderCode());
            map.put("newDispatchOrderCode", bean.getDispatchOrderCode());
            map.put("carRemark", remark);
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.replaceCar(map, new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        MyToastView.showToast(bean.getMsg(), SwitchVehiclesActivity.this);
                        Intent intent = new Intent();
                        intent.setAction("refreshMonitorTransfer");
                        // The null permission lets any receiver registered for this action pick up
                        // the refresh.
                        sendBroadcast(intent, null);
                        // Only success closes the dialog and the screen; on other codes the dialog
                        // stays open so the user can retry.
                        dialog.dismiss();
                        finish();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(SwitchVehiclesActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), SwitchVehiclesActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), SwitchVehiclesActivity.this);
                    // On failure the loading dialog closes but the remark dialog stays open.
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
