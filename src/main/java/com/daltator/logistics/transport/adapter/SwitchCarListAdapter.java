/*
 * Shows dispatch orders as rows with a radio button and keeps at most one chosen position in
 * selectID. getView fills each row from the list and marks it checked only when its position
 * equals selectID. Tapping a radio button stores that position and reports it through the
 * registered OnMyCheckChangedListener. setSelectID lets the host set the choice from outside.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.PreforenceUtils;

import java.util.HashMap;
import java.util.List;

public class SwitchCarListAdapter extends BaseAdapter {
    private Context context;
    private List<DispatchInfoBean> list;
    private LoadingDialog mLoadingDialog;
    private String driverType;

    public SwitchCarListAdapter(Context context, List<DispatchInfoBean> list) {
        this.context = context;
        this.list = list;
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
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



    private static HashMap<String, String> map = new HashMap<>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_switch_carlist, null);
            holder = new ViewHolder(convertView);

            // The tag is set to the current position here and in the recycled branch, because a
            // reused row view can now stand for a different item.
            holder.radioButton.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.radioButton.setTag(position);
        }

        AppUtils.listLinePadding(list.size(), holder.llAll, position);

        holder.tvDispatchOrderCode.setText(list.get(position).getDispatchOrderCode());

        holder.tvDriverName.setText(list.get(position).getUserName());

        holder.tvCarNo.setText(list.get(position).getCarNo());

        holder.tvGoodsName.setText(list.get(position).getGoodsName());

        holder.tvCurrentGoodsDescribe.setText(list.get(position).getGoodsDesc());

        // Both branches are needed, because a recycled row may still carry the checked state of
        // the item it showed before. With selectID 2, only the row at position 2 comes out
        // checked; with -1, no row does.
        if (selectID == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // A new listener is attached on each bind and captures this bind's position, so a tap
        // records the position the row shows now. Other rows' radio buttons reflect the change
        // only when they are bound again.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectID = position;
                if (mCheckChange != null) {
                    mCheckChange.setSelectID(selectID);
                }
            }
        });


        return convertView;
    }

    /**
     * Position of the chosen row. The value -1 matches no position and means nothing is chosen.
     */
    private int selectID = -1;

    class ViewHolder {
        TextView tvDispatchOrderCode;
        TextView tvDriverName;
        TextView tvCarNo;
        TextView tvGoodsName;//货名
        TextView tvCurrentGoodsDescribe;//货物描述
        LinearLayout llAll;
        AppCompatRadioButton radioButton;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Receives the position on each tap; while null, taps only update selectID.
     */
    private SwitchCarListAdapter.OnMyCheckChangedListener mCheckChange;

    /**
     * 监听类
     *
     * @param listener
     */
    public void setOncheckChanged(SwitchCarListAdapter.OnMyCheckChangedListener listener) {
        mCheckChange = listener;
    }

    //定义事件回调接口
    public interface OnMyCheckChangedListener {
        void setSelectID(int selectID);
    }


    /**
     * Sets the chosen position without calling the listener. Rows show the new choice only once
     * getView runs for them again.
     */
    public void setSelectID(int selectID) {
        this.selectID = selectID;
    }


}
