/*
 * Shows a paged, pull-to-refresh list of dispatch records, with a right-hand drawer of filters for
 * dispatch number, driver, car number, supplier, start and end time, and status. getDate reads the
 * current filter views and the page number into a request map and calls
 * HttpUtils.driverDispatchinfo. On page 1 it replaces the list; on later pages it appends to
 * alllist. Pull-to-refresh, the drawer's confirm button, trackRefresh and a
 * "refreshMonitorTransfer" broadcast all reset page to 1 before reloading. The time fields share
 * one TimePickerView, and the status field uses a DictApi dictionary shown in a bottom dialog;
 * clickFlag records which field a picker result belongs to.
 */
package com.daltator.logistics.transport.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.transport.adapter.MonitorTransferAdapter;
import com.daltator.logistics.transport.dictapi.DictApi;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;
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

/**
 * Implements WordBookView so that DictApi can hand the status dictionary back through getData.
 */
public class MonitorTransferFragment extends Fragment implements XListView.IXListViewListener,View.OnClickListener, WordBookView {


    /**
     * The view fields below are package-private so the injector class in this package can assign
     * them; they are null before onCreateView and after onDestroyView.
     */
    DrawerLayout drawerLayout;
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    XListView xl_list;
    LinearLayout menu_right;
    EditText etDispatchNo;
    EditText etDriverName;
    EditText etCarNO;
    EditText etSupplier;
    TextView resetButton;
    TextView confirmButton;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvStatus;
    private View view;
    private Dialog dialog;
    private MonitorTransferAdapter adapter;
    /**
     * Sent unchanged as the "status" parameter. It holds the chosen item's code value, which
     * differs from the key shown in tvStatus, and is empty until a pick and again after reset.
     */
    String statusCode="";
    private DictApi dictApi;

    /**
     * Cleared and refilled on every getDate call.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * A 1-based page number sent as "current". onLoadMore increments it before requesting, and
     * getDate rolls it back when a later page fails, so it stays on the last page that loaded.
     */
    private int page = 1;
    private List<DispatchInfoBean> list = new ArrayList<>();

    /**
     * Rows shown so far. On page 1 it is replaced by the response list and passed to setAdapter;
     * later pages are appended to it before notifyDataSetChanged.
     */
    private List<DispatchInfoBean> alllist = new ArrayList<>();

    private TimePickerView pvTime;
    private LoadingDialog mLoadingDialog;

    /**
     * Read from saved login info in onCreateView; the value "4" hides the filter button.
     */
    private String driverType = "";
    private String corpType = "";
    /**
     * Set just before a picker opens; the picker callbacks read it to decide which view gets the
     * result.
     */
    private int clickFlag=0;//1 开始时间,2 结束时间,3 状态

    /**
     * driverType is read before initView because initView uses it. The first getDate runs with
     * empty filters on page 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_monitor_transfer, null);
        ButterKnife.inject(this, view);
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshMonitorTransfer");
        getActivity().registerReceiver(refreshReceiver, intentFilter);//注册广播
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        initView();
        initTimePicker();
        getDate();
        return view;
    }

    private void initView() {
        dictApi = new DictApi();
        actionbarText.setText("监装");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        // For this driver type, the only control that opens the filter drawer is hidden.
        if ("4".equals(driverType)) {
            onclickLayoutRight.setVisibility(View.GONE);
        }
        xl_list.setPullLoadEnable(true);
        xl_list.setXListViewListener(this);
        onclickLayoutRight.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        xl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {


            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Making the open drawer clickable keeps taps on it from falling through to the
                // list underneath.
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

    /**
     * Sends one page request built from the current filter views. Example: after page 2 has
     * loaded, load-more sets page to 3; if that request errors or returns a code other than "0",
     * page drops back to 2, so the next load-more asks for 3 again.
     */
    private void getDate  () {
        if (CommonUtils.getNetworkRequest(getActivity())) {
            map.clear();
            map.put("current", page + "");
            // Page size is fixed at 10, while onLoadMore decides the next page by whether alllist
            // is empty.
            map.put("size", "10");
            map.put("dispatchOrderCode", etDispatchNo.getText().toString().trim());
            map.put("userName", etDriverName.getText().toString().trim());
            map.put("carNo", etCarNO.getText().toString().trim());
            map.put("supplierName", etSupplier.getText().toString().trim());
            map.put("status", statusCode);
            // Times are sent as the text in the view: either empty or in the yyyy-MM-dd HH:mm:ss
            // form written by getTime.
            map.put("beginTime", tvStartTime.getText().toString().trim());
            map.put("endTime", tvEndTime.getText().toString().trim());
            map.put("identType", "12");
            map.put("businessType","2");

            mLoadingDialog = LoginUtils.setDialog_wait(getActivity(), "10");
            // The callbacks capture this local copy, so they dismiss the dialog opened for this
            // request even if a later call replaces mLoadingDialog.
            final LoadingDialog loadingDialog = mLoadingDialog;
            HttpUtils.driverDispatchinfo(map,  new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> bean)  throws Exception {
                    loadingDialog.dismiss();
                    // The response can arrive after the view is destroyed; xl_list is null after
                    // ButterKnife.reset, so the callback stops here.
                    if (getActivity() == null || xl_list == null) {
                        return;
                    }
                    // On page 1 the old rows are cleared before the code is checked, so an error
                    // response still leaves alllist empty.
                    if (1 == page) {
                        alllist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // A failed later page is undone before the code is examined, so the next
                    // load-more retries that same page.
                    if (!"0".equals(bean.getCode()) && page > 1) {
                        page--;
                    }
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        if (list != null) {
                            // A non-empty page 1 installs a new adapter. A later page is appended
                            // and notified only when an adapter already exists.
                            if (list.size() != 0) {
                                if (1 == page) {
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
                                // An empty page 1 still installs an adapter over the empty list,
                                // so the view shows no rows.
                                if (1 == page) {
                                    setAdapter(list);
                                } else {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                    } else if ("2".equals(bean.getCode())){
                        // Unlike DictApi, code "2" here opens the login screen without showing the
                        // message.
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), getActivity());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loadingDialog.dismiss();
                    // The page is rolled back before the detached check, so page stays correct
                    // even if the fragment has gone.
                    if (page > 1) {
                        page--;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), getActivity());
                }
            });
        } else if (page > 1) {
            page--;
        }
    }

    /**
     * Creates a new adapter on each call, and getDate notifies that adapter when later pages
     * arrive.
     */
    private void setAdapter(List<DispatchInfoBean> result) {
        adapter = new MonitorTransferAdapter(getActivity(), result);
        xl_list.setAdapter(adapter);

    }

    /**
     * 控件初始化
     */
    private void initTimePicker() {

        // One dialog-mode picker serves both time fields. The six true flags show year through
        // second, matching the format in getTime.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) {
                    tvEndTime.setText(getTime(date));
                }
            }

            // Clearing the picker empties the target field, so that time is then sent as an empty
            // string.
            @Override
            public void onTimeempty(View v) {//点击清空了时间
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
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The picker content fills the dialog's width and sits at its bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Produces local time to the second, which is the text getDate later sends as beginTime or
     * endTime.
     */
    private String getTime(Date date) {
        SimpleDateFormat format;
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Reloads from page 1 with whatever filters are currently entered.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getDate();
        }
    }
    private RefreshReceiver refreshReceiver;
    /**
     * Lets other code reload from page 1 with the current filters.
     */
    public void trackRefresh() {
        page = 1;
        getDate();
    }

    @Override
    public void onRefresh() {
        page=1;
        getDate();
        // stopRefresh runs right after the request is sent, so the pull indicator closes before
        // the response arrives.
        xl_list.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // With nothing loaded, load-more asks for page 1 again. Example: an empty alllist leaves
        // page at 1; after page 1 filled it with 10 rows, page becomes 2.
        if (alllist.size() == 0) {
            page = 1;
        } else {
            page++;
        }
        getDate();
        xl_list.stopLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutRight:
                drawerLayout.openDrawer(menu_right);
                break;
            // Confirm applies the filters by reloading from page 1, because getDate reads the
            // filter views itself.
            case R.id.confirmButton:
                page = 1;
                getDate();
                drawerLayout.closeDrawer(menu_right);
                break;
            // Reset only clears the fields; the list reloads when confirm is pressed.
            case R.id.resetButton:
                resetdata();
                break;
            case R.id.tvStartTime:
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.tvStatus:
                clickFlag = 3;
                // clickFlag 3 makes the dialog's item click also store the item's code value in
                // statusCode.
                DictApi.sendResqus(getActivity(),this,"pur_dispatch_order_status_app", tvStatus);
                break;
        }
    }

    private void resetdata() {
        etCarNO.setText("");
        etSupplier.setText("");
        etDriverName.setText("");
        etDispatchNo.setText("");
        tvStartTime.setText("");
        // statusCode is cleared together with tvStatus because getDate sends statusCode, not the
        // displayed text.
        statusCode="";
        tvStatus.setText("");
        tvEndTime.setText("");
    }

    /**
     * Called back by DictApi when the dictionary loads.
     */
    @Override
    public void getData(List<DictListBean> list, TextView textView) {
        showBottomDialog(list, textView);
    }

    private void showBottomDialog(final List<DictListBean> list, final TextView textView) {
        //1.得到Dialog对象
        dialog = new Dialog(getActivity(), R.style.dialog_bottom_style);
        //2.填充布局
        View view = View.inflate(getActivity(), R.layout.bottom_dialog, null);
        // The layout's type section is hidden and its list is shown, so the dialog acts as a plain
        // pick list.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_type);
        linearLayout.setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //3.数据适配器
        DictAdapter typedapter = new DictAdapter(getActivity(), list);
        listView.setAdapter(typedapter);
        //4.设置内容布局
        dialog.setContentView(view);
        //5.设置是否可以取消
        dialog.setCancelable(true);
        //6.设置点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        //7.设置弹出的动画效果
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 93% of the screen width; for example, a width of 1080 gives (int)(1080 * 0.93)
        // = 1004.
        attributes.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.93);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        //8.设置监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's key is what the user sees, while its value is what goes into
                // statusCode.
                textView.setText(list.get(position).getCodeKey());

                if (clickFlag == 3) {
                    statusCode = list.get(position).getCodeValue();
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Pairs with the registration in onCreateView; a recreated view registers a fresh receiver
        // there.
        getActivity().unregisterReceiver(refreshReceiver);//解注册广播
    }
}
