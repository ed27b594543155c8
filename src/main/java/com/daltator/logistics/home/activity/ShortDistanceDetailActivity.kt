/*
 * Shows a dispatch record from the intent extra "bean" in a header and lists its detail rows
 * fetched from the server. onCreate inflates the layout and hands off to initView, which sets the
 * title and back button, then calls setView and finally getShortDetailList. The network callback
 * either stores the rows and calls setAdapter, sends the user to LoginActivity on code "2", or
 * shows the server message. The request depends on mbean already being set.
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
import com.daltator.logistics.home.adapter.ShortDistanceDetailAdapter
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.CommonUtils
import com.daltator.logistics.util.LoginUtils

import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.HashMap

class ShortDistanceDetailActivity : BaseActivity() {
    /**
     * Recreated on each successful response, with no incremental update.
     */
    private var itemadapter: ShortDistanceDetailAdapter? = null

    /**
     * Stays null when no "bean" extra is present, and then setView is skipped.
     */
    private var mbean: DispatchInfoBean? = null
    /**
     * Shared request parameters, cleared before each fill so only the four keys below are sent.
     */
    private val map = HashMap<String, String>()
    /**
     * Holds the last rows returned with code "0", and stays empty until then.
     */
    private var list: List<DispatchDetailBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shortdistance_detail)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.actionbarText).text = "调度单详情"
        // Configures the list once, so later loads only need to attach an adapter.
        AppUtils.initRecyclerView(this, findViewById(R.id.recyclerview))
        findViewById<RelativeLayout>(R.id.onclickLayoutLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@ShortDistanceDetailActivity.finish()
            }

        })
        // This screen has no right-hand action, so that button is hidden.
        findViewById<Button>(R.id.onclickLayoutRight).visibility = View.GONE
        //设置数据
        mbean=intent.getSerializableExtra("bean") as DispatchInfoBean?
        if(mbean!=null){
            setView()
        }
        // Called whether or not mbean was found.
        getShortDetailList()
    }

    /**
     * This header includes order, ship, container, type, remarks and supplier fields, and each
     * view reads one mbean property through a safe call, so missing values show as empty text.
     */
    private fun setView() {
        findViewById<TextView>(R.id.tvDistanceNo).text= mbean?.dispatchOrderCode
        findViewById<TextView>(R.id.tvStateName).text= mbean?.statusName
        findViewById<TextView>(R.id.tvOrderNo).text= mbean?.orderCode
        findViewById<TextView>(R.id.tvCarNo).text= mbean?.carNo
        findViewById<TextView>(R.id.tvDriverName).text= mbean?.userName
        findViewById<TextView>(R.id.tvShipNumber).text= mbean?.shipNo
        findViewById<TextView>(R.id.tvContainer).text= mbean?.container
        findViewById<TextView>(R.id.tvTypeName).text= mbean?.shortTypeName
        findViewById<TextView>(R.id.tvOriginalWeight).text= mbean?.originalWeight
        findViewById<TextView>(R.id.tvActualWeight).text= mbean?.actualWeight
        findViewById<TextView>(R.id.tvDischargePlace).text= mbean?.unloadAddressName
        findViewById<TextView>(R.id.tvNotes).text= mbean?.remarks
        findViewById<TextView>(R.id.tvTargetName).text= mbean?.putGoodsPlace
        findViewById<TextView>(R.id.tvPersonName).text= mbean?.linkman
        findViewById<TextView>(R.id.tvPhone).text= mbean?.linkmanMobile
        findViewById<TextView>(R.id.tvSupplierName).text= mbean?.supplierName
    }


    /**
     * 调度单详情列表
     */
    private fun getShortDetailList() {
        // If this check fails, nothing is requested and no loading dialog appears.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear()
            // A null bean or code becomes the string "null" through toString() on a nullable
            // value.
            map.put("dispatchOrderCode",  mbean?.dispatchOrderCode.toString())
            // Requests page 1 with 100 rows, so rows beyond the first hundred are not fetched.
            map.put("current", "1")
            map.put("size", "100")
            map.put("generateType","3")
            val mLoadingDialog = LoginUtils.setDialog_wait(this, "10")
            HttpUtils.dispatchDetailList(map, object : Consumer<BaseBean<DispatchDetailBean>> {
                override
                fun accept(t: BaseBean<DispatchDetailBean>) {
                    // Dismissed before the code check, so the dialog closes for success and for
                    // failure codes alike.
                    mLoadingDialog.dismiss()
                    if ("0" == t.code) {
                        list = t.data
                        setAdapter()
                    } else if ("2" == t.code) {
                        // On code "2" the login screen is started but this activity is not
                        // finished, and the toast still shows the server message.
                        val intent = Intent(this@ShortDistanceDetailActivity, LoginActivity::class.java)
                        startActivity(intent)

                        MyToastView.showToast(t.msg, this@ShortDistanceDetailActivity)
                    } else {
                        MyToastView.showToast(t.msg, this@ShortDistanceDetailActivity)
                    }
                }
            }, object : Consumer<Throwable> {
                override
                fun accept(t: Throwable) {
                    // On a thrown error the generic network string is shown, and the previous list
                    // remains displayed.
                    MyToastView.showToast(resources.getString(R.string.net_exception), this@ShortDistanceDetailActivity)
                    mLoadingDialog.dismiss()
                }
            })
        }
    }


    /**
     * 设置adapter
     */
    private fun setAdapter() {
        // Builds a new ShortDistanceDetailAdapter from list each time rather than reusing the
        // previous one.
        itemadapter = ShortDistanceDetailAdapter(this, list)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = itemadapter

    }
}
