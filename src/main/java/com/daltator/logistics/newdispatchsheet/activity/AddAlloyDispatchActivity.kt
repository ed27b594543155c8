/*
 * Builds a dispatch sheet screen: a header view with cargo owner, destination, contacts and car
 * count sits above a RecyclerView of chosen purchase rows, joined through a
 * HeaderAndFooterWrapper. Values come back three ways: onActivityResult fills owner and common
 * information, LiveDataBus delivers purchase rows, and a province picker reads region lists that
 * initJsonData parses from province.json on a background thread started through mHandler. On
 * create, isNull checks the required header fields, then saveSolventSaveData fills the shared map,
 * turns the rows into JSON with getDatas and posts it through HttpUtils. initHeadView must run
 * before initView and setAdapter, since both read its lateinit header views.
 */
package com.daltator.logistics.newdispatchsheet.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.AreaBean
import com.daltator.logistics.bean.CityBean
import com.daltator.logistics.bean.JsonBean
import com.daltator.logistics.bean.PurchaseBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.newdispatchsheet.SelectCargoOwnerActivity
import com.daltator.logistics.newdispatchsheet.SelectCommonInformationActivity
import com.daltator.logistics.newdispatchsheet.adapter.AddAlloyDispatchsAdapter
import com.daltator.logistics.newdispatchsheet.bean.SelectCargoOwnerBean
import com.daltator.logistics.newdispatchsheet.bean.SelectCommonInformationBean
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.GetJsonDataUtil
import com.daltator.logistics.util.LiveDataBus
import com.google.gson.Gson
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper

import io.reactivex.functions.Consumer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AddAlloyDispatchActivity : BaseActivity(), View.OnClickListener {

    /**
     * Purchase rows shown below the header; the field can be replaced by the list received from
     * the bus, and removals edit it in place.
     */
    private var list: MutableList<PurchaseBean> = ArrayList()
    private lateinit var addHeader: HeaderAndFooterWrapper<RecyclerView.Adapter<RecyclerView.ViewHolder>>
    /**
     * Province picker data, filled by initJsonData as lists that share indices: province j, then
     * city c, then area d.
     */
    private var options1Items = ArrayList<JsonBean>()
    private var options2Items = ArrayList<ArrayList<String>>()
    private var options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    private var citylist = ArrayList<List<CityBean>>()
    private var arealist = ArrayList<List<List<AreaBean>>>()
    private var Items1 = ArrayList<String>()
    /**
     * Only MSG_LOAD_DATA has a branch in mHandler; it starts the region parse.
     */
    val MSG_LOAD_DATA = 0x0001
    private val MSG_LOAD_SUCCESS = 0x0002
    private val MSG_LOAD_FAILED = 0x0003
    private lateinit var mHandler: Handler
    private var adapter: AddAlloyDispatchsAdapter? = null
    /**
     * Request body reused across save attempts; each attempt overwrites the same keys.
     */
    var map = HashMap<String, String>()
    var orderDetailId = ""
    var orderId = ""
    var sapOrderCode = ""
    var title = ""
    var intentFlag = ""
    /**
     * Header layout inflated once and reattached by every setAdapter call, so the typed values
     * survive adapter rebuilds.
     */
    private lateinit var header: View
    private lateinit var tvCargoOwnertext: TextView
    private lateinit var tvAddress: TextView
    private lateinit var tvCityCode: TextView
    private lateinit var tvAreaCode: TextView
    private lateinit var etDetails: EditText
    private lateinit var etContactsName: EditText
    private lateinit var etContactsPhone: EditText
    private lateinit var etCarNum: EditText
    private lateinit var tvPurchaseList: TextView  // 采购订单列表
    private lateinit var tvCargoOwner: TextView  //  对应货主
    private lateinit var tvCommonInformation: TextView  // 常用信息

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_alloy_dispatch)
        // Header views must exist before initView attaches listeners to them, or the lateinit
        // access throws.
        initHeadView()
        initView()

        mHandler = @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_LOAD_DATA -> {
                        // The null check keeps a repeated MSG_LOAD_DATA from starting a second
                        // parse over the same lists.
                        if (thread == null) {
                            thread = Thread(Runnable { initJsonData() })
                            thread!!.start()
                        }
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(MSG_LOAD_DATA)

        // An empty list still shows the header, so the form is usable before any purchase row
        // arrives.
        setAdapter(list)
    }

    private fun initHeadView() {
        header = View.inflate(this, R.layout.item_add_alloy_dispatch_head, null)
        tvCargoOwnertext = header.findViewById(R.id.tvCargoOwnertext)
        tvAddress = header.findViewById(R.id.tvAddress)
        tvCityCode = header.findViewById(R.id.tvCityCode)
        tvAreaCode = header.findViewById(R.id.tvAreaCode)
        etDetails = header.findViewById(R.id.etDetails)
        etContactsName = header.findViewById(R.id.etContactsName)
        etContactsPhone = header.findViewById(R.id.etContactsPhone)
        etCarNum = header.findViewById(R.id.etCarNum)
        tvPurchaseList = header.findViewById(R.id.tvPurchaseList)
        tvCargoOwner = header.findViewById(R.id.tvCargoOwner)
        tvCommonInformation = header.findViewById(R.id.tvCommonInformation)
    }

    /**
     * Creates a fresh adapter and wrapper over the given list and puts the header back on top;
     * callers run it again whenever the row set changes.
     */
    private fun setAdapter(list: MutableList<PurchaseBean>) {
        adapter = AddAlloyDispatchsAdapter(this, list)
        addHeader = HeaderAndFooterWrapper<RecyclerView.Adapter<RecyclerView.ViewHolder>>(adapter)
        addHeader.addHeaderView(header)
        findViewById<RecyclerView>(R.id.recycleView).adapter = addHeader

        adapter!!.toRemove(object : AddAlloyDispatchsAdapter.RemoveAlloyItem {
            override fun toRemove(position: Int) {
                // Removes from the list handed to setAdapter, which is the one the adapter shows.
                // The RecyclerView observes the wrapper, so the wrapper is notified too.
                list.removeAt(position)
                adapter!!.notifyDataSetChanged()
                addHeader.notifyDataSetChanged()
            }
        })
    }

    private fun initView() {
        // Both extras are optional; when absent, title and intentFlag stay empty.
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title")!!
        }
        if (intent.getStringExtra("intentFlag") != null) {
            intentFlag = intent.getStringExtra("intentFlag")!!
        }
        findViewById<TextView>(R.id.actionbarText).text = title
        findViewById<RelativeLayout>(R.id.onclickLayoutLeft).setOnClickListener(this)
        findViewById<Button>(R.id.onclickLayoutRight).visibility = View.GONE

        tvPurchaseList.setOnClickListener(this)
        tvCargoOwner.setOnClickListener(this)
        tvCommonInformation.setOnClickListener(this)
        tvAddress.setOnClickListener(this)
        findViewById<TextView>(R.id.tvCreate).setOnClickListener(this)

        AppUtils.initRecyclerView(this, findViewById<RecyclerView>(R.id.recycleView))

        // Receives purchase rows chosen on the purchase list screen. A row is added only when its
        // id is not one of the comma-joined current ids. For example, current ids 12 and 34 give
        // "12,34,", so an incoming 34 is skipped and 56 and 4 are added. The bus keeps its last
        // value, so a new sheet first replaces the rows picked for an earlier one with none.
        LiveDataBus.get().with("add_AlloyDispatch_purchase").value = ArrayList<PurchaseBean>()
        LiveDataBus.get().with("add_AlloyDispatch_purchase", List::class.java).observe(this, object : Observer<List<*>> {
            override fun onChanged(t: List<*>) {
                val addlist = t as MutableList<PurchaseBean>
                if (list.size > 0) {
                    var listIds = ""
                    for (i in list.indices) {
                        listIds += list[i].id + ","
                    }
                    for (i in addlist.indices) {
                        val id = addlist[i].id
                        if (!listIds.split(",").contains(id)) {
                            list.add(addlist[i])
                        }
                    }
                    // A rebuilt adapter shows the appended rows together with the existing ones.
                    adapter = null
                    setAdapter(list)
                } else {
                    // With no rows yet, the incoming list itself becomes the field, so later
                    // appends and removals edit that same object.
                    list = addlist
                    setAdapter(list)
                }
            }
        })

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.onclickLayoutLeft -> finish()
            R.id.tvPurchaseList -> {
                val cargoOwner = tvCargoOwnertext.text.toString()
                // Purchase orders are listed per cargo owner, so an owner must be chosen first;
                // its tag is sent as corpCode.
                if (TextUtils.isEmpty(cargoOwner.trim())) {
                    MyToastView.showToast("请先选择对应货主")
                } else {
                    val intent = Intent(this, AlloyPurchaseListActivity::class.java)
                    intent.putExtra("corpCode", AppUtils.getTag(tvCargoOwnertext))
                    intent.putExtra("intentFlag", intentFlag)
                    startActivity(intent)
                }
            }
            R.id.tvCargoOwner -> {
                // Disabled until onActivityResult re-enables it, so a second tap can't open
                // another selector while one is open. Request code 3333 is matched there.
                tvCargoOwner.isEnabled = false
                val mIntent = Intent(this, SelectCargoOwnerActivity::class.java)
                startActivityForResult(mIntent, 3333)
            }
            R.id.tvCommonInformation -> {
                tvCommonInformation.isEnabled = false
                val mIntent4 = Intent(this, SelectCommonInformationActivity::class.java)
                startActivityForResult(mIntent4, 4444)
            }
            R.id.tvAddress -> showProvince()
            // isNull returns true only when every required field is filled, and only then is the
            // sheet saved.
            R.id.tvCreate -> if (isNull())
                saveSolventSaveData()
        }
    }

    /**
     * Checks owner, destination and car count in that order; the first empty one shows a toast and
     * stops.
     */
    private fun isNull(): Boolean {
        if (TextUtils.isEmpty(tvCargoOwnertext.text.toString())) {
            MyToastView.showToast("对应货主不能为空", this)
            return false
        }
        if (TextUtils.isEmpty(tvAddress.text.toString())) {
            MyToastView.showToast("目的地不能为空", this)
            return false
        }
        if (TextUtils.isEmpty(etCarNum.text.toString())) {
            MyToastView.showToast("车数不能为空", this)
            return false
        }
        return true
    }

    private fun saveSolventSaveData() {
        // Nothing is sent unless AppUtils.getNetworkRequest returns true.
        if (AppUtils.getNetworkRequest(this@AddAlloyDispatchActivity)) {
            // Several keys come in pairs that take the same value, such as cityCode and
            // cityCodeTg. The code values come from view tags set in onActivityResult or by the
            // picker.
            map["businessType"] = "2"
            map["cityCode"] = AppUtils.getTag(tvCityCode)
            map["cityCodeTg"] = AppUtils.getTag(tvCityCode)
            map["linkman"] = etContactsName.text.toString().trim()
            map["linkmanTp"] = etContactsName.text.toString().trim()
            map["linkmanMobile"] = etContactsPhone.text.toString().trim()
            map["linkmanMobileTp"] = etContactsPhone.text.toString().trim()
            map["provCode"] = AppUtils.getTag(tvAddress)
            map["provCodeTg"] = AppUtils.getTag(tvAddress)
            map["putGoodsPlace"] = tvAddress.text.toString().trim()
            map["senderCorpCode"] = AppUtils.getTag(tvCargoOwnertext)
            map["targetPlace"] = tvAddress.text.toString().trim()
            map["address"] = etDetails.text.toString().trim()
            map["addressTg"] = etDetails.text.toString().trim()
            map["areaCode"] = AppUtils.getTag(tvAreaCode)
            map["areaCodeTg"] = AppUtils.getTag(tvAreaCode)
            map["number"] = etCarNum.text.toString().trim()
            // An empty result means there are no rows, or a row lacks weight, in which case
            // getDatas has already shown a toast. Past this check the list has at least one row,
            // so list.get(0) is in range.
            if (TextUtils.isEmpty(getDatas()))
                return
            if (TextUtils.isEmpty(list.get(0).supplierName)) {
                MyToastView.showToast("请选择采购订单", this)
                return
            }
            // getDatas runs again here and builds the same string from the unchanged rows.
            map["detailList"] = getDatas()
            map["customerName"] = list.get(0).supplierName
            val mLoadingDialog = AppUtils.setDialog_wait(this, "1")
            // Both callbacks close the wait dialog. Code "0" ends the screen, "2" opens login, and
            // any other code shows the server message.
            HttpUtils.saveAlloySaveData(map, Consumer { bean ->
                mLoadingDialog.dismiss()
                if ("0" == bean.code) {
                    finish()
                } else if ("2" == bean.code) {
                    AppUtils.launchActivity(this@AddAlloyDispatchActivity, LoginActivity::class.java)
                } else {
                    MyToastView.showToast(bean.msg, this@AddAlloyDispatchActivity)
                }
            }, Consumer { throwable ->
                mLoadingDialog.dismiss()
                MyToastView.showToast(resources?.getString(R.string.net_exception), this@AddAlloyDispatchActivity)
            })
        }
    }
    /**
     * Turns each row into a JSON object and returns the array as text, or "" when there are no
     * rows or a row lacks inputWeight. For example, if the second of three rows has no weight, the
     * toast names row 2 and the whole result is "".
     */
    private fun getDatas(): String {
        val array = JSONArray()
        if (list.size > 0) {
            for (i in list.indices) {
                val bean = list.get(i)
                val object1 = JSONObject()
                try {
                    object1.put("goodsCode", bean.goodsCode)
                    object1.put("goodsName", bean.goodsName)
                    // Returning here drops every object built so far, so nothing partial is sent.
                    if(TextUtils.isEmpty(bean.inputWeight)){
                        MyToastView.showToast("第" + (i + 1) + "条,重量不能为空", this)
                        return ""
                    }
                    object1.put("goodsTotalWeight", bean.inputWeight)
                    object1.put("orderCode", bean.orderCode)
                    object1.put("orderDetailId", bean.id)
                    object1.put("orderId", bean.orderId)
                    object1.put("sapOrderCode", bean.sapOrderCode)
                    object1.put("oreNodeName", bean.oreNodeName)
                    object1.put("oreNode", bean.oreNode)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                array.put(object1)
            }
        } else {
            return ""
        }
        return array.toString()
    }
    /**
     * Both buttons are re-enabled for any request code or result. When data is null, for example
     * after backing out, the fields stay as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        tvCargoOwner.isEnabled = true
        tvCommonInformation.isEnabled = true
        when (requestCode) {
            3333 -> if (data != null) {
                val goodsBean = data.getSerializableExtra("SelectCargoOwnerBean") as SelectCargoOwnerBean
                // The view shows codeKey, and its tag keeps codeValue, which is read back for
                // senderCorpCode and corpCode.
                tvCargoOwnertext.text = goodsBean.codeKey
                tvCargoOwnertext.tag = goodsBean.codeValue
            }
            4444 -> if (data != null) {
                val selectCommonInformationBean = data.getSerializableExtra("SelectCommonInformationBean") as SelectCommonInformationBean
                // Fills destination, detail address and contacts in one step; the three tags carry
                // the province, city and area codes that the save sends.
                tvAddress.setText(selectCommonInformationBean.placeName)
                etDetails.setText(selectCommonInformationBean.address)
                etContactsName.setText(selectCommonInformationBean.linkman)
                etContactsPhone.setText(selectCommonInformationBean.linkmanMobile)
                tvCityCode.setTag(selectCommonInformationBean.cityCode)
                tvAreaCode.setTag(selectCommonInformationBean.areaCode)
                tvAddress.setTag(selectCommonInformationBean.provCode)
            }
        }
    }

    /**
     * Hides the soft keyboard first so it does not cover the picker, then passes the parsed lists
     * and the three views the picker writes to.
     */
    private fun showProvince() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        AppUtils.ShowPickerView(this, tvAddress, tvCityCode, tvAreaCode, options1Items, options2Items, options3Items, citylist, arealist, Items1)
    }
    /**
     * Runs on the worker thread. For each province it adds its name to Items1, its city beans to
     * citylist, and per city the names and beans of its areas. So options2Items[j][c] is a city
     * name and options3Items[j][c][d] an area name.
     */
    fun initJsonData() {
        val JsonData = GetJsonDataUtil().getJson(this, "province.json")
        options1Items = parseData(JsonData)
        for (j in options1Items.indices) {
            Items1.add(options1Items[j].name)
            citylist.add(options1Items[j].cityList)
            val CityList = ArrayList<String>()
            val Province_AreaList = ArrayList<ArrayList<String>>()
            val List_List_Area = ArrayList<List<AreaBean>>()
            for (c in options1Items[j].cityList.indices) {
                val CityName = options1Items[j].cityList[c].name
                CityList.add(CityName)
                val City_AreaList = ArrayList<String>()
                val List_Area = ArrayList<AreaBean>()
                // A city with no areas still gets one entry, [""] and AreaBean("", ""), so every
                // city has a third-level list at the same index as its name.
                if (options1Items[j].cityList[c].area == null || options1Items[j].cityList[c].area.size == 0) {
                    City_AreaList.add("")
                    val areaBean = AreaBean("", "")
                    List_Area.add(areaBean)
                } else {
                    // The anonymous ArrayList fills itself in its init block, adding area names in
                    // the same order as the beans in List_Area.
                    City_AreaList.addAll(object : ArrayList<String>() {
                        init {
                            for (d in options1Items[j].cityList[c].area.indices) {
                                this.add(options1Items[j].cityList[c].area.get(d).name)
                                List_Area.add(options1Items[j].cityList[c].area.get(d))
                            }
                        }
                    })
                }
                Province_AreaList.add(City_AreaList)
                List_List_Area.add(List_Area)
            }
            arealist.add(List_List_Area)
            options2Items.add(CityList)
            options3Items.add(Province_AreaList)
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }

    /**
     * Converts each element of the JSON array into a JsonBean with Gson. On any exception it keeps
     * the entries parsed so far and sends MSG_LOAD_FAILED; for text that is not a JSON array, the
     * result is empty and initJsonData adds nothing.
     */
    fun parseData(result: String): ArrayList<JsonBean> {
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0..data.length() - 1) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java!!)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }

        return detail
    }
    /**
     * Set once by the MSG_LOAD_DATA branch and checked there against a second start.
     */
    var thread: Thread? = null
}
