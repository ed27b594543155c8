/*
 * Displays news items in a RecyclerView, one row per NewsBean with its record date, publish range
 * name and message text.
 */
package com.daltator.logistics.home.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltator.logistics.R
import com.daltator.logistics.bean.NewsBean

class NewsCrowAdapter : RecyclerView.Adapter<NewsCrowAdapter.ViewHolder> {


    /**
     * Null only when the no-argument constructor is used.
     */
    private var list: List<NewsBean>?=null
    private var context: Activity? = null



    constructor(context: Activity, list: List<NewsBean>){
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
        val inflate = LinearLayout.inflate(context, R.layout.item_news_crow, null)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         // Each field is read by position, so the row order follows the list order.
         holder.tvCreateTime.text = list?.get(position)?.recordDate
         holder.tvNewsRange.text = list?.get(position)?.publishRangeName
         holder.tvNewsText.text = list?.get(position)?.publishMessage
    }

    override fun getItemCount(): Int {
        return list?.size as Int
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var tvCreateTime: TextView = itemView.findViewById(R.id.tvCreateTime)
         var tvNewsRange: TextView = itemView.findViewById(R.id.tvNewsRange)
         var tvNewsText: TextView = itemView.findViewById(R.id.tvNewsText)
    }
}
