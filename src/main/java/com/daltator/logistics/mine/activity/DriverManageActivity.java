/*
 * Shows self-operated drivers page by page in a pull-to-refresh list, filtered by phone, name,
 * account status and driver status entered in a right-side drawer. Confirm, pull-down refresh and
 * a "driverManagelistRefresh" broadcast all reset to page 1 and call getDate; pull-up moves to the
 * next page. getDate sends the filters through HttpUtils, and its callback either replaces or
 * extends the shown rows. A generation counter drops replies from superseded page-1 requests, and
 * failed later pages roll the page number back. The status pickers fetch dictionary entries
 * through DictApi, which calls back getData to show a bottom dialog, and clickFlag records which
 * filter the chosen value fills.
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
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.DriverManageListBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.adapter.DriverManageListAdapter;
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

public class DriverManageActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, WordBookView {


    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.xl_list)
    XListView xlList;
    @InjectView(R.id.tvAccountType)
    TextView tvAccountType;
    @InjectView(R.id.tvDriverType)
    TextView tvDriverType;
    @InjectView(R.id.resetButton)
    TextView resetButton;
    @InjectView(R.id.confirmButton)
    TextView confirmButton;
    @InjectView(R.id.bottom_bar_slide)
    LinearLayout bottomBarSlide;
    @InjectView(R.id.menu_right)
    LinearLayout menuRight;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.etPhone)
    EditText etPhone;
    @InjectView(R.id.etDriverName)
    EditText etDriverName;
    @InjectView(R.id.btnUpload)
    Button btnUpload;
    /**
     * page and pageInt hold the same page number as text and as int, and every change updates
     * both, e.g. pageInt 2 with page "2".
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * Incremented on each page-1 request; a callback compares its captured value with this field,
     * so after two quick refreshes (gen 1 then 2) a late reply for gen 1 is ignored.
     */
    private int requestGen = 0;
    /**
     * list holds the latest page received; after a page-1 load alllist is the same list object the
     * adapter was built on, so later pages are appended to it directly.
     */
    private List<DriverManageListBean.SelfDriverBean> list = new ArrayList<>();
    private List<DriverManageListBean.SelfDriverBean> alllist = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; getDate clears and refills it before each
     * request.
     */
    private static HashMap<String, String> map = new HashMap<>();
    private Dialog dialog;
    private DictApi dictApi;
    /**
     * Set to 1 for the account-type picker and 2 for the driver-status picker, and read when a
     * dialog item is tapped.
     */
    private int clickFlag = 0;
    /**
     * Hold the chosen codeValue, sent as "status" and "driverStatus"; an empty string sends no
     * selection.
     */
    private String accountType = "";
    private String driverType = "";
    private DriverManageListAdapter adapter;
    private RefreshReceiver refreshReceiver;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_driverlist_manage);
        // Must follow setContentView so the views to inject exist.
        ButterKnife.inject(this);
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("driverManagelistRefresh");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(refreshReceiver, filter);
        initview();
        // The first load asks for page 1 with all filters empty.
        getDate();
    }

    private void initview() {
        dictApi = new DictApi();
        actionbarText.setText("自营司机管理");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("筛选");
        onclickLayoutRight.setOnClickListener(this);
        tvAccountType.setOnClickListener(this);
        tvDriverType.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        // Enables pull-up loading, which is what triggers onLoadMore.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer consumes taps itself, so they do not fall through to the list
                // behind it.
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
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                drawerLayout.openDrawer(menuRight);
                break;
            case R.id.confirmButton:
                // Confirm restarts at page 1 with the filter values as they are now.
                page = "1";
                pageInt = 1;
                getDate();
                drawerLayout.closeDrawer(menuRight);
                break;
            case R.id.btnUpload:
                startActivity(new Intent(DriverManageActivity.this, ChangeDriverInfoActivity.class));
                break;
            case R.id.resetButton:
                // Only clears the inputs; the list keeps its rows until confirm or a refresh.
                resetdata();
                break;
            case R.id.tvAccountType://帐号类型
                // clickFlag is set before the request so that the dialog opened later by getData
                // knows which filter to fill.
                clickFlag = 1;
                DictApi.sendResqus(this, this, "user_status", tvAccountType);
                break;
            case R.id.tvDriverType://司机状态
                clickFlag = 2;
                DictApi.sendResqus(this, this, "driver_status", tvDriverType);
                break;
            default:
                break;
        }
    }

    private void resetdata() {
        etDriverName.setText("");
        etPhone.setText("");
        tvAccountType.setText("");
        tvDriverType.setText("");
        accountType= "";
        driverType = "";
    }

    private void getDate() {
        String phone = etPhone.getText().toString().trim();
        String driverName = etDriverName.getText().toString().trim();
        if (CommonUtils.getNetworkRequest(DriverManageActivity.this)){
            // Only page-1 requests start a new generation, so load-more replies that arrive after
            // a refresh carry an old gen and are dropped.
            if ("1".equals(page)) {
                requestGen++;
            }
            // Captured at send time so the callback checks the request it belongs to, not the
            // fields as they stand when the reply arrives.
            final int gen = requestGen;
            final String reqPage = page;
            map.clear();
            map.put("current",page);
            // Pages are fixed at 10 rows.
            map.put("size", "10");
            map.put("driverStatus", driverType);
            map.put("phone", phone);
            map.put("status", accountType);
            map.put("userName", driverName);
            HttpUtils.driverManageList(map, new Consumer<BaseBean<DriverManageListBean.SelfDriverBean>>() {
                @Override
                public void accept(BaseBean<DriverManageListBean.SelfDriverBean> driverManageListBean) throws Exception {
                    if (gen != requestGen) {
                        return;
                    }
                    // Only a successful page-1 response empties the accumulated rows.
                    if ("1".equals(reqPage) && "0".equals(driverManageListBean.getCode())) {
                        alllist.clear();
                    } else if (!"0".equals(driverManageListBean.getCode())) {
                        // A failed code steps the page back so the next pull-up asks for the same
                        // page again.
                        rollbackPage(gen, reqPage);
                    }
                    if ("0".equals(driverManageListBean.getCode())) {
                        list = driverManageListBean.getData();
                        if (list != null && list.size() > 0) {
                            //如果是第一页的话，就初始化
                            if (reqPage.equals("1")) {
                                // The response list becomes alllist and backs the new adapter.
                                alllist = list;
                                setAdapter(alllist);
                            } else {
                                //集合不为空，刷新adapter
                                if (adapter != null) {
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    xlList.stopLoadMore();
                                }
                            }
                        } else {
                            // An empty page 1 builds an adapter over the empty list, clearing the
                            // display; an empty later page adds nothing.
                            if ("1".equals(reqPage)) {
                                setAdapter(list);
                            } else {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if ("2".equals(driverManageListBean.getCode())) {
                        Intent intent = new Intent(DriverManageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(driverManageListBean.getMsg(), DriverManageActivity.this);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A network error rolls the page back in the same way as a failed code.
                    rollbackPage(gen, reqPage);
                    MyToastView.showToast(getResources().getString(R.string.net_exception), DriverManageActivity.this);
                }
            });
        }
    }

    private void setAdapter(List<DriverManageListBean.SelfDriverBean> list) {
        // A fresh adapter is built on each page-1 load, replacing the one that later pages use.
        adapter = new DriverManageListAdapter(this, list);
        xlList.setAdapter(adapter);
    }

    private void rollbackPage(int gen, String reqPage) {
        // Steps back only if this reply is from the current generation, is not page 1, and the
        // page has not moved since. For example, a failed page "3" while page is still "3" sets
        // pageInt to 2 and page to "2"; if the user has already asked for "4", the counter stays.
        if (gen == requestGen && !"1".equals(reqPage) && reqPage.equals(page)) {
            pageInt--;
            page = String.valueOf(pageInt);
        }
    }


    @Override
    public void onRefresh() {
        // 下拉刷新
        pageInt = 1;
        page = "1";
        getDate();
        // The refresh spinner stops after a fixed 2000 ms, whether or not the reply has arrived.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 停止刷新
                xlList.stopRefresh();

            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // 上拉加载
        page = String.valueOf(++pageInt);
        getDate();
        // The load-more footer is stopped right after sending; a successful appended page stops it
        // again.
        xlList.stopLoadMore();
    }

    @Override
    public void getData(List<DictListBean> list, TextView tv) {
        // DictApi calls this with the dictionary entries and the TextView that was passed to
        // sendResqus.
        showBottomDialog(list, tv);
    }

    private void showBottomDialog(final List<DictListBean> list, final TextView textView) {

        // Each call replaces the dialog field, so cancel and item taps dismiss the most recent
        // dialog.
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = view.findViewById(R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView lv_list = view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView cancle = view.findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        DictAdapter adapter = new DictAdapter(this, list);
        lv_list.setAdapter(adapter);
        //将布局设置给Dialog
        dialog.setContentView(view);
        dialog.setCancelable(true);//点击虚拟按键返回
        dialog.setCanceledOnTouchOutside(true);//点击外部可以返回
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // The dialog is 93% of the screen width, e.g. 1080 px gives 1004 after truncating 1004.4.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93); // 宽度
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);//添加动画
        dialog.show();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label shows codeKey, while the filter stores codeValue.
                textView.setText(list.get(position).getCodeKey());
                if (clickFlag == 1) {//帐号类型
                    accountType = list.get(position).getCodeValue();
                } else if (clickFlag == 2) {//司机状态
                    driverType = list.get(position).getCodeValue();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    /**
     * Reloads page 1 with the current filters, like pull-down refresh but without a spinner to
     * stop.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = "1";
            pageInt = 1;
            getDate();
        }
    }
}
