/*
 * Shows a list of PurchaseBean records as editable rows and keeps each row's typed weight in its
 * bean. onBindViewHolder fills a row, tags its weight field with the position and makes the
 * adapter that field's focus listener. When a field gains focus, onFocusChange records its
 * position and attaches the single shared etWeightTextWatcher, which writes each edit into the
 * bean at that position; losing focus detaches it. Delete clicks go to the RemoveAlloyItem
 * registered through toRemove.
 */
package com.daltator.logistics.newdispatchsheet.adapter

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltator.logistics.R
import com.daltator.logistics.bean.PurchaseBean
import com.daltator.logistics.util.InputFilterDoubleMinMax

class AddAlloyDispatchsAdapter : RecyclerView.Adapter<AddAlloyDispatchsAdapter.ViewHolder>, View.OnFocusChangeListener {

    private lateinit var applyList: List<PurchaseBean>//合金集合
    private lateinit var mContext: Context//上下文
    private var editText: EditText? = null//输入框
    /**
     * Position of the row whose weight field last changed focus; it is null until the first focus
     * change, and the watcher reads it with !!.
     */
    private var selectedEditTextPosition: Int?=null
    private var removeAlloyItem: RemoveAlloyItem? = null

    /**
     * Leaves applyList and mContext unset, so the list can only be shown after the two-argument
     * constructor, because reading a lateinit property first throws.
     */
    constructor()

    constructor(context: Activity, applyList: List<PurchaseBean>) : this() {
        this.applyList = applyList
        mContext = context
    }

    //移除
    interface RemoveAlloyItem {
        fun toRemove(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LinearLayout.inflate(mContext, R.layout.item_add_alloy_dispatch, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvOrderNo.text = applyList[position].sapOrderCode
        holder.tvCustomer.text = applyList[position].supplierName
        holder.tvOreOccurrence.text = applyList[position].oreNodeName
        holder.tvItemName.text = applyList[position].goodsName
        holder.tvremainingWeight.text = applyList[position].remainingWeight
        holder.etWeight.setText(applyList[position].inputWeight)
        holder.etWeight.filters = arrayOf(InputFilterDoubleMinMax("0", "999999") as InputFilter)
        holder.btnDeleate.setOnClickListener {
            // Passes the position captured at bind time; toRemove must have registered a listener
            // first, because this call uses !!.
            removeAlloyItem!!.toRemove(position)
        }

        // onFocusChange reads this tag to pick the bean that the shared watcher updates.
        holder.etWeight.tag = position
        holder.etWeight.onFocusChangeListener = this
        holder.etWeight.setSelection(holder.etWeight.text.toString().trim().length)

    }

    override fun getItemCount(): Int {
        return applyList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvOrderNo: TextView = itemView.findViewById(R.id.tvOrderNo)//SAP订单号
        var tvCustomer: TextView = itemView.findViewById(R.id.tvCustomer)//客户
        var tvOreOccurrence: TextView = itemView.findViewById(R.id.tvOreOccurrence)//矿发生地
        var tvItemName: TextView = itemView.findViewById(R.id.tvItemName)//物料名称
        var tvremainingWeight: TextView = itemView.findViewById(R.id.tvremainingWeight)//剩余数量
        var etWeight: EditText = itemView.findViewById(R.id.etWeight)//输入框
        var btnDeleate: TextView = itemView.findViewById(R.id.btnDeleate)//删除键
    }

    fun toRemove(RemoveAlloyItem: RemoveAlloyItem) {
        removeAlloyItem = RemoveAlloyItem
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        editText = v as EditText

        // Set when focus is gained and when it is lost, before the watcher is attached or removed.
        selectedEditTextPosition = v.tag as Int
        when (v.getId()) {
            R.id.etWeight -> {
                if (hasFocus) {
                    // Only one field holds focus at a time, so the one watcher instance is
                    // attached only to the field being edited.
                    editText!!.addTextChangedListener(etWeightTextWatcher)
                } else {
                    editText!!.removeTextChangedListener(etWeightTextWatcher)
                }
            }
        }
    }

    //输入框监听
    var etWeightTextWatcher: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            // For example, after the field tagged 3 gains focus, typing " 12.5 " stores "12.5" as
            // applyList[3].inputWeight.
            val text = applyList.get(selectedEditTextPosition!!)
            text?.inputWeight= s.toString().trim({ it <= ' ' })
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
}
