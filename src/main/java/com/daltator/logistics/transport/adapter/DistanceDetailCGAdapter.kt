/*
 * Shows dispatch goods in a RecyclerView, one row per DispatchDetailBean with name, spec, material
 * and weight. The secondary constructor supplies the inflating Activity and the list; rows are
 * inflated once, their TextViews cached in ViewHolder, then filled by position.
 */
package com.daltator.logistics.transport.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltator.logistics.R
import com.daltator.logistics.bean.DispatchDetailBean

class DistanceDetailCGAdapter() : RecyclerView.Adapter<DistanceDetailCGAdapter.ViewHolder>() {
  private var list: List<DispatchDetailBean?>? = null
  private var context: Activity? = null


  constructor(context: Activity, list: List<DispatchDetailBean>) : this() {
    this.list = list
    this.context = context
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view: View = LinearLayout.inflate(context, R.layout.item_distance_detail_cg, null)
    return ViewHolder(view)
  }

  /**
   * A null bean at this position leaves each text null, so the row shows empty fields.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.tvGoodname.text = list?.get(position)?.goodsName
    holder.tvSpec.text = list?.get(position)?.goodsSpec
    holder.tvgoodsMaterial.text = list?.get(position)?.goodsMaterial
    holder.tvGoodsWeight.text = list?.get(position)?.weight
  }
  override fun getItemCount(): Int {
    // The count comes from the list given to the secondary constructor, so that list must be
    // supplied before use.
    return list?.size as Int
  }
  class ViewHolder : RecyclerView.ViewHolder {
    var tvGoodname: TextView
    var tvSpec: TextView
    var tvGoodsWeight: TextView
    var tvgoodsMaterial: TextView

    /**
     * Finds the four TextViews once per row, so binding avoids repeated lookups.
     */
    constructor(itemView: View) : super(itemView) {
      tvGoodname = itemView.findViewById(R.id.tvGoodname)
      tvSpec = itemView.findViewById(R.id.tvSpec)
      tvGoodsWeight = itemView.findViewById(R.id.tvGoodsWeight)
      tvgoodsMaterial = itemView.findViewById(R.id.tvgoodsMaterial)
    }


  }
}
