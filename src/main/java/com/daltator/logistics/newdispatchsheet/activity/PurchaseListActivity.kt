/*
 * Shows a paged, searchable list of purchase orders for the company and order source taken from
 * the intent, with no confirm step on this screen. getData fills the request map from the page
 * counter and the order-number and supplier fields. Its callback either replaces allList (page 1)
 * or appends to it, then isAdapter creates the adapter or refreshes it. Search and refresh reset
 * page to 1, load-more raises it first, and every failure path steps it back so the same page can
 * be asked for again.
 */
package com.daltator.logistics.newdispatchsheet.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.PurchaseBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.newdispatchsheet.adapter.PurchaseAdapter
import com.daltator.logistics.util.AppUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer

class PurchaseListActivity : BaseActivity(), View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Cleared on each successful page-1 response so that a new adapter is bound to the replacement
     * list.
     */
    var itemadapter: PurchaseAdapter? = null
    /**
     * Page number starting at 1, sent as "current" with a page size of ten.
     */
    var page = 1
    var map = HashMap<String, String>()
    var allList: MutableList<PurchaseBean> = ArrayList()
    var corpCode = ""
    var intentFlag = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        initView()
    }

    //初始化页面
    private fun initView() {
        val title = findViewById<TextView>(R.id.actionbarText)
        title.text = "选择采购订单"
        val rightTab = findViewById<Button>(R.id.onclickLayoutRight)
        rightTab.visibility = View.GONE
        corpCode = intent.getStringExtra("corpCode").toString()
        // Without this extra, intentFlag stays empty and orderResource is sent empty.
        if ((intent.getStringExtra("intentFlag") != null)) {
            intentFlag = intent.getStringExtra("intentFlag").toString()
        }
        AppUtils.initRecyclerView(this, findViewById<RecyclerView>(R.id.recyclerview))
        findViewById<RelativeLayout>(R.id.onclickLayoutLeft).setOnClickListener(this)
        findViewById<Button>(R.id.tvSearch).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        // Loads page 1 as soon as the screen opens.
        getData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.onclickLayoutLeft -> finish()
            R.id.tvSearch -> {
                // Going back to page 1 makes the search results replace the list instead of being
                // appended to it.
                page = 1
                getData()
            }
        }
    }

    /*
     获取采购信息列表
     */
    private fun getData() {
        if (AppUtils.getNetworkRequest(this)) {
            val loadingDialog = AppUtils.setDialog_wait(this, "1")
            map["current"] = page.toString() + ""
            map["size"] = "10"
            map["businessType"] = "2"
            map["orderResource"] = intentFlag
            map["effectFlag"] = "M"
            map["corpCode"] = corpCode
            // Both fields are read for every request, including load-more, so the typed text
            // applies to each page.
            map["sapOrderCode"] = findViewById<EditText>(R.id.etOrderNo).text.toString().trim()
            map["supplierName"] = findViewById<EditText>(R.id.etSupplierName).text.toString().trim()
            HttpUtils.getPurchaseList(map, Consumer { bean: BaseBean<PurchaseBean>? ->
                loadingDialog.dismiss()
                if ("0" == bean!!.code) {
                    // Page 1 replaces allList with a new list object, so the previous adapter has
                    // to be discarded too.
                    if (page == 1) {
                        allList.clear()
                        itemadapter = null
                    }
                    // An empty first page shows an empty list. An empty later page keeps the rows
                    // already loaded.
                    if (bean.data != null && bean.data.size > 0) {
                        val newList = bean.data
                        if (1 == page) {
                            allList = newList
                        } else {
                            allList.addAll(newList)
                        }
                    }
                    isAdapter()
                } else if ("2" == bean.code) {
                    // A load-more page is stepped back before the login screen opens, so the same
                    // page is requested again afterwards.
                    if (page > 1) page--
                    AppUtils.launchActivity(this, LoginActivity::class.java)
                } else {
                    // Page 1 clears the list on an error code. A later page is rolled back: a
                    // failed page 4 returns to 3.
                    if (1 == page) {
                        allList.clear()
                        isAdapter()
                    } else {
                        page--
                    }
                    MyToastView.showToast(bean.msg, this)
                }
            }, Consumer { throwable: Throwable? ->
                loadingDialog.dismiss()
                // After a network error the page steps back the same way. Page 1 stays at 1.
                if (page > 1) page--
                MyToastView.showToast(this.resources.getString(R.string.net_exception), this)
            })
        } else if (page > 1) {
            page--
        }
    }

    /**
     * Creates the adapter the first time and redraws it after that. Rows added by addAll show up
     * because the adapter holds the same allList.
     */
    private fun isAdapter() {
        if (itemadapter == null) {
            itemadapter = PurchaseAdapter(this, allList)
            findViewById<RecyclerView>(R.id.recyclerview).adapter = itemadapter
        } else {
            itemadapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 下拉
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        getData()
        // Called right after the request starts, so the spinner stops before the response arrives.
        refreshlayout.finishRefresh()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        // Incremented before the request; rolled back when the page fails, but not when it
        // returns nothing.
        page++
        getData()
        refreshlayout.finishLoadMore()
    }
}
