/*
 * Turns a list of SecurityBean records into list rows, one item_securitycheck row per record.
 * getView reuses recycled rows through a ViewHolder kept as the row's tag and writes the record's
 * text fields. When the record yields button labels, it also fills a nested RecyclerView of
 * buttons. Tapping a button opens one of three screens, carrying the row's dispatch code, id or
 * whole record as extras. The adapter keeps the list it was given rather than a copy, so a caller
 * that changes that list and calls notifyDataSetChanged sees the change.
 */
package com.daltator.logistics.securitycheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.SecurityBean;
import com.daltator.logistics.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SecurityAdapter extends BaseAdapter {
    private Context context;
    private List<SecurityBean> list;
    /**
     * Shared by all rows and reassigned on every getView call, so it only holds the labels of the
     * row bound most recently.
     */
    private List<String> buttonNameList = new ArrayList<String>();
    public SecurityAdapter(Context context, List<SecurityBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // The list must be non-null; the count follows its current size, including items the
        // caller appended after construction.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SecurityBean bean = list.get(position);
        ViewHolder holder = null;
        // A recycled row was inflated below and tagged with its holder, so the holder is read back
        // instead of looking the views up again.
        if (!(null == convertView)) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_securitycheck, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        AppUtils.listLinePadding(list.size(),holder.llAll,position);  // 根据列表数量判断有无padding
        /**
         * 填入数据
         */
        holder.tvDispatchCode.setText(bean.getDispatchOrderCode());
        holder.tvCarNo.setText(bean.getCarNo());
        holder.state.setText(bean.getStatusName());
        holder.state.setText(bean.getStatusName());
        holder.tvLockStatus.setText(bean.getLockStatusName());
        holder.tvSupplierName.setText(bean.getSupplierName());
        /**
         * 创建button
         */
        buttonNameList = new ArrayList<String>();
        buttonNameList = AppUtils.returnButList(list.get(position).getButtonNameList());
        // Visibility is set in both branches because a recycled row may still show the button grid
        // of the record it held before.
        if (buttonNameList.size() > 0) {
            holder.recycle.setVisibility(View.VISIBLE);
            createButtonMethod(holder, list.get(position), buttonNameList);
        } else {
            holder.recycle.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds a fresh button adapter for this row on each bind; the click callback captures this
     * row's item, so a tap acts on the record shown when the buttons were built.
     */
    private void createButtonMethod(ViewHolder holder, final SecurityBean item, List<String> list) {
        AppUtils.gridButton(list,holder.recycle,context);      //设置recycleView为几行几列；
        final ButtonRecycleAdapter adapter = new ButtonRecycleAdapter(context, list);
        holder.recycle.setAdapter(adapter);
        adapter.setMyData(new ButtonRecycleAdapter.GetMyData() {
            @Override
            public void getData(String data) {
                // Only the three labels below do anything; any other label in the button list is
                // ignored.
                switch (data) {
                    case "安检":
                        Intent intent = new Intent(context, SecurityCheckOperationlActivity.class);
                        intent.putExtra("dispatchOrderCode", item.getDispatchOrderCode());
                        intent.putExtra("id", item.getId());
                        context.startActivity(intent);
                        break;
                    case "分配卸货地址":
                        Intent intent1 = new Intent(context, AssignUnloadingAddressActivity.class);
                        intent1.putExtra("dispatchOrderCode", item.getDispatchOrderCode());
                        intent1.putExtra("bean", item);
                        context.startActivity(intent1);
                        break;
                    case "查看详情":
                        // The record travels as a Serializable under the key securityBean, which
                        // SecurityCheckItemDetailActivity reads back in onCreate.
                        Intent intent2 = new Intent(context, SecurityCheckItemDetailActivity.class);
                        Bundle bundle= new Bundle();
                        bundle.putSerializable("securityBean",item);
                        intent2.putExtras(bundle);
                        context.startActivity(intent2);
                        break;
                }
            }

        });
    }


    static
    class ViewHolder {
        TextView tvDispatchCode;          //调度单号
        TextView tvCarNo;                 //车号
        TextView state;                   //调度单状态
        TextView tvLockStatus;            //锁定状态
        TextView tvSupplierName;          //供应商名称
        LinearLayout llAll;
        RecyclerView recycle;             //button
        /**
         * The package-private fields are filled by SecurityAdapter$ViewHolder$$ViewInjector, which
         * assigns them from the given row view.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
