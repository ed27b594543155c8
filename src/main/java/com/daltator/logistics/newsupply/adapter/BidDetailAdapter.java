/*
 * Shows one RecyclerView row per BidPriceDetailBean. onCreateViewHolder inflates item_bid_detail,
 * and its holder binds the six text views through ButterKnife as it is built. onBindViewHolder
 * then copies the bean's name, material, spec, total weight, item weight and total quantity
 * strings into those views. The list given to the constructor is held by reference, so the owner
 * changes it and notifies the adapter.
 */
package com.daltator.logistics.newsupply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BidPriceBean;

import java.util.List;

public class BidDetailAdapter  extends RecyclerView.Adapter<BidDetailAdapter.ViewHolder> {
    private Context context;
    private List<BidPriceBean.BidPriceDetailBean> list;

    public BidDetailAdapter(Context context, List<BidPriceBean.BidPriceDetailBean> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public BidDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bid_detail, viewGroup,false);
        return new BidDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BidDetailAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.tvProductName.setText(list.get(i).getGoodsName());
        viewHolder.tvMaterial.setText(list.get(i).getGoodsMaterial());
        viewHolder.tvSpec.setText(list.get(i).getGoodsSpec());
        viewHolder.tvWeight.setText(list.get(i).getTotalWeight());
        viewHolder.tvItemWeight.setText(list.get(i).getGoodsWeight());
        viewHolder.tvQuantity.setText(list.get(i).getTotalQuantity());
    }
    @Override
    public int getItemCount() {
        // An empty list shows no rows; the list must be non-null because size() is called on it
        // directly.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvProductName;
        TextView tvMaterial;
        TextView tvSpec;
        TextView tvWeight;
        TextView tvItemWeight;
        TextView tvQuantity;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding happens in the constructor, so every holder has its views before any bind
            // call.
            ButterKnife.inject(this, itemView);
        }
    }
}
