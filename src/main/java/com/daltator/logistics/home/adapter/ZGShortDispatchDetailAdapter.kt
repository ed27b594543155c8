/*
 * Shows the goods lines of a short-distance dispatch in the item_shortdispatch_zg_detail layout,
 * one row per DispatchDetailBean. It follows the same flow as ShortDistanceDetailAdapter: the
 * constructor stores the list and Activity, onCreateViewHolder inflates a row, ViewHolder caches
 * four TextViews, and onBindViewHolder fills them from the bean at each position. Unlike that
 * adapter it shows weight and leaves out type name and description.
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
 * 短途调度详情
 */

class ZGShortDispatchDetailAdapter() : RecyclerView.Adapter<ZGShortDispatchDetailAdapter.ViewHolder>(){

    private var list:List<DispatchDetailBean>? = null
    private var context: Activity? = null

    constructor(context: Activity, list: List<DispatchDetailBean>) : this() {
        this.list = list
        this.context = context

    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        var tvGoodname:TextView = itemView.findViewById(R.id.tvGoodname)
        var tvSpec: TextView = itemView.findViewById(R.id.tvSpec)
        var tvWeight: TextView = itemView.findViewById(R.id.tvWeight)
        var tvgoodsMaterial: TextView = itemView.findViewById(R.id.tvgoodsMaterial)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent, so the row is not attached here and RecyclerView adds it to the
        // list itself.
        val view= LinearLayout.inflate(context, R.layout.item_shortdispatch_zg_detail,null) as View
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvGoodname.text = list?.get(position)?.goodsName
        holder.tvSpec.text = list?.get(position)?.goodsSpec
        holder.tvgoodsMaterial.text = list?.get(position)?.goodsMaterial
        // Weight is assigned straight to the text, so it appears exactly as the bean holds it,
        // with no formatting or units added.
        holder.tvWeight.text = list?.get(position)?.weight

    }

    override fun getItemCount(): Int {
        // The row count equals the list size, so an empty list shows no rows.
        return list?.size as Int
    }

}
