/*
 * Feeds a ListView from a list of SelectCargoOwnerBean, one row per item showing the owner's
 * codeKey. Rows are recycled through a ViewHolder kept in the view's tag, and each position also
 * serves as its item id.
 */
package com.daltator.logistics.newdispatchsheet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.newdispatchsheet.bean.SelectCargoOwnerBean;

import java.util.List;

/**
 * 选择货主列表: one row per cargo owner, showing its name (codeKey).
 */
public class SelectCargoOwnerAdapter extends BaseAdapter {

    private Context context;
    private List<SelectCargoOwnerBean> list;

    public SelectCargoOwnerAdapter(Context context, List<SelectCargoOwnerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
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
        // A new row is inflated and gets its holder as the tag; a recycled row returns the holder
        // it got then, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_cargo_owner, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SelectCargoOwnerBean bean = list.get(position);
        // A null codeKey is shown as blank text.
        viewHolder.tvCodeKey.setText(bean.getCodeKey() == null ? "" : bean.getCodeKey());      //货主名称
        return convertView;
    }

    static class ViewHolder {
        TextView tvCodeKey;

        ViewHolder(View view) {
            tvCodeKey = (TextView) view.findViewById(R.id.tvCodeKey);
        }
    }
}
