/*
 * Shows DictListBean entries as single text rows, with a divider view under each row except the
 * last. The flag passed at construction decides which field is shown: 1 or 3 shows getValue, and
 * any other value, including the default 0, shows getCodeKey. Views are recycled through a plain
 * ViewHolder filled by findViewById and stored as the row's tag.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.DictListBean;

import java.util.List;

public class DictAdapter extends BaseAdapter {
    private List<DictListBean> list;
    private Context context;
    /**
     * Stays 0 when the two-argument constructor is used, which selects the code key.
     */
    private int flag = 0;
    public DictAdapter(Context context, List<DictListBean> list) {
         this.list = list;
         this.context = context;
    }
    public DictAdapter(Context context, List<DictListBean> list,int flag) {
        this.list = list;
        this.context = context;
        this.flag = flag;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if(view==null){
            holder=new ViewHolder();
            view=View.inflate(context, R.layout.dictlist_item,null);
            holder.tv_item=(TextView)view.findViewById(R.id.tv_item);
            holder.view=view.findViewById(R.id.view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        if(flag==1){
            holder.tv_item.setText(list.get(i).getValue());
        }else{
            holder.tv_item.setText(list.get(i).getCodeKey());
        }
        // This check decides the final text. For example, flag 3 shows the value, and flag 2 shows
        // the code key.
        if(1 == flag || 3 == flag){
            holder.tv_item.setText(list.get(i).getValue());
        }else{
            holder.tv_item.setText(list.get(i).getCodeKey());
        }
        // Visibility is set on both branches, because a recycled view that was once the last row
        // would otherwise keep its divider hidden.
        if(i==list.size()-1){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder{
        private TextView tv_item;
        private View view;
    }
}
