/*
 * Backs a ListView of win-bid notices held as WinBidBean items. getView reuses a recycled row when
 * one is given; otherwise it inflates item_notice and keeps a ViewHolder in the row's tag. It then
 * writes the bean's text fields. A non-empty isWin value shows the bid-result strip, and isRead
 * picks the colour of the read-state label.
 */
package com.daltator.logistics.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.WinBidBean;

import java.util.List;

public class MyNoticeAdapter extends BaseAdapter {
    private Context context;
    private List<WinBidBean> list;


    public MyNoticeAdapter(Context context, List<WinBidBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so an id follows the slot and not the notice when
        // the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle; the holder kept with setTag lets later
        // calls skip the view lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.item_notice, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvProjectName.setText(list.get(i).getProjectName());
        viewHolder.tvNoticeText.setText(list.get(i).getMessageContent());
        viewHolder.tvProjectContext.setText(list.get(i).getProjectDesc());
        viewHolder.tvTime.setText(list.get(i).getCreateTime());
        viewHolder.tvstate.setText(list.get(i).getIsReadName());
        // For example, isWin "0" shows only the win name, and any other non-empty value such as
        // "1" appends the unit price after a fixed label. Null or empty hides the whole strip.
        if (!TextUtils.isEmpty(list.get(i).getIsWin())){
            viewHolder.llWinBidBid.setVisibility(View.VISIBLE);
            if ("0".equals(list.get(i).getIsWin())){
                viewHolder.tvIsWinBid.setText(list.get(i).getIsWinName());
            }else {
                viewHolder.tvIsWinBid.setText(list.get(i).getIsWinName() +"   中标价格："+list.get(i).getUnitPrice());
            }
        }else {
            viewHolder.llWinBidBid.setVisibility(View.GONE);
        }
        // Only "1" and "0" set a colour. Any other isRead value leaves the colour the recycled row
        // had last.
        if ("1".equals(list.get(i).getIsRead())) {
            viewHolder.tvstate.setTextColor(context.getResources().getColor(R.color.app_main_color));
        } else if ("0".equals(list.get(i).getIsRead())) {
            viewHolder.tvstate.setTextColor(context.getResources().getColor(R.color.red));
        }

        return view;
    }


    static class ViewHolder {

        TextView tvProjectName;
        TextView tvProjectContext;
        TextView tvTime;
        TextView tvstate;
        TextView tvNoticeText;
        TextView tvIsWinBid;
        LinearLayout llWinBidBid;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
