/*
 * Lists drivers or vehicles from DriverBean entries in a recycled, ButterKnife-bound row. The flag
 * set at construction picks the mode. Flag 2 relabels three captions for vehicles and shows
 * getCode and the whole code key. Any other flag shows getCodeDesc and only the part of the code
 * key after the first "|". The code value is shown in every mode.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.DriverBean;

import java.util.List;

public class DriverAdapter extends BaseAdapter{
    private Context context;
    private List<DriverBean> list;
    /**
     * Fixed for the adapter's lifetime, so recycled rows never mix labels from the two modes.
     */
    int flag;
    public DriverAdapter(Context context,List<DriverBean> list,int flag){
       this.context=context;
       this.list=list;
       this.flag = flag;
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
        ViewHolder holder=null;
       if(view==null){
           view=View.inflate(context, R.layout.driverlist_item,null);
           holder=new ViewHolder(view);
           view.setTag(holder);
       }else{
           holder=(ViewHolder)view.getTag();
       }
       // Only vehicle mode rewrites the captions. Otherwise the layout's own caption text stays.
       if(flag == 2){
           holder.tvcarNo.setText("车辆编码：");
           holder.tvname.setText("车牌号：");
           holder.tvphonetext.setText("车辆类型：");
           holder.tvdriverphone.setText(list.get(position).getCode());
       }else{
           holder.tvdriverphone.setText(list.get(position).getCodeDesc());
       }
        holder.tvdrivercode.setText(list.get(position).getCodeValue());
        if(flag == 2){
            holder.tvdrivername.setText(list.get(position).getCodeKey());
        }else{
            String driver = list.get(position).getCodeKey();
            // The pipe is escaped because split takes a regular expression. For example, "A|B|C"
            // gives ["A","B","C"] and shows "B", while "A" gives one part and shows an empty name.
            String [] ss=driver.split("\\|");
            if(ss.length>1){
                holder.tvdrivername.setText(ss[1]);
            }else{
                holder.tvdrivername.setText("");
            }
        }
        return view;
    }

    static class ViewHolder {
        TextView tvdrivercode;
        TextView tvdrivername;
        TextView tvdriverphone;
        TextView tvcarNo;
        TextView tvname;
        TextView tvphonetext;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
