/*
 * Binds each SeeCarBean to an item_see_car row of six labelled TextViews. getView inflates a row
 * only when ListView has none to reuse. It keeps the row's ViewHolder in the view tag, so a
 * recycled row goes straight to setText without repeating the findViewById lookups. Every field
 * goes through text(), which puts the fixed label first and shows only the label when the value is
 * null.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.SeeCarBean;

import java.util.List;

/**
 * Cars of an admitted driver (查看车辆): plate, kind, length, load weight, owner and owner phone.
 * The list may be null (the screen sets an adapter over an empty result), which shows no rows.
 */
public class SeeCarAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference. getItem and getView read it without a null check, because ListView asks
     * for positions below getCount only, and getCount is zero for a null list.
     */
    private List<SeeCarBean> list;

    public SeeCarAdapter(Context context, List<SeeCarBean> list) {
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
        // The position doubles as the id, so an id is not tied to a particular car and shifts when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_see_car, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row was built by the branch above, so its tag holds the ViewHolder set
            // there.
            holder = (ViewHolder) convertView.getTag();
        }
        SeeCarBean bean = list.get(position);
        holder.tvCarNo.setText(text("车牌号：", bean.getCarNo()));
        holder.tvCarKind.setText(text("车型：", bean.getCarKindCode()));
        holder.tvCarLength.setText(text("车长：", bean.getCarLengthCode()));
        // The ton suffix is added only to a present weight. A null weight shows "载重：" rather than
        // "载重：null吨", and a weight of 12 shows "载重：12吨".
        holder.tvCarWeight.setText(text("载重：", bean.getCarWeight() == null ? null : bean.getCarWeight() + "吨"));
        holder.tvCarOwnerName.setText(text("车主：", bean.getCarOwnerName()));
        holder.tvCarOwnerMobile.setText(text("车主电话：", bean.getCarOwnerMobile()));
        return convertView;
    }

    private static String text(String label, String value) {
        // For example, text("车主：", null) returns "车主：".
        return label + (value == null ? "" : value);
    }

    static class ViewHolder {
        TextView tvCarNo;
        TextView tvCarKind;
        TextView tvCarLength;
        TextView tvCarWeight;
        TextView tvCarOwnerName;
        TextView tvCarOwnerMobile;

        ViewHolder(View view) {
            tvCarNo = (TextView) view.findViewById(R.id.tvCarNo);
            tvCarKind = (TextView) view.findViewById(R.id.tvCarKind);
            tvCarLength = (TextView) view.findViewById(R.id.tvCarLength);
            tvCarWeight = (TextView) view.findViewById(R.id.tvCarWeight);
            tvCarOwnerName = (TextView) view.findViewById(R.id.tvCarOwnerName);
            tvCarOwnerMobile = (TextView) view.findViewById(R.id.tvCarOwnerMobile);
        }
    }
}
