/*
 * Shows a paged, searchable list of purchase orders for the company and order source passed in the
 * intent, and hands the rows the user picks to another screen. getData builds the query from the
 * current page and the two search fields. Its success callback replaces allList on page 1 or
 * appends to it on later pages, then calls isAdapter to show the list. Search and pull-to-refresh
 * reset page to 1, load-more raises it first, and the failure paths lower it again. Confirm reads
 * the adapter's selection, posts it on a LiveDataBus channel and closes the screen.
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
import com.daltator.logistics.newdispatchsheet.adapter.AlloyPurchaseAdapter
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.LiveDataBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer

class AlloyPurchaseListActivity : BaseActivity(), View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Set to null by getData on every successful page-1 load, so isAdapter builds a fresh adapter
     * over the new list.
     */
    var itemadapter: AlloyPurchaseAdapter? = null
    /**
     * Page number starting at 1 and sent as "current". Search, refresh and load-more change it
     * before getData reads it.
     */
    var page = 1
    /**
     * Reused across requests, but getData rewrites every key on each call, so no filter from an
     * earlier request is carried over.
     */
    var map = HashMap<String, String>()
    var allList: MutableList<PurchaseBean> = ArrayList()
    var selectList: MutableList<PurchaseBean> = ArrayList()
    var corpCode = ""
    var intentFlag = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alloy_purchase_list)
        initView()
    }

    //初始化页面
    private fun initView() {
        val title = findViewById<TextView>(R.id.actionbarText)
        title.text = "选择采购订单"
        val rightTab = findViewById<Button>(R.id.onclickLayoutRight)
        rightTab.visibility = View.GONE
        corpCode = intent.getStringExtra("corpCode").toString()
        // When the extra is absent, intentFlag stays empty and is sent as an empty orderResource.
        if ((intent.getStringExtra("intentFlag") != null)) {
            intentFlag = intent.getStringExtra("intentFlag").toString()
        }
        AppUtils.initRecyclerView(this, findViewById<RecyclerView>(R.id.recyclerview))
        findViewById<RelativeLayout>(R.id.onclickLayoutLeft).setOnClickListener(this)
        findViewById<Button>(R.id.tvSearch).setOnClickListener(this)
        findViewById<TextView>(R.id.btConfirm).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        // The first page loads at once, with both search fields empty.
        getData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.onclickLayoutLeft -> finish()
            R.id.tvSearch -> {
                // A search restarts at page 1 so its results replace the list instead of being
                // appended to it.
                page = 1
                getData()
            }
            R.id.btConfirm -> {
                toSelectConfirm()
            }
        }
    }

    /**
     * 选择确认
     */
    private fun toSelectConfirm() {
        // Before any page has loaded there is no adapter, and tapping confirm does nothing, not
        // even the toast.
        if (itemadapter != null) {
            selectList = itemadapter!!.getSelect().toMutableList()
            if (selectList!!.size > 0) {
                // 采购订单信息
               val add = LiveDataBus.get().with("add_AlloyDispatch_purchase")
                add.value = selectList
                finish()
            } else {
                MyToastView.showToast("请选择采购订单", this)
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
            map["effectFlag"] = "K"
            map["corpCode"] = corpCode
            // The search fields are read at request time, so load-more pages use whatever text is
            // typed at that moment.
            map["sapOrderCode"] = findViewById<EditText>(R.id.etOrderNo).text.toString().trim()
            map["supplierName"] = findViewById<EditText>(R.id.etSupplierName).text.toString().trim()
            HttpUtils.getPurchaseList(map, Consumer { bean: BaseBean<PurchaseBean>? ->
                loadingDialog.dismiss()
                if ("0" == bean!!.code) {
                    // The adapter must be dropped here: page 1 swaps allList for the response list
                    // object, and the old adapter would keep drawing the cleared list.
                    if (page == 1) {
                        allList.clear()
                        itemadapter = null
                    }
                    // An empty page-1 response leaves allList cleared, and isAdapter shows an
                    // empty list. An empty later page leaves the list unchanged.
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
                    AppUtils.launchActivity(this, LoginActivity::class.java)
                } else {
                    // For any other code, page 1 shows an empty list. A later page undoes the
                    // load-more step: a failed page 3 sets page back to 2, so the next load-more
                    // asks for 3 again.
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
                // A network error rolls back the same way. The check keeps page from dropping
                // below 1.
                if (page > 1) page--
                MyToastView.showToast(this.resources.getString(R.string.net_exception), this)
            })
        } else if (page > 1) {
            page--
        }
    }

    /**
     * Builds the adapter once per page-1 load, and otherwise redraws it. Appended rows appear
     * because allList was changed in place and the adapter holds that same list.
     */
    private fun isAdapter() {
        if (itemadapter == null) {
            itemadapter = AlloyPurchaseAdapter(this, allList)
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
        // finishRefresh runs as soon as the request is started, not when it returns, so the
        // spinner closes before the data arrives.
        refreshlayout.finishRefresh()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        // The page number goes up before the request. It is rolled back on failure but not on an
        // empty page.
        page++
        getData()
        refreshlayout.finishLoadMore()
    }
}
