/*
 * List adapter for car admission rows. Each row shows a car's number, weight, kind, length, axle,
 * transport number and company. A scheduling block is visible only when the status is "0". The
 * row's relieve button calls relieveDate with the car code. relieveDate posts an unbind request
 * through HttpUtils under a loading dialog. On success it broadcasts "carAdmissionRefresh", on
 * code "2" it opens the login screen, and otherwise it shows the server message. All rows share
 * one lazily created loading dialog and a static parameter map.
 */
package com.daltator.logistics.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.AdmissionDriverBean;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.CarAdmissionListBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class CarAdmissionAdapter extends BaseAdapter {

    private LoadingDialog mLoadingDialog;

    /**
     * Held by reference, so getCount and getView always read the caller's current list contents.
     */
    private List<CarAdmissionListBean> list;
    private Context context;

    public CarAdmissionAdapter(Context context, List<CarAdmissionListBean> list) {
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
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered. A recycled view carries its
        // holder in the tag, which avoids looking the views up again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_car_admission, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvCarNo.setText(list.get(position).getCarNo());
        viewHolder.tvCarWeight.setText(list.get(position).getCarWeight());
        viewHolder.tvCarType.setText(list.get(position).getCarKindName());
        viewHolder.tvCarLength.setText(list.get(position).getCarLengthName());
        viewHolder.tvCarAxle.setText(list.get(position).getCarAxle());
        viewHolder.tvTransportNo.setText(list.get(position).getCarTransportNo());
        viewHolder.tvCompany.setText(list.get(position).getCompanyName());

        // The block is set visible or gone on every call, because a recycled row may carry the
        // visibility from another item.
        if ("0".equals(list.get(position).getStatus())) {//调度中
            viewHolder.lldiaodu.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lldiaodu.setVisibility(View.GONE);
        }
        // The listener is replaced on each getView, so a recycled row always sends the car code
        // for its current position.
        viewHolder.tvRelieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relieveDate(list.get(position).getCarCode());
            }
        });

        // Row padding is set from the total count and this position.
        AppUtils.listLinePadding(list.size(),viewHolder.llAll,position);
        return convertView;
    }

    static class ViewHolder {
        TextView tvCarNo;
        TextView tvCarWeight;
        TextView tvCarType;
        TextView tvCarLength;
        TextView tvCarAxle;
        TextView tvTransportNo;
        TextView tvCompany;
        Button tvRelieve;
        LinearLayout lldiaodu;
        LinearLayout llAll;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Static, so every adapter instance shares one map. It is cleared before each request so that
     * only carCode is sent.
     */
    private static HashMap<String, String> map = new HashMap<>();

    private void relieveDate(String id) {
        // Does nothing at all when the network check fails.
        if (CommonUtils.getNetworkRequest(context)) {
            // The first call creates the dialog through LoginUtils. Later calls reuse and re-show
            // it, so both result callbacks can dismiss it.
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            } else {
                mLoadingDialog.show();
            }
            map.clear();
            map.put("carCode", id);
            HttpUtils.unbindDriver(map, new Consumer<BaseBean<AdmissionDriverBean>>() {
                @Override
                public void accept(BaseBean<AdmissionDriverBean> tResultBean) {
                    mLoadingDialog.dismiss();
                    // Code "0" is success, and the broadcast lets whatever listens for
                    // "carAdmissionRefresh" reload the list.
                    if ("0".equals(tResultBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("carAdmissionRefresh");
                        context.sendBroadcast(intent, null);
                    } else if ("2".equals(tResultBean.getCode())) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        MyToastView.showToast(tResultBean.getMsg(), context);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // Any request failure shows the generic network error string and closes the
                    // dialog.
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
