/*
 * Turns a list of DispatchInfoBean orders into ListView rows: each row shows the order's fields,
 * hides or shows detail rows according to the logged-in driverType and the order's business type,
 * and gets a grid of action buttons built from the order's comma-separated button names. Login
 * values are read once in the constructor and steer both layout and button behaviour. A tapped
 * button starts a screen with order data, plays a sound, calls the host listener, sends a queue
 * request, or opens a confirmation dialog that sends a request. On every request path, code "0"
 * broadcasts "refreshtransport", code "2" opens the login screen and other codes show the server
 * message.
 */
package com.daltator.logistics.transport.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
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
import com.daltator.logistics.consts.Constant;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.activity.ZGShortDispatchDetailActivity;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newdispatchsheet.EnterVehicleInformationActivity;
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter;
import com.daltator.logistics.transport.activity.ArrivalConfirmationActivity;
import com.daltator.logistics.transport.activity.ArrivalPhotoActivity;
import com.daltator.logistics.transport.activity.CarActivity;
import com.daltator.logistics.transport.activity.DispatchDeteilActivity;
import com.daltator.logistics.transport.activity.DispatchinfoDetailCGActivity;
import com.daltator.logistics.transport.activity.LoadingConfirmationActivity;
import com.daltator.logistics.transport.activity.LocusActivity;
import com.daltator.logistics.transport.activity.ModifyCarNoActivity;
import com.daltator.logistics.transport.activity.QualityTestingActivity;
import com.daltator.logistics.transport.activity.RecipientActivity;
import com.daltator.logistics.transport.activity.ReplaceVehicleActivity;
import com.daltator.logistics.transport.activity.TakePhotoActivity;
import com.daltator.logistics.transport.activity.UnloadingPhotoActivity;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.ArithUtil;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DispatchinfoAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, start screens, send broadcasts and show dialogs. After a successful
     * revoke it is also finished when from is "DispatchInfoActivity".
     */
    private Activity context;
    /**
     * Held by reference, so getCount and getView always read the caller's current list.
     */
    private List<DispatchInfoBean> list;
    /**
     * Request parameters shared by revokediaodu, cancelPurDispatch and setarriveWarehouse. Each of
     * them clears the map before filling it, so keys from one request do not carry into the next.
     */
    private HashMap<String, String> map = new HashMap<>();
    private String userCode = "";
    /**
     * "0" and "4" each get their own row layout and any other value gets the carrier layout. "1"
     * and "2" also change where 查看详情 leads, and "4" makes 撤销调度 call cancelPurDispatch.
     */
    private String driverType;
    private String corpType;
    /**
     * Tag passed by the host. Only "DispatchInfoActivity" changes behaviour, by finishing the
     * activity after a successful revoke.
     */
    private String from = "";
    /**
     * Holds the most recent wait dialog. Each request replaces it, and both callbacks dismiss
     * whichever dialog the field holds when they run.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Replaced with a new list in each getView call. Each row's ButtonRecycleAdapter therefore
     * keeps its own list instead of one shared list that later rows would overwrite.
     */
    private List<String> buttonNameList = new ArrayList<>();
    /**
     * Receives only 导航 taps, and stays null until setOnButtonClickListener is called.
     */
    private ButtonClickListener buttonClickListener;

    /**
     * The three login values are read from the "loginInfo" preferences once. A later change of
     * login is not seen until a new adapter is built.
     */
    public DispatchinfoAdapter(Activity c, List<DispatchInfoBean> l, String from) {
        this.context = c;
        this.list = l;
        this.from = from;
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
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
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final DispatchInfoBean bean = list.get(position);
        ViewHolder holder;
        // View-holder pattern: a row is inflated and bound only when ListView offers no recycled
        // view. Otherwise the holder stored in the tag is reused, which avoids repeating all 33
        // view lookups.
        if (null == view) {
            view = View.inflate(context, R.layout.dispatchinfo_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every text field is set on every call, because a recycled row still shows the values of
        // the order it displayed before.
        holder.tvdispatchcode.setText(bean.getDispatchOrderCode());

        holder.tvcarno.setText(bean.getCarNo());
        holder.tvCallStatus.setText(bean.getCallStatus());
        holder.tvGoodsName.setText(bean.getGoodsName());
        holder.tvBusinessType.setText(bean.getBusinessTypeName());
        holder.tvTransOrderCode.setText(bean.getTransOrderCode());
        holder.tvweightcount.setText(bean.getTotalWeight());//调拨重量
        holder.tvSupervisionPhotoTime.setText(bean.getPhotoTime());//监拍时间
        holder.tvrealweightcount.setText(bean.getActualWeight());//实发量
        holder.tvOriginalWeight.setText(bean.getOriginalWeight());//原发量
        holder.state.setText(bean.getStatusName());
        holder.tvSteelPlantIdentification.setText(bean.getUnitTypeName());//单位类型
        holder.tvUnloading.setText(bean.getUnloadWarehouse());//卸货地

        // Example: with driverType "0" only the driver name and phone change. With "4" they are
        // set too, goods name and call status are shown and the actual weight row is hidden. Any
        // other value, such as "1", switches the row to the carrier layout below.
        if ("0".equals(driverType)){
            holder.tvdrivername.setText(bean.getUserName());
            holder.tvdriverphone.setText(bean.getPhone());
        }else if ("4".equals(driverType)){
            holder.tvdrivername.setText(bean.getUserName());
            holder.tvdriverphone.setText(bean.getPhone());
            holder.linearGoodsName.setVisibility(View.VISIBLE);
            holder.linearrealweight.setVisibility(View.GONE);
            holder.linearCallStatus.setVisibility(View.VISIBLE);
        }else {
            // Carrier layout: the driver phone row is hidden, and the name and phone fields are
            // reused for the carrier's corpName and corpMobile under a carrier label.
            holder.llSupervisionPhotoTime.setVisibility(View.VISIBLE);
            holder.linearCallStatus.setVisibility(View.VISIBLE);
            holder.linearGoodsName.setVisibility(View.VISIBLE);//货物名称
            holder.linearBusinessType.setVisibility(View.VISIBLE);//业务类型
            holder.linearTransOrderCode.setVisibility(View.VISIBLE);//调单编号
            holder.linearDriverPhone.setVisibility(View.GONE);//司机电话
            holder.linearIdentification.setVisibility(View.VISIBLE);//单位类型、钢厂标识
            holder.linearCarrierName.setVisibility(View.VISIBLE);//承运商名称

            if ("1".equals(bean.getBusinessType())) {//当业务类型为中心调拨时，隐藏叫号状态、卸货地和原发量
                holder.linearCallStatus.setVisibility(View.GONE);
                holder.linearUnloading.setVisibility(View.GONE);
                holder.linearOriginalWeight.setVisibility(View.GONE);

                // For example, businessType "1" with generateType "5" hides call status, unloading
                // place, original weight and the transport order code. With generateType "3", only
                // the first three are hidden.
                if ("5".equals(bean.getGenerateType())) {//调度单来源为5时隐藏调单编号
                    holder.linearTransOrderCode.setVisibility(View.GONE);
                } else {//否则显示调单编号
                    holder.linearTransOrderCode.setVisibility(View.VISIBLE);
                }
            } else {
                //不是中心调拨时，显示卸货地和原发量，钢厂标识为周钢时隐藏叫号状态
                if (("周钢").equals(bean.getUnitTypeName())) {
                    holder.linearCallStatus.setVisibility(View.GONE);
                } else {
                    // Unloading place and original weight are shown again here, because a recycled
                    // row may have hidden them for a business type "1" order.
                    holder.linearCallStatus.setVisibility(View.VISIBLE);
                }
                holder.linearUnloading.setVisibility(View.VISIBLE);
                holder.linearOriginalWeight.setVisibility(View.VISIBLE);
            }
            holder.tvDriverNameText.setText("承运商名称:");
            holder.tvdrivername.setText(bean.getCorpName());
            holder.tvdriverphone.setText(bean.getCorpMobile());

        }
        // Example: a button string "叫号,导航" yields two buttons. Pieces for which AppUtils.isNull is
        // true are skipped. A null or empty string leaves the list empty, and createButtonMethod
        // still runs, so a recycled row loses the old order's buttons.
        buttonNameList = new ArrayList<>();
        if(!TextUtils.isEmpty(list.get(position).getButtonNameList())) {
            String[] buttonNames = list.get(position).getButtonNameList().split(",");
            for (int i = 0; i < buttonNames.length; i++) {
                if (!AppUtils.isNull(buttonNames[i])) {
                    buttonNameList.add(buttonNames[i]);
                }
            }

    }
        //动态按钮
        createButtonMethod(holder, bean, buttonNameList);

        return view;
    }

    /**
     * 动态生成按钮
     */
    private void createButtonMethod(ViewHolder holder, DispatchInfoBean item, List<String> list) {
        // AppUtils.gridButton prepares holder.recycle for the given names. A new
        // ButtonRecycleAdapter then replaces any adapter left from a recycled row, so taps always
        // refer to this row's item.
        AppUtils.gridButton(list, holder.recycle,context);
        ButtonRecycleAdapter adapter = new ButtonRecycleAdapter(context,list);
        holder.recycle.setAdapter(adapter);
        // The bundle carries the bean under "bean". 装车确认, 录入原发重量, 录入车辆信息 and the
        // DispatchDeteilActivity routes of 查看详情 pass it on. Other cases put the bean or single
        // fields straight into their intents.
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean",item);
        // The callback gets the tapped button's name and matches it exactly against the cases
        // below, so a name not listed does nothing.
        adapter.setMyData(new ButtonRecycleAdapter.GetMyData() {
            @Override
            public void getData(String buttonName) {
                switch (buttonName){
                    // Plays angang_call.wav from the app assets. If the asset cannot be opened or
                    // prepared, the IOException is logged, the player is released and nothing plays.
                    case "叫号":
                        AssetManager assetManager = context.getResources().getAssets();
                        MediaPlayer player = new MediaPlayer();
                        // On completion the player releases itself, so each 叫号 tap creates and
                        // frees its own MediaPlayer.
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        try {
                            AssetFileDescriptor assetFileDescriptor = assetManager.openFd("angang_call.wav");
                            try {
                                // MediaPlayer lets the caller close the descriptor once
                                // setDataSource returns, so the finally block closes it even when
                                // setting the source throws.
                                player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                            } finally {
                                assetFileDescriptor.close();
                            }
                            // prepare runs synchronously on the calling thread before start. Any
                            // IOException skips start and goes to the catch block.
                            player.prepare();
                            player.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            player.release();
                        }
                        break;
                    case "导航":
                        // Hosts that set no listener (the per-order list) ignore 导航.
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(item);
                        }
                        break;
                    case "分配车辆":
                        Intent intent1=new Intent(context, CarActivity.class);
                        intent1.putExtra("transOrderCode",item.getTransOrderCode());
                        context.startActivity(intent1);
                        break;
                    case "到达原发地":
                        Intent intent2=new Intent(context, ArrivalConfirmationActivity.class);
                        intent2.putExtra("dispatchOrderCode",item.getDispatchOrderCode());
                        intent2.putExtra("status",item.getStatus());
                        context.startActivity(intent2);
                        break;
                    // 到达仓库 and 撤销调度 send nothing directly. ShowDialog sends the request only after
                    // its confirm button is pressed.
                    case "到达仓库":
                        ShowDialog(item,"到达仓库");
                        break;
                    case "到货拍照":
                        Intent intent3=new Intent(context, ArrivalPhotoActivity.class);
                        intent3.putExtra("dispatchOrderCode",item.getDispatchOrderCode());
                        context.startActivity(intent3);
                        break;
                    case "申请排号":
                        // A queue request is sent only while Constant.isContains is true. It reads
                        // Constant.currentLatLng without a null check, so a position must already
                        // be stored there.
                        if (Constant.isContains){
                            HashMap<String, String> map = new HashMap<>();
                            map.put("userCode", userCode);
                            map.put("dispatchOrderCode", item.getDispatchOrderCode());
                            map.put("circleStatus", "0");
                            // Each coordinate is passed through ArithUtil.round with 6 and sent as
                            // a string. Longitude goes in carXposition and latitude in
                            // carYposition, with circleStatus fixed at "0".
                            map.put("carXposition", ""+ ArithUtil.round(Constant.currentLatLng.longitude,6));
                            map.put("carYposition", ""+ArithUtil.round(Constant.currentLatLng.latitude,6));
                            HttpUtils.executeCarList(map, new Consumer<BaseBean>() {
                                @Override
                                public void accept(BaseBean bean) throws Exception {
                                    if ("0".equals(bean.getCode())) {
                                        Intent intent = new Intent();
                                        intent.setAction("refreshtransport");
                                        context.sendBroadcast(intent, null);
                                    }else if ("2".equals(bean.getCode())){
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    }else {
                                        MyToastView.showToast(bean.getMsg(),context);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Unlike the other requests, this failure path shows the
                                    // throwable's own message rather than the net_exception
                                    // string.
                                    MyToastView.showToast(throwable.getMessage(),context);
                                }
                            });
                        }else {
                            MyToastView.showToast("不在排队区域，不能进行排队",context);
                        }
                        break;
                    case "到货照片":
                        Intent intent4=new Intent();
                        intent4.setClass(context, TakePhotoActivity.class);
                        intent4.putExtra("dispatchOrderCode",item.getDispatchOrderCode());
                        intent4.putExtra("status",item.getStatus());
                        context.startActivity(intent4);
                        break;
                    case "卸货照片":
                        Intent intent5=new Intent(context, UnloadingPhotoActivity.class);
                        intent5.putExtra("dispatchOrderCode",item.getDispatchOrderCode());
                        intent5.putExtra("status",item.getStatus());
                        context.startActivity(intent5);
                        break;
                    case "撤销调度":
                        ShowDialog(item, "撤销调度");
                        break;
                    case "装车确认":
                        Intent intent6=new Intent(context, LoadingConfirmationActivity.class);
                        intent6.putExtra("title","装车确认");
                        intent6.putExtras(bundle);
                        context.startActivity(intent6);
                        break;
                    case "录入原发重量":
                        // A null or empty car number blocks this step with a toast, so vehicle
                        // data has to be entered first.
                        if (!TextUtils.isEmpty(item.getCarNo())){
                            Intent intent7=new Intent(context, LoadingConfirmationActivity.class);
                            intent7.putExtra("title","录入原发重量");
                            intent7.putExtras(bundle);
                            context.startActivity(intent7);
                        }else {
                            MyToastView.showToast("请先录入车辆信息",context);
                        }
                        break;
                    case "查看详情":
                        //根据司机类型、调度单来源以及业务类型跳转对应页面并传值
                        if (driverType.equals("1") || driverType.equals("2")) {
                            Intent intent;
                            if ("1".equals(item.getOrderResource()) && "2".equals(item.getBusinessType())) {
                                intent = new Intent(context, DispatchDeteilActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else if (("1".equals(item.getOrderResource())&&"1".equals(item.getBusinessType()))
                                    || ("2".equals(item.getOrderResource())&&"1".equals(item.getBusinessType()))){
                                // The CG detail screen reads the bean from the "mitembean" extra,
                                // not from the bundle's "bean" key.
                                intent = new Intent(context, DispatchinfoDetailCGActivity.class);
                                intent.putExtra("mitembean",item);
                                context.startActivity(intent);
                            } else if ("2".equals(item.getOrderResource()) && "2".equals(item.getBusinessType()) && "3".equals(item.getGenerateType())) {
                                intent = new Intent(context, ZGShortDispatchDetailActivity.class);
                                intent.putExtra("bean", item);
                                context.startActivity(intent);
                            }else if ("2".equals(item.getOrderResource()) && "2".equals(item.getBusinessType()) && !"3".equals(item.getGenerateType())) {
                                intent = new Intent(context, DispatchinfoDetailCGActivity.class);
                                intent.putExtra("mitembean", item);
                                context.startActivity(intent);
                            } else {
                                //其他情况
                                intent = new Intent(context, DispatchDeteilActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, DispatchDeteilActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                        break;
                    // Each target screen expects its own extra key: "bean" for 更换车辆, 修改车号 and
                    // 质检时间, "data" for 收货确认, and only the order code for 查看轨迹.
                    case "更换车辆":
                        Intent intent8=new Intent(context, ReplaceVehicleActivity.class);
                        intent8.putExtra("bean",item);
                        context.startActivity(intent8);
                        break;
                    case "修改车号":
                        Intent intent9=new Intent(context, ModifyCarNoActivity.class);
                        intent9.putExtra("bean",item);
                        context.startActivity(intent9);
                        break;
                    case "收货确认":
                        Intent intent10=new Intent(context, RecipientActivity.class);
                        intent10.putExtra("data",item);
                        context.startActivity(intent10);
                        break;
                    case "查看轨迹":
                        Intent intent11=new Intent(context, LocusActivity.class);
                        intent11.putExtra("dispatchOrderCode",item.getDispatchOrderCode());
                        context.startActivity(intent11);
                        break;
                    case "录入车辆信息":
                        Intent intent12=new Intent(context, EnterVehicleInformationActivity.class);
                        intent12.putExtras(bundle);
                        context.startActivity(intent12);
                        break;
                    case "质检时间":
                        Intent intent13=new Intent(context, QualityTestingActivity.class);
                        intent13.putExtra("bean",item);
                        context.startActivity(intent13);
                        break;
                }
            }
        });
    }

    /**
     * 撤销调度
     */
    private void revokediaodu(String dispatchOrderCode, String version, String id) {
        // Nothing is sent when CommonUtils.getNetworkRequest returns false, and no wait dialog is
        // created in that case.
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear();
            map.put("dispatchOrderCode", dispatchOrderCode);
            map.put("id", id);
            // The wait dialog is created before the request starts and stored in the field, so
            // both callbacks can dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.revokediaodu(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> resultsBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(resultsBean.getCode())){
                        Intent intent = new Intent();
                        intent.setAction("refreshtransport");
                        context.sendBroadcast(intent, null);
                        // Only a host that passed from "DispatchInfoActivity" is closed after a
                        // successful revoke. Other hosts stay open and rely on the broadcast to
                        // reload.
                        if ("DispatchInfoActivity".equals(from)){
                            context.finish();
                        }
                    }else if ("2".equals(resultsBean.getCode())) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else {
                        MyToastView.showToast(resultsBean.getMsg(),context);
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
     * 撤销调度（司机类型为4时）
     */
    private void cancelPurDispatch(String dispatchOrderCode, String version, String id) {
        // Same flow as revokediaodu but calls HttpUtils.cancelPurDispatch, and it never finishes
        // the host activity.
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear();
            map.put("dispatchOrderCode", dispatchOrderCode);
            map.put("id", id);
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.cancelPurDispatch(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> resultsBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(resultsBean.getCode())){
                        Intent intent = new Intent();
                        intent.setAction("refreshtransport");
                        context.sendBroadcast(intent, null);
                    }else if ("2".equals(resultsBean.getCode())) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else {
                        MyToastView.showToast(resultsBean.getMsg(),context);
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


    //导航按钮点击回调
    public interface ButtonClickListener{
        /**
         * Receives the row's bean when 导航 is tapped.
         */
        void onButtonClick(DispatchInfoBean dispatchInfoBean);
    }

    //接口初始化方法
    public void setOnButtonClickListener(ButtonClickListener listener){
        // Replaces any earlier listener. Passing null makes 导航 taps do nothing.
        buttonClickListener=listener;
    }

    /**
     * Fields are filled by the injector's inject from the dispatchinfo_item layout when the holder
     * is constructed.
     */
    static class ViewHolder {
        TextView tvdispatchcode;
        TextView state;
        TextView tvcarno;
        TextView tvdrivername;
        TextView tvdriverphone;
        TextView tvweightcount;
        TextView tvSupervisionPhotoTime;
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
        TextView tvBusinessType;
        TextView tvSteelPlantIdentification;
        LinearLayout linearUnloading;
        LinearLayout linearOriginalWeight;
        LinearLayout linearCallStatus;
        LinearLayout linearGoodsName;
        LinearLayout linearBusinessType;
        LinearLayout linearTransOrderCode;
        LinearLayout linearDriverPhone;
        LinearLayout linearIdentification;
        LinearLayout linearrealweight;
        LinearLayout linearCarrierName;
        LinearLayout llSupervisionPhotoTime;
        RecyclerView recycle;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }


    private void ShowDialog(DispatchInfoBean dispatchInfoBean, String From) {
        // show runs before window.setContentView so that the dialog's own content is installed
        // first and then replaced by dialog_normal. Setting the content earlier would be
        // overwritten when the dialog is shown.
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.custom_dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside (false);//触摸则不消失
        dlg.setCancelable (false);//点击返回键则不消失
        Window window = dlg.getWindow ();
        window.setContentView (R.layout.dialog_normal);
        TextView bt_cancel = window.findViewById (R.id.bt1_quxiao);
        TextView bt_exit = window.findViewById (R.id.bt2_queding);
        TextView text= window.findViewById (R.id.text1);
        TextView title= window.findViewById (R.id.title);
        title.setVisibility (View.VISIBLE);
        text.setVisibility (View.VISIBLE);
        // Title and message are built from From. For example, From "到达仓库" gives the title
        // "到达仓库确认".
        title.setText (From+"确认");
        text.setText ("请确认操作"+From+"？");
        bt_cancel.setText ("取消");
        bt_exit.setText ("确定");
        bt_cancel.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                dlg.cancel ();
            }
        });
        bt_exit.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Confirm picks the request by From, and any other From only closes the dialog.
                // The dialog closes right after the request starts, while the wait dialog covers
                // the response.
                if ("到达仓库".equals(From)){
                    setarriveWarehouse(dispatchInfoBean.getId());
                }else if ("撤销调度".equals(From)){
                    if ("4".equals(driverType)){
                        cancelPurDispatch(dispatchInfoBean.getDispatchOrderCode(), dispatchInfoBean.getVersion(), dispatchInfoBean.getId());
                    }else {
                        revokediaodu(dispatchInfoBean.getDispatchOrderCode(), dispatchInfoBean.getVersion(), dispatchInfoBean.getId());
                    }
                }
                dlg.cancel ();
            }
        });
    }

    /**到达仓库*/
    private void setarriveWarehouse(String id) {
        // Only the order id is sent. The response handling matches revokediaodu, without finishing
        // the activity.
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear();
            map.put("id", id);
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.setarriveWarehouse(map, new Consumer<BaseBean>() {
                @Override
                public void accept(BaseBean resultsBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(resultsBean.getCode())){
                        Intent intent = new Intent();
                        intent.setAction("refreshtransport");
                        context.sendBroadcast(intent, null);
                    }else if ("2".equals(resultsBean.getCode())){
                        Intent intent1=new Intent(context, LoginActivity.class);
                        context.startActivity(intent1);
                    }else {
                        MyToastView.showToast(resultsBean.getMsg(),context);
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
