/*
 * Supplies an AdapterView list with one row per dispatch record. Which of two label-and-value
 * arrangements every row uses is fixed when the adapter is built, from the stored login info.
 * getView recycles row views through a tagged ViewHolder, fills it from the item at the position,
 * and wires a navigation container. Clicking that container hands a minimal record to the
 * ButtonClickListener registered by the host. A private request helper sends a revoke call using a
 * shared parameter map. It then reacts to the server result code by broadcasting a refresh,
 * opening login, or showing the server message.
 */
package com.daltator.logistics.transport.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class DrivertTransportAdapter extends BaseAdapter {

    /**
     * Typed as Activity rather than Context because revokediaodu finishes it after a successful
     * call.
     */
    private Activity context;
    /**
     * Held by reference; the caller must call notifyDataSetChanged after changing it, since
     * getView and the click listener both read it by position.
     */
    private List<DispatchInfoBean> list;
    /**
     * Reused for every revoke request and cleared before each fill, so keys from an earlier
     * request never reach a later one.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Overwritten with the current row's item on every getView call. By the time a click arrives
     * it points at whichever row was drawn last, which is why the click listener reads list by
     * position instead.
     */
    private DispatchInfoBean bean;
    private LoadingDialog mLoadingDialog;
    private ButtonClickListener buttonClickListener;
    /**
     * driverType and corpType are read once in the constructor. A later change in the stored login
     * info only takes effect in a newly built adapter.
     */
    private String driverType;
    private String corpType;

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    public DrivertTransportAdapter(Activity context, List<DispatchInfoBean> list) {
        this.context = context;
        this.list = list;
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
    }


    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not stay with an item when list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        bean = list.get(position);
        final DrivertTransportAdapter.ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its holder rides on the view's
        // tag, so later binds skip the id lookups.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.driver_transport_item, null);
            holder = new DrivertTransportAdapter.ViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (DrivertTransportAdapter.ViewHolder) convertView.getTag();
        }
        // Runs on every bind, recycled or not, so whatever the helper sets on llAll is redone for
        // the new position. It is not left over from the row the view showed before.
        AppUtils.listLinePadding(list.size(), holder.llAll, position);

        // driverType never changes for this adapter, so every row takes the same branch. That lets
        // the "0" branch leave the captions as the layout has them, because no recycled view can
        // carry the other branch's labels.
        if ("0".equals(driverType)) {
            holder.tvdispatchcode.setText(bean.getDispatchOrderCode());
            holder.tvcarno.setText(bean.getCarNo());
            holder.tvdrivername.setText(bean.getUserName());
            holder.tvdriverphone.setText(bean.getPhone());
            holder.tvweightcount.setText(bean.getTotalData());
            holder.tvrealweightcount.setText(bean.getActualData());
            holder.tvtime.setText(bean.getCreateTime());
            holder.tvBigContractNo.setText(bean.getContractCode());
            holder.tvPlanNo.setText(bean.getPlanNo());
            holder.tvBillNo.setText(bean.getBlNo());

        } else {
            // The captions are rewritten because the same views show different data here.
            // tvdispatchcode shows the transport order code, tvcarno the dispatch order code,
            // tvdrivername the car number and tvdriverphone the company name.
            holder.tvdispatchtext.setText("运输单号：");
            holder.tvCarNotext.setText("调度单号：");
            // Only this branch forces black on tvCarNotext and tvcarno; the other branch keeps the
            // layout colours.
            holder.tvCarNotext.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvDriverNameText.setText("车牌号：");
            holder.tvdriverphoneText.setText("承运商名称：");
            holder.tvWeightCount.setText("货物总重量/总件数：");
            holder.tvRealWeightCounttext.setText("剩余总重量/总件数：");
            holder.tvBigContractNo.setText(bean.getContractCode());
            holder.tvPlanNo.setText(bean.getPlanNo());
            holder.tvBillNo.setText(bean.getBlNo());
            holder.tvdispatchcode.setText(bean.getTransOrderCode());
            holder.tvcarno.setText(bean.getDispatchOrderCode());
            holder.tvcarno.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvdrivername.setText(bean.getCarNo());
            holder.tvdriverphone.setText(bean.getCorpName());
            // Builds weight, unit suffix, slash, quantity; for example 12.5 and 30 give
            // "12.5吨/30". A null from either getter prints as the text null.
            holder.tvweightcount.setText(bean.getTotalWeight() + "吨" + "/" + bean.getTotalQuantity());
            holder.tvrealweightcount.setText(bean.getLeftWeight() + "吨" + "/" + bean.getLeftQuantity());
        }

        // These run after both branches. tvtime was already set in the "0" branch, so the second
        // call matters only for the other branch.
        holder.state.setText(bean.getStatusName());
        holder.tvtime.setText(bean.getCreateTime());

        // A new listener is attached on each bind, replacing the one from the view's previous row.
        // It captures position rather than the holder or bean.
        holder.ll_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fresh record carrying only the transport order code, so the receiver
                // gets no other fields. The listener is called without a null check, so
                // setOnButtonClickListener must be called before any navigation tap.
                DispatchInfoBean bean = new DispatchInfoBean();
                bean.setTransOrderCode(DrivertTransportAdapter.this.list.get(position).getTransOrderCode());
                buttonClickListener.onButtonClick(bean);
            }
        });
        holder.ll_apply_for_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    /**
     * 导航按钮点击回调
     */
    public interface ButtonClickListener {
        void onButtonClick(DispatchInfoBean bean);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnButtonClickListener(ButtonClickListener callBack) {
        this.buttonClickListener = callBack;
    }


    /**
     * The fields are package-private so the injector class in this package can assign them.
     */
    static class ViewHolder {

        TextView tvdispatchcode;
        TextView state;

        TextView tvcarno;

        TextView tvdrivername;

        TextView tvdriverphone;

        TextView tvweightcount;

        TextView tvrealweightcount;

        TextView tvtime;
        TextView tvdispatchtext;
        TextView tvBigContractNo;
        TextView tvPlanNo;
        TextView tvBillNo;
        TextView tvCarNotext;
        TextView tvDriverNameText;
        TextView tvdriverphoneText;
        TextView tvWeightCount;
        TextView tvRealWeightCounttext;
        LinearLayout llAll;


        LinearLayout ll_navigation;

        LinearLayout ll_apply_for_appointment;


        /**
         * Fills every field from view in one step, so a missing id in the row layout fails here,
         * on first inflation.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * When the network check fails, nothing happens and no message is shown. Otherwise the request
     * is sent and its outcome arrives in one of the two consumers below.
     */
    private void revokediaodu(String no, String version) {
        if (CommonUtils.getNetworkRequest(context)) {

            map.clear();

            map.put("dispatchOrderCode", no);
            map.put("version", version);

            // Kept in a field so that both callbacks can close it.
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");

            HttpUtils.revokediaodu(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" broadcasts the refreshtransport action to any receivers and then
                    // closes the hosting Activity. Code "2" opens the login screen, and any other
                    // code shows the server's message.
                    if ("0".equals(bean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refreshtransport");
                        context.sendBroadcast(intent, null);
                        context.finish();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), context);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a request failure a generic network message is shown and the dialog
                    // closed, matching the success path, which also always dismisses it.
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }


}
