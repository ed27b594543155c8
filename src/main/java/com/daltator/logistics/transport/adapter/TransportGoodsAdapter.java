/*
 * Turns each NewSupplyDetailBean goods line into an item_transport_goods row with seven labelled
 * fields. A row is inflated only when ListView offers none to recycle. Its ViewHolder rides in the
 * view tag, so reused rows only need their texts replaced. text() joins a fixed label to the value
 * and drops a null value, leaving the bare label.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.NewSupplyDetailBean;

import java.util.List;

/**
 * Goods lines of a transport order under the transport detail header: type, name, material, spec,
 * weight, quantity and description of each line.
 */
public class TransportGoodsAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows, so ListView never calls getItem or getView
     * with a null list.
     */
    private List<NewSupplyDetailBean> list;

    public TransportGoodsAdapter(Context context, List<NewSupplyDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_transport_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag was set when this row was first inflated above.
            holder = (ViewHolder) convertView.getTag();
        }
        NewSupplyDetailBean bean = list.get(position);
        holder.tvParentTypeName.setText(text("货物类型：", bean.getParentTypeName()));
        holder.tvGoodsName.setText(text("货物名称：", bean.getGoodsName()));
        holder.tvGoodsMaterial.setText(text("材质：", bean.getGoodsMaterial()));
        holder.tvGoodsSpec.setText(text("规格：", bean.getGoodsSpec()));
        // The unit is appended only when a weight exists. A weight of 3.5 reads "重量：3.5吨", and a
        // null weight reads "重量：" instead of "重量：null吨".
        holder.tvWeight.setText(text("重量：", bean.getWeight() == null ? null : bean.getWeight() + "吨"));
        // Quantity is shown as given, with no unit.
        holder.tvQuantity.setText(text("件数：", bean.getQuantity()));
        holder.tvGoodsDesc.setText(text("描述：", bean.getGoodsDesc()));
        return convertView;
    }

    private static String text(String label, String value) {
        // For example, text("规格：", null) gives "规格：".
        return label + (value == null ? "" : value);
    }

    static class ViewHolder {
        TextView tvParentTypeName;
        TextView tvGoodsName;
        TextView tvGoodsMaterial;
        TextView tvGoodsSpec;
        TextView tvWeight;
        TextView tvQuantity;
        TextView tvGoodsDesc;

        ViewHolder(View view) {
            tvParentTypeName = (TextView) view.findViewById(R.id.tvParentTypeName);
            tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
            tvGoodsMaterial = (TextView) view.findViewById(R.id.tvGoodsMaterial);
            tvGoodsSpec = (TextView) view.findViewById(R.id.tvGoodsSpec);
            tvWeight = (TextView) view.findViewById(R.id.tvWeight);
            tvQuantity = (TextView) view.findViewById(R.id.tvQuantity);
            tvGoodsDesc = (TextView) view.findViewById(R.id.tvGoodsDesc);
        }
    }
}
