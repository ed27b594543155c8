/*
 * Lets the user replace the car number on a dispatch order. The order comes in as the "bean"
 * extra, and its current car number is shown for reference. Tapping modify checks that the new
 * number is non-empty and passes AppUtils.isCarnumberNO. It then sends the order code and new
 * number to the server. On success, a "refreshtransport" broadcast is sent and the screen closes.
 */
package com.daltator.logistics.transport.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.DispatchInfoBean
import com.daltator.logistics.defaultView.LoadingDialog
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.CommonUtils
import com.daltator.logistics.util.LoginUtils

import io.reactivex.functions.Consumer

class ModifyCarNoActivity : BaseActivity(), View.OnClickListener {

    private var bean: DispatchInfoBean? = null
    private val map = HashMap<String, String>()
    /**
     * Assigned just before each request so that both callbacks can dismiss it.
     */
    private var mLoadingDialog: LoadingDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_car_no)
        initView()
    }

    private fun initView() {
        // The caller must supply a "bean" extra. The !! accesses in initView and toModify throw if
        // it is absent.
        bean = intent.getSerializableExtra("bean") as DispatchInfoBean?
        findViewById<TextView>(R.id.actionbarText).text = "修改车号"
        findViewById<Button>(R.id.onclickLayoutRight).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.onclickLayoutLeft).setOnClickListener(this)
        findViewById<Button>(R.id.tvModify).setOnClickListener(this)

        findViewById<TextView>(R.id.tvOldCarNo).text = bean!!.carNo

    }

    override fun onClick(v: View?) {
        // Both the back layout and the modify button route through this single listener.
        when (v!!.id) {
            R.id.onclickLayoutLeft -> {
                finish()
            }

            R.id.tvModify -> {
                // Input is trimmed before checks, so an entry of only spaces counts as empty.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.tvNewCarNo).text.toString().trim())) {
                    MyToastView.showToast("新车牌号不能为空")
                    return
                }
                //验证车牌号
                if (!AppUtils.isCarnumberNO(
                        findViewById<EditText>(R.id.tvNewCarNo).text.toString().trim()
                    )
                ) {
                    MyToastView.showToast("请输入正确的车牌号", this)
                    return
                }
                // Reached only after both the empty and format checks pass.
                toModify()
            }
        }
    }

    private fun toModify() {
        // Does nothing when the network check fails. No message is shown from this method in that
        // case.
        if (CommonUtils.getNetworkRequest(this@ModifyCarNoActivity)) {
            map.clear()
            map["dispatchOrderCode"] = bean!!.dispatchOrderCode
            // Sends the same trimmed text that was validated.
            map["carNo"] = findViewById<EditText>(R.id.tvNewCarNo).text.toString().trim()
            mLoadingDialog = LoginUtils.setDialog_wait(this@ModifyCarNoActivity, "10")
            HttpUtils.editCarNo(map, Consumer {
                mLoadingDialog!!.dismiss()
                if ("0" == it.code) {
                    val intent = Intent()
                    // Other screens listening for this action can reload. The broadcast is sent
                    // before finish so that it goes out even as this screen closes.
                    intent.action = "refreshtransport"
                    sendBroadcast(intent, null)
                    finish()
                    return@Consumer
                } else if ("2" == it.code) {
                    // Unlike the detail screen, code "2" opens login without showing the server
                    // message and leaves this screen open.
                    val intent =
                        Intent(this@ModifyCarNoActivity, LoginActivity::class.java)
                    startActivity(intent)
                    return@Consumer
                } else {
                    MyToastView.showToast(it.msg, this@ModifyCarNoActivity)
                }
            }, Consumer {
                // A transport failure shows the generic network error. The dialog is dismissed
                // after the toast.
                MyToastView.showToast(
                    resources.getString(R.string.net_exception), this@ModifyCarNoActivity
                )
                mLoadingDialog!!.dismiss()
            })
        }

    }
}
