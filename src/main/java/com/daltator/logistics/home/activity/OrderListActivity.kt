/*
 * Shows a paged, searchable list of orders. Setting up the view triggers the first fetch. The
 * search button, pull-to-refresh and load-more each reset or advance the shared page counter
 * before calling the same fetch. Each successful response either replaces or extends the shared
 * list. The adapter is rebuilt for page 1 and only notified for later pages, and response code "2"
 * opens the login screen instead.
 */
package com.daltator.logistics.home.activity

import android.os.Bundle
import android.view.View

import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.OrderBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.home.adapter.OrderAdapter
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.util.AppUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_order.*

// 选择订单
class OrderListActivity : BaseActivity(), View.OnClickListener, OnRefreshLoadMoreListener {
    private var itemadapter: OrderAdapter? = null
    // One-based page number sent with every request; only page 1 replaces the list, and higher
    // pages append to it.
    var page = 1
    private var allList: MutableList<OrderBean> = mutableListOf<OrderBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        initView()
    }

    private fun initView() {
        actionbarText.text = "选择订单"
        onclickLayoutRight.visibility = View.GONE
        AppUtils.initRecyclerView(this, recyclerview)
        onclickLayoutLeft.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        getOrderList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Searching restarts at page 1, so the filtered result replaces the current list
            // instead of being appended to it.
            R.id.tvSearch -> { page = 1; getOrderList() }
            R.id.onclickLayoutLeft -> finish()
        }
    }

    /**
     * 获取订单列表
     */
    private fun getOrderList() {
        if (AppUtils.getNetworkRequest(this)) {
            // The wait dialog is dismissed in both the success and the error callback.
            val dialog = AppUtils.setDialog_wait(this, "1")
            val pageStr = page.toString()
            val orderNo = etOrderNo.text.toString().trim()
            val SAPOrderNo = etSAPOrderNo.text.toString().trim()
            val supplierName = etSupplierName.text.toString().trim()
            // Requests ten orders per page, filtered by the three trimmed search fields.
            HttpUtils.getOrderList(pageStr, "10",orderNo,SAPOrderNo,supplierName,Consumer<BaseBean<OrderBean>> { bean ->
                dialog.dismiss()
                if ("0" == bean.code) {
                    if (page == 1) {// 清空本地数据
                        allList.clear()
                        // The adapter is dropped because the next step may swap allList for a new
                        // list object, and the old adapter would still hold the previous one.
                        itemadapter = null
                    }
                    // A null or empty page leaves the list as it is; on page 1 it stays cleared,
                    // so nothing is shown.
                    if (bean.data != null && bean.data.size > 0) {
                        val dataDTOData: MutableList<OrderBean> = bean.data
                        if (1 == page) {
                            allList = dataDTOData
                        } else {
                            allList.addAll(dataDTOData)
                        }
                    }

                    isAdapter()
                } else if ("2" == bean.code) {
                    AppUtils.launchActivity(this, LoginActivity::class.java)
                } else {
                    // Other error codes clear the list only on page 1, so a failed later page
                    // keeps the orders already shown.
                    if (1 == page) {
                        allList.clear()
                        isAdapter()
                    }
                    MyToastView.showToast(bean.msg, this)
                }
            }, Consumer<Throwable> {
                dialog.dismiss()
                MyToastView.showToast(resources.getString(R.string.net_exception), this)
            })

        }

    }

    // Notifies the existing adapter, or builds a new one around the current allList when it was
    // dropped.
    private fun isAdapter() {
        if (itemadapter != null) {
            itemadapter?.notifyDataSetChanged()
        } else {
            setAdapter()
        }
    }

    private fun setAdapter() {
        itemadapter = OrderAdapter(this, allList)
        recyclerview.adapter = itemadapter
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getOrderList()
        // The loading indicator is stopped right after the request is issued, without waiting for
        // its callbacks.
        refreshLayout.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getOrderList()
        refreshLayout.finishRefresh()
    }



}
