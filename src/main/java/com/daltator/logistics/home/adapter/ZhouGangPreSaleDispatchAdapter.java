/*
 * Shows pre-sale dispatch orders in a ListView and turns each order's comma-separated button names
 * into a row of action buttons. getView binds the order's fields and hides the driver rows when
 * FleetGrabOrders is "1". It then splits getButtonNameList into a list for createButtonMethod,
 * which attaches a ButtonRecycleAdapter whose click callback opens the detail screen, the track
 * screen or a revoke confirmation. Confirming calls revokediaodu, which posts the order id through
 * HttpUtils and broadcasts refreshZhouGangPreSaleDispatch on code "0". map and mLoadingDialog are
 * fields reused by every revoke request, so an overlapping request replaces both.
 */
package com.daltator.logistics.home.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.bean.ZhouGangPreSaleDispatchBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter;
import com.daltator.logistics.transport.activity.LocusActivity;
import com.daltator.logistics.transport.activity.ZhouGangPreSaleDispatchDeteilActivity;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhouGangPreSaleDispatchAdapter extends BaseAdapter {

    /**
     * Assigned at the start of each revoke request and dismissed by both the success callback and
     * the error callback.
     */
    private LoadingDialog mLoadingDialog;
    private Activity context;
    private List<ZhouGangPreSaleDispatchBean> list;
    private final String driverType;
    /**
     * Replaced with a fresh list on every getView, so each row's button adapter keeps its own list
     * instead of sharing one that later rows would overwrite.
     */
    private List<String> buttonNameList =new ArrayList<>();
    /**
     * Request parameters for revokediaodu, cleared before each request.
     */
    private HashMap<String, String> map = new HashMap<>();

    public ZhouGangPreSaleDispatchAdapter(Activity context, List<ZhouGangPreSaleDispatchBean> list) {
        this.context = context;
        this.list = list;
        // driverType is read once here from the loginInfo preferences, so a later change of login
        // is not seen by this adapter instance.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZhouGangPreSaleDispatchBean bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_zg_presale_dispatch, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Passes the list size and the row's position so the container padding can depend on where
        // the row sits in the list.
        AppUtils.listLinePadding(list.size(), holder.llAll, position);

        holder.tvDispatchCode.setText(bean.getDispatchOrderCode());
        holder.state.setText(bean.getStatusName());
        holder.tvDriverName.setText(bean.getUserName());
        holder.tvDriverPhone.setText(bean.getPhone());
        holder.tvCarNo.setText(bean.getCarNo());
        holder.tvLoadingInformation.setText(bean.getPutGoodsPlace());
        holder.tvAllWeight.setText(bean.getTotalWeight());
        holder.tvAllQuantity.setText(bean.getTotalQuantity());
        holder.tvEntityTotalWeight.setText(bean.getActualWeight());

        holder.tvDataSource.setText(bean.getFleetGrabOrdersName());
        holder.tvActualDispatch.setText(bean.getStatusYName());
        //FleetGrabOrders为1时隐藏司机姓名和电话
        if ("1".equals(bean.getFleetGrabOrders())) {
            holder.linearDriverName.setVisibility(View.GONE);
            holder.linearDriverPhone.setVisibility(View.GONE);
        } else {
            // This branch matters for recycled rows: without it, a row last used for a "1" order
            // would keep its driver rows hidden. Null and every value other than "1" land here.
            holder.linearDriverName.setVisibility(View.VISIBLE);
            holder.linearDriverPhone.setVisibility(View.VISIBLE);
        }
        //循环遍历出所有的button
        buttonNameList = new ArrayList<>();
        // A null or empty name string leaves the list empty, so the row gets a button adapter with
        // no buttons. Otherwise the string is split on commas, and each piece AppUtils.isNull
        // rejects is dropped. For example, "A,B," gives only two pieces, because split discards
        // trailing empty strings.
        if (!TextUtils.isEmpty(list.get(position).getButtonNameList())) {
            String[] split = list.get(position).getButtonNameList().split(",");
            for (int i = 0; i < split.length; i++) {
                if (!AppUtils.isNull(split[i])) {
                    buttonNameList.add(split[i]);
                }
            }
        }
        //给button动态赋值
        createButtonMethod(holder, bean, buttonNameList);
        return convertView;
    }

    static class ViewHolder {

        TextView tvDispatchCode;
        TextView state;
        TextView tvDriverName;
        TextView tvDriverPhone;
        TextView tvCarNo;
        TextView tvLoadingInformation;
        TextView tvAllWeight;
        TextView tvAllQuantity;
        TextView tvEntityTotalWeight;
        TextView tvDataSource;
        TextView tvActualDispatch;
        LinearLayout linearDriverName;
        LinearLayout linearDriverPhone;
        LinearLayout llAll;
        RecyclerView recycle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    //动态生成按钮并处理点击
    private void createButtonMethod(ViewHolder viewHolder, ZhouGangPreSaleDispatchBean bean, List<String> typeList) {

        // A new ButtonRecycleAdapter is built on every bind. Its callback captures this row's
        // bean, so a click on a recycled row acts on the order shown now and not on the one the
        // row showed before.
        AppUtils.gridButton(typeList,viewHolder.recycle,context);
        ButtonRecycleAdapter adapter = new ButtonRecycleAdapter(context, typeList);
        viewHolder.recycle.setAdapter(adapter);
        adapter.setMyData(new ButtonRecycleAdapter.GetMyData() {

            @Override
            public void getData(String data) {
                // Only the detail case reads this bundle, where the bean travels as a Serializable
                // under the key "bean".
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean",bean);
                // Matches the exact label text reported by the button adapter. The first case
                // opens ZhouGangPreSaleDispatchDeteilActivity with the bundle, the second opens
                // the revoke confirmation, and the third opens LocusActivity with only the
                // dispatch order code. Any label that differs by a character does nothing.
                switch (data) {
                    case "查看详情": {
                        Intent intent = new Intent(context, ZhouGangPreSaleDispatchDeteilActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                    case "撤销": {
                        showDialog(bean);
                    }
                    break;
                    case "查看轨迹": {
                        Intent intent = new Intent(context, LocusActivity.class);
                        intent.putExtra("dispatchOrderCode",bean.getDispatchOrderCode());
                        context.startActivity(intent);
                    }
                    break;
                }
            }
        });
    }

    /**
     * Builds a confirmation dialog that closes only through its two buttons. Cancel just closes
     * it; confirm starts the revoke request and closes the dialog without waiting for the
     * response.
     */
    private void showDialog(ZhouGangPreSaleDispatchBean bean){
        final AlertDialog dlg = new AlertDialog.Builder(context,R.style.custom_dialog).create();
        // setContentView comes after show so the custom layout is not replaced when the
        // AlertDialog installs its own content during creation; the view lookups below depend on
        // that layout.
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_normal);

        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2_queding = (TextView) window.findViewById(R.id.bt2_queding);
        TextView my_dialog_text = (TextView) window.findViewById(R.id.text1);
        TextView my_dialog_title = (TextView) window.findViewById(R.id.title);
        my_dialog_title.setVisibility(View.VISIBLE);
        my_dialog_text.setVisibility(View.VISIBLE);
        my_dialog_title.setText("提示");
        my_dialog_text.setText("确定撤销该预调度单吗？");
        bt1_quxiao.setText("取消");
        bt2_queding.setText("确定");
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });

        bt2_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // transOrderCode is passed along, but only id goes into the request map.
                revokediaodu(bean.getTransOrderCode(),bean.getId());
                dlg.cancel();
            }
        });
    }

    private void revokediaodu(String transOrderCode,String id) {
        // When CommonUtils.getNetworkRequest returns false, the method returns without sending a
        // request or showing the loading dialog.
        if (CommonUtils.getNetworkRequest(context)) {
            // map is shared across requests, so clearing it first keeps keys from an earlier call
            // out of this one.
            map.clear();
            map.put("id",id);
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.revokediaodu(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> data) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" means success: the broadcast with action
                    // refreshZhouGangPreSaleDispatch lets a registered receiver reload the list,
                    // because this adapter does not remove the item itself. Code "2" opens
                    // LoginActivity, and any other code shows the server's msg as a toast.
                    if ("0".equals(data.getCode())) {
                        Intent intent =new Intent();
                        intent.setAction("refreshZhouGangPreSaleDispatch");
                        context.sendBroadcast(intent,null);
                    } else if ("2".equals(data.getCode())) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        MyToastView.showToast(data.getMsg(), context);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Both callbacks dismiss mLoadingDialog, so the wait dialog closes on a server
                    // reply and on a network error alike.
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
