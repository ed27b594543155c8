/*
 * Shows driver rows in a ListView-style BaseAdapter, each row with a name, phone and ID card
 * number from AdmissionDriverBean. Rows are inflated once and reused through a ViewHolder kept in
 * the view tag.
 */
package com.daltator.logistics.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.AdmissionDriverBean;

import java.util.List;

/**
 * The driver found by phone on the add-driver-admission screen: name, phone and ID card number.
 */
public class AdmissionDriverAdapter extends BaseAdapter {

    private Context context;
    private List<AdmissionDriverBean> list;

    public AdmissionDriverAdapter(Context context, List<AdmissionDriverBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder saved in
        // the tag skips the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_admission_driver, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads straight from the list passed to the constructor, since the adapter keeps no copy
        // of it.
        AdmissionDriverBean bean = list.get(position);
        holder.tvDriverName.setText(text("司机姓名：", bean.getUserName()));
        holder.tvDriverPhone.setText(text("手机号：", bean.getPhone()));
        holder.tvIdCard.setText(text("身份证号：", bean.getIdCard()));
        return convertView;
    }

    /**
     * A null value shows just the label. For example, text("手机号：", null) gives "手机号：" rather than
     * "手机号：null".
     */
    private static String text(String label, String value) {
        return label + (value == null ? "" : value);
    }

    static class ViewHolder {
        TextView tvDriverName;
        TextView tvDriverPhone;
        TextView tvIdCard;

        ViewHolder(View view) {
            tvDriverName = (TextView) view.findViewById(R.id.tvDriverName);
            tvDriverPhone = (TextView) view.findViewById(R.id.tvDriverPhone);
            tvIdCard = (TextView) view.findViewById(R.id.tvIdCard);
        }
    }
}
