/*
 * Shows the details of one dispatch order passed in by the caller and lists its detail rows
 * fetched from the server. initView fills the header from the intent bean through setView, then
 * getShortDetailList posts a request. On success the returned rows replace list, and setAdapter
 * binds them to the RecyclerView. Two rows, original weight and ore node, are shown or hidden
 * depending on the order's source, business type and generate type.
 */
package com.daltator.logistics.transport.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.DispatchDetailBean
import com.daltator.logistics.bean.DispatchInfoBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.transport.adapter.DistanceDetailCGAdapter
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.CommonUtils
import com.daltator.logistics.util.LoginUtils

import io.reactivex.functions.Consumer

/**运输调度   调度详情*/
class DispatchinfoDetailCGActivity : BaseActivity() {

  /**
   * Read from the "mitembean" extra. A missing extra leaves it null, so the header is not filled.
   */
  private var mbean: DispatchInfoBean? = null
  private var itemadapter: DistanceDetailCGAdapter? = null
  /**
   * Request parameters, reused and cleared before each call.
   */
  private val map: HashMap<String, String> = HashMap()
  /**
   * Replaced as a whole by the response data rather than appended to.
   */
  private var list = mutableListOf<DispatchDetailBean>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_distance_detail_zg)
    initView()

  }

  private fun initView() {
    findViewById<TextView>(R.id.actionbarText).text = "调度单详情"
    AppUtils.initRecyclerView(this, findViewById(R.id.recyclerview))

    findViewById<RelativeLayout>(R.id.onclickLayoutLeft).setOnClickListener {
      finish()
    }
    findViewById<Button>(R.id.onclickLayoutRight).visibility = View.GONE

    // Casting to the nullable type lets a missing extra come through as null instead of throwing.
    mbean = intent.getSerializableExtra("mitembean") as DispatchInfoBean?
    if (mbean!=null){
      setView()
    }
    // Runs even when mbean is null, so the list request is still sent.
    getShortDetailList()
  }

  private fun setView() {
    // Source "1" or "2" with business type "1" hides both weight rows. For example, source "1"
    // with business type "1" hides them.
    if (mbean?.orderResource=="1"&&mbean?.businessType=="1"||
        mbean?.orderResource=="2"&&mbean?.businessType=="1"
    ) {
      findViewById<LinearLayout>(R.id.llOriginalWeight).visibility = View.GONE
      findViewById<LinearLayout>(R.id.llOreOccurrence).visibility = View.GONE
    }else if(mbean?.orderResource=="2"&&mbean?.businessType=="2"&&mbean?.generateType!="3"){
      findViewById<LinearLayout>(R.id.llOriginalWeight).visibility = View.VISIBLE
      findViewById<LinearLayout>(R.id.llOreOccurrence).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tvOreOccurrence).text = mbean?.oreNodeName
      findViewById<TextView>(R.id.tvOriginalWeight).text = mbean?.originalWeight
    }

    // Every header field is copied straight from the bean with no formatting.
    findViewById<TextView>(R.id.tvDistanceNo).text = mbean?.dispatchOrderCode
    findViewById<TextView>(R.id.tvStateName).text = mbean?.statusName
    findViewById<TextView>(R.id.tvCarNo).text = mbean?.carNo
    findViewById<TextView>(R.id.tvDriverName).text = mbean?.userName
    findViewById<TextView>(R.id.tvActualTotalWeight).text = mbean?.actualWeight
    findViewById<TextView>(R.id.tvDriverPhone).text = mbean?.phone
    findViewById<TextView>(R.id.tvContactsName).text = mbean?.linkmanTp
    findViewById<TextView>(R.id.tvContactsPhone).text = mbean?.linkmanMobileTp
    findViewById<TextView>(R.id.tvLoadingPersonName).text = mbean?.linkman
    findViewById<TextView>(R.id.tvLoadingPhone).text = mbean?.linkmanMobile
    findViewById<TextView>(R.id.tvHarvestAddress).text = mbean?.targetPlace
    findViewById<TextView>(R.id.tvLoadingAddress).text = mbean?.putGoodsPlace
    findViewById<TextView>(R.id.tvDistanceWeight).text = mbean?.totalWeight

  }


  /**
   * Skipped entirely when the network check fails. Otherwise a wait dialog is shown and dismissed
   * in both the success and error callbacks.
   */
  private fun getShortDetailList() {
    if (CommonUtils.getNetworkRequest(this@DispatchinfoDetailCGActivity)) {
      map.clear()
      map["dispatchOrderCode"] = mbean?.dispatchOrderCode .toString()
      // Asks for page 1 with up to 100 rows, so only the first 100 detail rows can appear.
      map["current"] = "1"
      map["size"] = "100"
      var mloadingDialog = LoginUtils.setDialog_wait(
          this@DispatchinfoDetailCGActivity,
          "10"
      )
      HttpUtils.dispatchDetailList(map, Consumer {
        mloadingDialog.dismiss()
        when {
          "0" == it.code -> {
            // Only code "0" updates the list. The existing adapter is not refreshed; a new one is
            // built instead.
            list = it.data
            setAdapter()
          }
          "2" == it.code -> {
            // Code "2" opens LoginActivity and also shows the server message. This screen stays
            // open underneath.
            var intent: Intent =
                Intent(this@DispatchinfoDetailCGActivity, LoginActivity::class.java)
            startActivity(intent)
            MyToastView.showToast(it.msg, this@DispatchinfoDetailCGActivity)
          }
          else -> {
            MyToastView.showToast(
                it.msg,
                this@DispatchinfoDetailCGActivity
            )
          }
        }
      }, Consumer {
        // A transport failure shows the generic network error text, not a server message.
        MyToastView.showToast(
            resources.getString(R.string.net_exception),
            this@DispatchinfoDetailCGActivity
        )
        mloadingDialog.dismiss()
      })

    }
  }

  /**
   * Creates a fresh adapter around the current list on every successful load.
   */
  private fun setAdapter() {
    itemadapter = DistanceDetailCGAdapter(this@DispatchinfoDetailCGActivity, list)
    findViewById<RecyclerView>(R.id.recyclerview).adapter = itemadapter
  }
}
