/*
 * Shows driver admission records as rows, each with action buttons whose labels come from the
 * record. getView fills the texts, splits the record's comma-separated button names into a list
 * and passes it to createButtonMethod. That method puts a ButtonRecycleAdapter on the row's
 * RecyclerView and routes clicked labels. "查看详情" opens AdmissionDriverSeeCarActivity, and "解冻"
 * calls thawDriver, which posts through HttpUtils using a static map and on success broadcasts
 * admissionRefresh instead of changing the list. RelieveDriver follows the same request path with
 * HttpUtils.removeDriver.
 */
package com.daltator.logistics.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DriverAdmissionListBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.activity.AdmissionDriverSeeCarActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 审批列表adapter
 */
public class DriverAdmissionListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept exactly as the caller passed it; every adapter method reads it directly.
     */
    private List<DriverAdmissionListBean> list;

    /**
     * Static, so it is shared by every instance; thawDriver and RelieveDriver clear it before each
     * request.
     */
    private static HashMap<String, String> map = new HashMap<>();
    /**
     * Created by the first request and re-shown by later ones; thawDriver and RelieveDriver share
     * it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * getView puts a new list here on every bind, fills it, then hands that object to the row's
     * button adapter.
     */
    private List<String> buttonNameList = new ArrayList<>();

    public DriverAdmissionListAdapter(Context context, List<DriverAdmissionListBean> list) {
        this.context = context;
        this.list = list;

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // View.inflate is static, so the call through the null convertView is valid; the tag
            // then carries the holder to recycled rows.
            convertView = convertView.inflate(context, R.layout.item_driver_admissionlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AppUtils.listLinePadding(list.size(),viewHolder.llAll,position);

        viewHolder.tvIDCard.setText(list.get(position).getIdCard());
        viewHolder.tvCarNo.setText(list.get(position).getCarNo());
        viewHolder.state.setText(list.get(position).getDriverStatusName());
        viewHolder.tvDriverName.setText(list.get(position).getUserName());
        viewHolder.tvDriverPhone.setText(list.get(position).getPhone());
        viewHolder.tvOwnerName.setText(list.get(position).getCarOwnerName());
        viewHolder.tvOwnerPhone.setText(list.get(position).getCarOwnerMobile());
        viewHolder.tvCarWeight.setText(list.get(position).getCarWeight());
        // Type and length show the raw code fields of the record, not name fields.
        viewHolder.tvCarType.setText(list.get(position).getCarKindCode());
        viewHolder.tvCarlength.setText(list.get(position).getCarLengthCode());
        viewHolder.tvAverage.setText(list.get(position).getAvgScore());
        viewHolder.tvAccount.setText(list.get(position).getAcceptDriverStatusName());

        // A new list per bind so a row never starts with, or shares, another row's button names.
        buttonNameList = new ArrayList<>();
        // TextUtils.isEmpty guards against null and "", so a record without names yields an empty
        // list. "查看详情,解冻" splits into two entries. split already drops trailing empty strings, as
        // in "查看详情,", and entries that AppUtils.isNull flags are skipped.
        if (!TextUtils.isEmpty(list.get(position).getButtonNameList())) {
            String[] name = list.get(position).getButtonNameList().split(",");
            for (int i = 0; i < name.length; i++) {
                if (!AppUtils.isNull(name[i])){
                    buttonNameList.add(name[i]);
                }
            }
        }
        createButtonMethod(viewHolder, list.get(position), buttonNameList);
        return convertView;
    }

    //创建按钮方法
    private void createButtonMethod(ViewHolder viewHolder, final DriverAdmissionListBean bean, List<String> strings) {
        // A new ButtonRecycleAdapter and callback are attached on every bind, so a recycled row's
        // buttons act on the bean it shows now. gridButton receives the labels and the
        // RecyclerView before the adapter is set.
        AppUtils.gridButton(strings, viewHolder.recycle, context);
        ButtonRecycleAdapter adapter = new ButtonRecycleAdapter(context, strings);
        viewHolder.recycle.setAdapter(adapter);

        adapter.setMyData(new ButtonRecycleAdapter.GetMyData() {
            @Override
            public void getData(String result) {
                // Labels are matched by exact string. "历史报价" and any unlisted label do nothing,
                // and "解冻" sends status "0" with the bean's user code.
                switch (result) {
                    case "历史报价":
                        break;
                    case "查看详情":
                        Intent intent = new Intent(context, AdmissionDriverSeeCarActivity.class);
                        intent.putExtra("userCode", bean.getUserCode());
                        context.startActivity(intent);
                        break;
                    case "解冻":
                        thawDriver(bean.getUserCode(), "0");
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 解冻司机
     */
    private void thawDriver(String userCode, String status) {
        // When CommonUtils.getNetworkRequest returns false, nothing is sent and no dialog is
        // shown.
        if (CommonUtils.getNetworkRequest(context)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            } else {
                mLoadingDialog.show();
            }
            // RelieveDriver puts only userCode, so clearing keeps a stale status from one request
            // out of the next.
            map.clear();
            map.put("userCode", userCode);
            map.put("status", status);
            // Both callbacks dismiss the dialog. Code "0" broadcasts admissionRefresh, which needs
            // no permission to receive; "2" opens LoginActivity; other codes toast the server's
            // message.
            HttpUtils.thawDriver(map, new Consumer<BaseBean<DriverAdmissionListBean>>() {
                @Override
                public void accept(BaseBean<DriverAdmissionListBean> baseBean) {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("admissionRefresh");
                        context.sendBroadcast(intent, null);

                    } else if ("2".equals(baseBean.getCode())) {

                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);

                    } else {
                        MyToastView.showToast(baseBean.getMsg(), context);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Failures show the net_exception resource text, not the throwable's message.
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 解绑司机
     */
    private void RelieveDriver(String userCode) {
        // Same flow as thawDriver, but posts only userCode to HttpUtils.removeDriver; success
        // again broadcasts admissionRefresh.
        if (CommonUtils.getNetworkRequest(context)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            } else {
                mLoadingDialog.show();
            }
            map.clear();
            map.put("userCode", userCode);
            HttpUtils.removeDriver(map, new Consumer<BaseBean<DriverAdmissionListBean>>() {
                @Override
                public void accept(BaseBean<DriverAdmissionListBean> baseBean) {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("admissionRefresh");
                        context.sendBroadcast(intent, null);

                    } else if ("2".equals(baseBean.getCode())) {

                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);

                    } else {
                        MyToastView.showToast(baseBean.getMsg(), context);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Static nested holder whose fields ButterKnife.inject fills through the ViewInjector class
     * for this holder.
     */
    static class ViewHolder {
        @InjectView(R.id.tvIDCard)
        TextView tvIDCard;
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.tvDriverName)
        TextView tvDriverName;
        @InjectView(R.id.tvDriverPhone)
        TextView tvDriverPhone;
        @InjectView(R.id.tvOwnerName)
        TextView tvOwnerName;
        @InjectView(R.id.tvOwnerPhone)
        TextView tvOwnerPhone;
        @InjectView(R.id.tvCarWeight)
        TextView tvCarWeight;
        @InjectView(R.id.tvCarType)
        TextView tvCarType;
        @InjectView(R.id.tvAccount)
        TextView tvAccount;
        @InjectView(R.id.tvCarlength)
        TextView tvCarlength;
        @InjectView(R.id.state)
        TextView state;
        @InjectView(R.id.tvAverage)
        TextView tvAverage;
        @InjectView(R.id.recycle)
        RecyclerView recycle;
        @InjectView(R.id.llAll)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
