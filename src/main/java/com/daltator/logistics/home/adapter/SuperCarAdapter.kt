/*
 * Lists vehicle plate numbers so the user can pick one, and hands the pick back to whoever started
 * the hosting Activity. The constructor stores the SuperCarBean list and that Activity. Each bound
 * row shows its carNo and gets a click listener on its whole RelativeLayout. A click puts that
 * carNo into an Intent as extra "carNo", sets it as the Activity result with code 0, and finishes
 * the Activity.
 */
package com.daltator.logistics.home.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltator.logistics.R
import com.daltator.logistics.bean.SuperCarBean

/**
 * 车牌号
 */

class SuperCarAdapter() : RecyclerView.Adapter<SuperCarAdapter.ViewHolder>(){

    private var list:List<SuperCarBean>? = null
    private var context: Activity?=null

    constructor(context: Activity, list: List<SuperCarBean>) : this() {
        this.list = list
        this.context = context
    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var tvCarNo:TextView = itemView.findViewById(R.id.tvCarNo)
        var llAll:RelativeLayout = itemView.findViewById(R.id.llAll)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LinearLayout.inflate(context, R.layout.item_supercar,null) as View
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCarNo.text = list?.get(position)?.carNo
        // The listener captures the position passed to this bind, so the extra carries the carNo
        // at that position when clicked.
        holder.llAll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent()
                intent.putExtra("carNo",list?.get(position)?.carNo)
                // The result is set before finish so the starting screen receives it, and that
                // screen must expect code 0 and read the "carNo" extra.
                context?.setResult(0,intent)
                context?.finish()
            }
        })
    }

    override fun getItemCount(): Int {
        return list?.size as Int
    }

}
