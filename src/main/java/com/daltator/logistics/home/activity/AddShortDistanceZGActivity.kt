/*
 * Builds and submits a short-distance dispatch sheet. onCreate lays out the form, prefills carrier
 * and contact from stored login info, and has the handler start one background thread that parses
 * a province/city/area JSON asset into parallel picker lists. Order, supplier and goods arrive as
 * an OrderBean on a LiveDataBus channel. Driver, car and saved-place choices come back through
 * onActivityResult, and the type comes through getData and a bottom list dialog; each choice
 * stores a display name as text and its code as the view's tag. Tapping add runs isNull and then
 * setShortDistance, which reads those texts and tags into the shared map and posts it. The
 * destination picker stays blocked until the parsing thread sets isLoaded.
 */
package com.daltator.logistics.home.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.AreaBean
import com.daltator.logistics.bean.CityBean
import com.daltator.logistics.bean.DictListBean
import com.daltator.logistics.bean.JsonBean
import com.daltator.logistics.bean.OrderBean
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.newdispatchsheet.SelectCommonInformationActivity
import com.daltator.logistics.newdispatchsheet.bean.SelectCommonInformationBean
import com.daltator.logistics.transport.activity.CarActivity
import com.daltator.logistics.transport.activity.DriverActivity
import com.daltator.logistics.transport.adapter.DictAdapter
import com.daltator.logistics.transport.dictapi.DictApi
import com.daltator.logistics.transport.interfaceview.WordBookView
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.DecimalDigitsInputFilter
import com.daltator.logistics.util.GetJsonDataUtil
import com.daltator.logistics.util.LiveDataBus
import com.daltator.logistics.util.PreforenceUtils
import com.daltator.logistics.util.ScreenSizeUtil
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements WordBookView so that getData can receive dictionary lists, and View.OnClickListener
 * so that onClick handles every tappable field.
 */
class AddShortDistanceZGActivity : BaseActivity(), View.OnClickListener ,WordBookView{
    private var carrierCorpName = ""
    private var linkman = ""
    private var linkmanMobile = ""
    /**
     * Request map reused by every submission; each key is overwritten on the next submit rather
     * than cleared.
     */
    private val map = HashMap<String, String>()
    /**
     * Filled from the OrderBean on the bus; toString() on a null value gives the text "null"
     * rather than an empty string.
     */
    var goodsCode = ""
    var id = ""


    /**
     * Parallel picker data: index i holds province i, options2Items[i] its city names and
     * options3Items[i][c] the area names of city c.
     */
    private var options1Items = ArrayList<JsonBean>()
    private var options2Items = ArrayList<ArrayList<String>>()
    private var options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * Bean versions of the same levels, kept at the same indexes as the string lists for
     * ShowPickerView.
     */
    private var citylist: ArrayList<List<CityBean>> = ArrayList()
    private var arealist: ArrayList<List<List<AreaBean>>> = ArrayList()

    private var Items1: ArrayList<String> = ArrayList()

    /**
     * Worker that runs initJsonData; the handler creates it only while it is null, so only one
     * parse runs.
     */
    var thread: Thread? = null
    internal val MSG_LOAD_DATA = 0x0001
    private val MSG_LOAD_SUCCESS = 0x0002
    private val MSG_LOAD_FAILED = 0x0003
    /**
     * Written by the worker thread and read on the main thread in showProvince, hence volatile.
     */
    @Volatile
    private var isLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.avtivity_add_shortdistance)
        initView()

        // Created after initView, so the bus observer exists before any parsing starts.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_LOAD_DATA -> {
                        if (thread == null) {
                            //如果已创建就不再重新创建子线程了
                            thread = Thread(Runnable { initJsonData() })
                            thread!!.start()
                        }

                    }
                }

            }
        }

        // Posting the request lets onCreate return; the worker thread starts on a later turn of
        // the main loop.
        mHandler?.sendEmptyMessage(MSG_LOAD_DATA)
    }
    /**
     * The worker reads this field when it finishes or fails, so it must be set before
     * MSG_LOAD_DATA is handled.
     */
    private var mHandler: Handler? = null

    private fun initView() {
        // Carrier and contact default to the saved login info; the contact fields stay editable.
        this.carrierCorpName = PreforenceUtils.getStringData("loginInfo", "corpName")
        this.linkman = PreforenceUtils.getStringData("loginInfo", "linkman")
        this.linkmanMobile = PreforenceUtils.getStringData("loginInfo", "linkmanMobile")
        val actionbarText: TextView = findViewById(R.id.actionbarText)
        actionbarText.setText("添加短途派车单")
        val onclickLayoutRight: Button = findViewById(R.id.onclickLayoutRight)
        onclickLayoutRight.visibility = View.GONE
        val onclickLayoutLeft: RelativeLayout = findViewById(R.id.onclickLayoutLeft)
        //设置点击监听
        onclickLayoutLeft.setOnClickListener(this)
        findViewById<TextView>(R.id.tvOrderNo).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTypeName).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDriverName).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCarNo).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDestination).setOnClickListener(this)
        // Preset destination text; it passes the destination check in isNull until the user picks
        // another.
        findViewById<TextView>(R.id.tvDestination).text="河南省周口市沈丘县"
        findViewById<TextView>(R.id.tvCarrierName).text = carrierCorpName
        findViewById<EditText>(R.id.etUserName).setText(linkman)
        findViewById<EditText>(R.id.etPhone).setText(linkmanMobile)
        findViewById<Button>(R.id.tvAdd).setOnClickListener(this)

        findViewById<TextView>(R.id.tvSupplier).setOnClickListener(this)
        findViewById<TextView>(R.id.tvGoodName).setOnClickListener(this)
        findViewById<TextView>(R.id.tvGoodsDec).setOnClickListener(this)
        findViewById<EditText>(R.id.etOriginalWeight).filters= arrayOf(DecimalDigitsInputFilter(3))


        // Observer tied to this activity's lifecycle; the supplier code goes into the tag and
        // setShortDistance later sends it as corpCode.
        LiveDataBus.get().with("add_Shortdistance", OrderBean::class.java)
            .observe(this, Observer {
                findViewById<TextView>(R.id.tvOrderNo).text = it?.orderCode
                findViewById<TextView>(R.id.tvSupplier).text = it?.supplierName
                findViewById<TextView>(R.id.tvSupplier).tag= it?.supplierCode
                findViewById<TextView>(R.id.tvGoodName).text = it?.goodsName
                goodsCode=it?.goodsCode.toString()
                this.id=it?.id.toString()
                findViewById<TextView>(R.id.tvGoodsDec).text = it?.goodsDesc
            })
    }
    override fun onClick(v: View) {
        when (v.id) {
            //返回
            R.id.onclickLayoutLeft -> {
                finish()
            }
            R.id.tvOrderNo -> {
                startActivity(Intent(this, OrderListActivity::class.java))
            }
            // These fields are filled only from the chosen order, so tapping them just asks for a
            // new order number.
            R.id.tvSupplier, R.id.tvGoodName, R.id.tvGoodsDec -> {
                MyToastView.showToast("请先更换订单号", this)
            }

            R.id.tvTypeName->{
                // The type TextView goes with the request so that getData can write the chosen
                // entry back onto it.
                DictApi.sendResqus(
                    this,
                    this,
                    "short_type",
                    findViewById(R.id.tvTypeName)
                )
            }
            //选择车辆
            R.id.tvCarNo ->{
                // The car picker needs the driver's code, so a driver must be picked first.
                val driverName = findViewById<TextView>(R.id.tvDriverName).text.toString()
                if (TextUtils.isEmpty(driverName.trim())) {
                    MyToastView.showToast("请先选择司机姓名", this)
                } else {
                    val intent = Intent(this, CarActivity::class.java)
                    //获取车辆board的请求
                    intent.putExtra("driverCode", AppUtils.getTag(findViewById<TextView>(R.id.tvDriverName)))
                    intent.putExtra("fromType", "AddShortDistanceZGActivity")
                    // Request code 1 matches the car branch in onActivityResult; the driver picker
                    // below uses 0.
                    startActivityForResult(intent, 1)
                }
            }
            R.id.tvDriverName ->{
                // Blocks the driver picker when the carrier text, taken from login info, is empty.
                val carrierName = findViewById<TextView>(R.id.tvCarrierName).text.toString()
                if (TextUtils.isEmpty(carrierName.trim())) {
                    MyToastView.showToast("承运商不能为空", this)
                } else {
                    val intent = Intent(this, DriverActivity::class.java)
                    intent.putExtra("fromType", "AddShortDistanceZGActivity")
                    startActivityForResult(intent, 0)
                }

            }
            R.id.tvDestination ->{
                showBottomDialog()
            }
            R.id.tvAdd->{
                // Submits only when every required field passes; isNull shows its own toast on the
                // first failure.
                if (isNull()) {
                    setShortDistance()
                }
            }
        }
    }

    /**
     * 进行提交短途派车单的操作
     */
    private fun setShortDistance() {
        // The request is built only when this check passes; otherwise nothing is sent.
        if (AppUtils.getNetworkRequest(this)) {
            // The wait dialog is dismissed in both the success and the error consumer.
            val mLoadingDialog = AppUtils.setDialog_wait(this, "1")
            // Goods go as a JSON array string built by setGoods.
            map["dataListString"] = setGoods()
            map["carCode"] = AppUtils.getTag(findViewById<TextView>(R.id.tvCarNo))
            map["corpCode"] = AppUtils.getTag(findViewById<TextView>(R.id.tvSupplier))
            map["linkman"] = findViewById<EditText>(R.id.etUserName).text.toString().trim()
            map["linkmanMobile"] = findViewById<EditText>(R.id.etPhone).text.toString().trim()
            map["num"] = findViewById<EditText>(R.id.etGenerateSingular).text.toString().trim()

            map["orderCode"] = findViewById<TextView>(R.id.tvOrderNo).text.toString().trim()


            val tvDestination = findViewById<TextView>(R.id.tvDestination).text.toString().trim()
            val etAddress = findViewById<EditText>(R.id.etAddress).text.toString().trim()
            // Place text and street are joined with no separator; for example, "X" and "Y" give
            // "XY".
            map["putGoodsPlace"] = tvDestination + etAddress
            map["shipNo"] = findViewById<EditText>(R.id.etShipNumber).text.toString().trim()


            // shortType is the codeValue the type dialog stored in the tag, not the shown name.
            map["shortType"]=AppUtils.getTag(findViewById<TextView>(R.id.tvTypeName))


            map["userCode"]=AppUtils.getTag(findViewById<TextView>(R.id.tvDriverName))

            map["container"]=findViewById<EditText>(R.id.tvContainerNo).text.toString().trim()

            HttpUtils.saveShortData(
                map,
                Consumer { baseBean ->
                    mLoadingDialog.dismiss()

                    // Code "0" means saved, "2" sends the user to login, and any other code shows
                    // the server message.
                    if ("0" == baseBean.code) {
                        // Posts an empty value so that observers of this channel can reload the
                        // list before the screen closes.
                        LiveDataBus.get().with("refresh_ShortDistanceList").value = ""
                        finish()
                    } else if ("2" == baseBean.code) {
                        AppUtils.launchActivity(
                            this@AddShortDistanceZGActivity,
                            LoginActivity::class.java
                        )
                    } else {
                        MyToastView.showToast(baseBean.msg, this)
                    }
                },
                Consumer {
                    // Network or parsing errors show the shared exception text.
                    mLoadingDialog.dismiss()
                    MyToastView.showToast(
                        resources?.getString(R.string.net_exception),
                        this@AddShortDistanceZGActivity
                    )

                }
            )
        }
    }

    /**
     * 提交货物信息
     */
    private fun setGoods(): String {
        // Always a single-element array: one goods line with the order detail id and the typed
        // weight.
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("goodsCode",goodsCode)
        jsonObject.put("note","")
        jsonObject.put("orderDetailId",id)
        jsonObject.put("weight",findViewById<EditText>(R.id.etOriginalWeight).text.toString().trim())
        jsonArray.put(jsonObject)
        return jsonArray.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; any result that carries an Intent is applied.
        if (data != null) {
            when (requestCode) {
                0//获取司机
                -> {
                    // Codes and names go through toString(), so a missing extra becomes "null" in
                    // the view.
                    val driverCode = data.getSerializableExtra("driverCode").toString()
                    val driverName = data.getSerializableExtra("driverName").toString()
                    findViewById<TextView>(R.id.tvDriverName).text = driverName
                    findViewById<TextView>(R.id.tvDriverName).tag = driverCode
                }
                1 //获取车辆
                -> {
                    val carCode = data.getSerializableExtra("carCode").toString()
                    val carName = data.getSerializableExtra("carName").toString()
                    findViewById<TextView>(R.id.tvCarNo).text = carName
                    findViewById<TextView>(R.id.tvCarNo).tag = carCode

                }
                // Request 4444 comes from the saved-place screen and overwrites the destination,
                // street, contact and phone together.
                4444 ->{
                    val bean = data.getSerializableExtra("SelectCommonInformationBean") as SelectCommonInformationBean
                    findViewById<TextView>(R.id.tvDestination).text=bean.placeName
                    findViewById<EditText>(R.id.etAddress).setText(bean.address)
                    findViewById<EditText>(R.id.etUserName).setText(bean.linkman)
                    findViewById<EditText>(R.id.etPhone).setText(bean.linkmanMobile)
                }
            }
        }
    }
    /**
     * 给字典赋值
     */
    override fun getData(dictList: MutableList<DictListBean>?, textView: TextView?) {
        // A null or empty list shows a toast instead of an empty dialog.
        if (dictList!=null&&dictList.size>0){
            showBottomDialog(dictList,textView)
        }else{
            MyToastView.showToast("暂无字典数据", this)
        }
    }

    private var dialog: Dialog? = null
    /**
     * 选择类型
     */
    private fun showBottomDialog(dictList: MutableList<DictListBean>, textView: TextView?) {
        // Kept in a field so that the cancel button and item listener can dismiss this dialog.
        dialog = Dialog(this, R.style.dialog_bottom_style)
        //2、给Dialog设置内容,一般会给Dialog定义一个xml布局文件
        val inflate = View.inflate(this, R.layout.bottom_dialog, null)
        inflate.findViewById<LinearLayout>(R.id.ll_type).visibility = View.GONE
        val lvList: ListView = inflate.findViewById(R.id.lv_list)
        lvList.visibility = View.VISIBLE

        inflate.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog!!.dismiss()
        }

        val dictAdapter = DictAdapter(this, dictList, 2)
        lvList.adapter = dictAdapter

        dialog!!.setContentView(inflate)//将你定义的布局设置给dialog
        //设置点击空白处关闭dialog
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        // setCanceledOnTouchOutside(true) 意味在点击空白处dialog会消失,如果设置为false则反之
        //3、获得dialog所在的window对象，以及其布局属性(左右上下margin等)
        val localWindow = dialog!!.window
        val localLayoutParams = localWindow!!.attributes
        // Dialog width is 93% of screen width; for a 1080-pixel screen, 1004.4 truncates to 1004.
        localLayoutParams.width = (ScreenSizeUtil.getScreenWidth(this) * 0.93).toInt()
        //4、把属性设置给窗体
        localWindow.attributes = localLayoutParams
        localWindow.setGravity(Gravity.BOTTOM) //设置dialog的位置
        localWindow.setWindowAnimations(R.style.dialog_select_pic) // 设置dialog的弹出动画
        dialog!!.show()//显示dialog

        lvList.onItemClickListener=
            AdapterView.OnItemClickListener { adapterView, view, position, id ->
                textView?.tag = dictList[position].codeValue
                textView?.text = dictList[position].codeKey

                // Type "Y" hides the ship-number marker, matching isNull, which skips the
                // ship-number check for "Y".
                if ("Y"==dictList[position].codeValue){
                    findViewById<ImageView>(R.id.ivShipNumber).visibility=View.GONE
                }else{
                    findViewById<ImageView>(R.id.ivShipNumber).visibility=View.VISIBLE
                }

                dialog!!.dismiss()
            }
    }
    /**
     * 查看常用信息
     */
    private fun showBottomDialog() {
        // Reuses the bottom_dialog layout with its list hidden; the two text rows become the menu
        // options.
        val dialog = Dialog(this, R.style.dialog_bottom_style)
        val inflate = View.inflate(this, R.layout.bottom_dialog, null)
        val tv_xiangce = inflate.findViewById<TextView>(R.id.tv_xiangce)
        val tv_camera = inflate.findViewById<TextView>(R.id.tv_camera)
        val tv_cancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        val lineCamera = inflate.findViewById<View>(R.id.linecamera)
        tv_xiangce.text = "手动选择"
        tv_camera.text = "选择常用信息"
        // Only the manual choice is shown; the saved-place row and its divider are hidden.
        tv_camera.visibility=View.GONE
        lineCamera.visibility=View.GONE
        tv_xiangce.setOnClickListener(this)
        tv_camera.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)



        dialog.setContentView(inflate)//将你定义的布局设置给dialog
        //设置点击空白处关闭dialog
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // setCanceledOnTouchOutside(true) 意味在点击空白处dialog会消失,如果设置为false则反之
        //3、获得dialog所在的window对象，以及其布局属性(左右上下margin等)
        val localWindow = dialog.window
        val localLayoutParams = localWindow!!.attributes
        localLayoutParams.width = (ScreenSizeUtil.getScreenWidth(this@AddShortDistanceZGActivity) * 0.93).toInt()
        localWindow.attributes = localLayoutParams
        localWindow.setGravity(Gravity.BOTTOM) //设置dialog的位置
        localWindow.setWindowAnimations(R.style.dialog_select_pic) // 设置dialog的弹出动画
        dialog.show()//显示dialog

        // These lambdas replace the listeners set above, so the buttons dismiss this dialog
        // instead of reaching onClick.
        tv_xiangce.setOnClickListener {
            dialog.dismiss()

            showProvince()
        }

        tv_camera.setOnClickListener {
            dialog.dismiss()
            val intent=Intent(this,SelectCommonInformationActivity::class.java)
            startActivityForResult(intent,4444)
        }

        tv_cancel.setOnClickListener {
            dialog.dismiss()
        }
    }
    /**
     * 检查空
     * @return
     */
    private fun isNull(): Boolean {
        // Checks run in order and stop at the first empty field, so only one toast shows per tap.
        val Supplier = findViewById<TextView>(R.id.tvSupplier).text.toString().trim()
        if (TextUtils.isEmpty(Supplier)) {
            MyToastView.showToast("供应商不能为空", this)
            return false
        }

        val numberNo = findViewById<TextView>(R.id.tvOrderNo).text.toString().trim()
        if (TextUtils.isEmpty(numberNo)) {
            MyToastView.showToast("订单号不能为空", this)
            return false
        }
        val typeName = findViewById<TextView>(R.id.tvTypeName).text.toString().trim()
        if (TextUtils.isEmpty(typeName)) {
            MyToastView.showToast("类型不能为空", this)
            return false
        }
        //类型
        val y = "Y"
        // When the type tag is "Y" the ship number may stay empty; any other tag, including none,
        // requires it.
        if (y!= AppUtils.getTag(findViewById<TextView>(R.id.tvTypeName))){
            val ShipNumber = findViewById<EditText>(R.id.etShipNumber).text.toString().trim()
            if (TextUtils.isEmpty(ShipNumber)) {
                MyToastView.showToast("集装箱号/船号不能为空", this)
                return false
            }
        }
        val driverName = findViewById<TextView>(R.id.tvDriverName).text.toString().trim()
        if (TextUtils.isEmpty(driverName)) {
            MyToastView.showToast("司机不能为空", this)
            return false
        }

        val carNo = findViewById<TextView>(R.id.tvCarNo).text.toString().trim()
        if (TextUtils.isEmpty(carNo)) {
            MyToastView.showToast("车辆不能为空", this)
            return false
        }


        val destination = findViewById<TextView>(R.id.tvDestination).text.toString().trim()
        if (TextUtils.isEmpty(destination)) {
            MyToastView.showToast("目的地不能为空", this)
            return false
        }
        val goodName = findViewById<TextView>(R.id.tvGoodName).text.toString().trim()
        if (TextUtils.isEmpty(goodName)) {
            MyToastView.showToast("货物名称不能为空", this)
            return false
        }


        val GenerateSingular = findViewById<EditText>(R.id.etGenerateSingular).text.toString()
            .trim()
        if (TextUtils.isEmpty(GenerateSingular)) {
            MyToastView.showToast("生成单数不能为空", this)
            return false
        }
        // Runs only after the empty check; for example, "0" is rejected here and "3" passes.
        if (findViewById<EditText>(R.id.etGenerateSingular).text.toString()
                .trim().toInt()<=0
        ) {
            MyToastView.showToast("生成单数请输入正整数", this)
            return false
        }

        return true
    }

    /**
     * 收起软键盘并弹出省市区选择
     */
    private fun showProvince() {
        // Hides the soft keyboard first so that it does not cover the picker.
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = getCurrentFocus()
        if (imm.isActive && view != null) {
            if (view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }

        // Until the worker sets isLoaded, the picker lists may be incomplete, so the user is asked
        // to wait.
        if (!isLoaded) {
            MyToastView.showToast("数据加载中，请稍后", this)
            return
        }
        // Passes the destination view plus the city and area code views along with all parallel
        // lists for the picker to fill.
        AppUtils.ShowPickerView(
            this,
            findViewById<TextView>(R.id.tvDestination),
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
     * Runs on the worker thread and fills the shared picker lists that showProvince later reads on
     * the main thread.
     */
    fun initJsonData() {//解析数据
        val JsonData = GetJsonDataUtil().getJson(this, "province.json")//获取assets目录下的json文件数据

        val jsonBean = parseData(JsonData)//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean


        val ProvinceN = jsonBean.size
        // For each province, name, cities and areas are appended in step, so all lists share index
        // i.
        for (i in 0 until ProvinceN) {//遍历省份
            Items1.add(jsonBean[i].name)


            citylist.add(jsonBean[i].cityList)


            val CityList = ArrayList<String>()//该省的城市列表（第二级）
            val Province_AreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三极）


            val city_AreaList: ArrayList<List<AreaBean>> = ArrayList()



            val CityN = jsonBean[i].cityList.size
            for (c in 0 until CityN) {//遍历该省份的所有城市
                val CityName = jsonBean[i].cityList[c].name
                CityList.add(CityName)//添加城市

                val City_AreaList: ArrayList<String> = ArrayList<String>()
                val Area_List = ArrayList<AreaBean>()
                val Area_N = jsonBean[i].cityList[c].area
                // A city with a null or empty area list gets one blank area, so the third level
                // always has at least one entry per city.
                if (Area_N == null || jsonBean[i].cityList[c].area.size == 0) {
                    val dict = AreaBean("", "")
                    City_AreaList.add("")
                    Area_List.add(dict)
                } else {


                    for (streets in jsonBean[i].cityList[c].area) {
                        val cityBean = streets
                        Area_List.add(cityBean)
                        City_AreaList.add(cityBean.name)
                    }
                }
                // Appended once per city, keeping city index c aligned in both the bean and string
                // lists.
                city_AreaList.add(Area_List)


                Province_AreaList.add(City_AreaList)//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            arealist.add(city_AreaList)
            options2Items.add(CityList)

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList)
        }

        // Set only after every list is filled; setting it earlier would let the picker read
        // partial data.
        isLoaded = true
        mHandler?.sendEmptyMessage(MSG_LOAD_SUCCESS)

    }

    /**
     * Converts each array element to JsonBean with Gson; on an exception it keeps the provinces
     * parsed so far and returns them.
     */
    fun parseData(result: String): ArrayList<JsonBean> {//Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson<JsonBean>(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler?.sendEmptyMessage(MSG_LOAD_FAILED)
        }

        return detail
    }
}
