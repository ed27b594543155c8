/*
 * Lists the security checks of one dispatch order and lets the user review or lock the order from
 * a row's button. getView fills each recycled row and shows the button only when the check result
 * is not "Y". Tapping the button opens showDialog, which shows a pass/fail review form or a lock
 * form with a reason field, depending on whether the label is "锁定". The dialog then calls
 * doExamine or doLock. Both share the parameter map and the loading dialog field, post through
 * HttpUtils and broadcast a refresh on success; doLock also finishes the hosting activity.
 */
package com.daltator.logistics.securitycheck.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.securitycheck.bean.SecurityOperationBean;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 安检详情页面Adapter
 */
public class SecurityOperationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Used only to finish the screen after a successful lock; context serves every other call.
     */
    private Activity activity;
    private List<SecurityOperationBean> list;
    /**
     * Shared by both requests and cleared before each fill, so a lock's reason key is gone before
     * a review request, and the review keys are gone before a lock.
     */
    private HashMap<String, String> map = new HashMap<>();
    private LoadingDialog mLoadingDialog;
    /**
     * The order id and code given by the screen. Every row's requests use these same values, while
     * checkType comes from the row's bean.
     */
    private String id, dispatchOrderCode;//供按钮判断传参使用

    public SecurityOperationAdapter(Activity activity, Context context, List<SecurityOperationBean> list, String id, String dispatchOrderCode) {
        this.context = context;
        this.list = list;
        this.id = id;
        this.activity = activity;
        this.dispatchOrderCode = dispatchOrderCode;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final SecurityOperationBean bean = list.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.securitycheckoperation_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A passed check ("Y") hides the button. A stale listener left on a recycled row cannot
        // fire, because GONE views receive no clicks. Any other result shows the label from the
        // server and rebinds the listener to this row's bean.
        if ("Y".equals(bean.getCheckResult())) {
            holder.textBtn1.setVisibility(View.GONE);
        } else {
            holder.textBtn1.setVisibility(View.VISIBLE);
            holder.textBtn1.setText(bean.getButtonName());
            holder.textBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(bean);
                }
            });
        }
        // text2 shows the readable result name, while the visibility decision above uses the raw
        // result code.
        holder.text1.setText(bean.getCheckTypeName());
        holder.text2.setText(bean.getCheckResultName());
        holder.text4.setText(bean.getCheckUser());
        holder.text5.setText(bean.getCheckTime());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.text1)
        TextView text1;
        @InjectView(R.id.text2)
        TextView text2;
        @InjectView(R.id.textBtn1)
        TextView textBtn1;
        @InjectView(R.id.text4)
        TextView text4;
        @InjectView(R.id.text5)
        TextView text5;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private void showDialog(final SecurityOperationBean bean) {
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown; setting the layout afterwards keeps dialog_normal from being replaced. The
        // two cancel flags leave the dialog's buttons as the only way to close it.
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.custom_dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        // 设置窗口里的内容，替换原先的AlertDialog的内容
        window.setContentView(R.layout.dialog_normal);
        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2_queding = (TextView) window.findViewById(R.id.bt2_queding);
        TextView text1 = (TextView) window.findViewById(R.id.text1);
        TextView title = (TextView) window.findViewById(R.id.title);
        LinearLayout llInput = (LinearLayout) window.findViewById(R.id.llInput);
        TextView text2 = (TextView) window.findViewById(R.id.text2);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        title.setVisibility(View.VISIBLE);
        text1.setVisibility(View.VISIBLE);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets et_content reach the input method. The soft input
        // mode asks for the keyboard when the window takes focus. Both are set in either mode.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Any label other than "锁定" opens the review form. The lock form hides the question text,
        // shows llInput and labels it as the reason.
        if (!"锁定".equals(bean.getButtonName())) {
            title.setText("审核");
            text1.setText("确定审核吗？");
            bt1_quxiao.setText("不通过");
            bt2_queding.setText("通过");
        } else {
            title.setText("锁定");
            bt1_quxiao.setText("取消");
            bt2_queding.setText("确定");
            llInput.setVisibility(View.VISIBLE);
            text1.setVisibility(View.GONE);
            text2.setText("原因：");
        }
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In review mode the left button submits a failed result ("N") before closing; in
                // lock mode it only closes the dialog.
                if (!"锁定".equals(bean.getButtonName())) {
                    //审核不通过
                    doExamine(bean, "N");
                }
                dlg.cancel();
            }
        });
        bt2_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("锁定".equals(bean.getButtonName())) {
                    // An empty or whitespace-only reason shows a toast and keeps the dialog open.
                    // Otherwise the trimmed text is sent and the dialog closes.
                    if (TextUtils.isEmpty(et_content.getText().toString().trim()))
                        MyToastView.showToast("锁定原因不能为空！");
                    else {
                        doLock(et_content.getText().toString().trim());
                        dlg.cancel();
                    }
                } else {
                    //审核通过
                    doExamine(bean, "Y");
                    // The dialog closes right after the request starts. The outcome arrives later
                    // as a toast from doExamine's callbacks.
                    dlg.cancel();
                }
            }
        });
    }

    /**
     * 审核按钮
     */
    private void doExamine(SecurityOperationBean bean, String checkResult) {
        // When CommonUtils.getNetworkRequest returns false, nothing is sent and no wait dialog
        // appears.
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear();
            // The screen's order id is sent as dispatchOrderId, together with the order code, the
            // chosen result ("Y" or "N") and this row's check type.
            map.put("dispatchOrderId", id);
            map.put("dispatchOrderCode", dispatchOrderCode);
            map.put("checkResult", checkResult);
            map.put("checkType", bean.getCheckType());
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.doExamine(map, new Consumer<BaseBean>() {
                @SuppressLint("CheckResult")
                @Override
                public void accept(BaseBean baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" broadcasts "refreshSecurityOperation" so listeners can reload, and
                    // "2" opens LoginActivity. The server message is toasted for every response.
                    if ("0".equals(baseBean.getCode())) {
                        //修改成功,刷新列表页面
                        Intent intent = new Intent();
                        intent.setAction("refreshSecurityOperation");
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
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 锁定按钮
     */
    private void doLock(String content) {
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear();
            // A lock request carries only the order code and the reason, with no check type.
            map.put("dispatchOrderCode", dispatchOrderCode);
            map.put("reason", content);
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.doLock(map, new Consumer<BaseBean>() {
                @SuppressLint("CheckResult")
                @Override
                public void accept(BaseBean baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Success broadcasts "refreshSecurityCheck", a different action from
                    // doExamine's, and then finishes the hosting activity. The toast after it
                    // still runs, because finish does not stop the current call.
                    if ("0".equals(baseBean.getCode())) {
                        //修改成功,刷新列表页面
                        Intent intent = new Intent();
                        intent.setAction("refreshSecurityCheck");
                        context.sendBroadcast(intent, null);
                        activity.finish();
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent i = new Intent(context, LoginActivity.class);
                        context.startActivity(i);
                    }
                    MyToastView.showToast(baseBean.getMsg(), context);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Transport failures show the generic net_exception text and close the wait
                    // dialog, leaving the activity open.
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
