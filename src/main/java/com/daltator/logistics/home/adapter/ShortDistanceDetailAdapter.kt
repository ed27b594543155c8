/*
 * Shows the goods lines of a short-distance dispatch as a scrolling list, one row per
 * DispatchDetailBean. The two-argument constructor stores the list and the Activity used for
 * inflation. onCreateViewHolder inflates item_shortdistance_detail, ViewHolder looks up its five
 * TextViews once per row, and onBindViewHolder copies the fields of the bean at each position into
 * them. Rows are display only, with no click handling.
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

class ShortDistanceDetailAdapter() : RecyclerView.Adapter<ShortDistanceDetailAdapter.ViewHolder>(){

    /**
     * Stays null unless the two-argument constructor runs, and getItemCount casts its size to Int,
     * so the adapter needs that constructor before it is attached.
     */
    private var list:List<DispatchDetailBean>? = null
    private var context: Activity? = null

    constructor(context: Activity, list: List<DispatchDetailBean>) : this() {
        this.list = list
        this.context = context

    }
    /**
     * Finds each TextView once when a row is created, so each rebind only sets text.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var tvGoodsType:TextView = itemView.findViewById(R.id.tvGoodsType)
        var tvGoodname:TextView = itemView.findViewById(R.id.tvGoodname)
        var tvSpec: TextView = itemView.findViewById(R.id.tvSpec)
        var tvGoodsDec: TextView = itemView.findViewById(R.id.tvGoodsDec)
        var tvgoodsMaterial: TextView = itemView.findViewById(R.id.tvgoodsMaterial)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LinearLayout.inflate(context, R.layout.item_shortdistance_detail,null) as View
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each field is read again by position, and a null bean field leaves that TextView empty.
        holder.tvGoodsType.text = list?.get(position)?.typeName
        holder.tvGoodname.text = list?.get(position)?.goodsName
        holder.tvSpec.text = list?.get(position)?.goodsSpec
        holder.tvgoodsMaterial.text = list?.get(position)?.goodsMaterial
        holder.tvGoodsDec.text = list?.get(position)?.goodsDesc
    }

    override fun getItemCount(): Int {
        return list?.size as Int
    }

}
