/*
 * Lists bidding projects from BiddPriceBean items in a ListView-style adapter. getView reuses a
 * recycled row when there is one, fills in the project name, description and status text, and
 * shows the bid button only for one status combination. Tapping the button opens
 * BiddPriceWebActivity with a relative page path. That path is built from the row's order code and
 * the login name and password read from preferences in the constructor.
 */
package com.daltator.logistics.newsupply.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BiddPriceBean;
import com.daltator.logistics.newsupply.activity.BiddPriceWebActivity;
import com.daltator.logistics.util.PreforenceUtils;

import java.util.List;

public class BiddPriceAdapter extends BaseAdapter {
    private Context context;
    private List<BiddPriceBean> list;
    private String loginName;
    private String password;

    public BiddPriceAdapter(Context context, List<BiddPriceBean> list){
        this.context = context;
        this.list = list;
        // The credentials are read once, at construction, so a login change made later does not
        // reach the URLs this adapter builds.
        loginName = PreforenceUtils.getStringData("loginInfo", "loginName");
        password = PreforenceUtils.getStringData("loginInfo", "password");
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A new row stores its holder as the view tag, and recycled rows take the holder back
            // from that tag.
            convertView = View.inflate(context, R.layout.item_bidd_price, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvProjName.setText(list.get(position).getProjectName());
        viewHolder.tvProjDec.setText(list.get(position).getProjectDesc());
        viewHolder.tvState.setText(list.get(position).getStatusName());
        // The button is visible only when status is "2" and both isBid and isWin are "0"; any
        // other mix, nulls included, hides it. Example: status "2" with isBid "1" gives GONE.
        if("2".equals(list.get(position).getStatus())){
            if("0".equals(list.get(position).getIsBid()) && "0".equals(list.get(position).getIsWin())){
                viewHolder.tvBidPrice.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tvBidPrice.setVisibility(View.GONE);
            }
        }else {
            viewHolder.tvBidPrice.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row's button always uses the
        // position it currently shows.
        viewHolder.tvBidPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "/biddingProgress/platMainListPage?orderCode="
                        +list.get(position).getOrderCode()+"&loginName="+loginName+"&password="+password;
                Intent mIntent = new Intent(context, BiddPriceWebActivity.class);
                mIntent.putExtra("url", url);
                mIntent.putExtra("title", "竞价现场");
                context.startActivity(mIntent);
            }
        });
        return convertView;
    }
    class ViewHolder {
        TextView tvProjName;
        TextView tvProjDec;
        TextView tvState;
        Button tvBidPrice;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
