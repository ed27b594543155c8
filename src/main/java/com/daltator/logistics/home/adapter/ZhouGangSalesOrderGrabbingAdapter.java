/*
 * Shows sales order beans as list rows, each with text fields and a row of buttons built from the
 * bean's comma-separated button names. getView reuses a row's ViewHolder through the view tag,
 * fills the texts and splits the button names. createButtonMethod then attaches a fresh
 * ButtonRecycleAdapter, whose clicks reach the listener registered through getGrabOrder. That
 * listener has to be set before a matching button is clicked, since the click handler calls it
 * directly.
 */
package com.daltator.logistics.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.ZhouGangSalesOrderGrabbingBean;
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.PreforenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhouGangSalesOrderGrabbingAdapter extends BaseAdapter {

    private Context context;
    private GrabOrderOnCLilistion grabOrderOnCLilistion;

    /**
     * The list is kept as passed in, and getCount and getItem read it on each call, so an empty
     * list gives no rows.
     */
    private List<ZhouGangSalesOrderGrabbingBean> list;
    private List<String> buttonNameList = new ArrayList<>();
    /**
     * Holds the bean of the row most recently bound by getView and is overwritten for every row.
     */
    ZhouGangSalesOrderGrabbingBean bean;

    public interface GrabOrderOnCLilistion {
        void GrabOrderClick(ZhouGangSalesOrderGrabbingBean bean);
    }
    /**
     * Registers the click listener, replacing any earlier one.
     */
    public void getGrabOrder(GrabOrderOnCLilistion grabOrderOnCLilistion) {
        this.grabOrderOnCLilistion = grabOrderOnCLilistion;
    }

    private final String driverType;

    public ZhouGangSalesOrderGrabbingAdapter(Context context, List<ZhouGangSalesOrderGrabbingBean> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        bean = list.get(position);
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The layout is inflated and its
        // ViewHolder stored in the tag, so later recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_zg_sales_order_grabbing, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AppUtils.listLinePadding(list.size(), holder.llAll, position);
        holder.tvCargoSourceNO.setText(bean.getGoodsOrderCode());
        holder.state.setText(bean.getStatusName());
        holder.tvPutAddress.setText(bean.getPutGoodsPlace());
        holder.tvAllWeight.setText(bean.getTotalWeight());
        holder.tvAllQuantity.setText(bean.getTotalQuantity());
        holder.tvRemarks.setText(bean.getNotes());
        holder.tvCreatTime.setText(bean.getCreateTime());

        // A new list is made for each row so one row's buttons never carry into another. Example:
        // "A,B," splits into "A" and "B" because String.split drops trailing empty strings. A null
        // or empty string gives no buttons, since TextUtils.isEmpty covers both.
        buttonNameList = new ArrayList<>();
        if (!TextUtils.isEmpty(list.get(position).getButtonNameList())) {
            String[] buttonStr = list.get(position).getButtonNameList().split(",");
            for (int i = 0; i < buttonStr.length; i++) {
                if (!AppUtils.isNull(buttonStr[i])) {
                    buttonNameList.add(buttonStr[i]);
                }

            }
        }

        createButtonMethod(holder, bean, buttonNameList);

        return convertView;
    }

    private void createButtonMethod(ViewHolder holder, ZhouGangSalesOrderGrabbingBean item,
                                    List<String> buttonNameList) {
        // A new ButtonRecycleAdapter is set on every bind, so the buttons match the current bean
        // even when the RecyclerView comes from a recycled row.
        AppUtils.gridButton(buttonNameList, holder.recycle, context);
        ButtonRecycleAdapter buttonRecycleAdapter = new ButtonRecycleAdapter(context, buttonNameList);
        holder.recycle.setAdapter(buttonRecycleAdapter);
        buttonRecycleAdapter.setMyData(new ButtonRecycleAdapter.GetMyData() {
            @Override
            public void getData(String buttonName) {
                // Only the button name in the case below calls the listener. Any other name is
                // ignored.
                switch (buttonName) {
                    case "抢单":
                        // item is the captured parameter rather than the shared bean field, so the
                        // click reports this row's bean even after later rows are bound.
                        grabOrderOnCLilistion.GrabOrderClick(item);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    static
    class ViewHolder {
        @InjectView(R.id.tvCargoSourceNO)
        TextView tvCargoSourceNO;
        @InjectView(R.id.state)
        TextView state;
        @InjectView(R.id.tvPutAddress)
        TextView tvPutAddress;
        @InjectView(R.id.tvAllWeight)
        TextView tvAllWeight;
        @InjectView(R.id.tvAllQuantity)
        TextView tvAllQuantity;
        @InjectView(R.id.tvRemarks)
        TextView tvRemarks;
        @InjectView(R.id.tvCreatTime)
        TextView tvCreatTime;
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        @InjectView(R.id.recycle)
        RecyclerView recycle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
