/*
 * Binds a list of DispatchInfoBean records into rows of item_purchase_distance, showing each
 * record's fields as text above a nested grid of action buttons. The button labels come from
 * AppUtils.returnButList. A click opens the detail, loading-confirmation or track activity with
 * the record as an extra, or, for "撤销调度" and "监装质检", opens a confirmation dialog. Confirming the
 * dialog sends a request through HttpUtils using the shared map, shows a wait dialog held in
 * mLoadingDialog, and reacts to the response code. The Activity passed to the second constructor
 * is used for inflating, dialogs, intents, broadcasts and toasts.
 */
package com.daltator.logistics.home.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltator.logistics.R
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.DispatchInfoBean
import com.daltator.logistics.defaultView.LoadingDialog
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.home.activity.PurchaseDistanceDetailActivity
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter
import com.daltator.logistics.transport.activity.LoadingConfirmationActivity
import com.daltator.logistics.transport.activity.LocusActivity
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.CommonUtils
import com.daltator.logistics.util.LoginUtils
import io.reactivex.functions.Consumer
import java.io.Serializable

/**
 * 采购发运单
 */
class PurchaseDistanceAdapter : RecyclerView.Adapter<PurchaseDistanceAdapter.ViewHolder> {
    /**
     * Read directly for every position and not copied, so rows always reflect the list instance
     * passed to the constructor.
     */
    private var list: List<DispatchInfoBean>? = null
    /**
     * Request parameters shared by both network calls; each call clears and refills it before
     * sending.
     */
    private val map = HashMap<String, String>()
    /**
     * Holds the wait dialog of the latest request; both callbacks of that request dismiss whatever
     * dialog is stored here when they run.
     */
    private var mLoadingDialog: LoadingDialog? = null
    private var context: Activity? = null
    /**
     * Replaced on every bind with the labels of the row being bound, so after a bind it holds the
     * last bound row's labels only.
     */
    private var buttonNameList: List<String>? = null

    /**
     * Leaves list and context null.
     */
    constructor()
    constructor(context: Activity, list: List<DispatchInfoBean>) : this() {
        this.list = list
        this.context = context
    }


    /**
     * Caches the row's views, looked up by id once when the holder is created and reused when the
     * holder is recycled.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDistanceNo: TextView
        var tvStateName: TextView
        var tvTransNo: TextView
        var tvCarNo: TextView
        var tvCorpName: TextView
        var tvGoodName: TextView
        var tvTransType: TextView
        var tvDistanceWeight: TextView
        var tvOriginalWeight: TextView
        var tvActualWeight: TextView
        var tvDischargePlace: TextView
        var tvSupervisionPhotoTime: TextView
        var tvCallStatus: TextView
        var tvSteelMark: TextView
        var llAll: RelativeLayout
        var recycleBtn: RecyclerView

        init {
            tvDistanceNo = itemView.findViewById(R.id.tvDistanceNo)
            tvStateName = itemView.findViewById(R.id.tvStateName)
            tvTransNo = itemView.findViewById(R.id.tvTransNo)
            tvCarNo = itemView.findViewById(R.id.tvCarNo)
            tvCorpName = itemView.findViewById(R.id.tvCorpName)
            tvGoodName = itemView.findViewById(R.id.tvGoodName)
            tvTransType = itemView.findViewById(R.id.tvTransType)
            tvDistanceWeight = itemView.findViewById(R.id.tvDistanceWeight)
            tvOriginalWeight = itemView.findViewById(R.id.tvOriginalWeight)
            tvActualWeight = itemView.findViewById(R.id.tvActualWeight)
            tvDischargePlace = itemView.findViewById(R.id.tvDischargePlace)
            tvSupervisionPhotoTime = itemView.findViewById(R.id.tvSupervisionPhotoTime)
            tvCallStatus = itemView.findViewById(R.id.tvCallStatus)
            tvSteelMark = itemView.findViewById(R.id.tvSteelMark)
            llAll = itemView.findViewById(R.id.llAll)
            recycleBtn = itemView.findViewById(R.id.recycleBtn)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflated with a null parent, so the root layout params of item_purchase_distance are not
        // resolved against the RecyclerView.
        val view = LinearLayout.inflate(context, R.layout.item_purchase_distance, null)
        return ViewHolder(view)
    }

    /**
     * Each text view is set straight from the bean at position; a null field gives an empty text.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //发运单号
        holder.tvDistanceNo.text = list?.get(position)?.dispatchOrderCode
        //发运状态
        holder.tvStateName.text = list?.get(position)?.statusName
        //运输单号
        holder.tvTransNo.text = list?.get(position)?.transOrderCode

        //车牌号
        holder.tvCarNo.text = list?.get(position)?.carNo
        //发货单位
        holder.tvCorpName.text = list?.get(position)?.corpName
        //发运品名
        holder.tvGoodName.text = list?.get(position)?.goodsName
        //物流类型
        holder.tvTransType.text = list?.get(position)?.businessTypeName
        //发运重量
        holder.tvDistanceWeight.text = list?.get(position)?.totalWeight
        //原发重量
        holder.tvOriginalWeight.text = list?.get(position)?.originalWeight
        //确认重量
        holder.tvActualWeight.text = list?.get(position)?.actualWeight
        //卸货地
        holder.tvDischargePlace.text = list?.get(position)?.unloadWarehouse
        //监装拍照时间
        holder.tvSupervisionPhotoTime.text = list?.get(position)?.photoTime
        //呼叫状态
        holder.tvCallStatus.text = list?.get(position)?.callStatus
        //钢印号
        holder.tvSteelMark.text = list?.get(position)?.unitTypeName
        //创建按钮集合
        buttonNameList = ArrayList<String>()
        // The label list returned here decides both whether the grid is shown and which buttons it
        // holds.
        val listButton: List<String>? = AppUtils.returnButList(list?.get(position)?.buttonNameList)
        buttonNameList = listButton
        // Hiding the grid on an empty label list stops a recycled holder from showing buttons left
        // over from an earlier row.
        if (listButton?.size!! > 0) {
            holder.recycleBtn.visibility = View.VISIBLE
            createButtonMethod(holder, position, buttonNameList)
        } else {
            holder.recycleBtn.visibility = View.GONE
        }
    }

    /**
     * Lays out the grid through AppUtils.gridButton and sets a fresh ButtonRecycleAdapter on every
     * bind. The click callback captures position at bind time, so a click acts on whatever item is
     * at that index in list when it happens.
     */
    private fun createButtonMethod(holder: ViewHolder, position: Int, butList: List<String>?) {
        AppUtils.gridButton(butList, holder.recycleBtn, context)
        val adapter = ButtonRecycleAdapter(context, butList)
        holder.recycleBtn.adapter = adapter
        adapter.setMyData(object : ButtonRecycleAdapter.GetMyData {
            @SuppressLint("ResourceType")
            override fun getData(name: String?) {


                //查看详情
                if ("查看详情" == name) {
                    // The whole record goes to the detail screen under the "bean" key.
                    val intent = Intent(
                        context,
                        PurchaseDistanceDetailActivity::class.java
                    )
                    // The cast to Serializable needs DispatchInfoBean to be serializable;
                    // otherwise it throws at runtime.
                    intent.putExtra("bean", list?.get(position) as Serializable?)
                    context?.startActivity(intent)
                } else if ("录入原发重量" == name) {
                    // 录入原发重量
                    val intent = Intent(
                        context,
                        LoadingConfirmationActivity::class.java
                    )
                    // LoadingConfirmationActivity serves two buttons with the same "bean" extra.
                    // The "title" extra, "录入原发重量" here and "装车确认" below, is what tells the two
                    // actions apart.
                    intent.putExtra("title", "录入原发重量")
                    intent.putExtra("bean", list?.get(position) as Serializable?)
                    context?.startActivity(intent)
                } else if ("查看轨迹" == name) {
                    // 查看轨迹
                    val intent = Intent(context, LocusActivity::class.java)
                    // The track screen receives the record's id as a string under the key
                    // "dispatchOrderCode", not the dispatchOrderCode field.
                    intent.putExtra("dispatchOrderCode", list?.get(position)?.id.toString())
                    context?.startActivity(intent)
                } else if ("装车确认" == name) {
                    val intent = Intent(
                        context,
                        LoadingConfirmationActivity::class.java
                    )
                    intent.putExtra("bean", list?.get(position) as Serializable?)
                    intent.putExtra("title", "装车确认")
                    context?.startActivity(intent)

                } else if ("撤销调度" == name) {
                    // Both dialog actions share ShowDialog; the label passed as message picks the
                    // dialog title and the request sent on confirm.
                    ShowDialog(list!![position], "撤销调度")
                } else if ("监装质检" == name) {
                    ShowDialog(list!![position], "监装质检")
                }
            }
        })
    }

    override fun getItemCount(): Int = list!!.size

    /**
     * Builds a confirmation dialog from dialog_normal whose texts depend on message, and on
     * confirm runs the request that matches message.
     */
    private fun ShowDialog(dispatchInfoBean: DispatchInfoBean, message: String) {
        val dlg: AlertDialog =
            AlertDialog.Builder(context, R.style.custom_dialog).create()
        // The content view is set after show(), once the dialog has installed its default content,
        // so dialog_normal replaces that content.
        dlg.show()
        dlg.setCanceledOnTouchOutside(false)
        // Together with the previous line, the dialog can only be closed through its two buttons.
        dlg.setCancelable(false)
        val window: Window = dlg.getWindow()!!
        window.setContentView(R.layout.dialog_normal)

        val btnCancel = window.findViewById(R.id.bt1_quxiao) as TextView //取消按钮
        val btnConfirm = window.findViewById(R.id.bt2_queding) as TextView //确定按钮

        val tvContent = window.findViewById(R.id.text1) as TextView //提示内容

        val tvTitle = window.findViewById(R.id.title) as TextView //标题

        tvTitle.visibility = View.VISIBLE
        tvContent.visibility = View.VISIBLE
        // For example, "监装质检" gives the title "监装质检", while "撤销调度" gives "撤销调度确认". The content
        // line reads "请确认操作" followed by the label and "？" in both cases.
        if ("监装质检" == message) {
            tvTitle.text = message
        } else {
            tvTitle.text = message + "确认"
        }
        tvContent.text = "请确认操作" + message + "？"
        btnCancel.text = "取消"
        btnConfirm.text = "确定"
        //关闭弹框
        btnCancel.setOnClickListener(View.OnClickListener { dlg.cancel() })
        //提交确认
        btnConfirm.setOnClickListener {
            // Any message other than "监装质检" falls through to the cancel-dispatch request.
            if ("监装质检" == message) {
                saveSupervisionTimeData(dispatchInfoBean.dispatchOrderCode)
            } else {
                //取消调度
                cancelPurDispatch(
                    dispatchInfoBean.dispatchOrderCode,
                    dispatchInfoBean.version,
                    dispatchInfoBean.id
                )
            }
            // The dialog closes as soon as the request starts; the outcome is reported later
            // through the wait dialog, a toast, the broadcast or the login screen.
            dlg.cancel()
        }
    }



    /**
     * Sends the record's dispatchOrderCode, only when CommonUtils.getNetworkRequest returns true;
     * otherwise nothing is sent and no wait dialog appears.
     */
    @SuppressLint("CheckResult")
    private fun saveSupervisionTimeData(dispatchOrderCode: String) {
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear()
            map.put("dispatchOrderCode", dispatchOrderCode)
            // The wait dialog is stored in the field so the success and error consumers can both
            // dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10")
            HttpUtils.saveSupervisionTimeData(
                map,
                object : Consumer<BaseBean<Any>?> {
                    @SuppressLint("NewApi")
                    override fun accept(bean: BaseBean<Any>?) {
                        mLoadingDialog!!.dismiss()
                        // A "0" code broadcasts the refresh action and toasts the server message.
                        // A "2" code opens LoginActivity. Any other code, or a null bean, toasts
                        // bean's msg.
                        if ("0" == bean?.code) {
                            val intent = Intent()
                            intent.action = "refreshPurchaseDispatch"
                            // Broadcast with no required permission, so every receiver registered
                            // for "refreshPurchaseDispatch" is notified.
                            context!!.sendBroadcast(intent, null)
                            MyToastView.showToast(bean.msg, context)
                        } else if ("2" == bean?.code) {
                            val intent = Intent(
                                context,
                                LoginActivity::class.java
                            )
                            context!!.startActivity(intent)
                        } else {
                            MyToastView.showToast(bean?.msg, context)
                        }
                    }

                },
                object : Consumer<Throwable?> {
                    // On a request error, shows the net_exception string and then dismisses the
                    // wait dialog.
                    @SuppressLint("NewApi")
                    override fun accept(e: Throwable?) {
                        MyToastView.showToast(
                            context!!.getResources()
                                .getString(R.string.net_exception), context
                        )
                        mLoadingDialog!!.dismiss()
                    }
                }
            )

        }
    }

    /**
     * 撤销调度
     */
    @SuppressLint("CheckResult")
    private fun cancelPurDispatch(
        dispatchcode: String,
        verson: String,
        id: String
    ) {
        // Sends only the record's id under "id", again only when CommonUtils.getNetworkRequest
        // returns true.
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear()
            map.put("id", id)
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10")
            HttpUtils.cancelPurDispatch(
                map,
                object : Consumer<BaseBean<DispatchInfoBean>?> {
                    @SuppressLint("NewApi")
                    override fun accept(bean: BaseBean<DispatchInfoBean>?) {
                        mLoadingDialog!!.dismiss()
                        // Unlike the supervision request, success only broadcasts the refresh
                        // action and shows no toast.
                        if ("0" == bean?.code) {
                            val intent = Intent()
                            intent.action = "refreshPurchaseDispatch"
                            context!!.sendBroadcast(intent, null)
                        } else if ("2" == bean?.code) {
                            val intent = Intent(
                                context,
                                LoginActivity::class.java
                            )
                            // Same code "2" handling as the supervision request: opens
                            // LoginActivity from the stored Activity.
                            context!!.startActivity(intent)
                        } else {
                            MyToastView.showToast(bean?.msg, context)
                        }
                    }

                },
                object : Consumer<Throwable?> {
                    // On a request error, shows the network error text and dismisses the wait
                    // dialog, leaving the list unchanged.
                    @SuppressLint("NewApi")
                    override fun accept(e: Throwable?) {
                        MyToastView.showToast(
                            context!!.getResources()
                                .getString(R.string.net_exception), context
                        )
                        mLoadingDialog!!.dismiss()
                    }
                }
            )
        }
    }

}
