/*
 * Shows a paged, filterable list of short-distance dispatch records fetched from the server, with
 * the filter fields held in a right-side drawer. initView wires the click and refresh listeners,
 * loads page 1 and subscribes to a LiveDataBus key so other screens can force a reload. Every load
 * goes through getShortDistanceList, which copies the shared page counter and the filter fields
 * into one reused map. On success it replaces or extends allList, and isAdapter then refreshes or
 * creates the adapter. The state filter is chosen from a bottom dialog that DictApi fills through
 * the getData callback.
 */
package com.daltator.logistics.home.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.DictListBean
import com.daltator.logistics.bean.DispatchInfoBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.home.adapter.ShortDistanceAdapter
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.transport.adapter.DictAdapter
import com.daltator.logistics.transport.dictapi.DictApi
import com.daltator.logistics.transport.interfaceview.WordBookView
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.LiveDataBus
import com.daltator.logistics.util.PickViewTimeCustom
import com.daltator.logistics.util.ScreenSizeUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_shortdistance_zg.*

class ShortDistanceZGActivity : BaseActivity() , OnRefreshLoadMoreListener,
    View.OnClickListener, WordBookView{
    // One-based page sent as "current". onLoadMore raises it before the request, and the failure
    // paths lower it again so the same page is asked for on the next scroll.
    var page = 1
    private var allList: MutableList<DispatchInfoBean> = mutableListOf()
    private var itemadapter:ShortDistanceAdapter? =null
    // Reused across requests, but every key is written again on each call, so no earlier filter
    // value survives.
    private val map = HashMap<String,String>()
    private lateinit var mPickViewTimeCustom: PickViewTimeCustom
    private var dialog: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shortdistance_zg)
        initView()
    }
    private fun initView(){
        mPickViewTimeCustom = PickViewTimeCustom(this, true, true)
        actionbarText.text = "周钢水火运短途派车"
        onclickLayoutRight.text = "筛选"
        AppUtils.initRecyclerView(this,recyclerview)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        onclickLayoutLeft.setOnClickListener(this)
        onclickLayoutRight.setOnClickListener(this)
        resetButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        tvEndTime.setOnClickListener(this)
        tvStartTime.setOnClickListener(this)
        tvState.setOnClickListener(this)
        tvAdd.setOnClickListener(this)
        getShortDistanceList()
        val mObserver = LiveDataBus.get()
            .with("refresh_ShortDistanceList", String::class.java)
        // Any value posted under "refresh_ShortDistanceList" reloads from page 1 and the payload
        // is ignored. Passing this as owner ties the subscription to the activity lifecycle.
        mObserver.observe(this, Observer {
            page = 1
            getShortDistanceList()
        })
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.onclickLayoutLeft -> {
                finish()
            }
            R.id.onclickLayoutRight -> {
                drawerlayout.openDrawer(llRight)
            }
            R.id.tvStartTime -> {
                // The picker gets the TextView itself. Its text is read later as beginTime or
                // endTime when the list loads.
                mPickViewTimeCustom.setCurrentOpiont(tvStartTime)
            }
            R.id.tvEndTime -> {
                mPickViewTimeCustom.setCurrentOpiont(tvEndTime)
            }
            R.id.tvState -> {
                // The result comes back through getData with tvState, because this activity
                // implements WordBookView.
                DictApi.getShortTypeList(this, this, tvState)
            }
            R.id.resetButton -> {
                resetView()
            }
            R.id.confirmButton -> {
                // Filters are applied to a fresh list, so paging restarts at 1.
                drawerlayout.closeDrawer(llRight)
                page = 1
                getShortDistanceList()
            }
            R.id.tvAdd -> {
                startActivity(Intent(this, AddShortDistanceZGActivity::class.java))
            }
        }
    }

    private fun resetView() {
        etDispatchNo.setText("")
        etOrderNo.setText("")
        etSAPOrderNo.setText("")
        etCarNo.setText("")
        etDriverName.setText("")
        tvState.setText("")
        // The tag is cleared as well, since the request reads shortType from the tag through
        // AppUtils.getTag and not from the text.
        tvState.tag=""
        tvStartTime.setText("")
        tvEndTime.setText("")
    }

    private fun getShortDistanceList() {
        // Without a network no request is sent, and a pending load-more increment is undone.
        if (AppUtils.getNetworkRequest(this)) {
            val mLoadingDialog = AppUtils.setDialog_wait(this,"1")
            // Page size is fixed at 10. generateType, businessType and orderResource are constants
            // for this screen, and the other keys come from the drawer fields.
            map["current"] = "$page"
            map["size"] = "10"
            map["generateType"] = "3"
            map["businessType"] = "2"
            map["orderResource"] = "2"
            map["beginTime"] = tvStartTime.text.toString().trim()
            map["endTime"] = tvEndTime.text.toString().trim()
            map["carNo"] = etCarNo.text.toString().trim()
            map["dispatchOrderCode"] = etDispatchNo.text.toString().trim()
            map["orderCode"] = etOrderNo.text.toString().trim()
            map["sapOrderCodePur"] = etSAPOrderNo.text.toString().trim()
            map["shortType"] = AppUtils.getTag(tvState)
            map["userName"] = etDriverName.text.toString().trim()
            HttpUtils.driverDispatchinfo(
                map, Consumer {
                    mLoadingDialog.dismiss()
                    // On page 1 the adapter is dropped because allList is then reassigned to the
                    // returned list object, and an old adapter would still point at the previous
                    // list. For example, page 2 with 10 items grows allList from 10 to 20 in place
                    // and only needs notifyDataSetChanged.
                    if ("0" == it.code) {
                        if (page == 1) {
                            allList.clear()
                            itemadapter = null
                        }
                        if (it.data != null && it.data.size > 0) {
                            val data: MutableList<DispatchInfoBean> = it.data
                            if (1 == page) {
                                allList = data
                            } else {
                                allList.addAll(data)
                            }
                        }
                        isAdapter()
                    } else if ("2" == it.code) {
                        AppUtils.launchActivity(this, LoginActivity::class.java)
                    } else {
                        // For other codes a failed first page shows an empty list, while a failed
                        // later page steps the counter back so it can be retried.
                        if (1 == page) {
                            allList.clear()
                            isAdapter()
                        } else {
                            page--
                        }
                        MyToastView.showToast(it.msg, this)
                    }
                }, Consumer {
                    mLoadingDialog.dismiss()
                    MyToastView.showToast(resources.getString(R.string.net_exception), this)
                    // After a network error only later pages roll back, and page 1 keeps whatever
                    // is already shown.
                    if (page > 1) page--
                }
            )
        } else if (page > 1) {
            page--
        }
    }

    private fun isAdapter() {
        if (itemadapter != null) {//如果适配器存在的话
            itemadapter?.notifyDataSetChanged()
        } else {//不存在重新添加
            setAdapter()
        }
    }

    private fun setAdapter() {
        // The adapter holds the allList reference, so later addAll calls show up through
        // notifyDataSetChanged.
        itemadapter = ShortDistanceAdapter(this, allList)
        recyclerview.adapter = itemadapter
    }


    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        getShortDistanceList()
        // finishRefresh runs right after the request starts, not when it returns. The wait is
        // covered by the loading dialog, and finishLoadMore below works the same way.
        refreshlayout.finishRefresh()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        page++
        getShortDistanceList()
        refreshlayout.finishLoadMore()
    }


    override fun getData(list: MutableList<DictListBean>?, textView: TextView?) {
        // A null or empty dictionary shows a toast instead of an empty dialog.
        if (list != null && list.size > 0) {
            showBottomDialog(list, textView)
        } else {
            MyToastView.showToast("暂无字典数据", this);
        }
    }


    private fun showBottomDialog(list: MutableList<DictListBean>, data: TextView?) {
        // A new Dialog is built on every call and stored in the field, and both the cancel and
        // item listeners dismiss it through that field.
        dialog = Dialog(this, R.style.dialog_bottom_style)
        val inflate: View = View.inflate(this, R.layout.bottom_dialog, null)
        val llType: LinearLayout = inflate.findViewById(R.id.ll_type)
        // The shared bottom_dialog layout is switched to list mode by hiding ll_type and showing
        // lv_list.
        llType.visibility = View.GONE
        val lvList: ListView = inflate.findViewById(R.id.lv_list)
        lvList.visibility = View.VISIBLE
        val tvCancel: TextView = inflate.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(View.OnClickListener { dialog!!.dismiss() })

        //设置适配器
        lvList.adapter = DictAdapter(this, list, 1)
        dialog!!.setContentView(inflate)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        val dialogWindow = dialog!!.getWindow()!!
        val lp = dialogWindow.attributes
        //设置弹出框的宽度
        lp.width = (ScreenSizeUtil.getScreenWidth(this) * 0.93).toInt()
        // The width is 93% of the screen, truncated: a 1080 px wide screen gives 1004.
        dialogWindow.attributes = lp
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic)
        dialog!!.show()

        //点击了对应的item
        lvList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, pos, id ->
                data?.tag = list[pos].code
                // The dictionary code goes into the tag and the readable value into the text,
                // matching how resetView clears both and how the request reads the tag.
                data?.text = list[pos].value
                dialog!!.dismiss()
            }
    }

}
