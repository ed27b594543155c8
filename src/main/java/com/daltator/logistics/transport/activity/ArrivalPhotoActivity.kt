/*
 * Lists arrival photo records for one dispatch order, ten per page, using the order code passed in
 * the launching intent. Pull-to-refresh, load-more and a LiveDataBus event all reload through
 * getArrivalList. page and allList are the shared state: refresh and the bus event reset page to
 * 1, load-more raises it, and failures roll it back so the same page is retried. When an image
 * comes back in onActivityResult, it is downscaled to about screen size and re-saved as a JPEG.
 * Its path is then written into the list entry chosen by Constant.ArrivalPhotoFlag, and the list
 * is redrawn.
 */
package com.daltator.logistics.transport.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.lifecycle.Observer

import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.bean.ArrivalPhotoBean
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.consts.Constant
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.transport.adapter.ArrivalPhotoAdapter
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.FileUtil
import com.daltator.logistics.util.LiveDataBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_arrival_photo.*

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ArrivalPhotoActivity : BaseActivity(), View.OnClickListener,
    OnRefreshLoadMoreListener {
    private var itemadapter: ArrivalPhotoAdapter? = null
    private var dispatchOrderCode: String = ""
    private var page = 1
    private val map = HashMap<String, String>()
    var allList:MutableList<ArrivalPhotoBean> = ArrayList()
    var sname = "arrivalPhoto"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrival_photo)
        initView()
    }

    private fun initView() {
        dispatchOrderCode = intent.getStringExtra("dispatchOrderCode").toString()
        actionbarText.text = "到货确认"
        onclickLayoutRight.visibility = View.GONE
        onclickLayoutLeft.setOnClickListener(this)
        AppUtils.initRecyclerView(this, recyclerview)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        getArrivalList()
        // Any post on the refresh_ArrivalPhotoList channel, whatever its string, restarts loading
        // from page 1 while this activity's lifecycle is active.
        val mRxBus = LiveDataBus.get().with("refresh_ArrivalPhotoList", String::class.java)
        mRxBus.observe(this, Observer {
            page = 1
            getArrivalList()
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.onclickLayoutLeft -> finish()
            else -> {
            }
        }
    }

    private fun getArrivalList() {
        if (AppUtils.getNetworkRequest(this)) {
            val mLoadingDialog = AppUtils.setDialog_wait(this, "1")
            // The same map is reused for every request, so these three keys are overwritten each
            // time; current is the 1-based page number.
            map["current"] = page.toString() + ""
            map["size"] = "10"
            map["dispatchOrderCode"] = dispatchOrderCode
            HttpUtils.getArrivalPhotoList(map, Consumer<BaseBean<ArrivalPhotoBean>> { bean: BaseBean<ArrivalPhotoBean> ->  //成功回调
                mLoadingDialog.dismiss()
                if ("0" == bean.code) {
                    // Dropping the adapter on page 1 makes modityIsAdapter build a new one over
                    // the replacement list, since allList is reassigned below rather than
                    // refilled.
                    if (page == 1) {
                        allList.clear()
                        itemadapter = null
                    }
                    // An empty or missing page 1 leaves allList cleared and shows an empty list;
                    // an empty later page adds nothing and keeps page advanced.
                    if (bean.data != null && bean.data!!.size>0) {
                        val list = bean.data
                        if (1 == page) {
                            allList = list
                        } else {
                            allList.addAll(list)
                        }
                    }
                    modityIsAdapter()
                } else if ("2" == bean.code) {
                    AppUtils.launchActivity(this, LoginActivity::class.java)
                } else {
                    if (1 == page) {
                        //错误回调
                        allList.clear()
                        modityIsAdapter()
                    }
                    // Rolls back the load-more increment so the next pull asks for the same page
                    // again; page never drops below 1.
                    if (page > 1) page--
                    MyToastView.showToast(bean.msg, this)
                }
            }, Consumer<Throwable> {
                mLoadingDialog.dismiss()
                if (page > 1) page--
                MyToastView.showToast(resources.getString(R.string.net_exception), this)
            })
        } else if (page > 1) {
            // Without a network no request is made, but the load-more increment is still undone.
            page--
        }
    }

    private fun modityIsAdapter() {
        if (itemadapter != null && itemadapter != null) {
            itemadapter!!.notifyDataSetChanged()
        } else {
            setAdapter()
        }
    }

    private fun setAdapter() {
        itemadapter = ArrivalPhotoAdapter(this, allList)
        recyclerview.adapter = itemadapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // finishRefresh and finishLoadMore run right after getArrivalList returns, not from its
        // success or error callbacks.
        getArrivalList()

        //结束下拉刷新
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getArrivalList()
        //结束上拉加载
        refreshLayout.finishLoadMore()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than cancelled, for any request code, is read from the fixed
        // image_temp.jpg in external storage rather than from data.
        val tempFile =
            File(Environment.getExternalStorageDirectory().toString() + "/image_temp.jpg")
        if (resultCode != Activity.RESULT_CANCELED) {
            setPicToFile(Uri.fromFile(tempFile))
        }
    }

    /**
     * 保存裁剪之后的图片数据  根据uri获取真实的路径 并生成bitmap
     */
    private fun setPicToFile(uri: Uri?) {
        if (uri == null) {
            return
        }
        // Each call appends another timestamp to sname, so successive saved files get distinct and
        // ever longer names.
        sname = sname + System.currentTimeMillis()
        val realPath = FileUtil.getRealFilePath(this, uri)
        var bm: Bitmap
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // reads only the image size into options
        BitmapFactory.decodeFile(realPath, options)
        var be = 1
        val h = options.outHeight
        val w = options.outWidth
        val wm = this.windowManager
        val dw = wm.defaultDisplay
        val screenW = dw.width
        val screenH = dw.height
        // The sample size is the whole-number ratio of the image's longer side to the matching
        // screen side, e.g. a 3000x2000 image on a 1080-wide screen gives 3000/1080 = 2 and
        // decodes at about 1500x1000; images within the screen keep 1.
        if (w > h) {
            if (w > screenW) {
                be = w / screenW
            }
        } else {
            if (h > screenH) {
                be = h / screenH
            }
        }
        options.inSampleSize = be
        options.inJustDecodeBounds = false
        val baos = ByteArrayOutputStream()
        // Stops without saving anything if the file cannot be decoded.
        bm = BitmapFactory.decodeFile(realPath, options) ?: return
        bm.compress(Bitmap.CompressFormat.JPEG, 75, baos)
        val fileName = "${Environment.getExternalStorageDirectory()}/$sname.jpg"
        val file = File(fileName)
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        }
        bm.compress(Bitmap.CompressFormat.JPEG, 75, fos)
        try {
            fos!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            fos!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Constant.ArrivalPhotoFlag must be a valid index into allList, otherwise this throws
        // after the new file has already been written.
        allList[Constant.ArrivalPhotoFlag].imagePath = "${Environment.getExternalStorageDirectory()}/$sname.jpg"
        //删除原来的文件
        FileUtil.deleteFile(realPath)
        if (itemadapter != null && itemadapter != null) {
            itemadapter!!.notifyDataSetChanged()
        }
    }
}
