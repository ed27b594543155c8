/*
 * Displays the goods lines of a dispatch as read-only rows. Each DispatchDetailBean supplies its
 * name, spec, weight and material to four TextViews in an item_purchasedistance_detail row. As
 * with the order list, the secondary constructor must be used so that the Activity for inflation
 * and the list for binding and counting are set. Rows have no click handling.
 */
package com.daltator.logistics.home.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltator.logistics.R
import com.daltator.logistics.bean.DispatchDetailBean

/**
 * 采购短驳明细
 */
class PurchaseDistanceDetailAdapter():RecyclerView.Adapter<PurchaseDistanceDetailAdapter.ViewHolder>() {
    private var list: List<DispatchDetailBean>? = null
    private var context:Activity?= null

    constructor(context: Activity, list: List<DispatchDetailBean>):this(){
        this.list=list
        this.context = context
    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var tvGoodname: TextView = itemView.findViewById(R.id.tvGoodname)
        var tvSpec: TextView = itemView.findViewById(R.id.tvSpec)
        var tvWeight: TextView = itemView.findViewById(R.id.tvWeight)
        var tvgoodsMaterial: TextView = itemView.findViewById(R.id.tvgoodsMaterial)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing null as the parent means the RecyclerView applies no layout params to the row
        // during inflation.
        var view = LinearLayout.inflate(context,R.layout.item_purchasedistance_detail, null);
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvGoodname.text= list?.get(position)?.goodsName
        holder.tvSpec.text= list?.get(position)?.goodsSpec
        // Weight is assigned straight to the text, so it is shown exactly as stored, with no unit
        // or formatting added.
        holder.tvWeight.text= list?.get(position)?.weight
        holder.tvgoodsMaterial.text= list?.get(position)?.goodsMaterial
    }
    override fun getItemCount(): Int {
        return list?.size as Int
    }
}
