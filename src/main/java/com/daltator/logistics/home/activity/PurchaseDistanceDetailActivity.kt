/*
 * Shows one dispatch record passed in through the intent extra "bean", then loads its detail rows
 * from the server into a RecyclerView. onCreate sets the layout and calls initView. initView wires
 * the back button, hides the right button, fills the header text views through setView, and then
 * starts getShortDetailList. On success the response rows replace list, and setAdapter builds a
 * fresh PurchaseDistanceDetailAdapter over them. mbean must be read before the request, because
 * its dispatchOrderCode is the query key.
 */
package com.daltator.logistics.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.DispatchDetailBean
import com.daltator.logistics.bean.DispatchInfoBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.home.adapter.PurchaseDistanceDetailAdapter
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.CommonUtils
import com.daltator.logistics.util.LoginUtils

import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.HashMap

class PurchaseDistanceDetailActivity : BaseActivity() {

    /**
     * Replaced rather than updated on every successful load, and held only so the latest adapter
     * stays referenced.
     */
    private var itemadapter: PurchaseDistanceDetailAdapter? = null

    /**
     * Null when the intent carries no "bean" extra, in which case the header views are left as the
     * layout defines them.
     */
    private var mbean: DispatchInfoBean? = null
    /**
     * Reused for every request and cleared first, so no key from an earlier call survives.
     */
    private val map = HashMap<String, String>()
    /**
     * Starts empty and is swapped wholesale for the server's data when the response code is "0".
     */
    private var list: List<DispatchDetailBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchasedistance_detail)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.actionbarText).text = "调度单详情"
        // The RecyclerView is set up here, before any adapter exists, so setAdapter only has to
        // attach one.
        AppUtils.initRecyclerView(this, findViewById(R.id.recyclerview))
        findViewById<RelativeLayout>(R.id.onclickLayoutLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@PurchaseDistanceDetailActivity.finish()
            }

        })
        // Only the left header button is used on this screen.
        findViewById<Button>(R.id.onclickLayoutRight).visibility = View.GONE
        //设置数据
        mbean = intent.getSerializableExtra("bean") as DispatchInfoBean?
        if (mbean != null) {
            setView()
        }
        // Runs even when mbean is null, so a request is still made without a header.
        getShortDetailList()
    }

    /**
     * Each view gets the matching mbean field directly, and the safe calls leave a view blank
     * instead of throwing when a field or mbean is null.
     */
    private fun setView() {
        findViewById<TextView>(R.id.tvDistanceNo).text = mbean?.dispatchOrderCode
        findViewById<TextView>(R.id.tvStateName).text = mbean?.statusName
        findViewById<TextView>(R.id.tvCarNo).text = mbean?.carNo
        findViewById<TextView>(R.id.tvDriverName).text = mbean?.userName
        findViewById<TextView>(R.id.tvDriverPhone).text = mbean?.phone
        findViewById<TextView>(R.id.tvDistanceWeight).text = mbean?.totalWeight
        findViewById<TextView>(R.id.tvOriginalWeight).text = mbean?.originalWeight
        findViewById<TextView>(R.id.tvActualWeight).text = mbean?.actualWeight
        findViewById<TextView>(R.id.tvDischargePlace).text = mbean?.unloadWarehouse
        findViewById<TextView>(R.id.tvTargetName).text = mbean?.targetPlace
        findViewById<TextView>(R.id.tvPersonName).text = mbean?.linkmanTp
        findViewById<TextView>(R.id.tvPhone).text = mbean?.linkmanMobileTp
        findViewById<TextView>(R.id.tvOreNodeName).text = mbean?.oreNodeName
        findViewById<TextView>(R.id.tvLoadingAddress).text = mbean?.putGoodsPlace
        findViewById<TextView>(R.id.tvLoadingName).text = mbean?.linkman
        findViewById<TextView>(R.id.tvLoadingPhone).text = mbean?.linkmanMobile
    }


    /**
     * 调度单详情列表
     */
    private fun getShortDetailList() {
        // When this check returns false, the method makes no request and shows no dialog, so the
        // list stays empty.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear()
            // With no bean, mbean?.dispatchOrderCode is null and toString() turns it into the text
            // "null", which is then sent as the code.
            map.put("dispatchOrderCode", mbean?.dispatchOrderCode.toString())
            // Asks for page 1 with a size of 100, so only that first page ever reaches the
            // adapter.
            map.put("current", "1")
            map.put("size", "100")
            map.put("generateType", "3")
            val mLoadingDialog = LoginUtils.setDialog_wait(this, "10")
            HttpUtils.dispatchDetailList(map, object : Consumer<BaseBean<DispatchDetailBean>> {
                override
                fun accept(t: BaseBean<DispatchDetailBean>) {
                    // The dialog is dismissed before branching, so none of the three outcomes
                    // below leaves it open.
                    mLoadingDialog.dismiss()
                    if ("0" == t.code) {
                        list = t.data
                        setAdapter()
                    } else if ("2" == t.code) {
                        // Code "2" opens the login screen without finishing this activity, so this
                        // activity stays on the back stack behind it.
                        val intent = Intent(this@PurchaseDistanceDetailActivity, LoginActivity::class.java)
                        startActivity(intent)

                        MyToastView.showToast(t.msg, this@PurchaseDistanceDetailActivity)
                    } else {
                        MyToastView.showToast(t.msg, this@PurchaseDistanceDetailActivity)
                    }
                }
            }, object : Consumer<Throwable> {
                override
                fun accept(t: Throwable) {
                    // Any error from the request lands here, and the list and adapter keep
                    // whatever they held before.
                    MyToastView.showToast(resources.getString(R.string.net_exception), this@PurchaseDistanceDetailActivity)
                    mLoadingDialog.dismiss()
                }
            })
        }
    }


    /**
     * 设置adapter
     */
    private fun setAdapter() {
        // A new adapter is built over the latest list on every success, instead of handing new
        // data to the old one.
        itemadapter = PurchaseDistanceDetailAdapter(this, list)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = itemadapter

    }
}
