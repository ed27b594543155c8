/*
 * Fills each row of a transport order list from a TranSportBean and turns the bean's
 * comma-separated button names into a grid of action buttons. getView reuses a row's ViewHolder
 * through the view tag, copies bean fields into the text views, then passes the parsed labels to
 * createButtonMethod. That method gives the row's RecyclerView a fresh ButtonRecycleAdapter. Its
 * click callback opens dispatch, dispatch detail or the detail screen for the bean captured at
 * bind time. The shared bean field is overwritten on every bind.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.TranSportBean;
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter;
import com.daltator.logistics.transport.activity.DispatchActivity;
import com.daltator.logistics.transport.activity.DispatchInfoActivity;
import com.daltator.logistics.transport.activity.TransportDetailActivity;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.PreforenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 类的作用：运单列表
 */

public class TransportAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes made by the caller show after the next
     * notifyDataSetChanged.
     */
    private List<TranSportBean> list;
    /**
     * Holds the row bound most recently. Click handlers get their bean as a parameter instead of
     * reading this field, because later binds replace it.
     */
    TranSportBean bean;
    /**
     * Replaced with a new list on each bind, so a row's ButtonRecycleAdapter keeps its own labels
     * after another row is bound.
     */
    private List<String> buttonNameList = new ArrayList<>();

    private final String driverType;

    public TransportAdapter(Context context, List<TranSportBean> list) {
        this.context = context;
        this.list = list;
        // Read once from the "loginInfo" preferences at construction, so a later change to the
        // stored value is not seen by this adapter.
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        bean = list.get(position);
        // A new row is inflated only when there is no view to reuse. The holder rides on the
        // view's tag, so recycled rows skip the id lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.teansport_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        AppUtils.listLinePadding(list.size(), holder.llAll, position);
        holder.tvtransportcode.setText(bean.getTransOrderCode());
        holder.tvsupplycode.setText(bean.getGoodsOrderCode());
        holder.state.setText(bean.getStatusName());
        holder.tv_customer.setText(bean.getCustomerName());
        holder.tv_targetPlace.setText(bean.getPutGoodsPlace()); //控件名与显示字段交叉对应
        holder.tv_putGoodsPlace.setText(bean.getTargetPlace());
        holder.tv_allweight.setText(bean.getTotalWeight());
        holder.tv_allquantity.setText(bean.getTotalQuantity());
        holder.tv_residueweight.setText(bean.getLeftWeight());
        holder.tv_residuequantity.setText(bean.getLeftQuantity());
        holder.tv_transportprice.setText(bean.getItemPrice());
        holder.tv_allprice.setText(bean.getTotalFare());
        holder.tv_creattime.setText(bean.getCreateTime());
        holder.tv_privcetype.setText(bean.getItemPriceType());
        holder.tvBusinessType.setText(bean.getBusinessTypeName());
        holder.tvDischargePlace.setText(bean.getUnloadWarehouse());
        holder.tv_fadan.setText(bean.getGoodsOrderType());
        holder.tvSteelPlantIdentification.setText(bean.getUnitTypeName());
        holder.tvNotes.setText(bean.getNotes());

        // These three visibilities are set on every bind, whatever the bean holds, so a recycled
        // row never keeps another row's state.
        holder.linearSendForm.setVisibility(View.GONE);
        holder.linearPriceType.setVisibility(View.GONE);
        holder.linearIdentification.setVisibility(View.VISIBLE);
        buttonNameList = new ArrayList<>();
        // A null or empty string gives no buttons. Otherwise "调度,查看详情", for example, splits into
        // two labels. Entries that AppUtils.isNull rejects are skipped, and String.split drops
        // trailing empty entries, so "调度," yields one label.
        if (!TextUtils.isEmpty(list.get(position).getButtonNameList())) {
            String[] split = list.get(position).getButtonNameList().split(",");
            for (int i = 0; i < split.length; i++) {
                if (!AppUtils.isNull(split[i]))
                    buttonNameList.add(split[i]);
            }
        }
        createButtonMethod(holder, bean, buttonNameList);


        return view;
    }

    /**
     * Lays out the grid through AppUtils.gridButton, then attaches a new ButtonRecycleAdapter on
     * each bind, replacing the one left by a previous row. item is this row's bean, captured so
     * the callback still targets it after the view is recycled.
     */
    private void createButtonMethod(ViewHolder holder, TranSportBean item, List<String> buttonNameList) {
        AppUtils.gridButton(buttonNameList, holder.recycle, context);
        ButtonRecycleAdapter adapter = new ButtonRecycleAdapter(context, buttonNameList);
        holder.recycle.setAdapter(adapter);
        adapter.setMyData(new ButtonRecycleAdapter.GetMyData() {
            @Override
            public void getData(String classname) {
                // Only these three exact labels trigger an action. Any other label from the bean's
                // button list is ignored.
                switch (classname) {
                    case "调度":
                        // DispatchActivity receives the order code, detail id, split flag,
                        // remaining weight and order model as separate extras.
                        Intent intent = new Intent(context, DispatchActivity.class);
                        intent.putExtra("transOrderCode", item.getTransOrderCode());
                        intent.putExtra("transOrderDetailId", item.getId());
                        intent.putExtra("issplit", item.getItemSplitName()); //是否允许分发
                        intent.putExtra("leftWeight", item.getLeftWeight());
                        intent.putExtra("orderModel", item.getOrderModel());
                        context.startActivity(intent);
                        break;

                    case "调度明细":
                        Intent intent2 = new Intent(context, DispatchInfoActivity.class);
                        intent2.putExtra("ordercode", item.getTransOrderCode());
                        context.startActivity(intent2);
                        break;

                    case "查看详情":
                        // The whole bean is passed as a Serializable under the key "bean" rather
                        // than as single fields.
                        Intent intent1 = new Intent(context, TransportDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", item);
                        intent1.putExtras(bundle);
                        context.startActivity(intent1);
                        break;
                }
            }
        });
    }


    static class ViewHolder {
        TextView tvtransportcode;  //运单号
        TextView tvsupplycode;  //供货单号
        TextView state;
        TextView tv_customer;
        TextView tv_targetPlace;
        TextView tv_putGoodsPlace;
        TextView tv_allweight;
        TextView tv_allquantity;
        TextView tv_residueweight;
        TextView tv_residuequantity;
        TextView tv_privcetype;
        TextView tv_transportprice;
        TextView tv_allprice;
        TextView tv_creattime;
        TextView tvDischargePlace;
        TextView tvBusinessType;  //业务类型名称
        TextView tv_fadan; //发单类型要求
        TextView tvNotes;
        //钢厂标识
        TextView tvSteelPlantIdentification;
        LinearLayout linearSendForm;  //发单类型
        LinearLayout linearPriceType; //计价方式
        LinearLayout linearIdentification;   //钢厂标识
        LinearLayout llAll;

        RecyclerView recycle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
