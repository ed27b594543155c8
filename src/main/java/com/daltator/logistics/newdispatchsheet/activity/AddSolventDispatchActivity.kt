/*
 * Collects the inputs for a new solvent dispatch record and sends them through HttpUtils. Four
 * pickers are opened with startActivityForResult under request codes 1111, 2222, 3333 and 4444,
 * and onActivityResult writes each pick into TextViews, keeping display names as text and codes as
 * view tags; a LiveDataBus channel can also fill the purchase fields. A background thread started
 * through mHandler parses province.json into the nested lists the address picker reads, and
 * isLoaded keeps that picker closed until the lists are built. Tapping create runs isNull and,
 * only when it returns true, saveSolventSaveData reads the views back into map and posts it.
 */
package com.daltator.logistics.newdispatchsheet.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.AreaBean
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.CityBean
import com.daltator.logistics.bean.JsonBean
import com.daltator.logistics.bean.PurchaseBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.newdispatchsheet.SelectCargoOwnerActivity
import com.daltator.logistics.newdispatchsheet.SelectCommonInformationActivity
import com.daltator.logistics.newdispatchsheet.SelectOreOccurrenceActivity
import com.daltator.logistics.newdispatchsheet.bean.SelectCargoOwnerBean
import com.daltator.logistics.newdispatchsheet.bean.SelectCommonInformationBean
import com.daltator.logistics.newdispatchsheet.bean.SelectOreOccurrenceBean
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.AppUtils.ShowPickerView
import com.daltator.logistics.util.AppUtils.getNetworkRequest
import com.daltator.logistics.util.AppUtils.getTag
import com.daltator.logistics.util.AppUtils.setDialog_wait
import com.daltator.logistics.util.DecimalDigitsInputFilter
import com.daltator.logistics.util.GetJsonDataUtil
import com.daltator.logistics.util.LiveDataBus
import com.google.gson.Gson

import io.reactivex.functions.Consumer

import org.json.JSONArray

/**
 *
 * 新增溶剂派车页面
 *
 */
class AddSolventDispatchActivity : BaseActivity(), View.OnClickListener {
    /**
     * Province beans parsed from province.json; options2Items and options3Items hold, per province
     * index, its city names and then per city its area names, so index i in one list lines up with
     * index i in the next.
     */
    private var options1Items = ArrayList<JsonBean>()
    private var options2Items: ArrayList<ArrayList<String>> = ArrayList()
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    /**
     * Bean counterparts of options2Items and options3Items, filled in the same loop and the same
     * order so picker indexes match across all of them.
     */
    private var citylist: ArrayList<List<CityBean>> = ArrayList()
    private var arealist: ArrayList<List<List<AreaBean>>> = ArrayList()
    /**
     * Province names in the same order as options1Items.
     */
    private var Items1: ArrayList<String> = ArrayList()
    /**
     * Codes for messages to mHandler; MSG_LOAD_DATA starts the parse thread, and the other two are
     * sent by initJsonData and parseData.
     */
    private val MSG_LOAD_DATA = 0x0001
    private val MSG_LOAD_SUCCESS = 0x0002
    private val MSG_LOAD_FAILED = 0x0003
    /**
     * Kept so a repeated MSG_LOAD_DATA cannot start a second parse thread that would append
     * duplicate entries to the shared lists.
     */
    private var thread: Thread? = null
    /**
     * Written last by the parse thread and read by showProvince on the main thread; because it is
     * volatile, a reader that sees true also sees the lists as fully built.
     */
    @Volatile
    private var isLoaded = false
    /**
     * Kept as a field and reused across saves; each save overwrites the same keys, so no stale key
     * survives.
     */
    var map = HashMap<String, String>()
    /**
     * Set from the selected purchase and never shown; they stay empty strings until a purchase is
     * chosen and are copied into map on save.
     */
    var orderDetailId = ""
    var orderId = ""
    var sapOrderCode = ""

    /**
     * title comes from the launching intent and goes to the action bar; intentFlag is forwarded
     * unchanged to PurchaseListActivity.
     */
    var title: String = ""
    var intentFlag: String = ""

    private var mHandler: Handler? = null


    @SuppressLint("HandlerLeak")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_dispatch_solvent)
        initView()
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so messages are handled there while the parsing itself runs on a new Thread.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_LOAD_DATA -> {
                        if (thread == null) {//如果已创建就不再重新创建子线程了
                            // initJsonData fills the picker lists off the main thread;
                            // showProvince will not read them until isLoaded is set.
                            thread = Thread {
                                initJsonData()
                            }
                            thread!!.start()
                        }
                    }
                }
            }
        }
        // The message is queued rather than handled inline, so the thread starts only after
        // onCreate returns and the looper reaches it.
        mHandler?.sendEmptyMessage(MSG_LOAD_DATA)
    }

    private fun initView() {
        // The null checks keep the empty-string defaults when an extra is missing, so the action
        // bar then shows blank text.
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title").toString()
        }
        if (intent.getStringExtra("intentFlag") != null) {
            intentFlag = intent.getStringExtra("intentFlag").toString()
        }
        findViewById<TextView>(R.id.actionbarText).text = title
        findViewById<RelativeLayout>(R.id.onclickLayoutLeft).setOnClickListener(this)
        findViewById<Button>(R.id.onclickLayoutRight).visibility = View.GONE
        findViewById<TextView>(R.id.tvPurchaseList).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCargoOwner).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSelectOreOccurrence).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCommonInformation).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAddress).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCreate).setOnClickListener(this)
        // Assigning filters replaces any filters from the layout, so DecimalDigitsInputFilter(3)
        // is the only one on the weight field.
        findViewById<EditText>(R.id.etWeight).filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(3)
        )
        // The observer is tied to this activity's lifecycle and fills the same fields as request
        // 1111; because bean is nullable, a null bean makes bean?.id.toString() produce the text
        // "null", so orderDetailId would hold "null" rather than an empty string.
        LiveDataBus.get().with("add_SolventDispatch_purchase", PurchaseBean::class.java).observe(
            this,
            Observer<PurchaseBean?> { bean ->
                findViewById<TextView>(R.id.tvPurchaseList).isEnabled = true
                findViewById<TextView>(R.id.tvOrderNo).text = bean?.orderCode
                findViewById<TextView>(R.id.tvremainingWeight).text = bean?.remainingWeight
                findViewById<TextView>(R.id.tvItemName).text = bean?.goodsName
                findViewById<TextView>(R.id.tvItemName).tag = bean?.goodsCode
                this.orderDetailId = bean?.id.toString()
                this.orderId = bean?.orderId.toString()
                this.sapOrderCode = bean?.sapOrderCode.toString()
                findViewById<TextView>(R.id.tvCustomer).text = bean?.supplierName.toString()
            })
    }

    /**
     * Each picker button disables itself before launching so repeated taps cannot open a second
     * picker before a result returns; onActivityResult re-enables all four.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.onclickLayoutLeft -> finish()
            //新增溶剂备货单--选择货源采购清单
            R.id.tvPurchaseList -> {
                findViewById<TextView>(R.id.tvPurchaseList).isEnabled = false
                if (TextUtils.isEmpty(
                        findViewById<TextView>(R.id.tvCargoOwnertext).text.toString().trim()
                    )
                ) {
                    // Re-enabled here because no picker is launched on this path, so no result
                    // would otherwise turn the button back on.
                    findViewById<TextView>(R.id.tvPurchaseList).isEnabled = true
                    MyToastView.showToast("请先选择对应货主")
                } else {
                    val intent = Intent(this, PurchaseListActivity::class.java)
                    // The corpCode is read from the tag that the 3333 branch of onActivityResult
                    // set to the chosen owner's codeValue.
                    intent.putExtra("corpCode", getTag(findViewById<TextView>(R.id.tvCargoOwnertext)))
                    intent.putExtra("intentFlag", intentFlag)
                    startActivityForResult(intent, 1111)
                }
            }
            //新增溶剂备货单--选择货主
            R.id.tvCargoOwner -> {
                findViewById<TextView>(R.id.tvCargoOwner).isEnabled = false
                startActivityForResult(
                    Intent(this, SelectCargoOwnerActivity::class.java),
                    3333
                )
            }
            //新增溶剂备货单--选择货源矿点
            R.id.tvSelectOreOccurrence -> {
                findViewById<TextView>(R.id.tvSelectOreOccurrence).isEnabled = false
                startActivityForResult(
                    Intent(this, SelectOreOccurrenceActivity::class.java),
                    2222
                )
            }
            //新增溶剂备货单--选择常用信息
            R.id.tvCommonInformation -> {
                findViewById<TextView>(R.id.tvCommonInformation).isEnabled = false
                startActivityForResult(
                    Intent(this, SelectCommonInformationActivity::class.java),
                    4444
                )
            }
            //新增溶剂备货单--目的地选择
            R.id.tvAddress -> showProvince()
            //保存新增溶剂备货单
            R.id.tvCreate -> {
                // isNull returns true only when every required field passed, so the save runs only
                // then.
                if (isNull()) {
                    saveSolventSaveData()
                }
            }
            else -> {
            }
        }
    }

    /**
     * 判空
     */
    private fun isNull(): Boolean {
        // Checks run in a fixed order and stop at the first empty field, so one toast appears per
        // tap; with both owner and order number empty, only the owner message shows. Only visible
        // text is checked, not the codes held in tags, and fields outside this list, such as
        // contacts and ore point, may be empty at save.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvCargoOwnertext).text.toString())) {
            MyToastView.showToast("对应货主不能为空", this)
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvOrderNo).text.toString())) {
            MyToastView.showToast("订单号不能为空", this)
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvCustomer).text.toString())) {
            MyToastView.showToast("客户不能为空", this)
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvAddress).text.toString())) {
            MyToastView.showToast("目的地不能为空", this)
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvItemName).text.toString())) {
            MyToastView.showToast("货物名称不能为空", this)
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvremainingWeight).text.toString())) {
            MyToastView.showToast("剩余重量不能为空", this)
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etWeight).text.toString())) {
            MyToastView.showToast("重量不能为空", this)
            return false
        }
        return true
    }

    /**
     * 保存新增溶剂备货单数据
     */
    @SuppressLint("CheckResult")
    private fun saveSolventSaveData() {
        // The wait dialog is shown first and dismissed on every path: no network, a server reply,
        // or a request error.
        val mLoadingDialog = setDialog_wait(this, "1")
        if (getNetworkRequest(this)) {
            // businessType is a fixed value for every record this screen creates.
            map["businessType"] = "2"
            // Each code and its suffixed twin key receive identical values; the codes come from
            // getTag on views whose tags the 4444 branch or the address picker set.
            map["cityCode"] = getTag(findViewById<TextView>(R.id.tvCityCode))
            map["cityCodeTg"] = getTag(findViewById<TextView>(R.id.tvCityCode))
            map["address"] = findViewById<EditText>(R.id.etDetails).text.toString().trim()
            map["addressTg"] = findViewById<EditText>(R.id.etDetails).text.toString().trim()
            map["areaCode"] = getTag(findViewById<TextView>(R.id.tvAreaCode))
            map["areaCodeTg"] = getTag(findViewById<TextView>(R.id.tvAreaCode))
            map["linkman"] = findViewById<EditText>(R.id.etContactsName).text.toString().trim()
            map["linkmanTp"] = findViewById<EditText>(R.id.etContactsName).text.toString().trim()
            map["linkmanMobile"] =
                findViewById<EditText>(R.id.etContactsPhone).text.toString().trim()
            map["linkmanMobileTp"] =
                findViewById<EditText>(R.id.etContactsPhone).text.toString().trim()
            map["provCode"] = getTag(findViewById<TextView>(R.id.tvAddress))
            map["provCodeTg"] = getTag(findViewById<TextView>(R.id.tvAddress))
            // putGoodsPlace and targetPlace both take the destination text shown in tvAddress.
            map["putGoodsPlace"] = findViewById<TextView>(R.id.tvAddress).text.toString().trim()
            map["targetPlace"] = findViewById<TextView>(R.id.tvAddress).text.toString().trim()
            map["customerName"] = findViewById<TextView>(R.id.tvCustomer).text.toString().trim()
            map["goodsCode"] = getTag(findViewById<TextView>(R.id.tvItemName))
            map["goodsName"] = findViewById<TextView>(R.id.tvItemName).text.toString().trim()
            map["orderCode"] = findViewById<TextView>(R.id.tvOrderNo).text.toString().trim()
            // isNull requires tvOrderNo, which only purchase selection fills, so these ids are
            // normally set from that same purchase before this point.
            map["orderDetailId"] = orderDetailId
            map["orderId"] = orderId
            map["sapOrderCode"] = sapOrderCode
            map["senderCorpCode"] = getTag(findViewById<TextView>(R.id.tvCargoOwnertext))
            map["goodsTotalWeight"] = findViewById<EditText>(R.id.etWeight).text.toString().trim()
            map["oreNode"] = getTag(findViewById<TextView>(R.id.tvOreOccurrence))
            map["oreNodeName"] = findViewById<TextView>(R.id.tvOreOccurrence).text.toString().trim()
            // The reply code picks the outcome: "0" closes this screen, "2" opens LoginActivity
            // while leaving this screen on the stack, and any other code shows the server's msg.
            HttpUtils.saveSolventSaveData(map, Consumer<BaseBean<Any>> { bean ->
                mLoadingDialog.dismiss()
                when (bean.code) {
                    "0" -> {
                        finish()
                    }
                    "2" -> {
                        AppUtils.launchActivity(this, LoginActivity::class.java)
                    }
                    else -> {
                        MyToastView.showToast(bean.msg, this)
                    }
                }
            }, Consumer<Throwable> {
                // On a request error the dialog is closed and a generic network message from
                // resources is shown; nothing in the form is cleared.
                mLoadingDialog.dismiss()
                MyToastView.showToast(resources?.getString(R.string.net_exception), this)
            })
        } else {
            // Without network only the dialog is closed; map is left unchanged until the next
            // attempt.
            mLoadingDialog.dismiss()
        }
    }

    /**
     * 获取回显数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All four picker buttons are re-enabled before the request code is checked, so they come
        // back even when the user backs out; resultCode is not checked, and each branch acts
        // whenever data is non-null.
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<TextView>(R.id.tvCargoOwner).isEnabled = true
        findViewById<TextView>(R.id.tvCommonInformation).isEnabled = true
        findViewById<TextView>(R.id.tvSelectOreOccurrence).isEnabled = true
        findViewById<TextView>(R.id.tvPurchaseList).isEnabled = true
        when (requestCode) {
            //获取货主数据
            3333 -> {
                data?.let {
                    // The display name goes to the text and codeValue to the tag, which save later
                    // reads as senderCorpCode and purchase selection reads as corpCode.
                    val bean = data.getSerializableExtra("SelectCargoOwnerBean") as SelectCargoOwnerBean
                    findViewById<TextView>(R.id.tvCargoOwnertext).text = bean.codeKey
                    findViewById<TextView>(R.id.tvCargoOwnertext).tag = bean.codeValue
                }
            }
            //获取选择货源矿点数据
            2222 -> {
                data?.let {
                    val bean =
                        data.getSerializableExtra("SelectOreOccurrenceBean") as SelectOreOccurrenceBean
                    // Name and code are read back on save as oreNodeName and oreNode.
                    findViewById<TextView>(R.id.tvOreOccurrence).text = bean.auxiliaryName
                    findViewById<TextView>(R.id.tvOreOccurrence).tag = bean.auxiliaryCode
                }
            }
            //获取选择货源采购清单数据
            1111 -> {
                data?.let {
                    // Fills the same fields as the LiveDataBus observer in initView, so either
                    // source leaves the form in the same state.
                    val bean = data.getSerializableExtra("PurchaseBean") as PurchaseBean
                    findViewById<TextView>(R.id.tvOrderNo).text = bean.orderCode
                    findViewById<TextView>(R.id.tvremainingWeight).text = bean.remainingWeight
                    findViewById<TextView>(R.id.tvItemName).text = bean.goodsName
                    findViewById<TextView>(R.id.tvItemName).tag = bean.goodsCode
                    orderDetailId = bean.id.toString()
                    orderId = bean.orderId.toString()
                    sapOrderCode = bean.sapOrderCode.toString()
                    findViewById<TextView>(R.id.tvCustomer).text = bean.supplierName.toString()
                }
            }
            //获取选择常用信息数据
            4444 -> {
                data?.let {
                    val bean =
                        data.getSerializableExtra("SelectCommonInformationBean") as SelectCommonInformationBean
                    // One pick fills the destination text, detail address and contacts, and puts
                    // provCode, cityCode and areaCode into the tags that save reads back under
                    // those keys.
                    findViewById<TextView>(R.id.tvAddress).text = bean.placeName
                    findViewById<EditText>(R.id.etDetails).setText(bean.address)
                    findViewById<EditText>(R.id.etContactsName).setText(bean.linkman)
                    findViewById<EditText>(R.id.etContactsPhone).setText(bean.linkmanMobile)
                    findViewById<TextView>(R.id.tvCityCode).tag = bean.cityCode
                    findViewById<TextView>(R.id.tvAreaCode).tag = bean.areaCode
                    findViewById<TextView>(R.id.tvAddress).tag = bean.provCode
                }
            }
            else -> {
            }
        }
    }

    /**
     * 选择收货地址
     */
    private fun showProvince() {
        // Returns silently while the parse thread is still running, so an early tap does nothing
        // and must be repeated.
        if (!isLoaded) {
            return
        }
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden from the focused view first so it does not cover the picker; the
        // window-token check skips views not attached to a window.
        if (imm.isActive && currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        // ShowPickerView receives the three target views and all lists built by initJsonData.
        ShowPickerView(
            this,
            findViewById<TextView>(R.id.tvAddress),
            findViewById<TextView>(R.id.tvCityCode),
            findViewById<TextView>(R.id.tvAreaCode),
            options1Items,
            options2Items,
            options3Items,
            citylist,
            arealist,
            Items1
        )
    }

    /**
     * Builds every picker list in one pass over the provinces. Example: a province with two
     * cities, the first with areas a1, a2, a3 and the second with none, adds [c1, c2] to
     * options2Items and [[a1, a2, a3], [""]] to options3Items.
     */
    private fun initJsonData() {
        val JsonData = GetJsonDataUtil()
            .getJson(this, "province.json")
        val jsonBean = parseData(JsonData)
        options1Items = jsonBean
        val size = jsonBean.size
        for (i in 0 until size) {
            Items1.add(jsonBean[i].getName())
            citylist.add(jsonBean[i].cityList)
            val CityList = java.util.ArrayList<String>()
            val AreasList = java.util.ArrayList<java.util.ArrayList<String>>()
            val newAreaList = java.util.ArrayList<List<AreaBean>>()
            for (c in 0 until jsonBean[i].getCityList().size) {
                val CityName = jsonBean[i].getCityList().get(c).getName()
                CityList.add(CityName)
                val city_AreaList = java.util.ArrayList<String>()
                val newCityList = java.util.ArrayList<AreaBean>()
                val city_areasize = jsonBean[i].getCityList().get(c).getArea()
                // A city without areas still gets one empty entry so each city index has an area
                // list and the three picker columns stay aligned.
                if (city_areasize == null || city_areasize.size == 0) {
                    val nullareaBean = AreaBean("", "")
                    city_AreaList.add("")
                    newCityList.add(nullareaBean)
                } else {
                    for (k in 0 until jsonBean[i].getCityList().get(c).getArea().size) {
                        newCityList.add(jsonBean[i].getCityList().get(c).getArea().get(k))
                        city_AreaList.add(jsonBean[i].getCityList().get(c).getArea().get(k).getName())
                    }
                }
                newAreaList.add(newCityList)
                AreasList.add(city_AreaList)
            }
            arealist.add(newAreaList)
            options2Items.add(CityList)
            options3Items.add(AreasList)
        }
        // Set only after every list is built; it is set even when parseData failed, in which case
        // the lists hold only the entries parsed before the failure.
        isLoaded = true
        mHandler?.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }

    /**
     * Parses the text as a JSON array and converts each element to a JsonBean with Gson. On any
     * exception it reports MSG_LOAD_FAILED and returns the entries parsed so far, which is an
     * empty list when the first element or the array itself fails.
     */
    fun parseData(result: String?): java.util.ArrayList<JsonBean> {
        val detail: java.util.ArrayList<JsonBean> = java.util.ArrayList<JsonBean>()
        try {
            val data: JSONArray = JSONArray(result)
            val gson: Gson = Gson()
            for (i in 0 until data.length()) {
                val entity: JsonBean =
                    gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler?.sendEmptyMessage(MSG_LOAD_FAILED)
        }
        return detail
    }
}
