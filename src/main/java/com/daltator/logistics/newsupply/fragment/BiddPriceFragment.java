/*
 * Shows the user's bids as a paged pull-to-refresh list with a filter panel in a right-hand
 * drawer. onCreateView binds the views, registers a receiver for the "refreshBidFragment" action,
 * sets up the list and drawer, loads the goods-type dictionary, builds the time picker and
 * requests page 1. Filter controls write the chosen text into their views and the chosen codes
 * into priceTypeCode, goodsTypeCode and stateCode; getData reads all of these into one request map
 * each time. page and pageInt track the page being fetched: refresh, confirm and the broadcast
 * reset them to 1, load-more advances them, and rollbackPage steps them back when that later page
 * fails. onDestroyView unbinds the views and unregisters the receiver.
 */
package com.daltator.logistics.newsupply.fragment;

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
import com.daltator.logistics.bean.BiddPriceBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newsupply.activity.BiddPriceDetailActivity;
import com.daltator.logistics.newsupply.adapter.BiddPriceAdapter;
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.transport.dictapi.DictApi;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.daltator.logistics.view.xlistview.XListView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BiddPriceFragment extends Fragment implements XListView.IXListViewListener, WordBookView
{
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    XListView xl_list;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvBidPriceType;
    TextView tvGoodsType;
    TextView tvState;
    EditText etGoodsName;
    EditText etMaterial;
    EditText etAddress;
    EditText etGoodsNo;
    TextView resetButton;
    TextView confirmButto;
    LinearLayout menu_right;
    DrawerLayout drawerLayout;

    /**
     * Records which filter control opened the shared picker or dialog: 1 start time, 2 end time, 3
     * bid price type, 4 goods type, 5 state. The picker and dialog callbacks read it to decide
     * which view and code to update.
     */
    private int clickFlag = 0;
    /**
     * Holds the same page number as pageInt, as text for the request; every path that changes one
     * also changes the other.
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * list holds the rows of the latest response; alllist holds the rows accumulated across pages,
     * and row clicks index into it.
     */
    private List<BiddPriceBean> list;
    private List<BiddPriceBean> alllist;
    private BiddPriceAdapter adapter;
    private Dialog dialog;
    private DictApi dictApi;

    /**
     * 时间选择器
     */
    private TimePickerView pvTime;
    /**
     * One map is reused for every request and cleared before it is refilled.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Filter codes stay empty strings when nothing is chosen, and are sent that way.
     */
    private String priceTypeCode = "";
    private String goodsTypeCode = "";
    private String stateCode = "";
    private List<DictListBean> goodsTypeList;
    private RefreshReceiver payreceiver;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = View.inflate(getActivity(), R.layout.fragment_biddprice, null);
        // Binding has to happen before initview and getData, because both use the bound fields.
        ButterKnife.inject(this, view);

        // 实例化动态receiver对象
        payreceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshBidFragment");
        // Paired with the unregisterReceiver call in onDestroyView; the receiver is an inner
        // class, so it keeps this fragment reachable until then.
        MyApplication.getInstance().registerReceiver(payreceiver, filter);

        // initview creates the lists and click handlers before getData can fill them, and
        // initTimePicker builds pvTime before any time field can be tapped.
        initview();
        setGoodsType();
        initTimePicker();
        getData();

        return view;
    }


    /**
     * Restarts paging at page 1 and reloads with the filters currently shown in the panel.
     */
    public void trackRefresh(int i)
    {
        page = "1";
        pageInt = 1;
        getData();
    }


    /**
     * 界面初始化
     */
    private void initview()
    {
        dictApi = new DictApi();
        actionbarText.setText("我的竞价");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        // Enables pull-up loading; with this fragment as listener, pulls call onRefresh and
        // onLoadMore below.
        xl_list.setPullLoadEnable(true);
        xl_list.setXListViewListener(this);
        list = new ArrayList<>();
        alllist = new ArrayList<>();
        goodsTypeList = new ArrayList<>();

        /**
         * Item监听器
         */
        xl_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Position 0 is treated as a header row, so row n maps to alllist index n - 1; for
                // example, tapping position 3 opens alllist.get(2).
                if (position != 0)
                {
                    Intent intent = new Intent(getActivity(), BiddPriceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast means BiddPriceBean has to be Serializable, or this line throws at
                    // run time.
                    bundle.putSerializable("bean", (Serializable) alllist.get(position - 1));
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        });

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener()
        {

            @Override
            public void onDrawerStateChanged(int newState)
            {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {

            }

            @Override
            public void onDrawerOpened(View drawerView)
            {
                // A clickable drawer view consumes taps on its empty areas, so they do not reach
                // the list behind the open panel.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
            }
        });
    }

    /**
     * Button点击事件
     */
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tvStartTime:
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.tvBidPriceType:
                clickFlag = 3;
                // The dictionary key selects the bid price types; the fragment goes along as the
                // WordBookView, together with the view to fill.
                DictApi.sendResqus(getActivity(), this, "bid_price_type", tvBidPriceType);
                break;
            case R.id.tvGoodsType:
                clickFlag = 4;
                // Uses the goods types loaded by setGoodsType; until that load succeeds this is
                // the empty list from initview, and the dialog shows no rows.
                showBottomDialog(goodsTypeList, tvGoodsType);
                break;
            case R.id.tvState:
                clickFlag = 5;
                DictApi.sendResqus(getActivity(), this, "bid_order_status", tvState);
                break;
            case R.id.resetButton:
                // Clears the filters only; nothing reloads until confirm is tapped.
                resetdata();
                break;
            case R.id.confirmButto:
                // Confirm restarts at page 1, so the filtered results replace the current list
                // instead of extending it.
                page = "1";
                pageInt = 1;
                getData();
                drawerLayout.closeDrawer(menu_right);
                break;
            case R.id.onclick_layout_right:
                drawerLayout.openDrawer(menu_right);
                break;
            default:
                break;
        }
    }

    /**
     * The WordBookView callback opens the same bottom dialog that the goods-type filter uses.
     */
    @Override
    public void getData(List<DictListBean> list, TextView textView)
    {
        showBottomDialog(list, textView);
    }

    /**
     * 下弹对话框
     */
    private void showBottomDialog(List<DictListBean> list, TextView textView)
    {
        // A new dialog is made on each call and kept in the field, so the cancel button and a row
        // tap can dismiss it.
        dialog = new Dialog(getActivity(), R.style.dialog_bottom_style);
        View dialogView = View.inflate(getActivity(), R.layout.bottom_dialog, null);
        ((LinearLayout) dialogView.findViewById(R.id.ll_type)).setVisibility(View.GONE);
        ListView listView = dialogView.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        ((TextView) dialogView.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        listView.setAdapter(new DictAdapter(getActivity(), list));
        dialog.setContentView(dialogView);
        dialog.setCancelable(true); // 点击返回键能够关闭弹窗
        dialog.setCanceledOnTouchOutside(true); // 点击弹窗外部空白区域能够关闭弹窗
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 93 percent of the screen width, truncated by the int cast; for example, 1080 px
        // gives 1004.
        attributes.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.93);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        //选择词典数据回显
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The row's codeKey is shown in the view, and its codeValue is stored as the code
                // that getData sends, chosen by clickFlag.
                textView.setText(list.get(i).getCodeKey());
                if (clickFlag == 3)
                {
                    priceTypeCode = list.get(i).getCodeValue();
                }
                else if (clickFlag == 4)
                {
                    goodsTypeCode = list.get(i).getCodeValue();
                }
                else if (clickFlag == 5)
                {
                    stateCode = list.get(i).getCodeValue();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 时间选择器
     */
    private void initTimePicker()
    {
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {//选中事件回调
                // The selected date goes into the start or end field, depending on which one
                // opened the picker.
                if (clickFlag == 1)
                {
                    tvStartTime.setText(getTime(date));
                }
                else if (clickFlag == 2)
                {
                    tvEndTime.setText(getTime(date));
                }
            }

            @Override
            public void onTimeempty(View view)
            {
                if (clickFlag == 1)
                {
                    tvStartTime.setText("");
                }
                else if (clickFlag == 2)
                {
                    tvEndTime.setText("");
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener()
                {
                    @Override
                    public void onTimeSelectChanged(Date date)
                    {
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .isDialog(true)//是否显示为对话框样式
                .build();

        Dialog mDialog = pvTime.getDialog();
        // The layout and window changes only apply when the picker has a dialog; otherwise they
        // are skipped.
        if (mDialog != null)
        {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null)
            {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    /**
     * 将时间格式转化为String
     */
    private String getTime(Date date)
    {
        // Produces 19 characters in 24-hour time in the device's default time zone; this is the
        // text sent as bidBeginTime or bidEndTime.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * 重置条件
     */
    private void resetdata()
    {
        // Clears both the visible text and the stored codes, because getData reads the codes, not
        // the labels, for the three dictionary filters.
        tvStartTime.setText("");
        tvEndTime.setText("");
        tvBidPriceType.setText("");
        tvGoodsType.setText("");
        etGoodsNo.setText("");
        tvState.setText("");
        etAddress.setText("");
        etGoodsName.setText("");
        etMaterial.setText("");
        priceTypeCode = "";
        goodsTypeCode = "";
        stateCode = "";
    }

    /**
     * 获取数据
     */
    private void getData()
    {
        // With no network nothing is sent, and rollbackPage undoes a page increment from
        // load-more.
        if (CommonUtils.getNetworkRequest(getActivity()))
        {
            map.clear();
            // Filters are read from the views when each request is built, so refresh and load-more
            // also use unconfirmed edits in the panel.
            map.put("bidBeginTime", tvStartTime.getText().toString().trim());
            map.put("bidEndTime", tvEndTime.getText().toString().trim());
            map.put("bidPriceType", priceTypeCode);
            map.put("categoryCode", goodsTypeCode);
            map.put("goodsName", etGoodsName.getText().toString().trim());
            map.put("targetPlace", etAddress.getText().toString().trim());
            map.put("goodsMaterial", etMaterial.getText().toString().trim());
            map.put("status", stateCode);
            map.put("orderCode", etGoodsNo.getText().toString().trim());
            map.put("current", page);
            // Requests ten rows per page, numbered from "1" in current.
            map.put("size", "10");
            // The page this request asked for is captured, because the page field may change
            // before the response arrives.
            final String reqPage = page;
            HttpUtils.getBiddPricelist(map, new Consumer<BaseBean<BiddPriceBean>>()
            {
                @Override
                public void accept(BaseBean<BiddPriceBean> bean) throws Exception
                {
                    // The response can arrive after onDestroyView has nulled the bound fields, so
                    // it is ignored then.
                    if (getActivity() == null || xl_list == null)
                    {
                        return;
                    }
                    // For page 1 the accumulated rows are cleared before the result code is
                    // checked, so even an error reply empties the list shown.
                    if ("1".equals(reqPage))
                    {
                        alllist.clear();
                        if (adapter != null)
                        {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Code "0" means success, "2" opens the login screen, and any other code shows
                    // the server message.
                    if ("0".equals(bean.getCode()))
                    {
                        list = bean.getData();
                        if (list != null)
                        {
                            if (list.size() != 0)
                            {
                                if ("1".equals(reqPage))
                                {
                                    // alllist becomes the response list itself and a new adapter
                                    // is built over it, so later pages added to alllist show in
                                    // that adapter.
                                    alllist = list;
                                    setAdapter(alllist);
                                }
                                else
                                {
                                    // A later page is only appended when an adapter already
                                    // exists; otherwise its rows are dropped.
                                    if (adapter != null)
                                    {
                                        alllist.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        xl_list.stopLoadMore();
                                    }
                                }
                            }
                            else
                            {
                                if ("1".equals(reqPage))
                                {
                                    // An empty first page still gets an adapter over the empty
                                    // list, so no rows remain on screen.
                                    setAdapter(list);
                                }
                                else
                                {
                                    if (adapter != null)
                                    {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                    else if ("2".equals(bean.getCode()))
                    {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        MyToastView.showToast(bean.getMsg(), getActivity());
                    }
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    // A failed request rolls back only its own page, and only if no newer paging
                    // change has happened.
                    rollbackPage(reqPage);
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), getActivity());
                }
            });
        }
        else
        {
            rollbackPage(page);
        }
    }

    private void rollbackPage(String reqPage)
    {
        // Page 1 is never rolled back. For example, if load-more moved page to "3" and that
        // request fails, page returns to "2", so the next load-more asks for 3 again. If a refresh
        // reset page to "1" in the meantime, "3" no longer matches and nothing changes.
        if (!"1".equals(reqPage) && reqPage.equals(page))
        {
            pageInt--;
            page = String.valueOf(pageInt);
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter(List<BiddPriceBean> list)
    {
        // Each first page gets a new adapter that keeps a reference to the given list, not a copy.
        adapter = new BiddPriceAdapter(getActivity(), list);
        xl_list.setAdapter(adapter);
    }

    @Override
    public void onRefresh()
    {
        pageInt = 1;
        page = "1";
        getData();
        // The refresh spinner stops after a fixed two seconds, whether or not the response has
        // arrived; the null check covers a view already unbound.
        MyApplication.mhandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (xl_list != null)
                {
                    xl_list.stopRefresh();
                }
            }
        }, 2000);
    }

    @Override
    public void onLoadMore()
    {
        // The page advances before the request, so rollbackPage can step it back if the load
        // fails.
        pageInt++;
        page = String.valueOf(pageInt);
        getData();
        xl_list.stopLoadMore();
    }

    /**
     * 货物种类
     */
    private void setGoodsType()
    {
        // Goods types are loaded once, when the view is created; an empty or failed reply keeps
        // the previous list and shows a toast.
        if (CommonUtils.getNetworkRequest(getActivity()))
        {
            HttpUtils.getDropBoxData(new Consumer<BaseBean<DictListBean>>()
            {
                @Override
                public void accept(BaseBean<DictListBean> bean) throws Exception
                {
                    if ("0".equals(bean.getCode()))
                    {
                        if (bean.getData() != null && bean.getData().size() > 0)
                        {
                            goodsTypeList = bean.getData();
                        }
                        else
                        {
                            MyToastView.showToast("货物种类暂无数据", getActivity());
                        }
                    }
                    else
                    {
                        MyToastView.showToast(bean.getMsg(), getActivity());
                    }
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), getActivity());
                }
            });
        }
    }

    /**
     * 动态广播
     */
    class RefreshReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // 收到广播后刷新数据
            pageInt = 1;
            page = "1";
            getData();
        }

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Resetting nulls the view fields that the pending response callback and the refresh
        // runnable check before using them.
        ButterKnife.reset(this);
        MyApplication.getInstance().unregisterReceiver(payreceiver);
    }
}
