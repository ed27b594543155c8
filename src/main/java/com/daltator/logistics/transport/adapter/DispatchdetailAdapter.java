/*
 * Shows the detail lines of a dispatch order, one row per DispatchDetailBean with its type,
 * material, goods name, spec, weight and description. Rows are recycled: getView inflates
 * supplydetail_item only when no view is passed, binds a ButterKnife ViewHolder, and keeps the
 * holder as the view's tag. The bean for each row is fetched into a shared field before the holder
 * is filled.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.DispatchDetailBean;

import java.util.ArrayList;
import java.util.List;

public class DispatchdetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list set here is replaced by the constructor's argument.
     */
    private List<DispatchDetailBean> list=new ArrayList<DispatchDetailBean>();
    /**
     * Overwritten on each getView call, so it only ever refers to the bean of the most recently
     * bound row.
     */
    private DispatchDetailBean bean;

    public DispatchdetailAdapter(Context context,List<DispatchDetailBean> list){
        this.context=context;
        this.list=list;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        bean=list.get(position);
        ViewHolder holder = null;
        if(view==null){
            view=View.inflate(context, R.layout.supplydetail_item,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        holder.tv_type.setText(bean.getParentTypeName());
        holder.tvgoodsMaterial.setText(bean.getGoodsMaterial());
        holder.tv_goodname.setText(bean.getGoodsName());
        // A null spec is shown as an empty string.
        holder.tv_spec.setText(bean.getGoodsSpec()==null?"":bean.getGoodsSpec());
        holder.tv_weight.setText(bean.getWeight());
        holder.tv_note.setText(bean.getGoodsDesc());

        return view;
    }

    static class ViewHolder{

        TextView tv_type;
        TextView tvgoodsMaterial;
        TextView tv_goodname;
        TextView tv_material;
        TextView tv_spec;
        TextView tv_weight;
        TextView tv_note;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
