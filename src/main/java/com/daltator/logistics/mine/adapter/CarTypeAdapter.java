/*
 * Lists dictionary entries as plain text rows, with a divider under every row except the last.
 * isOnclickflag is fixed at construction and picks the text: 1, 2 or 6 show each entry's value,
 * and any other number shows its code key.
 */
package com.daltator.logistics.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.DictListBean;

import java.util.List;

/**
 * 车型适配器
 */
public class CarTypeAdapter extends BaseAdapter {

    private List<DictListBean> list;
    private Context context;
    private int isOnclickflag;

    public CarTypeAdapter(Context context, List<DictListBean> list, int isOnclickflag) {
        this.list = list;
        this.context = context;
        this.isOnclickflag = isOnclickflag;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The holder is kept as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = convertView.inflate(context, R.layout.dictlist_item, null);
            viewHolder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            viewHolder.view = convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For example, flag 2 shows getValue and flag 3 shows getCodeKey.
        if (1 == isOnclickflag || 2 == isOnclickflag || 6 == isOnclickflag) {
            viewHolder.tv_item.setText(list.get(position).getValue());
        } else {
            viewHolder.tv_item.setText(list.get(position).getCodeKey());
        }
        // With three entries, positions 0 and 1 keep the divider and position 2 hides it. Both
        // branches set visibility because recycled rows keep the previous row's setting.
        if (position == list.size() - 1) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {

        private TextView tv_item;
        private View view;
    }
}
