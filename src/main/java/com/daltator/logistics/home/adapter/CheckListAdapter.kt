/*
 * Binds check-list rows showing status, car number, supplier and goods, each with a nested grid of
 * buttons built from that row's button names. Tapping the button labelled "验单" calls setCheckOrder
 * with the row's id. On code "0" that call posts to the LiveDataBus channel "refresh_ZGCheckList"
 * so that an observer can reload the list. The map and mLoadingDialog fields are shared by every
 * row and reused by each request.
 */
package com.daltator.logistics.home.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltator.logistics.R
import com.daltator.logistics.bean.CheckListBean
import com.daltator.logistics.defaultView.LoadingDialog
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.CommonUtils
import com.daltator.logistics.util.LiveDataBus
import com.daltator.logistics.util.LoginUtils

import io.reactivex.functions.Consumer

class CheckListAdapter : RecyclerView.Adapter<CheckListAdapter.ViewHolder> {

    /**
     * Null only when the no-argument constructor is used.
     */
    private var list: List<CheckListBean>?=null
    private var context: Activity? = null

    /**
     * Overwritten on every bind; holds the button names of the row currently being bound.
     */
    private var buttonNameList: List<String>?=null
    /**
     * Request parameters shared by all rows; cleared before each request.
     */
    private val map = HashMap<String, String>()
    /**
     * Kept in a field so that both callbacks of setCheckOrder can dismiss it.
     */
    private var mLoadingDialog: LoadingDialog? = null




    constructor(context: Activity, list: List<CheckListBean>){
        this.list = list
        this.context = context
    }


    /**
     * Leaves list and context null.
     */
    constructor( )


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        val inflate = LinearLayout.inflate(context, R.layout.item_checklist, null)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvStateName.text = list?.get(position)?.statusName
        holder.tvCarNo.text = list?.get(position)?.carNo
        holder.tvSupplierName.text = list?.get(position)?.supplierName
        holder.tvGoodsName.text = list?.get(position)?.goodsName

        buttonNameList = ArrayList()
        // The row's raw button names are turned into a list by AppUtils.returnButList; an empty
        // result hides the grid.
        buttonNameList = AppUtils.returnButList(list?.get(position)?.buttonNameList)

        if (buttonNameList!!.size > 0) {
            holder.recycleBtn.visibility = View.VISIBLE
            // The grid is rebuilt on each bind, because a recycled holder may still carry another
            // row's buttons.
            createButtonMethod(holder,position, buttonNameList)

        } else {
            holder.recycleBtn.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return list?.size as Int
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvStateName: TextView = itemView.findViewById(R.id.tvStateName)
        var tvCarNo: TextView = itemView.findViewById(R.id.tvCarNo)
        var tvSupplierName: TextView = itemView.findViewById(R.id.tvSupplierName)
        var tvGoodsName: TextView = itemView.findViewById(R.id.tvGoodsName)

        var recycleBtn: RecyclerView = itemView.findViewById(R.id.recycleBtn)


    }

     /**
      * Lays out the grid with AppUtils.gridButton, attaches a new ButtonRecycleAdapter and listens
      * for taps. The position captured here decides which row's id is sent.
      */
     private fun createButtonMethod(holder: ViewHolder, position: Int, butList: List<String>?) {

        AppUtils.gridButton(butList, holder.recycleBtn, context)

        val buttonRecycleAdapter = ButtonRecycleAdapter(context, butList)
        holder.recycleBtn.adapter = buttonRecycleAdapter
        buttonRecycleAdapter.setMyData(object : ButtonRecycleAdapter.GetMyData {
            override fun getData(button: String?) {

                // Only this button name triggers an action; any other name is ignored.
                when (button) {
                    "验单" -> {
                        setCheckOrder(list!![position].id.toString())

                    }
                }
            }

        })

    }


    /**
     * Sends the check request for one row id, and only when a network is available.
     */
    private fun setCheckOrder(id: String) {

        if (CommonUtils.getNetworkRequest(context)) {

            map.clear()
            map["id"] = id

            mLoadingDialog = LoginUtils.setDialog_wait(context, "10")
            HttpUtils.setCheckOrder(map, Consumer {
                mLoadingDialog!!.dismiss()

                // Success posts an empty string on "refresh_ZGCheckList" to notify observers. Code
                // "2" opens LoginActivity from the stored activity context.
                if ("0" == it.code) {

                    val with = LiveDataBus.get().with("refresh_ZGCheckList")
                    with.value =""

                } else if ("2" == it.code) {
                    val intent = Intent(context, LoginActivity::class.java)
                    context!!.startActivity(intent)
                }

                // Shown for every response code, including success.
                MyToastView.showToast(it.msg, context)

            },Consumer{

                // On a network error a fixed message is shown instead of a server message.
                MyToastView.showToast(context!!.resources.getString(R.string.net_exception), context)
                mLoadingDialog!!.dismiss()
            })
        }
    }







}
