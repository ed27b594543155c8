/*
 * Shows a paged list of broadcast news items, with a right-hand drawer of filters for start time,
 * end time and publish range. initView wires the views and loads the first page. Refresh,
 * load-more and the drawer's confirm button each set the shared page counter, then call
 * getNewsList, which reads the filter views into a reused request map and merges the reply into
 * allList. The publish-range filter is filled through DictApi, which calls back into getData and
 * then opens a bottom dialog that writes the chosen code into the TextView's tag. Helpers to
 * create a notification channel and post a notification sit alongside.
 */
package com.daltator.logistics.home.activity

import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.DictListBean
import com.daltator.logistics.bean.NewsBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.home.adapter.NewsCrowAdapter
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.transport.adapter.DictAdapter
import com.daltator.logistics.transport.dictapi.DictApi
import com.daltator.logistics.transport.interfaceview.WordBookView
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.PickViewTimeCustom
import com.daltator.logistics.util.ScreenSizeUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_news_list.*
import java.util.HashMap

class NewsCrowdActivity : BaseActivity(), View.OnClickListener, OnRefreshLoadMoreListener, WordBookView {

    private lateinit var mPickViewTimeCustom: PickViewTimeCustom
    private var itemAdapter: NewsCrowAdapter? = null
    /**
     * One-based page counter shared by refresh, load-more and confirm; every failure path in
     * getNewsList moves it back by one, never below 1.
     */
    var page = 1
    /**
     * Reused for every request; each getNewsList call overwrites all five keys, so no value
     * carries over from an earlier filter.
     */
    private val map = HashMap<String, String>()
    /**
     * Backs the adapter; on page 1 the reference is replaced by the reply's own list, which is why
     * the adapter is dropped and rebuilt then.
     */
    private var allList: MutableList<NewsBean> = mutableListOf()
    private var dialog: Dialog? = null

    private val channelName = "群发消息"
    private val channelId = "channelId"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_list)
        initView()

    }

    /**
     * 创建通知的渠道
     *
     */
    fun createNotificationChannel(context: Context): NotificationChannel? {

        // Notification channels exist only from Android O, so older versions get null and no
        // channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "示例公司群发消息"
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Registering an id that already exists updates that channel rather than adding a
            // second one.
            notificationManager.createNotificationChannel(channel)
            return channel
        }
        return null
    }

    /**
     * 显示通知
     *
     */
    fun showNotification(context: Context) {
        //点击通知进入的activity
        val readNotifyIntent = Intent(context, ChecklistActivity::class.java)
        readNotifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val mainIntent = Intent(context, MainActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        //创建PendingIntent
        val intentArray = arrayOf(mainIntent, readNotifyIntent)
        // Both activities start in order, so ChecklistActivity opens with MainActivity beneath it
        // for the back button; FLAG_UPDATE_CURRENT refreshes any pending intent already held under
        // request code 0.
        val resultPendingIntent= PendingIntent.getActivities(
            context,0,intentArray,PendingIntent.FLAG_UPDATE_CURRENT
        )

        //创建Notification
        val notification =
            NotificationCompat.Builder(context, channelName)
                    //系统状态栏显示的小图标
                .setSmallIcon(R.drawable.logo)
                    //通知栏中的大图标
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.logo))
                    //设置通知标题
                    .setContentTitle("公众号")
                    //设置通知内容
                    .setContentText("安安安安卓")
                    //设置通知渠道id
                    .setChannelId(channelId)
                    //设置通知的优先级
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    //设置点击通知跳转到的Activity
                    .setContentIntent(resultPendingIntent)
                    //设置点击通知后通知自动消失
                    .setAutoCancel(true)
                    .build()

        //发送消息
        NotificationManagerCompat.from(context).notify(13, notification)
    }

    private fun initView() {
        findViewById<TextView>(R.id.actionbarText).text = "群发消息"
        findViewById<Button>(R.id.onclickLayoutRight).visibility = View.VISIBLE
        findViewById<Button>(R.id.onclickLayoutRight).text = "筛选"
        mPickViewTimeCustom = PickViewTimeCustom(this, true, true)
        AppUtils.initRecyclerView(this, recyclerview)
        // Both pull gestures route to onRefresh and onLoadMore below.
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(this)

        onclickLayoutLeft.setOnClickListener(this)
        onclickLayoutRight.setOnClickListener(this)
        resetButton.setOnClickListener(this)
        tvStartTime.setOnClickListener(this)
        tvEndTime.setOnClickListener(this)
        tvNewsRange.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        // The first load runs with page 1 and empty filter fields.
        getNewsList()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.onclickLayoutLeft -> {
                finish()
            }
            R.id.onclickLayoutRight -> {
                drawerLayout.openDrawer(menu_right)
            }
            R.id.resetButton -> {
                tvStartTime.text = ""
                tvEndTime.text = ""
                tvNewsRange.text = ""
                // The tag must be cleared as well, because getNewsList reads the publish range
                // from the tag, not the visible text.
                tvNewsRange.tag = ""
            }
            R.id.confirmButton -> {
                // Paging restarts from 1, which also makes the reply replace the list instead of
                // being appended to it.
                page=1
                getNewsList()
                drawerLayout.closeDrawer(menu_right)
            }
            R.id.tvStartTime -> {
                mPickViewTimeCustom.setCurrentOpiont(tvStartTime)
            }
            R.id.tvEndTime -> {
                mPickViewTimeCustom.setCurrentOpiont(tvEndTime)
            }
            R.id.tvNewsRange -> {
                // The dictionary reply comes back through getData with tvNewsRange passed along,
                // so the chosen entry lands in that view.
                DictApi.sendResqus(this, this, "publish_range_type", tvNewsRange)
            }

        }
    }


    private fun getNewsList() {
        // With no network, the page advanced by onLoadMore is undone and nothing is sent; the list
        // keeps its current rows.
        if (!AppUtils.getNetworkRequest(this)) {
            if (page > 1) page--
            return
        }
        val loadingDialog = AppUtils.setDialog_wait(this, "1")
        map["current"] = "$page"
        map["size"] = "" + 10
        map["beginTime"] = tvStartTime.text.toString()
        map["endTime"] = tvEndTime.text.toString()
        // Comes from the view's tag, which the bottom dialog sets and reset clears.
        map["publishRange"] = AppUtils.getTag(tvNewsRange)
        HttpUtils.getNewsCrowdList(
            map, Consumer { bean: BaseBean<NewsBean> ->
                loadingDialog.dismiss()
                when {
                    "0" == bean.code -> {
                        // On page 1 the old rows and adapter are discarded; if data arrives,
                        // allList becomes that list, and isAdapter binds a new adapter to it.
                        if (page == 1) {
                            allList.clear()
                            itemAdapter = null
                        }
                        val data = bean.data
                        // A null or empty page adds nothing: on page 1 this leaves an empty list,
                        // and on later pages the counter stays advanced.
                        if (bean.data != null && bean.data.size > 0) {
                            if (1 == page) {
                                allList = data
                            } else {
                                allList.addAll(data)
                            }
                        }
                        isAdapter()
                    }
                    "2" == bean.code -> {
                        // The page is rolled back before the login screen opens.
                        if (page > 1) page--
                        AppUtils.launchActivity(this, LoginActivity::class.java)
                    }
                    else -> {
                        // A failed first page clears the list and refreshes the adapter, so old
                        // rows disappear; a failed later page keeps what is shown.
                        if (page == 1) {
                            allList.clear()
                            isAdapter()
                        }
                        if (page > 1) page--
                        MyToastView.showToast(bean.msg, this)
                    }
                }
            },
            Consumer { e: Throwable? ->
                loadingDialog.dismiss()
                // A transport error also rolls back a load-more page and shows a generic network
                // message.
                if (page > 1) page--
                MyToastView.showToast(resources.getString(R.string.net_exception), this)
            }
        )
    }


    /**
     * Reuses an existing adapter and only notifies it; otherwise binds a new one to the current
     * allList.
     */
    private fun isAdapter() {
        if (itemAdapter != null) {
            itemAdapter!!.notifyDataSetChanged()
        } else {
            setAdapter()
        }
    }

    private fun setAdapter() {
        itemAdapter = NewsCrowAdapter(this, allList)
        recyclerview.adapter = itemAdapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getNewsList()
        // finishRefresh runs right after the request is issued, not in the reply callbacks.
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number advances before the request is sent and is moved back if the request
        // fails.
        page++
        getNewsList()
        // As with refresh, the indicator stops without waiting for the reply.
        refreshLayout.finishLoadMore()
    }

    private fun showBottomDialog(data: List<DictListBean>, view: TextView?) {
        // Each call creates a new dialog in the field, with the type row hidden and the list view
        // shown.
        dialog = Dialog(this, R.style.dialog_bottom_style)
        //获取Dialog布局
        val contentView: View = View.inflate(this, R.layout.bottom_dialog, null)
        val ll_type = contentView.findViewById<LinearLayout>(R.id.ll_type)
        ll_type.visibility = View.GONE
        val tv_type = contentView.findViewById<ListView>(R.id.lv_list)
        tv_type.visibility = View.VISIBLE
        val tv_cancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        tv_cancel.setOnClickListener { v: View? -> dialog!!.dismiss() }
        val adapter = DictAdapter(this, data, 2)
        tv_type.adapter = adapter
        //设置内容布局
        dialog!!.setContentView(contentView)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        //获取Window对象,对Dialog宽高进行设置
        val window = dialog!!.window
        val params: WindowManager.LayoutParams = window!!.attributes
        val width = ScreenSizeUtil.getScreenWidth(this).toDouble()
        // The width is 93% of the screen width, truncated: a 1080-pixel screen gives 1004.
        params.width = (width * 0.93).toInt()
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_select_pic)
        dialog!!.show()
        // Picking a row stores codeValue in the target view's tag for the request and codeKey as
        // its visible text, then closes the dialog.
        tv_type.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view1: View?, position: Int, id: Long ->
            view?.tag = data[position].codeValue
            view?.text = data[position].codeKey
            dialog!!.dismiss()
        }
    }

    /**
     * DictApi calls this with the dictionary entries; an empty list shows a toast instead of an
     * empty dialog.
     */
    override fun getData(list: List<DictListBean>, textView: TextView) {
        if (list.isNotEmpty()) {
            showBottomDialog(list, textView)
        } else {
            MyToastView.showToast("暂无字典数据", this)
        }
    }
}
