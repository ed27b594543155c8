/*
 * Feeds a ListView from a list of SelectOreOccurrenceBean, one row per item showing its
 * auxiliaryName. Recycled rows keep their ViewHolder in the view tag, and each position is also
 * its item id.
 */
package com.daltator.logistics.newdispatchsheet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.newdispatchsheet.bean.SelectOreOccurrenceBean;

import java.util.List;

/**
 * 选择矿点列表: one row per ore point, showing its name (auxiliaryName).
 */
public class SelectOreOccurrenceAdapter extends BaseAdapter {

    private Context context;
    private List<SelectOreOccurrenceBean> list;

    public SelectOreOccurrenceAdapter(Context context, List<SelectOreOccurrenceBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means zero rows.
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row is inflated and tagged only when there is none to recycle; otherwise the earlier
        // holder is read back, which relies on every row view having been tagged here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_ore_occurrence, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SelectOreOccurrenceBean bean = list.get(position);
        // Text is set on every bind, so a recycled row never keeps the previous item's name; a
        // null name becomes empty.
        viewHolder.tvAuxiliaryName.setText(bean.getAuxiliaryName() == null ? "" : bean.getAuxiliaryName());   //矿点名称
        return convertView;
    }

    static class ViewHolder {
        TextView tvAuxiliaryName;

        ViewHolder(View view) {
            tvAuxiliaryName = (TextView) view.findViewById(R.id.tvAuxiliaryName);
        }
    }
}
