/*
 * Lists bid price entries in a RecyclerView, one row per BidPriceDetailBean. onCreateViewHolder
 * inflates item_bid_price, and the holder binds its views in its constructor. onBindViewHolder
 * fills in a round label, the unit price, the creation time and the current price from the bean at
 * that position. The list is held by reference, not copied.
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

public class BidPriceAdapter extends RecyclerView.Adapter<BidPriceAdapter.ViewHolder> {
    private Context context;
    private List<BidPriceBean.BidPriceDetailBean> list;

    public BidPriceAdapter(Context context, List<BidPriceBean.BidPriceDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bid_price, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The turn value is wrapped in a fixed prefix and suffix, so a turn of 2 shows as 第2轮报价：,
        // and a null turn shows the text null inside the label.
        viewHolder.tvTurn.setText("第" + list.get(i).getTurn() + "轮报价：");
        viewHolder.tvBidPrice.setText(list.get(i).getUnitPrice());
        viewHolder.tvBidTime.setText(list.get(i).getCreateTime());
        viewHolder.tvCurrentTurnMinPrice.setText(list.get(i).getCurrentPrice());
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list directly, so the list must be non-null.
        return list.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTurn;
        TextView tvBidPrice;
        TextView tvBidTime;
        TextView tvCurrentTurnMinPrice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
