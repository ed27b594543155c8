/*
 * Collects a time for one dispatch order and posts it to the server. A DispatchInfoBean arrives as
 * the "bean" intent extra. The time exists only as the text of the tvTime TextView, which the
 * PickViewTimeCustom picker fills in. Saving reads that text back, rejects a blank value, and
 * sends it with the bean's dispatchOrderCode through HttpUtils.saveQualityTime. On success it
 * broadcasts "refreshtransport" and closes.
 */
package com.daltator.logistics.transport.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.DispatchInfoBean
import com.daltator.logistics.defaultView.LoadingDialog
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.util.CommonUtils
import com.daltator.logistics.util.LoginUtils
import com.daltator.logistics.util.PickViewTimeCustom
import io.reactivex.functions.Consumer
import java.util.HashMap

class QualityTestingActivity : BaseActivity() ,View.OnClickListener{

    private var loadingDialog: LoadingDialog?=null
    /**
     * Request parameters are reused across saves, so saveQualityTime clears the map before filling
     * it.
     */
    private val map = HashMap<String, String>()
    private lateinit var pickViewTimeCustom: PickViewTimeCustom
    /**
     * Read in initView from the "bean" extra; the save path dereferences it, so this screen
     * expects that extra to be present.
     */
    private var bean: DispatchInfoBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quality_testing)
        initView()
    }
    private fun initView(){
        bean = intent.getSerializableExtra("bean") as DispatchInfoBean?

        val actionbarText=findViewById<TextView>(R.id.actionbarText)
        actionbarText.text="选择质检时间"
        val onclickLayoutRight=findViewById<Button>(R.id.onclickLayoutRight)
        onclickLayoutRight.visibility=View.GONE
        val onclickLayoutLeft=findViewById<RelativeLayout>(R.id.onclickLayoutLeft)
        onclickLayoutLeft.setOnClickListener(this)
        val tvTime=findViewById<TextView>(R.id.tvTime)
        tvTime.setOnClickListener(this)
        val tvSaveTime=findViewById<Button>(R.id.tvSaveTime)
        tvSaveTime.setOnClickListener(this)
        // Created once here; each tvTime click hands it the view that receives the chosen time.
        pickViewTimeCustom= PickViewTimeCustom(this,true,true)

    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.tvSaveTime->{
                val dispatchOrderCodeText=findViewById<TextView>(R.id.tvTime)
                var qualityTime = dispatchOrderCodeText.text.toString()
                // Whitespace-only text counts as empty: "  " only shows a toast and sends nothing,
                // otherwise the trimmed text is submitted.
                if (TextUtils.isEmpty(qualityTime.trim())) {
                    MyToastView.showToast("质检时间不能为空", this)
                    return
                }
                saveQualityTime(bean!!.dispatchOrderCode, findViewById<TextView>(R.id.tvTime).text.toString().trim())
            }
            R.id.tvTime->{
                pickViewTimeCustom.setCurrentOpiont(findViewById<TextView>(R.id.tvTime))
            }
            R.id.onclickLayoutLeft->{
                finish()
            }
        }
    }

    private fun saveQualityTime(dispatchOrderCode:String,qualityTime:String){
        // When CommonUtils.getNetworkRequest returns false, nothing happens here, not even a
        // dialog.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear()
            map["dispatchOrderCode"] = dispatchOrderCode
            map["qualityTime"] = qualityTime
            // The dialog stays up until the success or the error consumer dismisses it.
            loadingDialog = LoginUtils.setDialog_wait(this, "10")
            HttpUtils.saveQualityTime(map, Consumer<BaseBean<Any>> { bean ->
                loadingDialog!!.dismiss()
                // Code "0" broadcasts refreshtransport and finishes; "2" opens LoginActivity
                // without finishing this screen; any other code shows the server's message.
                if ("0" == bean!!.code) {

                    val intent = Intent()
                    intent.action = "refreshtransport"
                    sendBroadcast(intent, null)
                    finish()
                } else if ("2" == bean.code) {
                    val intent = Intent(this@QualityTestingActivity, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    MyToastView.showToast(bean.msg, this@QualityTestingActivity)
                }
            }, Consumer { throwable ->
                MyToastView.showToast(resources.getString(R.string.net_exception), this@QualityTestingActivity)
                // Any error from the request gives a generic net_exception toast, then the dialog
                // closes.
                loadingDialog!!.dismiss()
            })
        }

    }


}
