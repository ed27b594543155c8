/*
 * Lists supply orders from NewSupplyBean items in a ListView and gives each row its own action
 * buttons. getView fills seventeen text views from the bean, splits the bean's comma-separated
 * button names into a list, and passes it to createButtonMethod. That method builds a button grid
 * in the row's RecyclerView and acts on whichever label is tapped. The grab action posts the order
 * code through HttpUtils.raceOrder and broadcasts a "refresh" action on success; the other labels
 * open history or detail screens for that row's order. The fields bean, map, mLoadingDialog and
 * flag are shared by all rows and are overwritten on each bind or tap.
 */
package com.daltator.logistics.newsupply.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.NewSupplyBean;
import com.daltator.logistics.bean.NewSupplyDetailBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newsupply.activity.HistorySupplyActivity;
import com.daltator.logistics.newsupply.activity.NewSupplyDetailActivity;
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewSupplyListAdapter extends BaseAdapter {
    private List<NewSupplyBean> list;
    private Context context;
    /**
     * Holds whichever item getView bound last, so code that runs later, such as a button callback,
     * must use the item passed to createButtonMethod instead of this field.
     */
    NewSupplyBean bean;
    private String flag;
    private LoadingDialog mLoadingDialog;
    /**
     * Replaced with a new list on every bind, so each row's button adapter keeps its own list and
     * does not share one that the next bind would change.
     */
    private List<String> buttonNameList = new ArrayList();
    /**
     * Request parameters shared by every grab request; they are cleared before each request, so
     * only goodsOrderCode is sent.
     */
    private HashMap<String, String> map = new HashMap<>();
    public NewSupplyListAdapter(Context context) {
        this.context = context;

    }

    /**
     * The list is held by reference; getCount and getView read it directly, so it must be
     * non-null.
     */
    public NewSupplyListAdapter(Context context, List<NewSupplyBean> list) {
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
        bean = list.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.newsupplyfragment_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_contract_number.setText(bean.getGoodsOrderCode());
        viewHolder.tv_corpName.setText(bean.getCorpName());
        viewHolder.tv_customer.setText(bean.getCustomerName());
        viewHolder.tv_targetPlace.setText(bean.getTargetPlace());
        viewHolder.tv_putGoodsPlace.setText(bean.getPutGoodsPlace());
        viewHolder.tv_allweight.setText(bean.getTotalWeight());
        viewHolder.tv_allquantity.setText(bean.getTotalQuantity());
        viewHolder.tv_sendform.setText(bean.getGoodsOrderTypeName());
        viewHolder.tv_privcetype.setText(bean.getItemPriceTypeName());
        viewHolder.tv_transportprice.setText(bean.getItemPrice());
        viewHolder.tv_allprice.setText(bean.getItemTotalPrice());
        viewHolder.tv_creattime.setText(bean.getCreateTime());
        viewHolder.tvStatus.setText(bean.getStatusName());
        viewHolder.tvDischargePlace.setText(bean.getUnloadWarehouse());
        viewHolder.tvBusinessType.setText(bean.getBusinessTypeName());
        viewHolder.tvSteelPlantIdentification.setText(bean.getUnitTypeName());
        viewHolder.tvNotes.setText(bean.getNotes());
        // Example: "抢单,查看详情" gives two button names. Entries that AppUtils.isNull flags are
        // skipped, and a null or empty string leaves the list empty.
        buttonNameList = new ArrayList<>();
        if (!TextUtils.isEmpty(list.get(position).getButtonNameList())) {
            String[] split = list.get(position).getButtonNameList().split(",");
            for (int i = 0; i < split.length; i++) {
                if (!AppUtils.isNull(split[i])) {
                    buttonNameList.add(split[i]);
                }

            }
        }

        createButtonMethod(viewHolder, bean, buttonNameList);
        // This runs on every bind, so a recycled row gets values for the size and position it has
        // now.
        AppUtils.listLinePadding(list.size(), viewHolder.llAll, position);
        return convertView;
    }

    static class ViewHolder {

        TextView tv_contract_number;
        TextView tv_corpName;
        TextView tv_customer;
        TextView tv_targetPlace;
        TextView tv_putGoodsPlace;
        TextView tv_allweight;
        TextView tv_allquantity;
        TextView tv_sendform;
        TextView tv_privcetype;
        TextView tv_transportprice;
        TextView tv_allprice;
        TextView tv_creattime;
        TextView tvBusinessType;
        TextView tvStatus;
        TextView tvDischargePlace;
        TextView tvSteelPlantIdentification;
        TextView tvNotes;

        LinearLayout llAll;
        LinearLayout linearSendForm;
        LinearLayout linearPriceType;
        RecyclerView recycle;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Builds a new ButtonRecycleAdapter on each bind, replacing the adapter left from the row's
     * previous item, and registers a callback that receives the tapped label. item is final and
     * captured, so the callback acts on the order the row showed when it was bound.
     */
    private void createButtonMethod(ViewHolder viewHolder, final NewSupplyBean item, List<String> tags) {
        AppUtils.gridButton(tags, viewHolder.recycle, context);//设置布局
        ButtonRecycleAdapter buttonRecycleAdapter = new ButtonRecycleAdapter(context, tags);
        viewHolder.recycle.setAdapter(buttonRecycleAdapter);
        buttonRecycleAdapter.setMyData(new ButtonRecycleAdapter.GetMyData() {
            @Override
            public void getData(String string) {
                // Matching is on the exact label text, so button names from the bean must equal
                // these strings; any other label does nothing.
                switch (string) {
                    case "抢单":
                        // The wait dialog is kept in a field so that both the success and the
                        // error callback can dismiss it; it is dismissed before the response code
                        // is checked.
                        mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
                        map.clear();
                        map.put("goodsOrderCode", item.getGoodsOrderCode());
                        HttpUtils.raceOrder(map, new Consumer<BaseBean<NewSupplyDetailBean>>() {
                            @Override
                            public void accept(BaseBean<NewSupplyDetailBean> bean) throws Exception {
                                mLoadingDialog.dismiss();
                                // Code "0" sends the "refresh" broadcast, and code "2" opens
                                // LoginActivity. The server message is shown as a toast for every
                                // code, including codes not handled here.
                                if ("0".equals(bean.getCode())) {
                                    //抢单成功 需要刷新界面
                                    Intent intent = new Intent();
                                    intent.setAction("refresh");
                                    context.sendBroadcast(intent, null);

                                } else if ("2".equals(bean.getCode())) {
                                    // 登录失效
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                }
                                MyToastView.showToast(bean.getMsg(), context);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // When raceOrder reports an error, a fixed network-error string is
                                // shown instead of any server message.
                                MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                                mLoadingDialog.dismiss();
                            }
                        });
                        break;
                    case "历史报价":
                        Intent intent = new Intent(context, HistorySupplyActivity.class);
                        // Only the order code is passed, under the key goodcode, which is the key
                        // HistorySupplyActivity must read it from.
                        intent.putExtra("goodcode", item.getGoodsOrderCode());
                        context.startActivity(intent);
                        break;
                    case "查看详情":
                        Intent intent2 = new Intent(context, NewSupplyDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole bean is sent through putSerializable, so NewSupplyBean has to
                        // stay Serializable for the detail screen to receive it.
                        bundle.putSerializable("bean", item);
                        flag = "1".equals(item.getGoodsOrderType()) ? "1" : "2";//抢单单据抢单，竞拍/报价单据报价
                        // Example: goodsOrderType "1" gives flag "1"; any other value, null
                        // included, gives "2".
                        intent2.putExtra("flag", flag);
                        intent2.putExtras(bundle);
                        context.startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
