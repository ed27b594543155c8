/*
 * Shows a list of orders in a RecyclerView and lets the user pick one. Each row copies six text
 * fields of an OrderBean into views that are looked up once per ViewHolder. Tapping a row posts
 * that OrderBean to the LiveDataBus channel "add_Shortdistance" and then finishes the hosting
 * Activity. The list and the Activity are set together by the secondary constructor; the
 * no-argument primary constructor leaves both null.
 */
package com.daltator.logistics.home.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltator.logistics.R
import com.daltator.logistics.bean.OrderBean
import com.daltator.logistics.util.LiveDataBus

class OrderAdapter():RecyclerView.Adapter<OrderAdapter.ViewHolder>() {
    private var list: List<OrderBean>? = null
    private var context:Activity?= null

    /**
     * Both values must be set before RecyclerView calls the adapter: onCreateViewHolder inflates
     * with the Activity, and binding and counting read the list.
     */
    constructor(context: Activity, list: List<OrderBean>):this(){
        this.list=list
        this.context = context
    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var tvOrderNo: TextView = itemView.findViewById(R.id.tvOrderNo)
        var tvSupplierName: TextView = itemView.findViewById(R.id.tvSupplierName)
        var tvGoodsName: TextView = itemView.findViewById(R.id.tvGoodsName)
        var tvGoodsDec: TextView = itemView.findViewById(R.id.tvGoodsDec)
        var tvSpec: TextView = itemView.findViewById(R.id.tvSpec)
        var tvSAPOrderNo: TextView = itemView.findViewById(R.id.tvSAPOrderNo)
        var llAll: RelativeLayout = itemView.findViewById(R.id.llAll)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null parent, the row root gets no layout params from the RecyclerView at
        // inflation time.
        var view = LinearLayout.inflate(context,R.layout.item_order, null);
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvOrderNo.text= list?.get(position)?.orderCode
        holder.tvSupplierName.text= list?.get(position)?.supplierName
        holder.tvGoodsName.text= list?.get(position)?.goodsName
        holder.tvGoodsDec.text= list?.get(position)?.goodsDesc
        holder.tvSpec.text= list?.get(position)?.goodsSpec
        holder.tvSAPOrderNo.text= list?.get(position)?.sapOrderCode


        // The listener is replaced on every bind, so a recycled row always carries the position of
        // its latest bind.
        holder.llAll.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // The bean is looked up by that bind-time position, so tapping the third row posts
                // the third OrderBean before the Activity closes.
                LiveDataBus.get().with("add_Shortdistance",).value = list?.get(position)
                context?.finish()
            }
        })
    }

    override fun getItemCount(): Int {
        return list?.size as Int
    }
}
