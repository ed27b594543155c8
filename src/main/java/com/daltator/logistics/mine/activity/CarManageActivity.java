/*
 * Lists cars from HttpUtils.carManageList ten per page, filtered by car number, a chosen status
 * and, when driverType is "0", a long/short distance type. Both filters are picked in a bottom
 * dialog: DictApi.sendResqus is handed this activity for the status list, and the distance list
 * comes from listLoneShortType; isOnclickflag records which one is open, so an item click fills
 * carStatus or tvLongAndShortDistanceCode. Search, pull-to-refresh and the "carManageRefresh"
 * broadcast restart at page 1, load more advances pageInt, and rollBackPage undoes an advance
 * whose request failed. The top-right button opens ChangeCarInfoActivity.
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

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.CarManageListBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.adapter.CarManageListAdapter;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.transport.dictapi.DictApi;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆管理页面
 */

public class CarManageActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, WordBookView {

    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    EditText etCarNo;
    TextView tvStatus;
    TextView tvLongAndShortDistance;
    LinearLayout linearLongAndShortDistance;
    Button tvSelect;
    XListView xlList;
    /**
     * page is the string sent as "current" and pageInt its numeric twin; every change sets both.
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * Static maps shared by all instances; each request clears its map before filling it.
     */
    private static HashMap<String, String> map = new HashMap<>();
    private static HashMap<String, String> mapLongShort = new HashMap<>();
    private List<CarManageListBean.CarBean> list = new ArrayList<>();
    private List<CarManageListBean.CarBean> alllist = new ArrayList<>();
    private CarManageListAdapter adapter;
    /**
     * Read from stored login info in initview; "0" shows the distance filter and selects the
     * "car_status" dictionary instead of "personCar_status".
     */
    private String driverType = "";
    /**
     * Sent as "status"; empty until a status is picked from the dialog.
     */
    private String carStatus = "";
    /**
     * 0 while the status dialog is in use, 1 while the distance dialog is; read by the item click
     * and handed to DictAdapter.
     */
    private int isOnclickflag = 1;
    /**
     * Sent as "longShortType"; stays empty unless a distance type is picked.
     */
    private String tvLongAndShortDistanceCode = "";
    private List<DictListBean> carTypelist = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    private DictApi dictApi;
    //接收刷新
    private CarManageActivity.RefreshReceiver refreshReceiver;
    /**
     * Holds the most recent bottom dialog; its cancel and item clicks dismiss whichever dialog
     * this refers to when they run.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carlist_manage);
        ButterKnife.inject(this);
        refreshReceiver = new CarManageActivity.RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("carManageRefresh");
        registerReceiver(refreshReceiver, filter);
        initview();
        getDate();

    }

    private void initview() {
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        dictApi = new DictApi();
        // Any value other than "0", including an empty or missing one, hides the distance row, so
        // its code is then never set.
        if ("0".equals(driverType)) {
            actionbarText.setText("自营车辆管理");
            linearLongAndShortDistance.setVisibility(View.VISIBLE);
        } else {
            actionbarText.setText("车辆管理");
            linearLongAndShortDistance.setVisibility(View.GONE);
        }
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("添加");
        onclickLayoutRight.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        tvLongAndShortDistance.setOnClickListener(this);
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvStatus:
                // The flag is set before the request so that, when the list arrives, the dialog's
                // clicks write the status fields.
                isOnclickflag = 0;
                if ("0".equals(driverType)) {
                    DictApi.sendResqus(this, this, "car_status", tvStatus);
                } else {
                    DictApi.sendResqus(this, this, "personCar_status", tvStatus);
                }
                break;
            case R.id.tvLongAndShortDistance:
                // Set before the request so the dialog's clicks write the distance fields.
                isOnclickflag = 1;
                getLoneShortTypeDate();
                break;
            case R.id.tvSelect:
                // A search restarts at page 1 with the current text and chosen filters.
                page = "1";
                pageInt = 1;
                getDate();
                break;
            case R.id.onclickLayoutRight:
                startActivity(new Intent(this, ChangeCarInfoActivity.class));
                break;

        }
    }

    /**
     * 网络请求
     */
    private void getDate() {
        final String carNo = etCarNo.getText().toString().trim();
        // Without network no request is sent, and page and pageInt are left as they are.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("carNo", carNo);
            map.put("current", page + "");
            map.put("longShortType", tvLongAndShortDistanceCode);
            map.put("size", "10");
            map.put("status", carStatus);
            // reqPage fixes the page this request asked for, so both callbacks judge by it even if
            // page changes before the reply; a late reply for page "3" after a search reset to "1"
            // is appended, not used to clear the list.
            final String reqPage = page;
            HttpUtils.carManageList(map, new Consumer<BaseBean<CarManageListBean.CarBean>>() {
                @Override
                public void accept(BaseBean<CarManageListBean.CarBean> baseBean) throws Exception {
                    // A page-1 reply empties alllist before the code is checked.
                    if ("1".equals(reqPage)) {
                        alllist.clear();
                    }
                    if ("0".equals(baseBean.getCode())) {
                        list = baseBean.getData();
                        // An empty page 1 gets a new adapter over the emptied alllist; an empty
                        // later page keeps the shown rows.
                        if (list == null || list.size() <= 0) {
                            if ("1".equals(reqPage)) {
                                setAdapter(alllist);
                            } else {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            if (reqPage.equals("1")) {
                                // A first page replaces alllist with the returned list object and
                                // builds a fresh adapter over it.
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                if (adapter != null) {
                                    // Rows are appended only once an adapter exists.
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    xlList.stopLoadMore();
                                }
                            }
                        }
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent = new Intent(CarManageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(baseBean.getMsg(), CarManageActivity.this);
                        // A failing code steps the page back so the next load more asks for the
                        // same page again.
                        rollBackPage(reqPage);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarManageActivity.this);
                    rollBackPage(reqPage);
                }
            });
        }
    }

    private void rollBackPage(String reqPage) {
        // Steps back only when the request was past page 1 and nothing has moved the page since:
        // reqPage "3" with page "3" gives pageInt 2 and page "2", but after a search set page to
        // "1" nothing changes. reqPage always holds a decimal integer, since page is only set to
        // "1" or String.valueOf(pageInt).
        if (!"1".equals(reqPage) && reqPage.equals(page)) {
            pageInt = Integer.parseInt(reqPage) - 1;
            page = String.valueOf(pageInt);
        }
    }

    /**
     * 设置数据
     *
     * @param mlist
     */
    private void setAdapter(List<CarManageListBean.CarBean> mlist) {
        // A new adapter on every call; the string tells the adapter which screen uses it.
        adapter = new CarManageListAdapter(CarManageActivity.this, mlist, "CarManageActivity");
        xlList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDate();
        // stopRefresh runs two seconds later whether or not the reply has come.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Always advances, even when no rows are shown: pageInt 1 becomes 2 and page "2".
        page = String.valueOf(++pageInt);
        getDate();
        // The footer is stopped as soon as getDate returns, without waiting for the reply.
        xlList.stopLoadMore();
    }

    /**
     * 长短途类型
     */
    private void getLoneShortTypeDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            mapLongShort.clear();
            mapLongShort.put("type", "2");
            HttpUtils.listLoneShortType(mapLongShort, new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> baseBean) throws Exception {
                    if ("0".equals(baseBean.getCode())) {
                        // The dialog opens only for a non-empty list; a null or empty list shows
                        // nothing and no message.
                        carTypelist.clear();
                        carTypelist = baseBean.getData();
                        if (carTypelist != null && carTypelist.size() > 0) {
                            showBottomDialog(carTypelist, tvLongAndShortDistance);
                        }
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent = new Intent(CarManageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(baseBean.getMsg(), CarManageActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarManageActivity.this);
                }
            });
        }
    }

    @Override
    public void getData(List<DictListBean> dictListBeans, TextView textView) {
        // Opens the dialog for the list DictApi hands back, writing into the given TextView;
        // isOnclickflag is already 0 from the status click.
        showBottomDialog(dictListBeans, textView);
    }

    /**
     * 点击按钮弹出dialog
     */
    private void showBottomDialog(final List<DictListBean> list, final TextView textView) {
        // Each call builds a new dialog and overwrites the dialog field.
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
        // The layout's type section is hidden and its list shown, so only the choices appear.
        ll_type.setVisibility(View.GONE);
        ListView lv_list = (ListView) view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The adapter receives the flag's value at this moment.
        DictAdapter dictAdapter = new DictAdapter(this, list, isOnclickflag);
        lv_list.setAdapter(dictAdapter);

        dialog.setContentView(view);
        dialog.setCancelable(true); // 返回键可以取消

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog takes 93% of the screen width, e.g. 1080 px gives (int) 1004.4 = 1004 px, and
        // sits at the bottom.
        wl.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM); // 设置对话框位置
        window.setWindowAnimations(R.style.dialog_select_pic); // 添加动画

        dialog.show();

        // Set after show, but before any tap can reach the list.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flag 0 shows codeKey and stores codeValue as carStatus; flag 1 shows value and
                // stores code as the distance code; any other value only dismisses.
                if (0 == isOnclickflag) {
                    textView.setText(list.get(position).getCodeKey());
                    CarManageActivity.this.carStatus = list.get(position).getCodeValue();
                } else {
                    if (1 == isOnclickflag) {
                        textView.setText(list.get(position).getValue());
                        CarManageActivity.this.tvLongAndShortDistanceCode = list.get(position).getCode();
                    }
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * 刷新界面广播接收者
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = "1";
            pageInt = 1;
            getDate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate so no broadcast reaches a destroyed activity.
        unregisterReceiver(refreshReceiver);
    }
}
