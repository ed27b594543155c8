/*
 * Shows a paged, filterable list of check records fetched from the server, ten per page.
 * Pull-to-refresh, the drawer's confirm button and the "refresh_ZGCheckList" bus event all set
 * page to 1 and call getCheckList, while load-more increments page first. getCheckList fills the
 * shared query map from page and the two filter fields. It then merges the response into allList
 * and either rebuilds the adapter or notifies it through isAdapter.
 */
package com.daltator.logistics.home.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.CheckListBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.home.adapter.CheckListAdapter
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.LiveDataBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_check_list.*

class ChecklistActivity : BaseActivity(), View.OnClickListener, OnRefreshLoadMoreListener {

    // Number of the last requested page; failed requests step it back so the next load-more asks
    // for the same page again.
    var page: Int = 1
    // Reused for every request; each call overwrites all four keys, so no stale values remain.
    private val map = HashMap<String, String>()
    private var itemAdapter: CheckListAdapter? = null
    // Backing list given to the adapter; page 1 may replace it, while later pages append in place
    // so the existing adapter sees the new rows.
    private var allList = mutableListOf<CheckListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_list)
        initView()
    }

    private fun initView() {
        actionbarText.text = "周钢验单"
        onclickLayoutRight.visibility = View.VISIBLE
        onclickLayoutRight.text = "筛选"
        AppUtils.initRecyclerView(this, recyclerview)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        onclickLayoutLeft.setOnClickListener(this)
        onclickLayoutRight.setOnClickListener(this)
        resetButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        getCheckList()
        // Reload from the first page when another screen posts a refresh event
        val data = LiveDataBus.get().with("refresh_ZGCheckList", String::class.java)
        data.observe(this, object : Observer<String> {
            override fun onChanged(data: String) {
                page = 1
                getCheckList()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.onclickLayoutLeft -> finish()
            // menu_right is the filter panel holding etCarNo, etSupplierName and the reset and
            // confirm buttons.
            R.id.onclickLayoutRight -> drawerLayout.openDrawer(menu_right)
            R.id.confirmButton -> {
                page = 1
                getCheckList()
                drawerLayout.closeDrawer(menu_right)
            }
            // Reset only clears the fields; the list is not reloaded until confirm is pressed.
            R.id.resetButton -> {
                etCarNo.setText("")
                etSupplierName.setText("")
            }
        }
    }

    private fun getCheckList() {
        // Without network, a load-more that already incremented page is undone so page still
        // matches the loaded data.
        if (AppUtils.getNetworkRequest(this)) {
            val dialog = AppUtils.setDialog_wait(this, "1")
            map["current"] = page.toString()
            map["size"] = "10"
            // Filters are trimmed, and empty fields are still sent as empty strings.
            map["carNo"] = etCarNo.text.toString().trim()
            map["supplierName"] = etSupplierName.text.toString().trim()
            HttpUtils.getZGCheckList(map, Consumer {
                dialog.dismiss()
                if ("0" == it.code) {
                    // Dropping the adapter on page 1 makes isAdapter build a new one, because
                    // allList may be replaced by a different list object below.
                    if (page == 1) {
                        allList.clear()
                        itemAdapter = null
                    }
                    // An empty result on a later page leaves the list and page unchanged; on page
                    // 1 allList stays cleared, so an empty list is shown.
                    if (it.data != null && it.data!!.size > 0) {
                        val listData = it.data
                        if (1 == page) {
                            allList = listData
                        } else {
                            allList.addAll(listData!!)
                        }
                    }
                    isAdapter()
                } else if ("2" == it.code) {
                    if (page > 1) page -= 1
                    AppUtils.launchActivity(this, LoginActivity::class.java)
                } else {
                    // Any other code empties and redisplays the list on page 1; on later pages
                    // page drops back, so a failed load of page 3 leaves page at 2.
                    if (1 == page) {
                        allList.clear()
                        isAdapter()
                    } else {
                        page -= 1
                    }
                    MyToastView.showToast(it.msg, this)
                }
            }, Consumer {
                dialog.dismiss()
                // A request error steps the page back in the same way as code "2", then shows the
                // net_exception text.
                if (page > 1) page -= 1
                MyToastView.showToast(resources.getString(R.string.net_exception), this)
            })
        } else if (page > 1) {
            page -= 1
        }
    }

    // Notifies the adapter when one exists; otherwise creates one over the current allList.
    private fun isAdapter() {
        if (null != itemAdapter) {
            itemAdapter!!.notifyDataSetChanged()
        } else {
            setAdapter()
        }
    }

    private fun setAdapter() {
        itemAdapter = CheckListAdapter(this, allList)
        recyclerview.adapter = itemAdapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getCheckList()
        // finishRefresh is called as soon as the request starts, not when its response arrives.
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        getCheckList()
        refreshLayout.finishLoadMore()
    }

}
