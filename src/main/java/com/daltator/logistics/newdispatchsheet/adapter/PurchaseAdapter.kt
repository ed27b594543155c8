/*
 * Shows purchase orders in a RecyclerView and acts as a picker: tapping a row hands that
 * PurchaseBean back to the hosting activity as its result and closes it. The secondary constructor
 * stores the activity and list that every binding and click reads, while the no-argument
 * constructor leaves both null. Each bind fills one row's text views from list element i, and the
 * click closure captures that same position.
 */
package com.daltator.logistics.newdispatchsheet.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltator.logistics.R
import com.daltator.logistics.bean.PurchaseBean

import java.io.Serializable

class PurchaseAdapter : RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {

    private var context: Activity?=null

    private var list: List<PurchaseBean>? = null

    constructor()

    constructor(context: Activity, list: List<PurchaseBean>) : this(){
        this.list = list
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LinearLayout.inflate(context, R.layout.item_purchase, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {

        viewHolder.tvOrderNo.text = list?.get(i)?.sapOrderCode
        viewHolder.tvSupplierName.text = list?.get(i)?.supplierName
        viewHolder.tvReceivingUnit.text = list?.get(i)?.receivingUnit
        viewHolder.tvItemName.text = list?.get(i)?.goodsName

        // Joins spec, material, length and description with single spaces, e.g. "20mm", "Q235",
        // "6m", "bar" gives "20mm Q235 6m bar"; Kotlin string concatenation turns a null field
        // into the text null.
        viewHolder.tvGoodsDes.text = list?.get(i)?.goodsSpec + " " +
                list?.get(i)?.goodsMaterial + " " +
                list?.get(i)?.goodsLength + " " +
                list?.get(i)?.goodsDesc

        viewHolder.tvPurchaseNumber.text = list?.get(i)?.totalWeight
        viewHolder.tvRemainWeight.text = list?.get(i)?.remainingWeight

        viewHolder.llAll.setOnClickListener {
            val intent = Intent()
            // The bean goes out under the key PurchaseBean and must implement Serializable, or the
            // cast throws; it is returned with result code 1111 just before the activity finishes.
            intent.putExtra("PurchaseBean", list?.get(i) as Serializable?)
            context?.setResult(1111,intent)
            context?.finish()
        }
    }

    override fun getItemCount(): Int {
        return list?.size as Int
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvOrderNo: TextView = itemView.findViewById(R.id.tvOrderNo)
        var tvSupplierName: TextView = itemView.findViewById(R.id.tvSupplierName)
        var tvReceivingUnit: TextView = itemView.findViewById(R.id.tvReceivingUnit)
        var tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        var tvPurchaseNumber: TextView = itemView.findViewById(R.id.tvPurchaseNumber)
        var tvRemainWeight: TextView = itemView.findViewById(R.id.tvRemainWeight)
        var tvGoodsDes: TextView = itemView.findViewById(R.id.tvGoodsDes)
        var llAll:RelativeLayout = itemView.findViewById(R.id.llAll)
    }
}
