/*
 * Fills each row of a list of NewSupplyBean orders with the order's text fields and a grid of
 * action buttons. The button labels come from the bean's comma-separated button list. getView
 * reuses rows through the tagged ViewHolder, rebuilds the label list and hands it to
 * createButtonMethod, which installs a new ButtonRecycleAdapter and routes clicks by label text.
 * The "抢单" label posts a request through HttpUtils and reports success by broadcast; the other two
 * labels open activities. The request map and the loading dialog field are shared by all rows and
 * reset on each use.
 */
package com.daltator.logistics.securitycheck.adapter;

import android.annotation.SuppressLint;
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
import butterknife.InjectView;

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

/**
 * 安检管理Adapter
 */
public class SecurityAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list itself is stored, not a copy, so getCount and getView always read its
     * current contents.
     */
    private List<NewSupplyBean> list;
    /**
     * Replaced on every getView call. Each row's button adapter keeps the list object built for
     * it, so reassigning this field does not change rows already bound.
     */
    private List<String> buttonNameList = new ArrayList<>();
    /**
     * Request parameters reused for every grab request. The map is cleared before each fill so
     * keys from an earlier call never carry into the next.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Holds the most recently opened wait dialog. The request callbacks dismiss whichever dialog
     * this field holds when they run.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set to the bean of the row being bound. The click callback does not read this field; it uses
     * the bean passed into createButtonMethod.
     */
    NewSupplyBean bean;

    public SecurityAdapter(Context context, List<NewSupplyBean> list) {
        this.context = context;
        this.list = list;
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        bean = list.get(position);
        // A new holder is inflated and tagged only when no recycled row is offered. Otherwise the
        // holder stored in the tag already points at that row's views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.newsupplyfragment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_contract_number.setText(bean.getGoodsOrderCode());
        holder.tv_corpName.setText(bean.getCorpName());
        holder.tv_customer.setText(bean.getCustomerName());
        holder.tv_targetPlace.setText(bean.getTargetPlace());
        holder.tv_putGoodsPlace.setText(bean.getPutGoodsPlace());
        // Appends the tonne unit to the weight by string concatenation, so 12.5 shows as "12.5吨".
        holder.tv_allweight.setText(bean.getTotalWeight() + "吨");
        holder.tv_sendform.setText(bean.getGoodsOrderTypeName());
        holder.tv_privcetype.setText(bean.getItemPriceTypeName());
        holder.tv_transportprice.setText(bean.getItemPrice());
        holder.tv_allprice.setText(bean.getItemTotalPrice());
        holder.tv_creattime.setText(bean.getCreateTime());
        holder.tvStatus.setText(bean.getStatusName());
        holder.tvBusinessType.setText(bean.getBusinessTypeName());
        //buttonNameList的数据处理(供按钮增加使用)
        buttonNameList = new ArrayList<>();
        // A null or empty button string leaves the list empty, so the row gets no buttons.
        // Otherwise "抢单,查看详情" splits into two labels, and any piece that AppUtils.isNull flags is
        // dropped.
        if (!TextUtils.isEmpty(list.get(position).getButtonNameList())) {
            String[] button = list.get(position).getButtonNameList().split(",");
            for (int i = 0; i < button.length; i++) {
                if (!AppUtils.isNull(button[i]))
                    buttonNameList.add(button[i]);
            }
        }
        // Runs on every bind, so a recycled row's RecyclerView always gets a new adapter for the
        // current bean instead of keeping the previous row's buttons.
        createButtonMethod(holder, bean, buttonNameList);
        AppUtils.listLinePadding(list.size(), holder.llAll, position);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_contract_number)
        TextView tv_contract_number;
        @InjectView(R.id.tv_corpName)
        TextView tv_corpName;
        @InjectView(R.id.tv_customer)
        TextView tv_customer;
        @InjectView(R.id.tv_targetPlace)
        TextView tv_targetPlace;
        @InjectView(R.id.tv_putGoodsPlace)
        TextView tv_putGoodsPlace;
        @InjectView(R.id.tv_allweight)
        TextView tv_allweight;
        @InjectView(R.id.tv_sendform)
        TextView tv_sendform;
        @InjectView(R.id.tv_privcetype)
        TextView tv_privcetype;
        @InjectView(R.id.tv_transportprice)
        TextView tv_transportprice;
        @InjectView(R.id.tv_allprice)
        TextView tv_allprice;
        @InjectView(R.id.tv_creattime)
        TextView tv_creattime;
        @InjectView(R.id.tvBusinessType)
        TextView tvBusinessType;
        @InjectView(R.id.tvStatus)
        TextView tvStatus;
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        @InjectView(R.id.recycle)
        RecyclerView recycle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Lays out the row's RecyclerView through AppUtils.gridButton, sets a ButtonRecycleAdapter
     * over the labels and registers a callback that receives the clicked label's text. The bean
     * parameter is final and captured, so each row's callback acts on its own order even after the
     * shared bean field moves on. A label that matches none of the three cases does nothing.
     */
    private void createButtonMethod(ViewHolder holder, final NewSupplyBean bean, List<String> buttonNameList) {
        AppUtils.gridButton(buttonNameList, holder.recycle, context);
        final ButtonRecycleAdapter adapter = new ButtonRecycleAdapter(context, buttonNameList);
        holder.recycle.setAdapter(adapter);
        adapter.setMyData(new ButtonRecycleAdapter.GetMyData() {
            @Override
            public void getData(String s) {
                switch (s) {
                    case "抢单":
                        mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
                        map.clear();
                        map.put("goodsOrderCode", bean.getGoodsOrderCode());
                        map.put("version", bean.getVersion());
                        HttpUtils.raceOrder(map, new Consumer<BaseBean<NewSupplyDetailBean>>() {
                            @Override
                            public void accept(BaseBean<NewSupplyDetailBean> baseBean) throws Exception {
                                mLoadingDialog.dismiss();
                                // Code "0" broadcasts the "refresh" action with no receiver
                                // permission, so any registered receiver can reload. Code "2"
                                // opens LoginActivity, and other codes only show the message. The
                                // server message is toasted in all three cases.
                                if ("0".equals(baseBean.getCode())) {
                                    //抢单成功,刷新列表页面
                                    Intent intent = new Intent();
                                    intent.setAction("refresh");
                                    context.sendBroadcast(intent, null);
                                } else if ("2".equals(baseBean.getCode())) {
                                    Intent i = new Intent(context, LoginActivity.class);
                                    context.startActivity(i);
                                }
                                MyToastView.showToast(baseBean.getMsg(), context);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A transport failure carries no server message, so the generic
                                // net_exception string is shown instead.
                                MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                                mLoadingDialog.dismiss();
                            }
                        });
                        break;
                    case "查看详情":
                        Intent intent1 = new Intent(context, NewSupplyDetailActivity.class);
                        Bundle bundle1 = new Bundle();
                        // The whole bean travels as a Serializable extra under the key "bean", so
                        // NewSupplyBean must stay serializable.
                        bundle1.putSerializable("bean", bean);
                        intent1.putExtras(bundle1);
                        context.startActivity(intent1);
                        break;
                    case "历史报价":
                        Intent intent2 = new Intent(context, HistorySupplyActivity.class);
                        // Only the order code is passed, under the key "goodcode".
                        intent2.putExtra("goodcode", bean.getGoodsOrderCode());
                        context.startActivity(intent2);
                        break;
                }
            }
        });
    }
}
