/*
 * Feeds a list of supply-detail beans to a list widget, one row per bean, and reuses row views the
 * widget hands back. getView inflates the row layout only when no recycled view is supplied and
 * attaches a new ViewHolder to it as its tag. Later calls take the holder from the tag instead of
 * searching the row again. Each call then copies the bean's fields into the holder's TextViews.
 */
package com.daltator.logistics.newsupply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.NewSupplyDetailBean;

import java.util.List;

public class SupplyDetailAdapter extends BaseAdapter {

    private Context context;
    private List<NewSupplyDetailBean> list;

    public SupplyDetailAdapter(Context context, List<NewSupplyDetailBean> list) {
        this.context = context;
        this.list = list;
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
    public long getItemId(int i) {
        // The row id is just the position, so the third row gets id 2.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.supplydetail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_type.setText(list.get(position).getParentTypeName());
        holder.tvgoodsMaterial.setText(list.get(position).getGoodsMaterial());
        holder.tv_goodname.setText(list.get(position).getGoodsName());
        holder.tv_material.setText(list.get(position).getGoodsMaterial());
        holder.tv_spec.setText(list.get(position).getGoodsSpec());
        // Weight is shown with the ton unit appended, here and again in the weight-count field
        // below.
        holder.tv_weight.setText(list.get(position).getWeight() + "吨");
        holder.tv_jiancount.setText(list.get(position).getQuantity());
        holder.tvweightcount.setText(list.get(position).getWeight() + "吨");
        holder.tv_note.setText(list.get(position).getGoodsDesc());
        return convertView;
    }


    static class ViewHolder {
        TextView tv_type;
        TextView tvgoodsMaterial;
        TextView tv_goodname;
        TextView tv_material;
        TextView tv_spec;
        TextView tv_weight;
        TextView tv_jiancount;
        TextView tvweightcount;
        TextView tv_note;


        /**
         * ButterKnife fills these fields through the ViewInjector class in this package, so every
         * listed id must exist in the row layout.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
