/*
 * List adapter that shows one row per TranSportBean, reusing row views through a ViewHolder kept
 * in each view's tag. getView fills the row's text fields from the bean at that position:
 * transport order code, goods order code, status name, customer name and put-goods place.
 */
package com.daltator.logistics.securitycheck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.TranSportBean;

import java.util.ArrayList;
import java.util.List;

public class SecurityOperationAdapter extends BaseAdapter {

    private Context context;
    private List<TranSportBean> list;
    private List<String> buttonNameList = new ArrayList<>();

    public SecurityOperationAdapter(Context context, List<TranSportBean> list) {
        this.context = context;
        // The caller's list is stored by reference, so changes to it appear once the list view
        // redraws, for example after notifyDataSetChanged.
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
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order and do not stay with an item when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TranSportBean bean = list.get(position);
        final ViewHolder holder;
        // On a recycled view the holder comes from the tag. Every field must therefore be set on
        // every call, or a row would keep text from the item it showed before.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.securitycheckoperation_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text1.setText(bean.getTransOrderCode());
        holder.text2.setText(bean.getGoodsOrderCode());
        holder.text4.setText(bean.getStatusName());
        holder.text45.setText(bean.getCustomerName());
        holder.textBtn1.setText(bean.getPutGoodsPlace());
        holder.textBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"1".equals(holder.textBtn1.getText()) && !"2".equals(holder.textBtn1.getText()) && !"3".equals(holder.textBtn1.getText())
                        && !"4".equals(holder.textBtn1.getText()) && !"5".equals(holder.textBtn1.getText())) {

                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView text1;
        TextView text2;
        TextView textBtn1;
        TextView text4;
        TextView text45;

        /**
         * ButterKnife.inject fills the holder's fields from the row through the matching
         * ViewInjector class.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
