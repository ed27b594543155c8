/*
 * Shows a paged, filterable list of pre-sale dispatch orders fetched from the server, with the
 * filters kept in a right-hand drawer. getData builds each request from the page counter and the
 * drawer's fields, and its callback either replaces the rows (page 1) or appends to them.
 * Pull-to-refresh, the confirm button and a refresh broadcast all set page to 1 first, while
 * load-more advances it. clickFlag is shared state recording which drawer field opened the time
 * picker or the status dialog, so their callbacks know which field to fill. The chosen status code
 * is kept in actualDispatchCode and sent as the status parameter.
 */
package com.daltator.logistics.home.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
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
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.ZhouGangPreSaleDispatchBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.adapter.ZhouGangPreSaleDispatchAdapter;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.transport.dictapi.DictApi;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.daltator.logistics.view.xlistview.XListView;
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

//周钢预调度单页面
public class ZhouGangPreSaleDispatchActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener, WordBookView {
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.xl_list)
    XListView xl_list;
    @InjectView(R.id.etDispatchNo)
    EditText etDispatchNo;
    @InjectView(R.id.etCarNo)
    EditText etCarNo;
    @InjectView(R.id.etDriverName)
    EditText etDriverName;
    @InjectView(R.id.tvActualDispatch)
    TextView tvActualDispatch;
    @InjectView(R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.resetButton)
    TextView resetButton;
    @InjectView(R.id.confirmButton)
    TextView confirmButton;
    @InjectView(R.id.menu_right)
    LinearLayout menu_right;
    /**
     * Page number sent as "current". It is set back to 1 for a fresh query and incremented by
     * onLoadMore.
     */
    private int page = 1;
    private RefreshReceiver refreshReceiver;//刷新预调度单列表的接收器
    /**
     * Which drawer field is being edited: 1 is start time, 2 is end time and 3 is actual dispatch
     * status. It stays 0 until the first such click.
     */
    private int clickFlag = 0;
    private TimePickerView pvTime;
    /**
     * An empty string sends no status value. resetdata clears it together with the visible text.
     */
    private String actualDispatchCode = "";//实际调度状态code
    private Dialog dialog;
    private DictApi dictApi;
    private LoadingDialog mLoadingDialog;
    /**
     * Request parameters, reused and cleared at the start of every getData call.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Rows shown so far across pages. On page 1 it becomes the response list itself, and later
     * pages append to it.
     */
    private List<ZhouGangPreSaleDispatchBean> alllist = new ArrayList<>();
    /**
     * Rows of the most recent response as returned by the server, which may be null.
     */
    private List<ZhouGangPreSaleDispatchBean> list = new ArrayList<>();
    private List<DictListBean> dispatchStatulist = new ArrayList<>();
    private ZhouGangPreSaleDispatchAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhou_gang_pre_sale_dispatch);
        // Injection must follow setContentView and come before initView, which uses the injected
        // fields.
        ButterKnife.inject(this);
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshZhouGangPreSaleDispatch");
        // Registered here and unregistered in onDestroy; each matching broadcast reloads from page
        // 1.
        registerReceiver(refreshReceiver, filter);
        initView();
        initTimePicker();
        getData();
    }

    private void initView() {
        dictApi = new DictApi();
        actionbarText.setText("周钢预调度单页面");
        onclickLayoutLeft.setVisibility(View.VISIBLE);
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        // Turns on the load-more footer, whose events reach onLoadMore through the listener set on
        // the next line.
        xl_list.setPullLoadEnable(true);
        xl_list.setXListViewListener(this);
        onclickLayoutRight.setOnClickListener(this);
        onclickLayoutLeft.setOnClickListener(this);
        tvActualDispatch.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void getData() {
        // The request is built and sent only when this check returns true; otherwise the list
        // stays as it is.
        if (CommonUtils.getNetworkRequest(ZhouGangPreSaleDispatchActivity.this)) {
            map.clear();
            // current carries the page counter and size is fixed at 10, so onLoadMore's increment
            // asks for the next ten rows.
            map.put("current", "" + page);
            map.put("size", "10");
            // Fixed parameters sent unchanged with every request.
            map.put("generateType", "5");
            map.put("businessType", "1");
            map.put("orderResource", "2");
            // Filters are read from the drawer at call time, so an empty field sends an empty
            // string. The dispatch number is the only value not trimmed.
            map.put("beginTime", tvStartTime.getText().toString().trim());
            map.put("endTime", tvEndTime.getText().toString().trim());
            map.put("dispatchOrderCode", etDispatchNo.getText().toString());
            map.put("carNo", etCarNo.getText().toString().trim());
            map.put("userName", etDriverName.getText().toString().trim());
            map.put("status", actualDispatchCode);
            // The dialog is held in a final local, so each callback dismisses the dialog its own
            // request opened even if a later call has replaced mLoadingDialog.
            final LoadingDialog loadingDialog = AppUtils.setDialog_wait(ZhouGangPreSaleDispatchActivity.this, "1");
            mLoadingDialog = loadingDialog;
            HttpUtils.getZGPreSaleDispatch(map, new Consumer<BaseBean<ZhouGangPreSaleDispatchBean>>() {
                @Override
                public void accept(BaseBean<ZhouGangPreSaleDispatchBean> zhouGangPreSaleDispatchBaseBean) throws Exception {
                    loadingDialog.dismiss();
                    // A page-1 response empties the accumulated rows first, whatever its code
                    // turns out to be.
                    if (1 == page) {
                        alllist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Code "0" is success, "2" opens the login screen with the server message, and
                    // any other code only shows the message.
                    if ("0".equals(zhouGangPreSaleDispatchBaseBean.getCode())) {
                        list = zhouGangPreSaleDispatchBaseBean.getData();
                        // Null data leaves the list as it is after the page-1 clearing above.
                        if (null != list) {
                            if (list.size() != 0) {
                                if (1 == page) {
                                    // Page 1 builds a new adapter around the returned list, which
                                    // also becomes alllist so later pages append into it.
                                    alllist = list;
                                    setAdapter(alllist);
                                } else {
                                    if (adapter != null) {
                                        // Later pages are appended only when an adapter already
                                        // exists, that is, after a page-1 response has created
                                        // one.
                                        alllist.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        xl_list.stopLoadMore();
                                    }
                                }
                            } else {
                                if (1 == page) {
                                    // An empty first page still installs an adapter, so the list
                                    // view shows no rows instead of stale ones.
                                    setAdapter(list);
                                } else {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else if ("2".equals(zhouGangPreSaleDispatchBaseBean.getCode())) {
                        Intent intent1 = new Intent(ZhouGangPreSaleDispatchActivity.this, LoginActivity.class);
                        startActivity(intent1);
                        MyToastView.showToast(zhouGangPreSaleDispatchBaseBean.getMsg(), ZhouGangPreSaleDispatchActivity.this);
                    } else {
                        MyToastView.showToast(zhouGangPreSaleDispatchBaseBean.getMsg(), ZhouGangPreSaleDispatchActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a failed request the network-error text is shown and the dialog
                    // dismissed, leaving the list unchanged.
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), ZhouGangPreSaleDispatchActivity.this);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * A new adapter replaces the old one each time, and getData's later-page branch notifies
     * whichever adapter is newest.
     */
    private void setAdapter(List<ZhouGangPreSaleDispatchBean> list) {
        adapter = new ZhouGangPreSaleDispatchAdapter(this, list);
        xl_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resetButton:
                resetdata();
                break;
            // Applying the filters restarts at page 1 so filtered rows are not appended to earlier
            // results, and then closes the drawer.
            case R.id.confirmButton:
                page = 1;
                getData();
                drawerLayout.closeDrawer(menu_right);
                break;
            case R.id.tvActualDispatch:
                // Flag 3 makes the status dialog's item click store the code used by the status
                // filter.
                clickFlag = 3;
                getAnticipateDispatchStatus();
                break;
            case R.id.tvStartTime:
                // One picker serves both time fields; clickFlag tells its callback which field to
                // fill.
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.onclickLayoutRight:
                drawerLayout.openDrawer(menu_right);
                break;
        }
    }

    /**
     * Clears every filter but does not reload; the list changes only when confirm is pressed.
     */
    private void resetdata() {
        actualDispatchCode = "";
        tvEndTime.setText("");
        tvStartTime.setText("");
        tvActualDispatch.setText("");
        etCarNo.setText("");
        etDispatchNo.setText("");
        etDriverName.setText("");
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
        // stopRefresh runs right after the request is sent, so the pull indicator closes before
        // the response arrives.
        xl_list.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // With nothing loaded, load-more acts as a first-page load; otherwise it asks for the next
        // page. For example, rows shown after page 2 make it request page 3.
        if (alllist.size() == 0) {
            page = 1;
        } else {
            page++;
        }
        getData();
        xl_list.stopLoadMore();
    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {//选中事件回调
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only flags 1 and 2 belong to the picker, so with flag 3 both time fields stay
                // untouched.
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) {
                    tvEndTime.setText(getTime(date));
                }
            }

            @Override
            public void onTimeempty(View view) {
                // Clears whichever time field the picker was opened for.
                if (clickFlag == 1) {
                    tvStartTime.setText("");
                } else if (clickFlag == 2) {
                    tvEndTime.setText("");
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();

        // Repositions the picker's dialog to full width at the bottom with a slide animation. This
        // is skipped when the picker has no dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    //获取预调度状态数据字典
    private void getAnticipateDispatchStatus() {
        // Like getData, this fetches only when the network check passes.
        if (CommonUtils.getNetworkRequest(ZhouGangPreSaleDispatchActivity.this)) {
            HttpUtils.anticipateDispatchStatus(new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> dictList) throws Exception {
                    if ("0".equals(dictList.getCode())) {
                        // The previous result's list is emptied before the new response list takes
                        // its place.
                        if (dispatchStatulist != null) {
                            dispatchStatulist.clear();
                        }
                        dispatchStatulist = dictList.getData();
                        // The dialog opens only when the dictionary has entries, so an empty
                        // result does nothing visible.
                        if (dispatchStatulist != null && dispatchStatulist.size() > 0) {
                            showBottomDialog(dispatchStatulist, tvActualDispatch);
                        }
                    } else if ("2".equals(dictList.getCode())) {
                        // Unlike getData, this login redirect shows no message.
                        Intent intent = new Intent(ZhouGangPreSaleDispatchActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(dictList.getMsg(), ZhouGangPreSaleDispatchActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources()
                            .getString(com.daltator.logistics.R.string.net_exception), ZhouGangPreSaleDispatchActivity.this);
                }
            });
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The pattern gives a four-digit year, month, day, 24-hour hour, minute and second, so 3
        // pm prints its hour as 15. A new formatter is created on each call.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    @Override
    public void getData(List<DictListBean> dictListBeans, TextView textView) {
        // WordBookView callback that shows the same bottom selection dialog for the given options
        // and target field.
        showBottomDialog(dictListBeans, textView);
    }

    /**
     * Builds a bottom sheet from the shared bottom_dialog layout, hiding its type row and showing
     * its list. The dialog is stored in a field so the cancel and item handlers can dismiss it.
     */
    private void showBottomDialog(final List<DictListBean> list, final TextView textView) {
        dialog = new Dialog(ZhouGangPreSaleDispatchActivity.this, R.style.dialog_bottom_style);
        View view = View.inflate(ZhouGangPreSaleDispatchActivity.this, R.layout.bottom_dialog, null);
        LinearLayout llType = (LinearLayout) view.findViewById(R.id.ll_type);
        llType.setVisibility(View.GONE);
        ListView lv = (ListView) view.findViewById(R.id.lv_list);
        lv.setVisibility(View.VISIBLE);
        TextView textView_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        lv.setAdapter(new DictAdapter(ZhouGangPreSaleDispatchActivity.this,
                list, clickFlag));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //设置对话框大小
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Width is 93% of the screen width, truncated to int; for example, a 1080 px screen gives
        // 1004.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(ZhouGangPreSaleDispatchActivity.this) * 0.93);
        w.setAttributes(lp);
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // By default the field shows the item's codeKey. For the status field (flag 3) the
                // text becomes the item's value, and its code is saved for the status parameter of
                // getData.
                textView.setText(list.get(i).getCodeKey());
                if (clickFlag == 3) {
                    textView.setText(list.get(i).getValue());
                    actualDispatchCode = list.get(i).getCode();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(refreshReceiver);
    }

    //广播接受者，刷新预调度单列表
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getData();
        }
    }

}
