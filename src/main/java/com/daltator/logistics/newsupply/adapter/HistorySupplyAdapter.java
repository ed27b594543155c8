/*
 * Feeds a ListView from a list of HistorySupplyBean, one row per quote showing round, unit price
 * and time, each after a fixed label. Rows are recycled through a ViewHolder kept in the view tag,
 * and the text helper drops null values so only the label shows.
 */
package com.daltator.logistics.newsupply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.HistorySupplyBean;

import java.util.List;

/**
 * 历史报价: one row per earlier quote of this company for the goods order (round, unit price, time).
 */
public class HistorySupplyAdapter extends BaseAdapter {

    private Context context;
    private List<HistorySupplyBean> list;

    public HistorySupplyAdapter(Context context, List<HistorySupplyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        ViewHolder holder;
        // Recycled rows carry the holder set when they were inflated, so the three TextViews are
        // looked up once per row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_history_supply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistorySupplyBean bean = list.get(position);
        holder.tvTurn.setText(text("轮次：", bean.getTurn()));
        // The price is shown as given, with no unit or formatting; a null price yields just "报价：".
        holder.tvUnitPrice.setText(text("报价：", bean.getUnitPrice()));
        holder.tvCreateTime.setText(text("报价时间：", bean.getCreateTime()));
        return convertView;
    }

    private static String text(String label, String value) {
        return label + (value == null ? "" : value);
    }

    static class ViewHolder {
        TextView tvTurn;
        TextView tvUnitPrice;
        TextView tvCreateTime;

        ViewHolder(View view) {
            tvTurn = (TextView) view.findViewById(R.id.tvTurn);
            tvUnitPrice = (TextView) view.findViewById(R.id.tvUnitPrice);
            tvCreateTime = (TextView) view.findViewById(R.id.tvCreateTime);
        }
    }
}
