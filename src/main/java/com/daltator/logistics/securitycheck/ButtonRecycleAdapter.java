/*
 * Shows a list of strings as clickable items, each drawn as a single TextView. Each holder binds
 * its view and attaches a click listener when it is created. A tap hands the item's displayed text
 * to the GetMyData callback registered with setMyData. The callback must be set before any item is
 * tapped, because the listener calls it without a null check. Taps that the fast-click check
 * rejects are dropped.
 */
package com.daltator.logistics.securitycheck;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.util.AntiShakeUtils;

import java.util.List;

public class ButtonRecycleAdapter extends RecyclerView.Adapter<ButtonRecycleAdapter.ItemViewHolder>{
    private Context mContext;
    /**
     * Kept by reference, so changes made by the caller show up after a notify.
     */
    private List<String> list ;
    private GetMyData getMyData;

    public ButtonRecycleAdapter(Context context, List<String> mlist) {
        mContext = context;
        list = mlist;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view group.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_button, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Null or empty entries show empty text.
        if (!TextUtils.isEmpty(list.get(position))) {
            holder.tvSingeBgBtn.setText(list.get(position));

        } else {
            holder.tvSingeBgBtn.setText("");
        }
    }

    /**
     * Must be called before the first tap, because the click listener uses the callback without
     * checking it.
     */
    public void setMyData(GetMyData myData) {
        getMyData = myData;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.tvSingeBgBtn)
        TextView tvSingeBgBtn;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
            initListener(itemView);
        }

        private void initListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShakeUtils.isFastClick(v)) {
                        return;
                    }
                    // The callback receives the text currently shown, which is "" for empty
                    // entries.
                    getMyData.getData(tvSingeBgBtn.getText().toString());

                }
            });
        }
    }

    /**
     * Callback that receives the text of the tapped item.
     */
    public interface GetMyData{
        void getData(String parames);
    }
}
