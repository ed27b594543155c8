/*
 * Turns a list of SelectTransportationBean records into rows of item_select_transportation_plan
 * for a list widget. getView reuses a recycled row when the widget passes one, and keeps the row's
 * ViewHolder in the view tag so the child lookups run only once per inflated row. It then writes
 * the record's fields into the row's text views. The constructor stores the given list as is, so
 * later changes to it appear only after notifyDataSetChanged is called.
 */
package com.daltator.logistics.newdispatchsheet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.newdispatchsheet.bean.SelectTransportationBean;
import com.daltator.logistics.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTransportationAdapter extends BaseAdapter {

    private Context context;
    private List<String> buttonNameList = new ArrayList<String>();

    /**
     * list must not be null: getCount, getItem and getView all use it directly.
     */
    public SelectTransportationAdapter(Context context, List<SelectTransportationBean> list) {
        this.context = context;
        this.list = list;
    }

    private List<SelectTransportationBean> list;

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
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is nothing to recycle: the row is inflated with no parent
        // and its holder is stored as the tag. A recycled view must carry a holder put there by
        // this branch, or the cast below fails.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_select_transportation_plan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //线性底部padding
        AppUtils.listLinePadding(list.size(), viewHolder.llAll, position);
        // tvCarNumber shows planQuantity and the next line shows remainQuantity, both as the exact
        // strings in the record.
        viewHolder.tvCarNumber.setText(list.get(position).getPlanQuantity()  );           //车数
        viewHolder.tvRemainQuantity.setText(list.get(position).getRemainQuantity()  );           //剩余车数
        viewHolder.tvControlWayName.setText(list.get(position).getControlWayName());     //管控方式
        viewHolder.tvOrderCode.setText(list.get(position).getOrderCode());                  //合同号
        viewHolder.tvOrderCodeSenior.setText(list.get(position).getOrderCodeSenior());      //供应商订单号
        viewHolder.tvSapOrderCode.setText(list.get(position).getSapOrderCode());            //销售订单号
        viewHolder.tvSupplierName.setText(list.get(position).getSupplierName());            //供应商
        // tvAuxiliaryName is filled from oreNodeName.
        viewHolder.tvAuxiliaryName.setText(list.get(position).getOreNodeName());          //辅助物料供应商
        viewHolder.tvReceivingUnit.setText(list.get(position).getReceivingUnit());          //收货方
        viewHolder.tvGoodsName.setText(list.get(position).getGoodsName());                  //物料
        // Appending an empty string turns a null weight into the text "null", whereas the lines
        // above pass null straight to setText, which shows an empty view.
        viewHolder.tvTotalWeight.setText(list.get(position).getTotalWeight()+"");              //合同总量
        viewHolder.tvRemainingWeight.setText(list.get(position).getRemainingWeight()+"");      //订单剩余量



        return convertView;
    }


    /**
     * The fields are package-private so the ViewInjector in the same package can assign them
     * during ButterKnife.inject.
     */
    static class ViewHolder {

        @InjectView(R.id.tvOrderCode)
        TextView tvOrderCode;
        @InjectView(R.id.tvOrderCodeSenior)
        TextView tvOrderCodeSenior;
        @InjectView(R.id.tvSapOrderCode)
        TextView tvSapOrderCode;
        @InjectView(R.id.tvSupplierName)
        TextView tvSupplierName;
        @InjectView(R.id.tvAuxiliaryName)
        TextView tvAuxiliaryName;
        @InjectView(R.id.tvReceivingUnit)
        TextView tvReceivingUnit;
        @InjectView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @InjectView(R.id.tvTotalWeight)
        TextView tvTotalWeight;
        @InjectView(R.id.tvRemainingWeight)
        TextView tvRemainingWeight;
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        @InjectView(R.id.tvCarNumber)
        TextView tvCarNumber;
        @InjectView(R.id.tvRemainQuantity)
        TextView tvRemainQuantity;
        @InjectView(R.id.tvControlWayName)
        TextView tvControlWayName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
