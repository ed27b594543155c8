/*
 * Shows car records as list rows and lets the user open a car for editing or make it the default
 * car. getView binds one CarBean per row through a recycled ViewHolder, and picks which sections
 * to show from driverType and activityName. The edit button starts ChangeCarInfoActivity with the
 * bean. The default button calls defaultCar, which sends an HttpUtils request using a static map
 * and a loading dialog kept per adapter. The adapter never changes its list; on success it only
 * broadcasts the carManageRefresh action.
 */
package com.daltator.logistics.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.CarManageListBean;
import com.daltator.logistics.bean.DriverBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.activity.ChangeCarInfoActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆管理adapter
 */
public class CarManageListAdapter extends BaseAdapter {
    /**
     * This is the caller's list as passed in; getCount, getItem and getView all read it directly.
     */
    private Context context;
    private List<CarManageListBean.CarBean> list;
    /**
     * Compared only with "AllCarManageActivity" in getView, to decide whether the source name
     * section shows for driverType "0".
     */
    private String activityName;
    /**
     * Static, so one map serves every instance of this adapter; each request clears it before
     * putting its own keys.
     */
    private static HashMap<String, String> map = new HashMap<>();
    /**
     * Created by the first request and reused afterwards. relieveBinding and defaultCar share it,
     * so whichever runs first decides the argument passed to LoginUtils.setDialog_wait.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Read once from the stored login info when the adapter is built; a later change there does
     * not reach an existing adapter.
     */
    private String driverType;

    public CarManageListAdapter(Context context, List<CarManageListBean.CarBean> list, String activityName) {
        this.context = context;
        this.list = list;
        this.activityName = activityName;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // View.inflate is static, so calling it through convertView works even while
            // convertView is null. Storing the holder as the tag lets recycled rows skip the view
            // lookups.
            convertView = convertView.inflate(context, R.layout.item_carlist_manage, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AppUtils.listLinePadding(list.size(), viewHolder.llAll, position);

        viewHolder.tvCarNo.setText(list.get(position).getCarNo());
        viewHolder.state.setText(list.get(position).getStatusName());
        viewHolder.tvOwnerName.setText(list.get(position).getCarOwnerName());
        viewHolder.tvOwnerPhone.setText(list.get(position).getCarOwnerMobile());
        viewHolder.tvCarWeight.setText(list.get(position).getCarWeight());
        viewHolder.tvCarType.setText(list.get(position).getVehicleAttributeName());
        viewHolder.tvCarlength.setText(list.get(position).getCarLengthName());
        viewHolder.tvAxle.setText(list.get(position).getCarAxle());
        viewHolder.tvTransCertificate.setText(list.get(position).getCarKindName());

        viewHolder.tvLongAndShortDistance.setText(list.get(position).getLongShortTypeName());
        viewHolder.tvSourceName.setText(list.get(position).getSourceName());
        // driverType is fixed for the adapter, so every row takes the same outer branch. With "0",
        // the set-default section is hidden and the distance section is shown; otherwise the
        // distance section is hidden and the set-default section depends on the car.
        if ("0".equals(driverType)) {
            viewHolder.llDefaultCar.setVisibility(View.GONE);
            viewHolder.linearLongAndShortDistance.setVisibility(View.VISIBLE);
            // Both cases set visibility, because a recycled row may still carry the previous row's
            // setting.
            if ("AllCarManageActivity".equals(activityName)) {
                viewHolder.linearSourceName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.linearSourceName.setVisibility(View.GONE);
            }
        } else {
            viewHolder.linearLongAndShortDistance.setVisibility(View.GONE);

            // isDefault "1" hides the set-default section; any other value, null included, shows
            // it, because "1".equals is null-safe.
            if ("1".equals(list.get(position).getIsDefault())) {
                viewHolder.llDefaultCar.setVisibility(View.GONE);
            } else {
                viewHolder.llDefaultCar.setVisibility(View.VISIBLE);
            }
        }

        // New listeners are set on every bind, so a recycled row's buttons act on the position it
        // shows now.
        viewHolder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ChangeCarInfoActivity.class);
                Bundle bundle = new Bundle();
                // The cast needs CarBean to be Serializable; the bean reaches
                // ChangeCarInfoActivity under the key carManageBean.
                bundle.putSerializable("carManageBean", (Serializable) list.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        viewHolder.tvDefaultCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rows on screen change only after the carManageRefresh broadcast is handled
                // elsewhere and the list is reloaded.
                defaultCar(list.get(position).getCarCode());
            }
        });
        return convertView;
    }

    /**
     * Inner, non-static holder whose fields ButterKnife.inject fills through the ViewInjector
     * class for this holder.
     */
    class ViewHolder {
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.tvOwnerName)
        TextView tvOwnerName;
        @InjectView(R.id.tvOwnerPhone)
        TextView tvOwnerPhone;
        @InjectView(R.id.tvCarWeight)
        TextView tvCarWeight;
        @InjectView(R.id.tvCarType)
        TextView tvCarType;
        @InjectView(R.id.tvCarlength)
        TextView tvCarlength;
        @InjectView(R.id.tvTransCertificate)
        TextView tvTransCertificate;
        @InjectView(R.id.tvAxle)
        TextView tvAxle;
        @InjectView(R.id.state)
        TextView state;
        @InjectView(R.id.tvChange)
        Button tvChange;
        @InjectView(R.id.tvDefaultCar)
        Button tvDefaultCar;
        @InjectView(R.id.llDefaultCar)
        LinearLayout llDefaultCar;
        @InjectView(R.id.llChange)
        LinearLayout llChange;
        @InjectView(R.id.linearLongAndShortDistance)
        LinearLayout linearLongAndShortDistance;
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        @InjectView(R.id.tvLongAndShortDistance)
        TextView tvLongAndShortDistance;
        @InjectView(R.id.linearSourceName)
        LinearLayout linearSourceName;
        @InjectView(R.id.tvSourceName)
        TextView tvSourceName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * 解除车辆绑定
     */
    private void relieveBinding(String carCode) {
        // When CommonUtils.getNetworkRequest returns false, no dialog is shown and no request is
        // sent.
        if (CommonUtils.getNetworkRequest(context)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(context, "102");
            } else {
                mLoadingDialog.show();
            }
            // Clearing first keeps keys from an earlier request out of this one, since the map is
            // shared static state.
            map.clear();
            map.put("carCode", carCode);

            // Both callbacks dismiss the dialog. Code "0" broadcasts carManageRefresh, "2" opens
            // LoginActivity, and any other code shows the server's message as a toast.
            HttpUtils.relieveBinding(map, new Consumer<BaseBean<CarManageListBean>>() {
                @Override
                public void accept(BaseBean<CarManageListBean> baseBean) {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("carManageRefresh");
                        // A null permission lets any receiver registered for the action get the
                        // broadcast.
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
                    // Failures show the net_exception string resource, not the throwable's
                    // message.
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 设为默认车辆
     */
    private void defaultCar(String carCode) {
        // Same steps as relieveBinding: network check, dialog, cleared map holding only carCode,
        // then the request, here HttpUtils.defaultCar with the same handling of codes and
        // failures.
        if (CommonUtils.getNetworkRequest(context)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            } else {
                mLoadingDialog.show();
            }
            map.clear();
            map.put("carCode", carCode);

            HttpUtils.defaultCar(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> baseBean) {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("carManageRefresh");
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
}
