/*
 * Binds a list of short-haul dispatch records to RecyclerView rows: each row shows the record's
 * text fields plus a nested button list built from the record's button-name string. A button tap
 * is routed by its label. Revoke asks for confirmation and then sends a revoke request. View
 * details opens ShortDistanceDetailActivity with the whole record. View track opens LocusActivity
 * with the record's id. A successful revoke only posts to LiveDataBus; it never changes this
 * adapter's list.
 */
package com.daltator.logistics.home.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltator.logistics.R
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.DispatchInfoBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.home.activity.ShortDistanceDetailActivity
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter
import com.daltator.logistics.transport.activity.LocusActivity
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.LiveDataBus
import io.reactivex.functions.Consumer
import java.io.Serializable

/**
 * description：短驳单适配器<br>
 */
class ShortDistanceAdapter() : RecyclerView.Adapter<ShortDistanceAdapter.ViewHolder>() {
	/**
	 * Held as given and never modified here. getItemCount casts its size to Int, so only an
	 * adapter built with the two-argument constructor, which sets a list, has a usable count.
	 */
	private var list: List<DispatchInfoBean>? = null
	/**
	 * An Activity is needed because it starts activities, builds dialogs and shows toasts for the
	 * rows.
	 */
	private var context: Activity? = null

	constructor(context: Activity, list: List<DispatchInfoBean>) : this() {
		this.list = list
		this.context = context
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		//创建Viewholder对象
		val view: View = LinearLayout.inflate(context, R.layout.item_short_distance, null)
		val holder = ViewHolder(view)
		return holder
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		//加载具体数据到每一个子项中
		holder.tvDistanceNo.text = list?.get(position)?.dispatchOrderCode
		holder.tvStateName.text = list?.get(position)?.statusName
		holder.tvOrderNo.text = list?.get(position)?.orderCode
        holder.tvSAPOrderNo.text = list?.get(position)?.sapOrderCodePur
		holder.tvCarNo.text = list?.get(position)?.carNo
		holder.tvDriverName.text = list?.get(position)?.userName
		holder.tvShipNumber.text = list?.get(position)?.shipNo
		holder.tvContainer.text = list?.get(position)?.container
		holder.tvTypeName.text = list?.get(position)?.shortTypeName
		holder.tvOriginalWeight.text = list?.get(position)?.originalWeight
		holder.tvActualWeight.text = list?.get(position)?.actualWeight
		holder.tvDischargePlace.text = list?.get(position)?.unloadAddressName
		holder.tvNotes.text = list?.get(position)?.remarks

		//按钮列表
		buttonNameList = ArrayList()
		// buttonNameList is one adapter-wide field, overwritten on every bind, so it holds only
		// the latest bound row's buttons. The ArrayList assigned just above is replaced at once.
		val str: String? = list?.get(position)?.buttonNameList
		buttonNameList = AppUtils.returnButList(str)
        // The explicit GONE branch matters because holders are recycled: without it, a row with no
        // buttons could keep the button list of a row previously bound to the same holder.
        if (buttonNameList?.size!! > 0) {
            holder.recycleBtn.visibility = View.VISIBLE
            createButtonMethod(holder, position, buttonNameList)
        }else{
            holder.recycleBtn.visibility = View.GONE
        }
	}

	override fun getItemCount(): Int {
		//返回子项的数量
		return list?.size as Int
	}

	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var tvDistanceNo: TextView = itemView.findViewById(R.id.tvDistanceNo)       //运单号
		var tvStateName: TextView = itemView.findViewById(R.id.tvStateName)         //状态
		var tvOrderNo: TextView = itemView.findViewById(R.id.tvOrderNo)             //订单号
        var tvSAPOrderNo: TextView = itemView.findViewById(R.id.tvSAPOrderNo)
		var tvCarNo: TextView = itemView.findViewById(R.id.tvCarNo)                 //车牌号
		var tvDriverName: TextView = itemView.findViewById(R.id.tvDriverName)       //司机姓名
		var tvShipNumber: TextView = itemView.findViewById(R.id.tvShipNumber)       //船号
		var tvContainer: TextView = itemView.findViewById(R.id.tvContainer)         //集装箱
		var tvTypeName: TextView = itemView.findViewById(R.id.tvTypeName)           //短驳类型
		var tvOriginalWeight: TextView = itemView.findViewById(R.id.tvOriginalWeight)//短驳数量（原始）
		var tvActualWeight: TextView = itemView.findViewById(R.id.tvActualWeight)   //短驳数量（实际）
		var tvDischargePlace: TextView = itemView.findViewById(R.id.tvDischargePlace) //卸货地
		var tvNotes: TextView = itemView.findViewById(R.id.tvNotes)                 //备注
		var llAll: RelativeLayout = itemView.findViewById(R.id.llAll)               //根布局
		var recycleBtn: RecyclerView = itemView.findViewById(R.id.recycleBtn)       //按钮列表
	}

	//-----------------------------按钮功能-------------------------------
	private var buttonNameList: List<String>? = null
	/**
	 * A new ButtonRecycleAdapter is built on every bind. The listener captures the bind-time
	 * position and uses it to look up the record when a button is tapped.
	 */
	private fun createButtonMethod(holder: ViewHolder, position: Int, butList: List<String>?) {
		AppUtils.gridButton(butList, holder.recycleBtn, context)
		val adpter = ButtonRecycleAdapter(context, butList)
		holder.recycleBtn.adapter = adpter
		adpter.setMyData(object : ButtonRecycleAdapter.GetMyData {
			// Labels are matched exactly; any label not listed below does nothing.
			override fun getData(title: String?) {
				when (title) {
					"撤销" -> showDialog(list?.get(position)?.id.toString())
					"查看详情" -> {
						val intent = Intent(context, ShortDistanceDetailActivity::class.java)
						intent.putExtra("bean", list?.get(position) as Serializable?)
						context?.startActivity(intent)
					}
					"查看轨迹" -> {
						val intent = Intent(context, LocusActivity::class.java)
						// The value sent under the key "dispatchOrderCode" is the record's id,
						// turned into a string.
						intent.putExtra("dispatchOrderCode", list?.get(position)?.id.toString())
						context?.startActivity(intent)
					}
				}
			}
		})
	}

	//撤销确认框
	private fun showDialog(id: String) {
		// The dialog is shown first, and then its window content is replaced with dialog_normal.
		// Cancel on touch outside and on back are both off, so only the two buttons close it.
		val dlg = AlertDialog.Builder(context,R.style.custom_dialog).create()
		dlg.show()
		dlg.setCanceledOnTouchOutside(false)
		dlg.setCancelable(false)
		val window = dlg.window!!
		window.setContentView(R.layout.dialog_normal)
		val btnCancel: TextView = window.findViewById(R.id.bt1_quxiao)
		val btnConfirm: TextView = window.findViewById(R.id.bt2_queding)
		val textContent: TextView = window.findViewById(R.id.text1)
		val title: TextView = window.findViewById(R.id.title)
		title.visibility = View.GONE
		textContent.visibility = View.VISIBLE
		title.text = "撤销"
		textContent.text = "确定撤销吗？"

		btnCancel.text = "取消"  //取消
		btnCancel.setOnClickListener { //取消
			dlg.dismiss()
		}
		btnConfirm.text = "确定"  //确认
		btnConfirm.setOnClickListener {
			// The dialog is closed before the request starts, so the loading dialog opened by
			// setRevokeSelDispatchorder is not layered over it.
			dlg.dismiss()
			setRevokeSelDispatchorder(id)
		}
	}

	//撤销
	private fun setRevokeSelDispatchorder(id: String) {
		// The loading dialog is created before the network check, so every path below (success,
		// error and no network) must dismiss it.
		val loadingDialog = AppUtils.setDialog_wait(context, "1")
		if (AppUtils.getNetworkRequest(context)) {
			HttpUtils.revokeSelDispatchorder(id, object : Consumer<BaseBean<Any>> {
				override fun accept(bean: BaseBean<Any>) {
					loadingDialog.dismiss()
					// Response codes: "0" is success, "2" sends the user to LoginActivity, and any
					// other code shows the server's msg as a toast.
					if ("0" == bean.code) {
						// Posting to this key signals observers of "refresh_ShortDistanceList".
						// The posted value is an empty string and carries no data.
						LiveDataBus.get().with("refresh_ShortDistanceList").value = ""
					} else if ("2" == bean.code) {
						AppUtils.launchActivity(context, LoginActivity::class.java)
					} else {
						MyToastView.showToast(bean.msg, context)
					}
				}
			}, object : Consumer<Throwable> {
				// A request failure is handled like having no network: the same network-exception
				// message is shown.
				override fun accept(throwable: Throwable) {
					loadingDialog.dismiss()
					MyToastView.showToast(context?.resources?.getString(R.string.net_exception), context)
				}
			})
		} else {
			loadingDialog.dismiss()
			MyToastView.showToast(context?.resources?.getString(R.string.net_exception), context)
		}
	}

}
