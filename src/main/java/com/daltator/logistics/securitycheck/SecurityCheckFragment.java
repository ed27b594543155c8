/*
 * Shows a paged list of security-check dispatch records, ten per request, with a right-side drawer
 * for filtering by car number and supplier name. Every load goes through getData, which sends the
 * current page and the filter text. A page-1 load starts the list over, while a later page is
 * appended. onRefresh, the drawer's confirm, trackRefresh and a refreshSecurityCheck broadcast all
 * restart at page 1, while onLoadMore advances one page. page and pageInt hold the same page
 * number as text and as int.
 */
package com.daltator.logistics.securitycheck;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.SecurityBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecurityCheckFragment extends Fragment implements XListView.IXListViewListener,View.OnClickListener {
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    XListView xl_list;
    EditText etCarNo;
    EditText etSupplierName;
    TextView resetButton;
    TextView confirmButton;
    LinearLayout menu_right;
    DrawerLayout drawerLayout;
    /**
     * Kept equal to String.valueOf(pageInt) by every method that changes either; page is what gets
     * sent, pageInt is what gets incremented and stepped back.
     */
    private String page = "1";
    private int pageInt = 1;
    private List<SecurityBean> list = new ArrayList<SecurityBean>();
    /**
     * The accumulated rows; after a non-empty first page it is the very list the adapter reads.
     */
    private List<SecurityBean> alllist = new ArrayList<SecurityBean>();
    private HashMap<String, String> map = new HashMap<>();
    private LoadingDialog mLoadingDialog;
    private SecurityAdapter adapter;
    private View view;
    private RefreshPayReceiver payreceiver;
    private String corpType;
    private String driverType;
    private List<SecurityBean> allList = new ArrayList<SecurityBean>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security_check, container, false);
        ButterKnife.inject(view);
        // The receiver registered here is unregistered in onDestroyView, so broadcasts reload the
        // list only while the view exists.
        payreceiver = new RefreshPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshSecurityCheck");
        getActivity().registerReceiver(payreceiver, intentFilter);

        View rootView = inflater.inflate(R.layout.fragment_security_check, container, false);
        // Fields must be bound before initView and getData, which read the title bar, drawer
        // inputs and list directly.
        ButterKnife.inject( this,rootView);
        driverType = PreforenceUtils.getStringData("loginInfo","driverType");
        corpType = PreforenceUtils.getStringData("loginInfo","corpType");
        initView();
        getData();
        return rootView;
    }

    private void initView() {
        actionbarText.setText("安检");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        onclickLayoutRight.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        xl_list.setPullLoadEnable(true);
        // Routes the list's refresh and load-more events to onRefresh and onLoadMore below.
        xl_list.setXListViewListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutRight:
                drawerLayout.openDrawer(menu_right);
                break;
            // Applying the filter restarts at page 1 so the results are not appended to rows from
            // the earlier query.
            case R.id.confirmButton:
                drawerLayout.closeDrawer(menu_right);
                page = "1";
                pageInt = 1;
                getData();
                break;
            case R.id.resetButton:
                resetView();
                break;
        }
    }

    /**
     * Only clears the inputs; the list keeps its rows until confirm triggers a new load.
     */
    private void resetView() {
        etCarNo.setText("");
        etSupplierName.setText("");
    }

    private void getData() {
        // If the network check fails, no request is sent and no dialog is shown; a page advanced
        // by onLoadMore is stepped back.
        if (CommonUtils.getNetworkRequest(getActivity())) {
            // Cleared first so each request carries exactly these four keys; blank inputs are sent
            // as empty strings.
            map.clear();
            map.put("current", page);
            map.put("size", "10");
            map.put("carNo", etCarNo.getText().toString().trim());
            map.put("supplierName", etSupplierName.getText().toString().trim());
            mLoadingDialog = AppUtils.setDialog_wait(getActivity(), "1");
            HttpUtils.getSecurityCheckData(map, new Consumer<BaseBean<SecurityBean>>() {
                @Override
                public void accept(BaseBean<SecurityBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // The response can arrive after the fragment is detached or its views are
                    // reset in onDestroyView; nothing on screen is touched then.
                    if (getActivity() == null || xl_list == null) {
                        return;
                    }
                    // Done before the result code is checked, so on a page-1 load the accumulated
                    // rows are dropped even when the server reports an error.
                    if ("1".equals(page)) {
                        alllist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        if (list != null) {
                            // An empty first page becomes the adapter's list so the screen shows
                            // no rows; an empty later page leaves the rows as they are.
                            if (list.size() == 0) {
                                if ("1".equals(page)) {
                                    setAdapter(list);
                                } else if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // For example, with pages of ten, loading page 3 after pages 1 and
                                // 2 leaves alllist with up to thirty rows.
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
                            }
                        }
                    } else {
                        // A failed later page is asked for again by the next load-more.
                        if (pageInt > 1) {
                            pageInt--;
                            page = String.valueOf(pageInt);
                        }
                        MyToastView.showToast(bean.getMsg(), getActivity());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mLoadingDialog.dismiss();
                    // For example, if load-more moved pageInt from 2 to 3 and the request throws,
                    // pageInt returns to 2 and page to "2"; this happens even when the fragment is
                    // detached.
                    if (pageInt > 1) {
                        pageInt--;
                        page = String.valueOf(pageInt);
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    MyToastView.showToast(getResources().getString(R.string.net_exception), getActivity());
                }
            });
        } else if (pageInt > 1) {
            pageInt--;
            page = String.valueOf(pageInt);
        }
    }
    /**
     * Replaces the adapter with one reading the given list, which drops any rows shown before.
     */
    private void setAdapter(List<SecurityBean> list) {
        adapter = new SecurityAdapter(getActivity(), list);
        xl_list.setAdapter(adapter);
    }

    @Override
    public void onRefresh() { //加载第一页
        pageInt = 1;
        page = "1";
        getData();
        // The refresh indicator is stopped after a fixed 2000 ms rather than when the response
        // arrives; the null check covers a view destroyed in the meantime.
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
    public void onLoadMore() {      //加载下一页
        pageInt++;
        page = String.valueOf(pageInt);
        getData();
        // getData only starts the request, so the footer is stopped right away; a non-empty later
        // page stops it again when its rows are appended.
        xl_list.stopLoadMore();
    }
    /**
     * Public entry that reloads from page 1 with the filter text currently entered.
     */
    public void trackRefresh() {
        page = "1";
        pageInt = 1;
        getData();
    }
    class RefreshPayReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any refreshSecurityCheck broadcast reloads page 1 with the filter text currently in
            // the drawer.
            pageInt = 1;
            page = "1";
            getData();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting nulls the bound views; the success callback and the delayed refresh stop check
        // xl_list for null before using it.
        ButterKnife.reset(this);
        getActivity().unregisterReceiver(payreceiver);
    }
}
