/*
 * Takes one unloading photo for a dispatch order and uploads it. Taking a photo requires GPS to be
 * enabled. The camera writes to image_temp.jpg on external storage, and onActivityResult passes
 * that file to setPicToFile. That method downsamples and re-encodes the photo into a fixed file
 * named from sname, deletes the camera file and stores the new path in arrivalPhotoPath. That
 * field is the state shared by the preview, the full-size viewer and uploadPhoto, which sends the
 * file with dispatchOrderCode and, on success, broadcasts refreshtransport and closes.
 */
package com.daltator.logistics.transport.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.daltator.logistics.R
import com.daltator.logistics.base.BaseActivity
import com.daltator.logistics.base.MyApplication
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.PhotoBean
import com.daltator.logistics.defaultView.ActionSheetDialog
import com.daltator.logistics.defaultView.LoadingDialog
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.mine.activity.PhotoActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.util.CommonUtils
import com.daltator.logistics.util.FileUtil
import com.daltator.logistics.util.PreforenceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * 包名： com.daltator.logistics.transport.activity
 *
 * 功能： 卸货照片界面
 *
 */
class UnloadingPhotoActivity : BaseActivity(), View.OnClickListener {
    /**
     * 订单编号
     */
    private var dispatchOrderCode: String? = null
    private var status: String? = null
    /**
     * Created anew for each upload and dismissed by whichever response consumer runs.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Loaded from the loginInfo preferences in onCreate.
     */
    private var userCode = ""

    //卸货的照片路径
    private var arrivalPhotoPath = ""

    /**
     * Set to "2" on each camera result; setPicToFile deletes its source file only when the flag
     * holds "2", which is how the camera temp file gets removed.
     */
    private var photoFlag = ""
    /**
     * Base name of the compressed output file written under external storage.
     */
    private val sname = "gtd"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unloading_photo)
        //接收传递的订单编号
        val intent = intent
        dispatchOrderCode = intent.getStringExtra("dispatchOrderCode")
        status = intent.getStringExtra("status")
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode")
        initView()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        val onclickLayoutRight = findViewById<Button>(R.id.onclickLayoutRight)
        // INVISIBLE rather than GONE keeps the space of the right-hand action bar slot.
        onclickLayoutRight.visibility = View.INVISIBLE
        val actionbarText = findViewById<TextView>(R.id.actionbarText)
        actionbarText.text = "卸货照片"
        val onclickLayoutLeft = findViewById<RelativeLayout>(R.id.onclickLayoutLeft)
        onclickLayoutLeft.setOnClickListener(this)
        //拍照
        val btnTakePhotos = findViewById<Button>(R.id.btnTakePhotos)
        btnTakePhotos.setOnClickListener(this)
        //上传
        val btnUpload = findViewById<Button>(R.id.btnUpload)
        btnUpload.setOnClickListener(this)
        //图片展示
        val ivPhoto = findViewById<ImageView>(R.id.ivPhoto)
        // A tap opens the full-size viewer, but only once a photo path has been set.
        ivPhoto.setOnClickListener(this)
    }

    /**
     * 卸货照片界面的单击事件
     *
     * @param v
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.onclickLayoutLeft -> finish()
            // GPS is checked through ArrivalConfirmationActivity's helper with the application
            // context; when GPS is off, the settings prompt replaces the photo-source chooser.
            R.id.btnTakePhotos -> if (!ArrivalConfirmationActivity.getGpsStatus(MyApplication.getContext())) {
                openGPSDialog()
            } else {
                //拍照
                showTakePhoto()
            }
            // A JSONException raised while building the upload is printed and swallowed, leaving
            // the screen unchanged.
            R.id.btnUpload -> try {
                uploadPhoto()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            R.id.ivPhoto -> //大图查看
                if (!TextUtils.isEmpty(arrivalPhotoPath)) {
                    showBigPhoto(arrivalPhotoPath)
                }
            else -> {
            }
        }
    }

    /**
     * 判断定位是否开启
     */
    fun getGpsStatus(ctx: Context): Boolean {
        // Reports only whether the GPS provider is enabled; other location providers are not
        // considered.
        val locationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //判断GPS定位
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 提示去开启定位
     */
    private fun openGPSDialog() {

        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.show()
        val window = alertDialog.window
        // The custom layout is set on the window after show(), so it replaces the dialog's own
        // content.
        window!!.setContentView(R.layout.location_dialog)
        val cancel = window.findViewById<View>(R.id.bt1_quxiao) as Button
        val queding = window.findViewById<View>(R.id.bt2_queding) as Button
        val contentText = window.findViewById<View>(R.id.content_update) as TextView
        contentText.text = "未开启定位不允许拍照，检查定位权限是否打开"
        queding.text = "检查"
        cancel.setOnClickListener { alertDialog.dismiss() }
        queding.setOnClickListener {
            alertDialog.dismiss()
            // 转到手机设置界面，用户设置GPS
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // onActivityResult does not handle request code 0, so returning from settings does
            // nothing until the photo button is tapped again.
            startActivityForResult(intent, 0)
        }
    }

    /**
     * 卸货照片 大图查看
     *
     * @param photoPath 图片路径
     */
    private fun showBigPhoto(photoPath: String) {
        val intent_unloading_photo = Intent()
        intent_unloading_photo.setClass(this@UnloadingPhotoActivity, PhotoActivity::class.java)
        intent_unloading_photo.putExtra("path", photoPath)
        startActivity(intent_unloading_photo)
    }

    /**
     * 展示拍照
     */
    private fun showTakePhoto() {
        ActionSheetDialog(this@UnloadingPhotoActivity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // Both branches point the camera at the same external-storage file. From
                        // API 24 on, a content URI from the FileProvider authority is used,
                        // because file URIs cannot be handed to another app there.
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(applicationContext, "com.daltator.logistics.provider",
                                            File(Environment.getExternalStorageDirectory(), "image_temp.jpg")))
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(File(Environment.getExternalStorageDirectory(), "image_temp.jpg")))
                        }
                        // 0x01 is the code that onActivityResult matches to process the photo.
                        startActivityForResult(intent, 0x01)
                    }
                }).show()
    }

    /**
     * 点击拍照触发的回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回值
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 0x01 -> {
                //选择拍照
                photoFlag = "2"
                val temp = File(Environment.getExternalStorageDirectory().toString() + "/image_temp.jpg")
                // 0 is Activity.RESULT_CANCELED; any other result code is treated as a captured
                // photo, and the temp file path is rebuilt here instead of being read from data.
                if (resultCode != 0) {
                    setPicToFile(Uri.fromFile(temp))
                }
            }
        }
    }

    /**
     * 修改照片大小  写入文件
     *
     * @param uri 路径
     */
    private fun setPicToFile(uri: Uri?) {//改变图片尺寸方法  将较大的图片改成不失真的小图片
        var options: BitmapFactory.Options? = null
        if (uri == null) {
            return
        }
        val bPath = FileUtil.getRealFilePath(this, uri)
        options = BitmapFactory.Options()
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(bPath, options)
        val outWidth = options.outWidth
        val outHeight = options.outHeight
        val dm = windowManager
        val display = dm.defaultDisplay
        val w = display.width
        val h = display.height
        // The sample size is the integer ratio of an image side to the matching screen side. A
        // 4000x3000 photo on a 1080x1920 display gives 4000/1080 = 3. An image no larger than the
        // screen keeps 1.
        options.inSampleSize = 1
        if (outWidth > outHeight) {
            if (outWidth > w) {
                options.inSampleSize = outWidth / w
            }
        } else {
            if (outHeight > h) {
                options.inSampleSize = outHeight / h
            }
        }
        options.inJustDecodeBounds = false
        val baos = ByteArrayOutputStream()
        // The second pass decodes the reduced bitmap; a file that cannot be decoded stops here,
        // with no preview and no change to the path.
        val bitmap = BitmapFactory.decodeFile(bPath, options) ?: return
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos)
        //实例化FileOutputStream  参数：确定写入数据的目标文件
        val FileName = "${Environment.getExternalStorageDirectory()}/$sname.jpg"// 要保存的文件名
        val file = File(FileName)
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var b: FileOutputStream? = null
        try {
            b = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // If the output stream cannot be opened, arrivalPhotoPath keeps its previous value.
        if (b == null) {
            return
        }
        // 把位图输出到指定的文件中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, b)
        try {
            b!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            b!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The path is set only after the file is written, so the preview and uploadPhoto only ever
        // see a finished file.
        arrivalPhotoPath = "${Environment.getExternalStorageDirectory()}/$sname.jpg"
        val ivPhoto = findViewById<ImageView>(R.id.ivPhoto)
        setPicToView(ivPhoto, arrivalPhotoPath)
        // Removes the camera's temp file once the compressed copy exists.
        if ("2" == photoFlag) {
            FileUtil.deleteFile(bPath)
        }
    }

    /**
     * 图片加载
     *
     * @param iv        控件
     * @param photoPath 路径
     */
    private fun setPicToView(iv: ImageView, photoPath: String) {
        // Memory and disk caching are off because the path never changes; with caching on, Glide
        // could show an earlier photo stored under the same path.
        Glide.with(this).load(photoPath).error(R.drawable.load_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv)
        iv.visibility = View.VISIBLE
        // Makes the preview tappable so that it opens the full-size viewer.
        iv.isClickable = true
    }

    /**
     * 上传图片
     */
    @Throws(JSONException::class)
    private fun uploadPhoto() {
        var photoBean: PhotoBean
        val list = java.util.ArrayList<PhotoBean>()
        list.clear()

        // A blank path means no photo has been taken yet, so the method shows a toast and stops.
        // Paths containing "http" are not added to the list.
        if (!TextUtils.isEmpty(arrivalPhotoPath)) {
            if (!arrivalPhotoPath.contains("http")) {
                photoBean = PhotoBean()
                photoBean.filePath = arrivalPhotoPath
                photoBean.photoName = "unloadingUrl"
                photoBean.file = File(arrivalPhotoPath)
                list.add(photoBean)
            }
        } else {
            MyToastView.showToast("请选择要上传的照片", this@UnloadingPhotoActivity)
            return
        }
        if (CommonUtils.isNetworkAvailable(this@UnloadingPhotoActivity)) {
            loadingDialog = LoadingDialog(this@UnloadingPhotoActivity)
            loadingDialog!!.show()
            val fileList = java.util.ArrayList<File>()
            // Only the first list entry's file is uploaded, together with dispatchOrderCode.
            fileList.add(File(list[0].filePath))
            val json = JSONObject()
            json.put("dispatchOrderCode", dispatchOrderCode)
            HttpUtils.saveUnloadingData(dispatchOrderCode, fileList, Consumer<BaseBean<PhotoBean>> { bean ->

                loadingDialog!!.dismiss()
                // Code "0" shows the message, broadcasts refreshtransport and finishes; "1" shows
                // the message; "2" shows it and opens LoginActivity. Other codes, and the failure
                // consumer, only dismiss the dialog.
                if ("0" == bean!!.code) {
                    MyToastView.showToast(bean.msg, this@UnloadingPhotoActivity)
                    val intent = Intent()
                    intent.action = "refreshtransport"
                    sendBroadcast(intent, null)
                    finish()
                } else if ("1" == bean.code) {
                    MyToastView.showToast(bean.msg, this@UnloadingPhotoActivity)
                } else if ("2" == bean.code) {
                    MyToastView.showToast(bean.msg, this@UnloadingPhotoActivity)
                    //跳转到登陆界面
                    val intent = Intent(this@UnloadingPhotoActivity, LoginActivity::class.java)
                    startActivity(intent)
                }
            }, Consumer { loadingDialog!!.dismiss() })
        } else {
            // With no network, no dialog is created and nothing is sent.
            MyToastView.showToast(getString(R.string.toast_network_unavailable), this@UnloadingPhotoActivity)
        }
    }


}
