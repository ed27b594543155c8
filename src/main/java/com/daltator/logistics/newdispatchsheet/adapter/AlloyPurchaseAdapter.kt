/*
 * Shows purchase records as RecyclerView rows, each with a checkbox, and collects the ticked ones.
 * The adapter must be built with the two-argument constructor, because list is lateinit and
 * getItemCount reads it. Selection is kept on each PurchaseBean's isChecked flag. Tapping a row
 * sets the CheckBox, the CheckBox listener flips the flag, and getSelect later scans the flags.
 */
package com.daltator.logistics.newdispatchsheet.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltator.logistics.R
import com.daltator.logistics.bean.PurchaseBean

class AlloyPurchaseAdapter() : RecyclerView.Adapter<AlloyPurchaseAdapter.ViewHolder>() {

    private lateinit var list: List<PurchaseBean>
    private var context: Activity? = null
    /**
     * getSelect appends results here and returns this same list object to callers.
     */
    private val selectList = arrayListOf<PurchaseBean>()

    constructor(context: Activity, list: List<PurchaseBean>) : this() {
        this.list = list
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with no parent, so the RecyclerView does not supply layout params
        // for its root.
        val view = LinearLayout.inflate(context, R.layout.item_alloy_purchase, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvOrderNo.text = list[position]?.sapOrderCode
        holder.tvSupplierName.text = list[position]?.supplierName
        holder.tvReceivingUnit.text = list[position]?.receivingUnit
        holder.tvItemName.text = list[position]?.goodsName
        holder.tvPurchaseNumber.text = list[position]?.totalWeight
        holder.tvRemainWeight.text = list[position]?.remainingWeight
        holder.tvAuxiliaryName.text = list[position]?.oreNodeName
        // Joins four spec fields with single spaces. A null field would appear as the text null.
        holder.tvGoodsDec.text = list[position]?.goodsSpec + " " + list[position]?.goodsMaterial + " " + list[position]?.goodsLength + " " + list[position]?.goodsDesc

        // Flips the bean's flag on every change instead of copying isChecked. The box and the flag
        // agree only while they start in step.
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (list[position].isChecked) {
                list[position].isChecked = false
            } else {
                list[position].isChecked = true
            }
        }

        // A tap on the row sets the box to the opposite of the bean's flag, and the box's listener
        // then updates the flag.
        holder.llCheck.setOnClickListener {

            if (list[position].isChecked) {
                holder.checkBox.isChecked = false
            } else {
                holder.checkBox.isChecked = true
            }

        }

    }

    /**
     * Scans in list order and adds each checked bean to selectList. That list is not emptied here,
     * so beans added by earlier calls remain in what it returns.
     */
    fun getSelect(): List<PurchaseBean> {

        for (i in 0..(list.size - 1)) {
            if (list[i].isChecked) {
                selectList.add(list[i])
            }
        }

        return selectList
    }

    override fun getItemCount() = list.size

    /**
     * Looks up each row view once, when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvOrderNo: TextView = itemView.findViewById(R.id.tvOrderNo)
        var tvSupplierName: TextView = itemView.findViewById(R.id.tvSupplierName)
        var tvReceivingUnit: TextView = itemView.findViewById(R.id.tvReceivingUnit)
        var tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        var tvPurchaseNumber: TextView = itemView.findViewById(R.id.tvPurchaseNumber)
        var tvRemainWeight: TextView = itemView.findViewById(R.id.tvRemainWeight)
        var tvGoodsDec: TextView = itemView.findViewById(R.id.tvGoodsDec)
        var tvAuxiliaryName: TextView = itemView.findViewById(R.id.tvAuxiliaryName)
        var checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        var llCheck: LinearLayout = itemView.findViewById(R.id.llCheck)
        var llAll: RelativeLayout = itemView.findViewById(R.id.llAll)
    }

}
