/*
 * Shows a paged list of supply orders with a filter drawer, pull-to-refresh and load-more. Every
 * reload path (drawer confirm, pull refresh, load more, the "refresh" broadcast and trackRefresh)
 * sets the page fields and calls getData, which reads the filter views and sends one request
 * through HttpUtils. The success callback rebuilds the adapter for page 1 or appends to alllist
 * for later pages. The shared time picker and the dictionary dialog write into the filter views
 * and fields, picking their target by clickFlag, which must be set before they open. Views exist
 * only between onCreateView and onDestroyView, so async callbacks null-check xl_list first.
 */
package com.daltator.logistics.newsupply.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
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
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.NewSupplyBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newsupply.activity.NewSupplyDetailActivity;
import com.daltator.logistics.newsupply.adapter.NewSupplyListAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewSupplyFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener, WordBookView, AbsListView.OnScrollListener {
    private View view;
    /**
     * page is the requested page as text and pageInt the same number; every path that changes one
     * also sets the other.
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * Holds the last response's rows; alllist holds the rows on screen, and after a non-empty
     * page-1 response both point to the same list object.
     */
    private List<NewSupplyBean> list = new ArrayList<>();//返回的数据
    private List<NewSupplyBean> alllist = new ArrayList<>();//所有的数据
    private NewSupplyListAdapter adapter;
    private DictApi dictApi;
    private Dialog dialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Reused for every request and cleared before each fill, so no filter from an earlier request
     * leaks into the next.
     */
    private HashMap<String, String> map = new HashMap<>();
    private TimePickerView pvTime;
    /**
     * starttime and stopstime are overwritten from the time text views on each request; priceType
     * and invoiceType are filled only by the dictionary dialog.
     */
    private String priceType = "", invoiceType = "", stopstime = "", starttime = "";
    /**
     * showBottomDialog also reads 3, 4 and 5 to choose which filter field receives the selected
     * code value.
     */
    private int clickFlag = 0;//0代表开始结束时间选择框未弹出,1代表开始时间选择框正在弹出,2代表结束时间选择框正在弹出
    private RefreshPayReceiver payreceiver;//用来监听刷新的广播
    private String businessType = "";
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.xl_list)
    XListView xl_list;
    @InjectView(R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.etGoodsNo)
    EditText etGoodsNo;
    @InjectView(R.id.etOreOccurrence)
    EditText etOreOccurrence;
    @InjectView(R.id.resetButton)
    TextView resetButton;
    @InjectView(R.id.confirmButton)
    TextView confirmButton;
    @InjectView(R.id.menu_right)
    LinearLayout menu_right;
    @InjectView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.tvScrollnext)
    TextView tvScrollnext;
    /**
     * The first visible index seen by the previous onScroll call, used to tell the scroll
     * direction.
     */
    private int firstVisibleItem = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.newsupplyfragment, null);
        // Injection must come before initview, which dereferences the injected fields.
        ButterKnife.inject(this, view);
        payreceiver = new RefreshPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        // Registered here and unregistered in onDestroyView, so broadcasts reload the list only
        // while the view exists.
        getActivity().registerReceiver(payreceiver, filter);
        initview();
        initTimePicker();
        getData();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initview() {
        dictApi = new DictApi();
        actionbarText.setText("货源单");
        onclickLayoutLeft.setVisibility(View.GONE);//隐藏左边的按钮
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");

        xl_list.setPullLoadEnable(true);
        xl_list.setXListViewListener(this);
        xl_list.setOnScrollListener(this);
        xl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens nothing, and position n opens alllist entry n-1, so rows are
                // offset by one from the list index.
                if (position != 0) {
                    Intent intent = new Intent(getActivity(), NewSupplyDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", alllist.get(position - 1));
                    intent.putExtras(bundle);
                    intent.putExtra("flag", "");
                    getActivity().startActivity(intent);
                }
            }
        });

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Making the open drawer clickable lets it consume taps so they do not fall
                // through to the list beneath it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        onclickLayoutRight.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutRight://点击筛选按钮
                drawerLayout.openDrawer(menu_right);
                break;
            case R.id.confirmButton:
                // Confirm restarts at page 1 so the new filters replace the shown rows instead of
                // appending to them.
                page = "1";
                pageInt = 1;
                getData();
                drawerLayout.closeDrawer(menu_right);
                break;
            case R.id.resetButton:
                // Only clears the filter inputs; the list keeps its rows until the next request.
                resetdata();
                break;
            case R.id.tvStartTime://点击开始时间选择器
                // Tells the shared picker's callbacks which text view to fill.
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvEndTime://点击结束时间选择器
                //选择结束时间控件
                clickFlag = 2;
                pvTime.show();
                break;
        }
    }

    /**
     * 重置数据
     */
    private void resetdata() {
        stopstime = "";
        starttime = "";
        invoiceType = "";
        priceType = "";
        tvEndTime.setText("");
        tvStartTime.setText("");
        etGoodsNo.setText("");
        etOreOccurrence.setText("");
        businessType = "";
    }

    /**
     * 根据传入条件请求订单
     */
    private void getData() {
        // Filters are read from the views at call time, so a value typed in the drawer applies to
        // every later request until reset. current is captured so the error callback can tell
        // whether paging moved on after this request.
        String current = page;//当前页
        String size = "10";//每页的数据条数
        stopstime = tvEndTime.getText().toString().trim();
        starttime = tvStartTime.getText().toString().trim();
        String customerName = "";//客户名称
        String goodsOrderCode = etGoodsNo.getText().toString().trim();//货源单号
        String goodsOrderType = invoiceType;//货源类型
        String itemPriceType = priceType;//计价类型
        boolean internetBoo = CommonUtils.getNetworkRequest(getActivity());
        // With no network nothing is sent and no loading dialog appears.
        if (internetBoo) {
            map.clear();
            map.put("current", current);
            map.put("size", size);
            map.put("beginTime", starttime);
            map.put("businessType", businessType);
            map.put("customerName", customerName);
            map.put("endTime", stopstime);
            map.put("goodsOrderCode", goodsOrderCode);
            map.put("goodsOrderType", goodsOrderType);
            map.put("itemPriceType", itemPriceType);
            map.put("oreNodeName", etOreOccurrence.getText().toString().trim());//矿点名称
            // The local copy lets each callback dismiss its own request's dialog even after a
            // later request has replaced mLoadingDialog.
            LoadingDialog loadingDialog = AppUtils.setDialog_wait(getActivity(), "1");
            mLoadingDialog = loadingDialog;

            HttpUtils.newsupplylist(map, bean -> {
                loadingDialog.dismiss();
                // A response that arrives after onDestroyView ends here, once its dialog has been
                // dismissed.
                if (xl_list == null) {
                    return;
                }
                // Page 1 clears the shown rows before the result code is checked, so a page-1
                // response with a non-"0" code leaves the list empty.
                if ("1".equals(page)) {
                    alllist.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if ("0".equals(bean.getCode())) {
                    list = bean.getData();
                    if (list != null) {
                        if (list.size() != 0) {
                            if (page.equals("1")) {//第一页为刷新
                                // alllist becomes the response list object itself, and a new
                                // adapter is built over it.
                                alllist = list;
                                setAdapter(alllist);
                            } else {//第一页之后都是上拉加载更多
                                if (adapter != null) {
                                    // Later pages append to alllist; with no adapter yet, nothing
                                    // is appended.
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    xl_list.stopLoadMore();
                                }
                            }
                        } else {
                            if ("1".equals(page)) {//第一页为刷新
                                // An empty first page still gets a new adapter over the empty
                                // response list, so the old rows disappear.
                                setAdapter(list);
                            } else {//第一页之后都是上拉加载更多
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else {
                    // Any code other than "0" shows the server's message and leaves the rows as
                    // they are.
                    MyToastView.showToast(bean.getMsg(), getActivity());
                }
            }, error -> {
                // Rolls back a failed load-more: with pageInt 3 and current "3", pageInt becomes 2
                // and page "2", so the next load-more asks for page 3 again. Nothing changes on
                // page 1, or when a refresh has since reset pageInt to 1.
                if (pageInt > 1 && String.valueOf(pageInt).equals(current)) {
                    pageInt--;
                    page = String.valueOf(pageInt);
                }
                MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), getActivity());
                loadingDialog.dismiss();
            });
        }
    }

    /**
     * 设置适配数据
     *
     * @param list：源数据
     */
    private void setAdapter(List<NewSupplyBean> list) {
        // Builds a new adapter on every call; later appends in getData notify whichever adapter
        // was built last.
        adapter = new NewSupplyListAdapter(getActivity(), list);
        xl_list.setAdapter(adapter);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getData();
        // stopRefresh runs two seconds later whether or not the response has arrived; the null
        // check covers a view destroyed in between.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (xl_list != null) {
                    xl_list.stopRefresh();
                }
            }
        }, 2000);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Pre-increment: from pageInt 1 this requests page "2". stopLoadMore runs at once, not
        // when the response arrives.
        page = String.valueOf(++pageInt);
        getData();
        xl_list.stopLoadMore();
    }

    /**
     * 刷新数据
     *
     * @param ti:标志
     */
    public void trackRefresh(int ti) {
        // Reloads page 1 with whatever filter values are currently in the views.
        page = "1";
        pageInt = 1;
        getData();
    }

    /**
     * 获取字典数据
     *
     * @param list：返回的数据
     * @param textView:当前选中的TextView
     */
    @Override
    public void getData(List<DictListBean> list, TextView textView) {
        // Hands the dictionary entries and the target text view straight to the bottom selection
        // dialog.
        showBottomDialog(list, textView);
    }

    class RefreshPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with action "refresh" reloads page 1 with the current filters; a
            // receiver registered without a handler runs this on the main thread.
            pageInt = 1;
            page = "1";
            getData();
        }
    }

    /**
     * 屏幕滚动状态发生改变时调用
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 屏幕滚动时调用
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 当滑动到ListView的最后一个子项时
        if (visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount > 0) {
            // Fires when the last row is visible: 3 rows visible from index 7 of 10 gives 7 + 3 =
            // 10.
            Log.e("listview", "滑动到ListView的最后一个子项");
        }
        // Direction comes from comparing with the previous call: a smaller first index, say 5 then
        // 3, means scrolling toward the top and shows tvScrollnext, while a larger one hides it.
        if (this.firstVisibleItem == firstVisibleItem) {
            Log.e("listview", "未发生滑动");
        } else if (this.firstVisibleItem > firstVisibleItem) {
            // 当滑动发生变化时，进行显示和隐藏
            tvScrollnext.setVisibility(View.VISIBLE);
        } else {
            tvScrollnext.setVisibility(View.GONE);
        }
        // Stored for the next call's comparison.
        this.firstVisibleItem = firstVisibleItem;
    }
    /**
     * 显示字典选择框
     *
     * @param list：返回的字典数据集合
     * @param textView:选中的TextView控件
     */
    private void showBottomDialog(List<DictListBean> list, TextView textView) {
        // A new dialog is built on every call and stored in the field, so the cancel and item
        // listeners dismiss the current one.
        dialog = new Dialog(getActivity(), R.style.dialog_bottom_style);
        View view = View.inflate(getActivity(), R.layout.bottom_dialog, null);
        view.findViewById(R.id.ll_type).setVisibility(View.GONE);
        ListView lv_list = (ListView) view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(getActivity(), list);
        lv_list.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 93% of the screen: a 1080-pixel-wide screen gives (int) 1004.4 = 1004.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.93);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The visible text is the entry's codeKey, while its codeValue goes to the filter
                // that clickFlag 3, 4 or 5 selects; for any other flag only the text changes.
                textView.setText(list.get(position).getCodeKey());
                if (clickFlag == 3) {
                    priceType = list.get(position).getCodeValue();
                } else if (clickFlag == 4) {
                    invoiceType = list.get(position).getCodeValue();
                } else if (clickFlag == 5) {
                    businessType = list.get(position).getCodeValue();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // One picker serves both time fields, so its callbacks read clickFlag at selection time
        // rather than at build time.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (clickFlag == 1) {//点击开始时间
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) {//点击结束时间
                    tvEndTime.setText(getTime(date));
                }
            }

            @Override
            public void onTimeempty(View v) {
                // Clearing leaves the field empty, and getData then sends an empty time for that
                // bound.
                if (clickFlag == 1) {//点击开始时间
                    tvStartTime.setText("");
                } else if (clickFlag == 2) {//点击结束时间
                    tvEndTime.setText("");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .isDialog(true)
                .build();

        // Restyling runs only when the picker has a dialog: its container spans the full width
        // with no side margins and is anchored at the bottom.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * 获取时间
     *
     * @param date:选中的时间
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call and uses the default locale and time zone; the
        // text matches the pattern, with a 24-hour hour field.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are nulled first, so callbacks still pending after this point take their
        // null-check exits.
        ButterKnife.reset(this);
        getActivity().unregisterReceiver(payreceiver);
    }
}
