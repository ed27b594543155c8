/*
 * Adapter that lists candidate unloading places, each given as an auxiliary code and name, for one
 * dispatch record, with a checkbox on every row. Clicking a checkbox calls saveBillAuxiliary,
 * which posts the record id and that row's code and name to the server. On success it broadcasts
 * "refreshSecurityCheck" and finishes the host screen. The Context is used for the wait dialog,
 * toasts and starting LoginActivity, and it must be an AssignUnloadingAddressActivity for the
 * finish step.
 */
package com.daltator.logistics.securitycheck.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.AssignUnloadingAddressActivity;
import com.daltator.logistics.securitycheck.bean.AssignUnloadingAddressBean;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 指定卸货地
 */
public class AssignUnloadingAddressAdapter extends BaseAdapter {

    private Context context;
    private String dispatchOrderCode = "";
    /**
     * This is the record id sent under the "id" key in saveBillAuxiliary.
     */
    private String id = "";
    private List<AssignUnloadingAddressBean> list;
    /**
     * The map is shared by all rows and cleared before each save, so a request carries only the
     * three keys put there.
     */
    private HashMap<String, String> map = new HashMap<>();
    private LoadingDialog mLoadingDialog;

    public AssignUnloadingAddressAdapter(Context context, List<AssignUnloadingAddressBean> list, String dispatchOrderCode, String id) {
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AssignUnloadingAddressBean bean = list.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_assignunloadingadderss, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row container is passed together with the list size and the row position, so the
        // result can depend on where the row sits in the list.
        AppUtils.listLinePadding(list.size(), holder.llAll, position);
        holder.tvCode.setText(bean.getAuxiliaryCode());
        holder.tvName.setText(bean.getAuxiliaryName());
        // The checkbox is reset to unchecked on every bind, and no check state is kept per item. A
        // recycled row therefore never shows a previous row's check.
        holder.checkBox.setChecked(false);
        // A fresh listener that captures the current bean replaces the one left on a recycled
        // view, so a click always saves the row that is shown.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBillAuxiliary(bean);
            }
        });
        return convertView;
    }

    private void saveBillAuxiliary(AssignUnloadingAddressBean bean) {
        // When the network check fails, nothing is sent and the click has no effect beyond
        // toggling the checkbox.
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear();
            map.put("id", id);
            map.put("auxiliaryCode", bean.getAuxiliaryCode());
            map.put("auxiliaryName", bean.getAuxiliaryName());
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.saveBillAuxiliary(map, new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" broadcasts the refresh and finishes the host activity, and code "2"
                    // opens LoginActivity. The toast after these branches shows the server message
                    // for every code, success included.
                    if ("0".equals(baseBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refreshSecurityCheck");
                        // The null permission means any registered receiver can get the broadcast.
                        // The cast on the next line throws if context is not an
                        // AssignUnloadingAddressActivity.
                        context.sendBroadcast(intent, null);
                        ((AssignUnloadingAddressActivity) context).finish();
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                    MyToastView.showToast(baseBean.getMsg(), context);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a network failure a fixed message is shown instead of a server message,
                    // and then the dialog is closed.
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    static class ViewHolder {
        TextView tvCode;
        TextView tvName;
        CheckBox checkBox;
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
