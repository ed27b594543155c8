/*
 * Fills each row of a dispatch-order list from a DispatchInfoBean and turns the bean's
 * comma-separated button names into a row of action buttons. getView reuses row views through
 * ViewHolder, writes the bean's fields into its views and hands the parsed names to
 * createButtonMethod. createButtonMethod builds a ButtonRecycleAdapter and maps each tapped label
 * to a screen, passing the bean along. revokediaodu sends a revoke request built in the shared
 * map; on success it broadcasts a refresh and closes the hosting activity. Login values are read
 * from preferences once, at construction, and kept in fields.
 */
package com.daltator.logistics.transport.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter;
import com.daltator.logistics.transport.activity.AssignUnloadingLocationActivity;
import com.daltator.logistics.transport.activity.DispatchDeteilActivity;
import com.daltator.logistics.transport.activity.LoadingConfirmationActivity;
import com.daltator.logistics.transport.activity.LocusActivity;
import com.daltator.logistics.transport.activity.SwitchVehiclesActivity;
import com.daltator.logistics.transport.activity.TakePhotoActivity;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 监装调度适配器
 */
public class MonitorTransferAdapter extends BaseAdapter {
    /**
     * Held as an Activity rather than a plain Context, because revokediaodu calls finish on it.
     */
    private Activity context;
    private List<DispatchInfoBean> list;
    private LoadingDialog mLoadingDialog;
    private String driverType;
    /**
     * Request parameters are reused across calls. revokediaodu clears the map before filling it,
     * so no keys from an earlier request remain.
     */
    private HashMap<String, String> map = new HashMap<>();
    private String userCode = "";
    private String corpType;

    /**
     * Keeps the caller's list object itself, so later changes to it show once the host asks the
     * adapter to redraw. The three login values are read only here and do not follow later
     * preference changes.
     */
    public MonitorTransferAdapter(Activity context, List<DispatchInfoBean> list) {
        this.context = context;
        this.list = list;
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
    }

    /**
     * Replaced with a fresh list on every getView, so each row's button adapter keeps the list
     * built for that row.
     */
    private List<String> buttonNameList = new ArrayList<>();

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
        final ViewHolder holder;
        final DispatchInfoBean dispatchInfoBean = list.get(position);
        // A null convertView means there is no row to reuse: inflate the row layout, build the
        // holder (which binds its views) and store it as the tag. Otherwise take the holder back
        // from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_monitor_transfer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every shown field is set on every bind, since a recycled row still holds the text of the
        // item it showed before.
        holder.tvdispatchcode.setText(dispatchInfoBean.getDispatchOrderCode());
        holder.tvcarno.setText((dispatchInfoBean.getCarNo()));
        holder.tvCallStatus.setText(dispatchInfoBean.getCallStatus());
        holder.tvGoodsName.setText((dispatchInfoBean.getGoodsName()));
        holder.tvBusinessType.setText((dispatchInfoBean.getBusinessTypeName()));
        holder.tvTransOrderCode.setText(dispatchInfoBean.getTransOrderCode());
        holder.tvweightcount.setText(dispatchInfoBean.getTotalWeight());
        holder.tvrealweightcount.setText(dispatchInfoBean.getActualWeight());
        holder.tvOriginalWeight.setText(dispatchInfoBean.getOriginalWeight());

        holder.state.setText(dispatchInfoBean.getStatusName());

        // This label is fixed text, not taken from the bean.
        holder.tvSteelPlantIdentification.setText("钢厂标识");
        holder.tvdrivername.setText((dispatchInfoBean.getCorpName()));
        holder.tvdriverphone.setText(dispatchInfoBean.getCorpMobile());
        /**供方信息*/
        holder.tvSupplier.setText(dispatchInfoBean.getSupplierName());
        /**拿货电话*/
        holder.tvTakePhone.setText(dispatchInfoBean.getOriginCompleteName());
        /**卸货地*/
        holder.tvPlaceSDischarge.setText(dispatchInfoBean.getUnloadAddressName());
        // An identType of "1" hides the waybill and owner rows; any other value, including null,
        // shows them. The else branch must stay so a row hidden for one item becomes visible again
        // when reused for the next.
        if ("1".equals(dispatchInfoBean.getIdentType())) {
            holder.linearTransOrderCode.setVisibility(View.GONE);
            holder.linearDriverNameText.setVisibility(View.GONE);
        } else {
            holder.linearTransOrderCode.setVisibility(View.VISIBLE);
            holder.linearDriverNameText.setVisibility(View.VISIBLE);
        }
        buttonNameList = new ArrayList<>();
        // Example: "监装,查看详情," splits into two names, since String.split drops trailing empty
        // strings. Inner entries rejected by AppUtils.isNull are skipped. A null or empty value
        // leaves the list empty, so the row gets no buttons.
        if (!TextUtils.isEmpty(list.get(position).getButtonNameList())) {
            String split[] = list.get(position).getButtonNameList().split(",");
            for (int i = 0; i < split.length; i++) {
                if (!AppUtils.isNull(split[i])) {
                    buttonNameList.add(split[i]);
                }
            }
        }

        createButtonMethod(holder, dispatchInfoBean, buttonNameList);

        return convertView;
    }

    /**
     * Lays out the grid, then builds a new button adapter on every bind, so a reused RecyclerView
     * never keeps the previous item's buttons or click handling.
     */
    private void createButtonMethod(ViewHolder holder, final DispatchInfoBean item, final List<String> buttonNameList) {
        AppUtils.gridButton(buttonNameList, holder.recycle, context);
        ButtonRecycleAdapter buttonRecycleAdapter = new ButtonRecycleAdapter(context, buttonNameList);
        holder.recycle.setAdapter(buttonRecycleAdapter);

        // The bundle is made once per bind and shared by the screens that take the whole bean
        // under the key "bean".
        final Bundle bundle = new Bundle();
        bundle.putSerializable("bean", item);

        buttonRecycleAdapter.setMyData(new ButtonRecycleAdapter.GetMyData() {
            @Override
            public void getData(String button) {
                Intent intent;
                // Matches the exact label text; a label not listed here does nothing.
                switch (button) {
                    case "监装":
                        intent = new Intent(context, LoadingConfirmationActivity.class);
                        intent.putExtra("title", "监装");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case "查看详情":
                        intent = new Intent(context, DispatchDeteilActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case "装车确认":
                        intent = new Intent(context, LoadingConfirmationActivity.class);
                        intent.putExtra("title", "装车确认");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    // The photo screen receives only the dispatch code and status, not the bean.
                    case "到货照片":
                        intent = new Intent();
                        intent.setClass(context, TakePhotoActivity.class);
                        intent.putExtra("dispatchOrderCode", item.getDispatchOrderCode());
                        intent.putExtra("status", item.getStatus());
                        context.startActivity(intent);
                        break;
                    // Both labels open the same vehicle-switch screen with the bean.
                    case "与调度单更换车辆":
                    case "更换车辆":
                        Log.e("", "");
                        intent = new Intent(context, SwitchVehiclesActivity.class);
                        intent.putExtra("bean", item);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case "查看轨迹":
                        intent = new Intent(context, LocusActivity.class);
                        intent.putExtra("dispatchOrderCode", item.getDispatchOrderCode());
                        context.startActivity(intent);
                        break;
                    // Passes the id, the bean and a type value of "refresh" to the
                    // unloading-location screen.
                    case "分配卸货地址":
                        intent = new Intent(context, AssignUnloadingLocationActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("bean", item);
                        intent.putExtra("type", "refresh");
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends nothing when CommonUtils.getNetworkRequest returns false. Response code "0" broadcasts
     * the refreshMonitorTransfer action and finishes the activity, "2" opens the login screen, and
     * any other code shows the server message. A request failure shows the network error text.
     * Both handlers dismiss the loading dialog.
     */
    private void revokediaodu(String dispatchCode, String type, String id) {
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear();
            map.put("dispatchOrderCode", dispatchCode);
            map.put("id", id);
            // The dialog is kept in a field so that either callback can dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.revokediaodu(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refreshMonitorTransfer");
                        context.sendBroadcast(intent, null);
                        context.finish();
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
     * Holds the row's views. All fields are assigned by ButterKnife.inject in the constructor and
     * are package-visible so the binder can write them.
     */
    static class ViewHolder {

        TextView tvdispatchcode;
        TextView state;
        TextView tvcarno;
        TextView tvdrivername;
        TextView tvdriverphone;
        TextView tvweightcount;
        TextView tvrealweightcount;
        TextView tvOriginalWeight;
        TextView tvdispatchtext;
        TextView tvCarNotext;
        TextView tvDriverNameText;
        TextView tvdriverphoneText;
        TextView tvWeightCount;
        TextView tvRealWeightCounttext;
        TextView tvUnloading;
        TextView tvCallStatus;
        TextView tvGoodsName;
        TextView tvTransOrderCode;
        TextView tvBusinessType;//业务类型
        TextView tvSteelPlantIdentification;//钢厂标识
        TextView tvSupplier;//供方
        TextView tvTakePhone;//拿货电话
        TextView tvPlaceSDischarge;//卸货地点
        RecyclerView recycle;

        LinearLayout linearCallStatus;//呼叫状态
        LinearLayout linearGoodsName;//货物名称
        LinearLayout linearBusinessType;//业务类型
        LinearLayout linearTransOrderCode;//运单号
        LinearLayout linearDriverNameText;//车主
        LinearLayout linearDriverPhone;//手机号
        LinearLayout linearIdentification;//标识
        LinearLayout linearrealweight;//实提
        LinearLayout linearUnloading;

        /**
         * Must receive a view inflated from the row layout, since binding fails when any required
         * id is missing.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);

        }
    }

    //定义接口
    public interface ButtonClickListener {
        /**
         * Receives the bean of the row concerned.
         */
        void onButtonClick(DispatchInfoBean dispatchInfoBean);
    }

    /**
     * Set through setOnButtonClickListener; null until a listener is set.
     */
    private ButtonClickListener buttonClickListener;

    /**
     * 设置按钮点击监听器
     */
    public void setOnButtonClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }


}
