/*
 * Lists unloading addresses, with one row per AssignUnloadingAddressBean showing its auxiliary
 * code and name next to a checkbox. Rows are recycled: the first bind inflates the layout and
 * stores a ButterKnife-bound ViewHolder as the view's tag, and later binds reuse it. A click on a
 * row's checkbox passes that row's bean to the SaveAddress listener. That listener must be
 * registered with setOnSelectAdressLission before the first click, because the click handler calls
 * it directly.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.securitycheck.bean.AssignUnloadingAddressBean;
import com.daltator.logistics.util.AppUtils;

import java.util.HashMap;
import java.util.List;

public class AssignUnloadingAddressAdapter extends BaseAdapter {
    private Context context;
    private LoadingDialog mLoadingDialog;
    private List<AssignUnloadingAddressBean> list;
    private HashMap<String, String> map = new HashMap<>();
    private String dispatchOrderCode;
    private String id;
    private SaveAddress saveAddress;
    public AssignUnloadingAddressAdapter(Context context, List<AssignUnloadingAddressBean> list,String dispatchOrderCode,String id) {
        this.context = context;
        this.list = list;
        this.dispatchOrderCode = dispatchOrderCode;
        this.id = id;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Declared final so the click listener below captures this position's bean.
        final AssignUnloadingAddressBean bean = list.get(i);
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context,R.layout.item_assignunloadingadderss,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Passes the list size, the row container and the position to AppUtils, so styling can
        // depend on where the row sits in the list.
        AppUtils.listLinePadding(list.size(),holder.llAll,i);

        holder.tvCode.setText(bean.getAuxiliaryCode());
        holder.tvName.setText(bean.getAuxiliaryName());
        // A new listener is set on every bind and replaces the one on a recycled checkbox, so a
        // click always reports the bean most recently bound to that row.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddress.selectAddress(bean);
            }
        });
        return view;
    }
    public void setOnSelectAdressLission(SaveAddress save) {
        this.saveAddress = save;
    }
    /**
     * The fields are package-private so the generated ViewInjector can assign them during
     * ButterKnife.inject.
     */
    static class ViewHolder {
        TextView tvCode;
        TextView tvName;
        CheckBox checkBox;
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Implemented by the screen that owns the list, to receive the address the user picked.
     */
    public interface SaveAddress {

        void selectAddress(AssignUnloadingAddressBean bean);
    }
}
