/*
 * Shows one dispatch order passed in through the intent extra "bean" and lists its detail rows,
 * which are fetched from the server. initView sets up the action bar and the list. It then fills
 * the header fields from the bean through setView and calls getShortDetailList. That method sends
 * a request built in the shared map field. On success it stores the returned rows in list, and
 * setAdapter attaches a new adapter showing them.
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
import com.daltator.logistics.bean.DispatchDetailBean
import com.daltator.logistics.bean.DispatchInfoBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.home.adapter.ZGShortDispatchDetailAdapter
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.CommonUtils
import com.daltator.logistics.util.LoginUtils

import io.reactivex.functions.Consumer

class ZGShortDispatchDetailActivity : BaseActivity() {


    /**
     * Request parameters, cleared before each request so keys from an earlier call do not carry
     * over.
     */
    private val map = HashMap<String, String>()
    /**
     * Dispatch order handed over by the calling screen; stays null when the extra is missing, and
     * then the header fields are not filled.
     */
    private var mbean: DispatchInfoBean?=null
    private var itemadapter: ZGShortDispatchDetailAdapter?=null

    /**
     * Rows from the last successful response; starts empty and is replaced as a whole, never
     * appended to.
     */
    private var list: List<DispatchDetailBean> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shortdispatch_zg_detail)

        initView()
    }

    private fun initView() {
        var tvTitle = findViewById<TextView>(R.id.actionbarText)
        tvTitle.text = "调度单详情"

        // The recycler is configured here, before setAdapter attaches an adapter once data
        // arrives.
        AppUtils.initRecyclerView(this, findViewById(R.id.recyclerview))

        findViewById<RelativeLayout>(R.id.onclickLayoutLeft).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })

        val onclickLayoutRight = findViewById<Button>(R.id.onclickLayoutRight)
        // The right-hand action bar button has no use on this screen, so it is hidden.
        onclickLayoutRight.visibility = View.GONE

        // Cast to a nullable type so that a missing extra yields null instead of throwing a cast
        // exception.
        mbean = intent.getSerializableExtra("bean") as DispatchInfoBean?
        if (mbean!=null){
            setView()
        }

        // Called after the header is filled; the request itself only goes out when a network is
        // available.
        getShortDetailList()

    }

    private fun setView(){
        findViewById<TextView>(R.id.tvDistanceNo).text = mbean?.dispatchOrderCode
        findViewById<TextView>(R.id.tvStateName).text = mbean?.statusName
        findViewById<TextView>(R.id.tvCarNo).text = mbean?.carNo
        findViewById<TextView>(R.id.tvDriverName).text = mbean?.userName
        findViewById<TextView>(R.id.tvDriverPhone).text = mbean?.phone
        findViewById<TextView>(R.id.tvOriginalWeight).text = mbean?.originalWeight
        findViewById<TextView>(R.id.tvActualWeight).text = mbean?.actualWeight

    }


    private fun getShortDetailList(){

        // With no network nothing is requested, no dialog is shown and the list stays empty.
        if (CommonUtils.getNetworkRequest(this)) {

            map.clear()
            map["dispatchOrderCode"] = mbean?.dispatchOrderCode.toString()

            // Only the first page of at most 100 rows is requested; further rows are never loaded.
            map["current"] = "1"
            map["size"] = "100"
            map["generateType"] = "3"
            // Dismissed in both the success and the error callback.
            val mLoadingDialog = LoginUtils.setDialog_wait(this, "10")
            HttpUtils.dispatchDetailList(map, Consumer {
                mLoadingDialog.dismiss()

                // Code "0" is success: the returned data replaces list and a new adapter is built.
                // Code "2" opens LoginActivity and shows the message, and any other code only
                // shows the message.
                if ("0" == it.code) {


                    list = it.data
                    setAdapter()


                } else if ("2" == it.code) {
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                    MyToastView.showToast(it.msg, this)

                } else {
                    MyToastView.showToast(it.msg, this)
                }
            }, Consumer{ throwable ->
                MyToastView.showToast(resources.getString(R.string.net_exception), this)
                mLoadingDialog.dismiss()
            })

        }
    }

    private fun setAdapter(){
        // A new adapter is created on every successful load rather than updating the old one.
        itemadapter=ZGShortDispatchDetailAdapter(this,list)
        findViewById<RecyclerView>(R.id.recyclerview).adapter=itemadapter

    }




}
