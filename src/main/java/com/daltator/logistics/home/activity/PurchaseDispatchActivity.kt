/*
 * Shows a paged, filterable list of dispatch records in a RecyclerView and keeps it in sync with
 * several refresh triggers. getShortDistanceList builds a query from the filter drawer's fields
 * plus the page counter, calls HttpUtils.driverDispatchinfo, and merges the result into allList,
 * which isAdapter then shows. The page counter, allList, the query map and statusCode are shared
 * between the refresh, load-more, filter-confirm, broadcast and LiveDataBus paths. Every path
 * except load-more resets page to 1 before requesting, so the reply replaces the list instead of
 * extending it. The status filter is picked from a dictionary list shown in a bottom dialog, which
 * fills statusCode.
 */
package com.daltator.logistics.home.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.DictListBean
import com.daltator.logistics.bean.DispatchInfoBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.home.adapter.PurchaseDistanceAdapter
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.transport.adapter.DictAdapter
import com.daltator.logistics.transport.dictapi.DictApi
import com.daltator.logistics.transport.interfaceview.WordBookView
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.LiveDataBus
import com.daltator.logistics.util.PickViewTimeCustom
import com.daltator.logistics.util.PreforenceUtils
import com.daltator.logistics.util.ScreenSizeUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer

/**
 * Acts as its own click handler, pull-to-refresh/load-more listener and WordBookView, so the
 * dictionary lookup for the status filter reports back through getData here.
 */
class PurchaseDispatchActivity :BaseActivity(),OnRefreshLoadMoreListener, View.OnClickListener,WordBookView{
    private lateinit var refreshReceiver: RefreshReceiver
    private var driverType: String? = null
    private lateinit var mPickViewTimeCustom: PickViewTimeCustom
    private var clickFlag: Int = 0
    /**
     * Holds the codeValue of the chosen status, which is sent as the "status" query field; the
     * status TextView only shows the codeKey. resetData sets it back to empty.
     */
    private var statusCode =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchasse_dispacth)
        // Any broadcast with action "refreshPurchaseDispatch" reloads the list from page 1; see
        // RefreshReceiver.
        refreshReceiver = RefreshReceiver()
        val filter = IntentFilter()
        filter.addAction("refreshPurchaseDispatch")
        registerReceiver(refreshReceiver, filter)
        initView()
    }

    private fun initView() {
        val sharedPreferences = PreforenceUtils.getStringData("loginInfo", "driverType")
        this.driverType = sharedPreferences
        val textView = findViewById<View>(R.id.actionbarText)as TextView
        textView.text = "采购调度单"
        AppUtils.initRecyclerView(this, findViewById<RecyclerView>(R.id.recyclerview))
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        findViewById<View>(R.id.onclickLayoutLeft).setOnClickListener(this)
        findViewById<View>(R.id.onclickLayoutRight).setOnClickListener(this)
        findViewById<View>(R.id.tvStartTime).setOnClickListener(this)
        findViewById<View>(R.id.tvStatus).setOnClickListener(this)
        findViewById<View>(R.id.tvEndTime).setOnClickListener(this)
        findViewById<View>(R.id.confirmButton).setOnClickListener(this)
        findViewById<View>(R.id.resetButton).setOnClickListener(this)
        findViewById<Button>(R.id.onclickLayoutRight).visibility = View.VISIBLE
        findViewById<Button>(R.id.onclickLayoutRight).text = "筛选"
        getShortDistanceList()
        mPickViewTimeCustom =
            PickViewTimeCustom(this, true, true)
        // A "refresh_PurchaseDistanceList" event on LiveDataBus reloads from page 1. Because it is
        // bound to this activity as lifecycle owner, it is delivered only while the activity is
        // active.
        LiveDataBus.get().with("refresh_PurchaseDistanceList", String::class.java)
            .observe(this, Observer { info: String ->
                page=1
                getShortDistanceList()
            })
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            // Applies the drawer's filters by reloading from page 1, then closes the drawer.
            R.id.confirmButton -> {
                page = 1
                getShortDistanceList()
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(
                    findViewById<LinearLayout>(R.id.menu_right)
                )
            }
            R.id.onclickLayoutLeft -> {
                finish()
            }
            R.id.onclickLayoutRight -> {
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(
                    findViewById<LinearLayout>(R.id.menu_right)
                )
            }
            R.id.resetButton -> resetData()
            R.id.tvEndTime -> {
                mPickViewTimeCustom.setCurrentOpiont(findViewById<TextView>(R.id.tvEndTime))
            }
            R.id.tvStartTime -> {
                mPickViewTimeCustom.setCurrentOpiont(findViewById<TextView>(R.id.tvStartTime))
            }
            R.id.tvStatus -> {
                // Requests the "pur_dispatch_order_status" dictionary, passing tvStatus so that
                // the picked entry can be written back to it in showBottomDialog.
                DictApi.sendResqus(this,this,"pur_dispatch_order_status",findViewById<TextView>(R.id.tvStatus))
            }
            else -> {
            }
        }
    }

    /**
     * Clears only the filter inputs and statusCode. The list is not reloaded until confirm or
     * refresh runs a new request.
     */
    private fun resetData() {
        findViewById<TextView>(R.id.tvStartTime).text = ""
        findViewById<TextView>(R.id.tvStatus).text = ""
        findViewById<TextView>(R.id.tvEndTime).text = ""
        findViewById<EditText>(R.id.etTransNo).setText("")
        findViewById<EditText>(R.id.etDriverName).setText("")
        findViewById<EditText>(R.id.etCarNO).setText("")
        statusCode =""
    }

    /**
     * 1-based page number sent as "current". Page 1 means replace the list, and any higher page
     * means append to it.
     */
    var page = 1
    private var itemadapter: PurchaseDistanceAdapter? = null
    private var allList = mutableListOf<DispatchInfoBean>()
    /**
     * Reused across requests. Every call overwrites all nine keys, so no filter value from an
     * earlier call remains.
     */
    private val map = HashMap<String, String>()

    private fun getShortDistanceList() {
        // Nothing happens, not even a loading dialog, when AppUtils.getNetworkRequest reports
        // false.
        if (AppUtils.getNetworkRequest(this)) {
            val mLoadingDialog = AppUtils.setDialog_wait(this, "1")
            map["current"] = page.toString()
            map["size"] = "10"
            map["businessType"] = "2"
            map["beginTime"] = findViewById<TextView>(R.id.tvStartTime).text.toString().trim()
            map["endTime"] = findViewById<TextView>(R.id.tvEndTime).text.toString().trim()
            map["dispatchOrderCode"] = findViewById<EditText>(R.id.etTransNo).text.toString().trim()
            map["userName"] = findViewById<EditText>(R.id.etDriverName).text.toString().trim()
            map["carNo"] = findViewById<EditText>(R.id.etCarNO).text.toString().trim()
            map["status"] = statusCode
            HttpUtils.driverDispatchinfo(
                map,
                Consumer { info: BaseBean<DispatchInfoBean> ->
                    mLoadingDialog.dismiss()
                    when (info.code) {
                        "0" -> {
                            // Dropping the adapter on page 1 forces setAdapter to build a new one.
                            // This matters because allList may be replaced by the response list
                            // just below, and the old adapter would still point at the previous
                            // list.
                            if (page==1){
                                allList.clear()
                                itemadapter = null
                            }
                            // A successful reply that is null or empty adds nothing. On page 1 the
                            // list stays cleared, and on later pages the existing rows stay as
                            // they are.
                            if (info.data != null&&info.data.size>0) {
                                val data = info.data
                                if (1 == page) {
                                    // Takes the response list itself instead of copying it, so
                                    // later pages are appended to that same list.
                                    allList = data
                                } else {
                                    allList.addAll(data)
                                }
                            }
                            isAdapter()
                        }
                        "2" -> AppUtils.launchActivity(this, LoginActivity::class.java)
                        else->{
                            // On an error code for page 1 the list is emptied and the adapter is
                            // refreshed, so old rows are not left under the new filters. On later
                            // pages the rows already loaded are kept.
                            if (1 == page) {
                                allList.clear()
                                isAdapter()
                            }
                            MyToastView.showToast(info.msg, this)
                        }
                    }
                }, Consumer { throwable: Throwable? ->
                    mLoadingDialog.dismiss()
                    MyToastView.showToast(
                        resources.getString(R.string.net_exception),
                        this
                    )
                })
        }
    }

    /**
     * Reuses the current adapter when one exists, because it shares allList and only needs
     * notifying. Otherwise it builds one.
     */
    private fun isAdapter() {
        if (itemadapter != null) {
            itemadapter?.notifyDataSetChanged()
        } else {
            setAdapter()
        }
    }

    private fun setAdapter() {
        itemadapter = PurchaseDistanceAdapter(this, allList)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = itemadapter
    }

    /**
     * Resets to page 1 and starts the request. The refresh indicator is stopped right away instead
     * of waiting for the response.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        getShortDistanceList()
        refreshlayout.finishRefresh()
    }

    /**
     * Asks for the next page of 10, and the reply is appended to allList. The indicator is stopped
     * before the response arrives.
     */
    override fun onLoadMore(refreshlayout: RefreshLayout) {
        page++
        getShortDistanceList()
        refreshlayout.finishLoadMore()
    }

    /**
     * A null list shows nothing. When a list is present, the TextView passed back is required to
     * be non-null.
     */
    override fun getData(list: List<DictListBean>?,textView: TextView?){
        if (list != null) {
            showBottomDialog(list,textView!!)
        }
    }

    /**
     * Builds a bottom-anchored dialog that hides the ll_type section and shows only the dictionary
     * ListView, and that can be closed by cancel, back or tapping outside.
     */
    private fun showBottomDialog(list: List<DictListBean>,textView: TextView){
        val dialog = Dialog(this, R.style.dialog_bottom_style)
        val inflate = View.inflate(this, R.layout.bottom_dialog,null)
        inflate.findViewById<LinearLayout>(R.id.ll_type).visibility = View.GONE
        val view = inflate.findViewById<ListView>(R.id.lv_list).apply { visibility = View.VISIBLE }
        inflate.findViewById<TextView>(R.id.tv_cancel).setOnClickListener{
            dialog.dismiss()
        }
        view.adapter = DictAdapter(this,list,0)
        dialog.setContentView(inflate)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val lp = window!!.attributes
        // The width is 93% of the screen width, truncated. For example, a 1080-pixel screen gives
        // 1004.4, which becomes 1004.
        lp.width = (ScreenSizeUtil.getScreenWidth(this) * 0.93).toInt()
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_select_pic)
        dialog.show()
        // Picking a row writes its codeKey into the target TextView and its codeValue into
        // statusCode. The new filter is used on the next request.
        view.setOnItemClickListener{ parent, view, position, id ->
            textView.text = list[position].codeKey
            statusCode = list[position].codeValue
            dialog.dismiss()
        }
    }
    /**
     * An inner class, so it can reset page and reload this activity's list directly when the
     * broadcast registered in onCreate arrives.
     */
    inner class RefreshReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            page =1
            getShortDistanceList()
        }
    }
}
