/*
 * Lists all managed cars page by page, ten per page, filtered by car number, status, long or short
 * distance type, and source. Each filter text view opens a bottom dialog of choices; a choice
 * updates the shown text and a stored code. That code reaches the server only on the next load,
 * which comes from the Select button, pull to refresh, or a "carManageRefresh" broadcast, and each
 * of these restarts at page 1. Loading more raises the page, and rollbackPage steps it back when
 * that page request fails or is rejected. The receiver is registered in onCreate and unregistered
 * in onDestroy.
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
import android.view.View.OnClickListener;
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

/*
车辆管理>全部车辆管理
 */

public class AllCarManageActivity extends BaseActivity implements OnClickListener, XListView
        .IXListViewListener, WordBookView {

    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    EditText etCarNo;
    TextView tvStatus;
    TextView tvLongAndShortDistance;
    LinearLayout linearLongAndShortDistance;
    TextView tvVehicleSource;
    Button tvSelect;
    XListView xlList;

    /**
     * The current page is kept twice: page is sent as the "current" parameter and pageInt does the
     * arithmetic. Every change sets both, e.g. pageInt 2 → 3 gives page "3".
     */
    private String page = "1";
    private int pageInt = 1;

    /**
     * Holds only the rows of the latest reply; alllist holds what the adapter shows.
     */
    private List<CarManageListBean.CarBean> list = new ArrayList<>();
    /**
     * The adapter's backing list. Page 1 replaces it with the reply's list, and later pages append
     * into it in place so that notifyDataSetChanged shows them.
     */
    private List<CarManageListBean.CarBean> alllist = new ArrayList<>();
    private CarManageListAdapter adapter;
    /**
     * Static, so every instance shares it; it is cleared and refilled for each list request.
     * mapLongShort works the same way for the distance type request.
     */
    private static HashMap<String, String> map = new HashMap<String, String>();

    private static HashMap<String, String> mapLongShort = new HashMap<String, String>();
    /**
     * Read from the "loginInfo" preferences in initview.
     */
    private String driverType = "";

    /**
     * Kept in a field so the cancel button and the item click can dismiss whichever dialog is
     * open.
     */
    private Dialog dialog;

    /**
     * Chosen status code, sent as "status"; it stays empty until a status is picked.
     */
    private String carStatus = "";
    private RefreshReceiver refreshReceiver;
    /**
     * Tells which filter the open dialog serves: 0 status, 1 distance type, 2 source. Each filter
     * click sets it before its dialog appears, and the item click reads it at tap time to pick
     * which label and code fields of DictListBean to use.
     */
    private int isOnclickflag = 1;

    /**
     * Chosen distance type and source codes, sent as "longShortType" and "source"; both start
     * empty.
     */
    private String tvLongAndShortDistanceCode = "";
    private String tvVehicleSourceCode = "";

    private DictApi dictApi;
    /**
     * Distance types from the last successful reply; replaced on each fetch.
     */
    private List<DictListBean> carTypelist = new ArrayList<>();
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_car_manage);
        ButterKnife.inject(this);
        // Registered before the first load so that a later broadcast reloads page 1; onDestroy
        // unregisters it.
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter("carManageRefresh");
        registerReceiver(refreshReceiver,filter);
        initview();
        getDate();
    }

    private void initview() {
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        dictApi = new DictApi();
        actionbarText.setText("全部车辆管理");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        tvSelect.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        tvLongAndShortDistance.setOnClickListener(this);
        tvVehicleSource.setOnClickListener(this);
        // Enables the load-more footer, with this activity as the refresh and load-more listener.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.onclick_layout_left:
                finish();
                break;
            //车辆状态
            case R.id.tvStatus:
                isOnclickflag = 0;
                // Driver type "0" uses the "car_status" dictionary; any other value, including an
                // empty one, uses "personCar_status".
                if ("0".equals(driverType)) {
                    DictApi.sendResqus(AllCarManageActivity.this, this, "car_status", tvStatus);
                } else {
                    DictApi.sendResqus(AllCarManageActivity.this, this, "personCar_status", tvStatus);
                }
                break;
            //长途短途车辆
            case R.id.tvLongAndShortDistance:
                isOnclickflag = 1;
                getLoneShortTypeDate();
                break;
            //车辆来源
            case R.id.tvVehicleSource:
                isOnclickflag = 2;
                // Source choices are two fixed local entries with codes "1" and "2"; no request is
                // made for them.
                List<DictListBean> list1 = new ArrayList<DictListBean>();
                DictListBean dictListBean1 = new DictListBean("添加", "1");
                list1.add(dictListBean1);
                DictListBean dictListBean2 = new DictListBean("收纳", "2");
                list1.add(dictListBean2);
                showBottomDialog(list1,tvVehicleSource);
                break;
            //查询
            case R.id.tvSelect:
                // Restarts at page 1 so the current filters apply to a fresh list.
                page = "1";
                pageInt = 1;
                getDate();
                break;
        }
    }

    private void getDate() {
        String carNo = etCarNo.getText().toString().trim();
        // The page at request time is captured so the handlers know which page this reply belongs
        // to, even if page has changed since.
        final String reqPage = page;
        boolean flag = CommonUtils.getNetworkRequest(this);
        if (!flag) {
            // With no network, undo a load-more increment so the same page is asked for next time.
            rollbackPage(reqPage);
            return;
        }

        map.clear();
        map.put("carNo", carNo);
        map.put("current", page);
        map.put("longShortType", tvLongAndShortDistanceCode);
        map.put("size", "10");
        map.put("source", tvVehicleSourceCode);
        map.put("status", carStatus);
        HttpUtils.allCarManageList(map, new Consumer<BaseBean<CarManageListBean.CarBean>>() {
            @Override
            public void accept(BaseBean<CarManageListBean.CarBean> carBean) throws Exception {
                // On page 1 the shown list is emptied for every reply code, so a rejected first
                // page ends up showing an empty list after notifyDataSetChanged.
                if ("1".equals(reqPage)) {
                    alllist.clear();
                }

                if ("0".equals(carBean.getCode())) {
                    list = carBean.getData();
                    if (list != null && list.size() > 0) {
                        if (reqPage.equals("1")) {
                            // The reply's list becomes the backing list and a new adapter is built
                            // on it, so later pages appended to alllist appear in this adapter.
                            alllist = list;
                            setAdapter(alllist);
                        } else {
                            if (adapter != null) {
                                // Later pages are appended in place; if no adapter exists yet,
                                // nothing is added.
                                alllist.addAll(list);
                                adapter.notifyDataSetChanged();
                                xlList.stopLoadMore();
                            }
                        }
                    } else {
                        // An empty page 1 shows an empty list; an empty later page keeps the rows
                        // already shown.
                        if ("1".equals(reqPage)) {
                            setAdapter(alllist);
                        } else {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else if ("2".equals(carBean.getCode())) {
                    // Code "2" steps the page back, refreshes the list and opens the login screen.
                    rollbackPage(reqPage);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Intent intent = new Intent(AllCarManageActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    MyToastView.showToast(carBean.getMsg(), AllCarManageActivity.this);
                    rollbackPage(reqPage);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On request failure only the page is stepped back; the rows stay as they were.
                rollbackPage(reqPage);
                MyToastView.showToast(getResources().getString(R.string.net_exception), AllCarManageActivity.this);
            }
        });
    }

    /**
     * Steps the page back by one only when the request was not for page 1 and page still equals
     * it. Example: load more moves page from 2 to 3 and that request fails, so page returns to "2"
     * and the next load more asks for 3 again. If Select had reset page to "1" in the meantime,
     * "3" no longer matches and nothing changes.
     */
    private void rollbackPage(String reqPage) {
        if (!"1".equals(reqPage) && reqPage.equals(page)) {
            pageInt -= 1;
            page = String.valueOf(pageInt);
        }
    }

    /**
     * Builds a new adapter tagged "AllCarManageActivity" on the given list; later pages reuse it
     * through notifyDataSetChanged.
     */
    private void setAdapter(List<CarManageListBean.CarBean> list) {
        adapter = new CarManageListAdapter(this, list, "AllCarManageActivity");
        xlList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        page = "1";
        pageInt = 1;
        getDate();
        // The refresh indicator is stopped after 2000 ms on the application handler, whatever the
        // reply and however long it takes.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before loading; getDate's failure paths undo it through rollbackPage.
        pageInt += 1;
        page = String.valueOf(pageInt);
        getDate();
        // The footer state is stopped at once, not when the reply arrives.
        xlList.stopLoadMore();
    }

    //获取长途短途
    private void getLoneShortTypeDate() {
        // Distance types are fetched from the server with type "2" each time the filter is tapped;
        // no request is made without network.
        boolean flag = CommonUtils.getNetworkRequest(AllCarManageActivity.this);
        if (!flag) {
            return;
        }
        mapLongShort.clear();
        mapLongShort.put("type", "2");
        HttpUtils.listLoneShortType(mapLongShort, new Consumer<BaseBean<DictListBean>>() {
            @Override
            public void accept(BaseBean<DictListBean> carTypeBean) throws Exception {
                if ("0".equals(carTypeBean.getCode())) {
                    // The old list is cleared before it is replaced. The dialog opens only when
                    // the reply has at least one entry; otherwise the tap shows nothing.
                    if (carTypelist != null) {
                        carTypelist.clear();
                    }
                    carTypelist = carTypeBean.getData();
                    if (carTypelist != null && carTypelist.size() > 0) {
                        showBottomDialog(carTypelist,tvLongAndShortDistance);
                    }
                } else if ("2".equals(carTypeBean.getCode())) {
                    Intent intent = new Intent(AllCarManageActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    MyToastView.showToast(carTypeBean.getMsg(), AllCarManageActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastView.showToast(getResources().getString(R.string.net_exception), AllCarManageActivity.this);
            }
        });
    }

    /**
     * WordBookView callback: it shows the given dictionary entries in the bottom dialog, with the
     * text view to fill.
     */
    @Override
    public void getData(List<DictListBean> listBeans, TextView tv) {
        showBottomDialog(listBeans,tv);
    }

    /**
     * Builds a fresh bottom dialog on every call, with the choice list shown and the type row
     * hidden. The tapped entry updates the text view and one filter code, then closes the dialog.
     */
    private void showBottomDialog(List<DictListBean> list, final TextView textView) {
        //1.得到dialog
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        //2.填充布局
        View dialog_view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) dialog_view.findViewById(R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView lv_list = (ListView) dialog_view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) dialog_view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(this, list, isOnclickflag);
        lv_list.setAdapter(adapter);
        dialog.setContentView(dialog_view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is 93% of the screen width, e.g. 1080 px gives (int) 1004.4 = 1004 px, and it
        // is pinned to the bottom.
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        //条目点击事件
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Status and source entries use codeKey as the label and codeValue as the code;
                // distance type entries use value and code. The code waits in its field until the
                // next getDate.
                if (isOnclickflag == 0) {
                    textView.setText(list.get(position).getCodeKey());
                    carStatus = list.get(position).getCodeValue();
                } else if (1 == isOnclickflag) {
                    textView.setText(list.get(position).getValue());
                    tvLongAndShortDistanceCode = list.get(position).getCode();
                } else if (2 == isOnclickflag) {
                    textView.setText(list.get(position).getCodeKey());
                    tvVehicleSourceCode = list.get(position).getCodeValue();
                }
                dialog.dismiss();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(refreshReceiver);
    }

    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "carManageRefresh" broadcast reloads from page 1 with the current filters.
            page = "1";
            pageInt = 1;
            getDate();
        }
    }
}
