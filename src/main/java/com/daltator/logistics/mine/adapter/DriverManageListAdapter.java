/*
 * Supplies the rows of a driver list. Each row shows one SelfDriverBean's text fields and a grid
 * of action buttons named by the bean's comma-separated button list. getView inflates or reuses a
 * row and fills its holder, then createButtonMethod attaches a ButtonRecycleAdapter whose click
 * callback maps a button label to an action: edit the driver, change the password, or toggle the
 * frozen state through frozenDate. The two request helpers share one loading dialog and one static
 * parameter map. On response code "0" they broadcast driverManagelistRefresh, on "2" they open the
 * login screen, and on any other code they toast the server message.
 */
package com.daltator.logistics.mine.adapter;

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
import com.daltator.logistics.bean.DriverManageListBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.activity.ChangeDriverInfoActivity;
import com.daltator.logistics.mine.activity.ChangePassActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriverManageListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list reference is kept, not copied, so getCount and getItem read it directly,
     * and a null list makes getCount throw.
     */
    private List<DriverManageListBean.SelfDriverBean> list;
    /**
     * Created lazily by the first request and reused afterwards, so later requests only call show
     * on it.
     */
    private LoadingDialog mLoadingDialog;
    private List<String> buttonNameList = new ArrayList<>();//动态获取按钮
    /**
     * Static, so every adapter instance shares this one map; each request clears it and then fills
     * only its own keys before handing it to HttpUtils.
     */
    private static HashMap<String, String> map = new HashMap<>();

    public DriverManageListAdapter(Context context, List<DriverManageListBean.SelfDriverBean> list) {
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
        ViewHolder holder;
        // A null convertView means no row is being recycled, so a new row is inflated and its
        // holder stored as the tag; otherwise the recycled row's tag already holds a bound holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_driverlist_manage, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        AppUtils.listLinePadding(list.size(), holder.llAll, position);

        final DriverManageListBean.SelfDriverBean selfDriverBean = list.get(position);
        holder.tvPhone.setText(selfDriverBean.getLoginName());
        holder.state.setText(selfDriverBean.getDriverStatusName());
        holder.tvDriverName.setText(selfDriverBean.getUserName());
        holder.tvSex.setText(selfDriverBean.getSexName());
        holder.tvIdCard.setText(selfDriverBean.getIdCard());
        holder.tvLicenseNmber.setText(selfDriverBean.getLicenseNumber());
        holder.tvQualificationNo.setText(selfDriverBean.getQualificationNo());
        holder.tvAddress.setText(selfDriverBean.getAddressDeatil());
        holder.tvAccountStatus.setText(selfDriverBean.getStatusName());

        // Each row gets its own list, so a previous row's buttons never carry over or change
        // under another row's adapter.
        buttonNameList = new ArrayList<>();
        // TextUtils.isEmpty treats null and "" alike, so such beans get no buttons. For "A,,B",
        // split gives ["A", "", "B"], and entries that AppUtils.isNull rejects are skipped.
        if (!TextUtils.isEmpty(list.get(position).getButtonNameList())) {
            String[] strings = list.get(position).getButtonNameList().split(",");
            for (int i = 0; i < strings.length; i++) {
                if (!AppUtils.isNull(strings[i])) {
                    buttonNameList.add(strings[i]);
                }
            }
        }
        // Runs even with an empty list, so a recycled row's grid is replaced and never keeps
        // another driver's buttons.
        createButtonMethod(holder, selfDriverBean, buttonNameList);
        return convertView;
    }

    /**
     * A fresh ButtonRecycleAdapter is built on every bind, and the anonymous callback captures
     * this row's bean, so a click always acts on the driver shown in that row.
     */
    private void createButtonMethod(ViewHolder holder, final DriverManageListBean.SelfDriverBean selfDriverBean, List<String> strings) {
        AppUtils.gridButton(strings, holder.recycle, context);
        ButtonRecycleAdapter buttonRecycleAdapter = new ButtonRecycleAdapter(context, strings);
        holder.recycle.setAdapter(buttonRecycleAdapter);
        buttonRecycleAdapter.setMyData(new ButtonRecycleAdapter.GetMyData() {
            @Override
            public void getData(String name) {
                // Dispatches on the exact button label text; any label matching none of the cases
                // does nothing.
                switch (name) {
                    // Passes the whole bean under "driverManageBean"; putSerializable requires
                    // SelfDriverBean to be Serializable.
                    case "\u4fee\u6539":
                        Intent intent = new Intent(context, ChangeDriverInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("driverManageBean", selfDriverBean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    // Only the driver's user id is passed, under "driveruserId".
                    case "\u4fee\u6539\u5bc6\u7801":
                        Intent passIntent=new Intent(context, ChangePassActivity.class);
                        passIntent.putExtra("driveruserId",selfDriverBean.getUserId());
                        context.startActivity(passIntent);
                        break;
                    // Sends the opposite of the current status. Current "0" sends "1"; any other
                    // value, null included, sends "0".
                    case "\u51bb\u7ed3":
                        String status = "0";//0正常  1停用
                        if ("0".equals(selfDriverBean.getStatus())) status = "1";
                        frozenDate(selfDriverBean.getUserId(), status);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * With no network, getNetworkRequest returns false and the method returns before showing the
     * dialog or sending anything.
     */
    private void frozenDate(String userId, String status) {
        if (!CommonUtils.getNetworkRequest(context)) {
            return;
        }
        if (mLoadingDialog == null) mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
        else mLoadingDialog.show();
        // Clearing first keeps keys from an earlier request, such as userCode, out of this one.
        map.clear();
        map.put("userId", userId);
        map.put("status", status);
        HttpUtils.driverfrozen(map, new Consumer<BaseBean<DriverManageListBean>>() {
            @Override
            public void accept(BaseBean<DriverManageListBean> bean) throws Exception {
                // The dialog is dismissed before the code is checked, so it closes on every server
                // response.
                mLoadingDialog.dismiss();
                if ("0".equals(bean.getCode())) {
                    Intent intent=new Intent();
                    // The server did not return the updated list, so the refresh broadcast is how
                    // the list learns about the change.
                    intent.setAction("driverManagelistRefresh");
                    context.sendBroadcast(intent,null);
                } else if ("2".equals(bean.getCode())) {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    context.startActivity(intent1);
                } else {
                    MyToastView.showToast(bean.getMsg(), context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parse failures show the generic net_exception string rather than any
                // server message.
                MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Follows the same flow as frozenDate, but the map carries only userCode and the call goes to
     * HttpUtils.relieveRelevance.
     */
    private void relieveRelevance(String userCode) {
        if (!CommonUtils.getNetworkRequest(context)) {
            return;
        }
        if (mLoadingDialog == null) mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
        else mLoadingDialog.show();
        map.clear();
        map.put("userCode", userCode);
        HttpUtils.relieveRelevance(map, new Consumer<BaseBean<DriverManageListBean>>() {
            @Override
            public void accept(BaseBean<DriverManageListBean> bean) throws Exception {
                mLoadingDialog.dismiss();
                if ("0".equals(bean.getCode())) {
                    Intent intent=new Intent();
                    intent.setAction("driverManagelistRefresh");
                    context.sendBroadcast(intent,null);
                } else if ("2".equals(bean.getCode())) {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    context.startActivity(intent1);
                } else {
                    MyToastView.showToast(bean.getMsg(), context);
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


    /**
     * Holds one row's views so a recycled row is refilled without looking its children up again;
     * an instance lives as the row view's tag.
     */
    static class ViewHolder {
        TextView tvPhone;
        TextView state;
        TextView tvDriverName;
        TextView tvSex;
        TextView tvIdCard;
        TextView tvLicenseNmber;
        TextView tvQualificationNo;
        TextView tvAddress;
        TextView tvAccountStatus;
        LinearLayout llAll;
        RecyclerView recycle;

        ViewHolder(View view) {
            // Fills every field from the row view; getView reads these fields right after
            // construction, so this must run first.
            ButterKnife.inject(this, view);
        }
    }


}
