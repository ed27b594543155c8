/*
 * Shows a paged list of drivers with a side drawer of filters, and opens
 * AddDriverAdmissionActivity to add one. getDate builds the query from the filter inputs and the
 * page/pageInt pair. It then hands the reply to one adapter, replacing the list on page 1 and
 * appending on later pages. onCreate, onRefresh, onLoadMore, the drawer's confirm button and the
 * admissionRefresh broadcast all call it. Status filters are picked through DictApi, which calls
 * back getData with a dictionary list shown in a bottom dialog. clickFlag records which filter
 * opened the dialog, so the chosen code value lands in driverstatus or status.
 */
package com.daltator.logistics.mine.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.DriverAdmissionListBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.adapter.DriverAdmissionListAdapter;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.transport.dictapi.DictApi;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriverAdmissionActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, WordBookView {
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    XListView lvlist;
    EditText etDriver;
    EditText etPhone;
    Button btnUpload;
    TextView resetButton;
    TextView confirmButton;
    LinearLayout menuRight;
    DrawerLayout drawerLayout;
    TextView tvDriverStatus;
    TextView tvStatus;
    /**
     * page is the string form of pageInt and is sent as current; every change in this class
     * updates both together.
     */
    private String page = "1"; //页数
    private int pageInt = 1;
    private DriverAdmissionListAdapter adapter;
    /**
     * list holds the last page received. alllist is the list the adapter shows once set on page 1,
     * so later pages are appended into that same object.
     */
    private List<DriverAdmissionListBean> list = new ArrayList<>();
    private List<DriverAdmissionListBean> alllist = new ArrayList<>();
    /**
     * Static and shared by all instances; getDate clears and refills it for each request.
     */
    private static HashMap<String, String> map = new HashMap<String, String>();
    private LoadingDialog mLoadingDialog;
    /**
     * Code values of the chosen filters, sent as status and driverStatus. They stay empty until a
     * value is picked in the dialog and are reset to empty by resetdata.
     */
    private String status="";
    private String driverstatus="";
    private DictApi dictApi;
    /**
     * 1 for driver status, 2 for admission status. It is read when a dictionary item is tapped, so
     * it is set before sendResqus is called.
     */
    private int clickFlag; //专门标识点的是哪个条目
    private Dialog dialog;
    private RefreshReceiver receiver;//接收刷新广播

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_admission);
        ButterKnife.inject(this);

        //注册刷新广播
        receiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("admissionRefresh");
        registerReceiver(receiver, intentFilter);

        dictApi = new DictApi();
        initview();
        // The first load uses page 1 and empty filters.
        getDate();
    }

    private void initview() {
        // Enables pull-up loading; the list reports to this activity's onRefresh and onLoadMore.
        lvlist.setPullLoadEnable(true);
        lvlist.setXListViewListener(this);
        actionbarText.setText("司机收纳");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("筛选");
        onclickLayoutRight.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        tvDriverStatus.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //抽屉滑动时的回调（滑动的抽屉视图，滑动偏移量）
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //当抽屉完全打开时调用
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //当抽屉完全关闭时调用
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //当抽屉的状态发生更改时，调用此方法
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.onclickLayoutRight:
                drawerLayout.openDrawer(menuRight);
                break;
            case R.id.btnUpload:
                Intent intent = new Intent(DriverAdmissionActivity.this, AddDriverAdmissionActivity.class);
                startActivity(intent);
                break;
            case R.id.resetButton:
                resetdata();
                break;
            // Applying the filters restarts at page 1 before loading, then closes the drawer.
            case R.id.confirmButton:
                page = "1";
                pageInt = 1;
                getDate();
                drawerLayout.closeDrawer(menuRight);
                break;
            // Each status field sets clickFlag first and passes its own TextView, which the dialog
            // later fills with the chosen label.
            case R.id.tvStatus:// 司机收纳状态
                clickFlag = 2;
                dictApi.sendResqus(this, this, "accept_status", tvStatus);
                break;
            case R.id.tvDriverStatus://司机状态
                clickFlag = 1;
                dictApi.sendResqus(this, this, "driver_status", tvDriverStatus);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the inputs and the stored code values but does not reload; the list changes only
     * after confirm.
     */
    private void resetdata() {
        etPhone.setText("");
        etDriver.setText("");
        tvDriverStatus.setText("");
        tvStatus.setText("");
        status = "";
        driverstatus = "";
    }

    private void getDate() {
        // Filter text is read at call time, so a load from onLoadMore or the broadcast uses
        // whatever is typed in the drawer, even if confirm was not pressed.
        String userName = etDriver.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("current", page);
            map.put("size", "10");
            map.put("driverStatus", driverstatus);
            map.put("phone", phone);
            map.put("status", status);
            map.put("userName", userName);
            HttpUtils.driverList(map, new Consumer<BaseBean<DriverAdmissionListBean>>() {
                @Override
                public void accept(BaseBean<DriverAdmissionListBean> basebean) throws Exception {
                    // On page 1 the shown list is emptied before the code is checked, so a
                    // non-zero reply on page 1 also leaves the list blank.
                    if ("1".equals(page)) {
                        alllist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if ("0".equals(basebean.getCode())) {
                        list = basebean.getData();
                        if (list != null && list.size() > 0) {
                            // On page 1 the received list becomes the adapter's list through a new
                            // adapter. Later pages are appended into alllist, which is that same
                            // list, and the adapter is notified. For example, pages 1 and 2 of 10
                            // rows each leave 20 rows shown.
                            if (page.equals("1")) {
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                if (adapter != null) {
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    lvlist.stopLoadMore();
                                }
                            }
                        } else {
                            //当列表为第一页时，若返回数据为0，则直接设置空数据的adapter
                            if ("1".equals(page)) {
                                setAdapter(list);
                            } else {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if ("2".equals(basebean.getCode())) {
                        Intent intent = new Intent(DriverAdmissionActivity.this, LoginActivity.class);
                        startActivity(intent);

                    } else {
                        MyToastView.showToast(basebean.getMsg(), DriverAdmissionActivity.this);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure a toast is shown and a page advanced by onLoadMore is stepped back.
                    if (pageInt > 1) {
                        pageInt--;
                        page = String.valueOf(pageInt);
                    }
                    MyToastView.showToast(getResources().getString(R.string.net_exception), DriverAdmissionActivity.this);
                }
            });
        }

    }

    /**
     * A fresh adapter is made for each page-1 load with data, and the adapter field then points to
     * it for later appends.
     */
    private void setAdapter(List<DriverAdmissionListBean> listitem) {
        adapter = new DriverAdmissionListAdapter(this, listitem);
        lvlist.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDate();
        // The refresh indicator is stopped after a fixed 2000 ms delay, whatever the request's
        // outcome.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvlist.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request; the error callback steps it back. For example,
        // pageInt 3 becomes 2 again if page 3 fails.
        pageInt++;
        page = String.valueOf(pageInt);
        getDate();
        // The load-more footer is stopped at once; the success path stops it again after
        // appending.
        lvlist.stopLoadMore();
    }

    @Override
    public void getData(List<DictListBean> wordbooklist, final TextView tv) {
        showBottomDialog(wordbooklist, tv);
    }

    /**
     * dialog下半部分
     */
    private void showBottomDialog(final List<DictListBean> wordbooklist, final TextView tv) {
        // A new dialog is built on each call and stored in dialog, which the cancel and item
        // listeners dismiss.
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout llType = (LinearLayout) view.findViewById(R.id.ll_type);
        llType.setVisibility(View.GONE);
        ListView lvList = (ListView) view.findViewById(R.id.lv_list);
        lvList.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(this, wordbooklist);
        lvList.setAdapter(adapter);
        dialog.setContentView(view);//将布局设置给Dialog
        dialog.setCancelable(true);//可以按返回键取消
        dialog.setCanceledOnTouchOutside(true);//可以点击屏幕以外的地方消失
        Window dialogWindow = dialog.getWindow();//获取窗口
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();//获取窗口属性
        // Dialog width is 93% of the screen width, truncated; for example, 1080 px gives 1004.
        layoutParams.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);//宽度
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);//设置从底部弹出
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);//设置动画样式
        dialog.show();

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //设置内容
                tv.setText(wordbooklist.get(position).getCodeKey());
                if (clickFlag == 1) {
                    driverstatus = wordbooklist.get(position).getCodeValue();
                } else if (clickFlag == 2) {
                    status = wordbooklist.get(position).getCodeValue();
                }

                dialog.dismiss();
            }
        });
    }

    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets to page 1 and reloads with the current filter inputs.
            page = "1";
            pageInt = 1;
            getDate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }
}
