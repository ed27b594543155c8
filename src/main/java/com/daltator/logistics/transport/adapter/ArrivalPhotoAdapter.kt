/*
 * Shows arrival-photo goods rows in a RecyclerView, each with goods text, a Glide-loaded photo and
 * a strip of action buttons built from the row's button names. Tapping the photo opens
 * PhotoActivity with the image path. The "拍照" button stores the row index in
 * Constant.ArrivalPhotoFlag and starts the camera through the hosting Activity, so the result
 * comes back to that Activity's onActivityResult. The "上传" button packs the row's order codes,
 * image path and the location held in MyApplication into JSON and sends it with the image file via
 * HttpUtils. On success it posts a LiveDataBus refresh event, and sometimes a broadcast.
 */
package com.daltator.logistics.transport.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.daltator.logistics.R
import com.daltator.logistics.base.MyApplication
import com.daltator.logistics.bean.ArrivalPhotoBean
import com.daltator.logistics.bean.BaseBean
import com.daltator.logistics.bean.PhotoBean
import com.daltator.logistics.consts.Constant
import com.daltator.logistics.defaultView.ActionSheetDialog
import com.daltator.logistics.defaultView.MyToastView
import com.daltator.logistics.loginandreg.activity.LoginActivity
import com.daltator.logistics.mine.activity.PhotoActivity
import com.daltator.logistics.net.HttpUtils
import com.daltator.logistics.securitycheck.ButtonRecycleAdapter
import com.daltator.logistics.util.AppUtils
import com.daltator.logistics.util.LiveDataBus
import com.bumptech.glide.Glide

import io.reactivex.functions.Consumer

import java.io.File

import org.json.JSONObject

class ArrivalPhotoAdapter : RecyclerView.Adapter<ArrivalPhotoAdapter.ViewHolder> {
    /**
     * Rows to display. Only the two-argument constructor sets it, and every bind and click reads
     * it by adapter position.
     */
    private var list: List<ArrivalPhotoBean>? = null
    /**
     * Kept as an Activity because the camera is launched with startActivityForResult, which needs
     * an Activity to receive the result.
     */
    private var context: Activity? = null
    /**
     * Rebuilt on every bind, so it only holds the button names of the row bound most recently.
     */
    private var buttonNameList: MutableList<String>? = null

    constructor()
    constructor(context: Activity, list: List<ArrivalPhotoBean>){
        this.list = list
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArrivalPhotoAdapter.ViewHolder {
        //实例化展示的view
        val v = LinearLayout.inflate(context, R.layout.item_arrival_photo, null)
        //实例化viewholder
        val viewHolder = ViewHolder(v)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ArrivalPhotoAdapter.ViewHolder, position: Int) {
        //绑定数据
        holder.tvGoodSName.text = list?.get(position)?.goodsName
        holder.tvSpec.text = list?.get(position)?.goodsSpec
        holder.tvMaterial.text = list?.get(position)?.goodsMaterial
        holder.tvGoodsDec.text = list?.get(position)?.goodsDesc
        buttonNameList = ArrayList()

        // Visibility is set in both branches because holders are recycled: a row without buttons
        // must hide a strip left visible by an earlier row.
        buttonNameList = AppUtils.returnButList(list?.get(position)?.buttonNameList)
        if(buttonNameList!!.size > 0){
            holder.recycleBtn.visibility = View.VISIBLE
            createButtonMethod(holder,position,buttonNameList)
        } else {
            holder.recycleBtn.visibility = View.GONE
        }
        // skipMemoryCache(true) makes Glide load past its memory cache on each bind. A null
        // imagePath becomes the text "null" through toString(), which fails to load and shows
        // no_photo.
        Glide.with(context).load(list?.get(position)?.imagePath.toString()).error(R.mipmap.no_photo).skipMemoryCache(true).into(holder.ivPhoto)
        //查看大图
        holder.ivPhoto.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The listener captures the position from bind time. An empty path shows a toast
                // instead of opening the viewer.
                if(!TextUtils.isEmpty(list?.get(position)?.imagePath)){
                    showBigPhoto(list?.get(position)?.imagePath.toString())
                }else{
                    MyToastView.showToast("暂无上传图片")
                }

            }

        })
    }

    override fun getItemCount(): Int {
        return list?.size!!
    }


    private fun showBigPhoto(photoPath: String) {
        val intent: Intent = Intent()
        if (context != null) {
            intent.setClass(context!!, PhotoActivity::class.java)
        }
        // The viewer receives the image under the extra key "path".
        intent.putExtra("path", photoPath)
        context?.startActivity(intent)
    }

    class ViewHolder : RecyclerView.ViewHolder {
        var tvGoodSName: TextView = itemView.findViewById(R.id.tvGoodSName)
        var tvSpec: TextView = itemView.findViewById(R.id.tvSpec)
        var tvMaterial: TextView = itemView.findViewById(R.id.tvMaterial)
        var tvGoodsDec: TextView = itemView.findViewById(R.id.tvGoodsDec)
        var recycleBtn: RecyclerView = itemView.findViewById(R.id.recycleBtn)
        var ivPhoto: ImageView = itemView.findViewById(R.id.ivPhoto)

        constructor(itemView: View) : super(itemView) {

        }
    }


    /**
     * AppUtils.gridButton lays out the strip, and ButtonRecycleAdapter reports the tapped label
     * through GetMyData. Only the literal labels "拍照" and "上传" are acted on; any other label is
     * ignored.
     */
    private fun createButtonMethod(holder: ViewHolder, position: Int, butList: MutableList<String>?) {
        AppUtils.gridButton(butList, holder.recycleBtn, context)
        val mAdapter = ButtonRecycleAdapter(context, butList)
        holder.recycleBtn.adapter = mAdapter
        mAdapter.setMyData(object : ButtonRecycleAdapter.GetMyData {
            override fun getData(butName: String?) {
                if ("拍照" == butName) { //拍照
                    // The camera result reaches the Activity without any row information, so the
                    // target row is recorded here before the camera is launched.
                    Constant.ArrivalPhotoFlag = position
                    showTakePhoto()
                } else if ("上传" == butName) { //上传


                    // Upload requires a photo path on the row; with no path, only a toast is
                    // shown.
                    if(TextUtils.isEmpty(list?.get(position)?.imagePath)){
                        MyToastView.showToast("请先拍需要上传的到货照片！",context)
                    }else{
                        val json = JSONObject()
                        json.put("dispatchOrderCode",list?.get(position)?.dispatchOrderCode)
                        json.put("dispatchOrderDetailCode",list?.get(position)?.dispatchOrderDetailCode)
                        json.put("file",list?.get(position)?.imagePath)
                        json.put("lon", MyApplication.lon)
                        json.put("lat", MyApplication.lat)
                        json.put("address", MyApplication.addressString)
                        // The path was checked as non-empty just above, so toString() here yields
                        // the real path.
                        setArrivalPhoto(json.toString(),list?.get(position)?.imagePath.toString())
                    }

                }
            }

        })

    }

    private fun showTakePhoto() {
        ActionSheetDialog(context)
            .builder().setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setTitle("请选择照片来源", 16)
            .addSheetItem("拍照",
                ActionSheetDialog.SheetItemColor.Blue,
                ActionSheetDialog.OnSheetItemClickListener { position -> //拍照
                    val intent =
                        Intent("android.media.action.IMAGE_CAPTURE")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(
                                context!!, "com.daltator.logistics.provider",
                                File(Environment.getExternalStorageDirectory(), "image_temp.jpg")
                            )
                        )
                    } else {
                        intent.putExtra(
                            MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                                File(
                                    Environment.getExternalStorageDirectory(),
                                    "image_temp.jpg"
                                )
                            )
                        )
                    }
                    if (context != null) {
                        // Request code 1 lets the Activity's onActivityResult identify this
                        // capture.
                        context!!.startActivityForResult(intent, 1)
                    }
                }).show()
    }


    /**
     * Shows a wait dialog, then sends the JSON string and a file list to HttpUtils. If
     * AppUtils.getNetworkRequest reports no network, the dialog is dismissed and nothing is sent.
     */
    private fun setArrivalPhoto(tDispatchOrderDetail: String, photoPath: String) {
        //显示进度框
        val dialog = AppUtils.setDialog_wait(context, "1")
        if (AppUtils.getNetworkRequest(context)) {
            // The list holds at most one PhotoBean, sent under the part name "file". It is empty
            // only if photoPath is empty.
            val fileList: MutableList<PhotoBean> = java.util.ArrayList()
            if (!TextUtils.isEmpty(photoPath)) {
                val photo1Bean = PhotoBean()
                photo1Bean.setPhotoName("file")
                photo1Bean.setFile(File(photoPath))
                fileList.add(photo1Bean)
            }
            //上传
            HttpUtils.setArrivalPhotoData(tDispatchOrderDetail, fileList,
                Consumer { bean ->
                    //上传成功
                    dialog.dismiss()
                    // Code "0" means success, "2" means the login has expired and leads to
                    // LoginActivity, and any other code shows the server's msg.
                    if ("0" == bean!!.code) {
                        // The empty string carries no data; posting any value on this key acts as
                        // the refresh signal.
                        LiveDataBus.get().with("refresh_ArrivalPhotoList").value = ""
                        // The "refreshtransport" broadcast goes out only when the result carries a
                        // non-empty status.
                        if (!TextUtils.isEmpty(bean.result?.status)) { //状态有值时，通知刷新
                            val intent = Intent()
                            intent.action = "refreshtransport"
                            context!!.sendBroadcast(intent, null)
                        }

                    } else if ("2" == bean!!.code) { //过期登录
                        AppUtils.launchActivity(context, LoginActivity::class.java)
                    } else {
                        MyToastView.showToast(bean!!.msg, context)
                    }

                }, Consumer { throwable ->
                    //上传失败
                    dialog.dismiss()
                    // Any request error shows the net_exception string. If context is null, the
                    // text is null.
                    val strInfo =
                        if (context != null) context!!.getResources().getString(R.string.net_exception) else null
                    MyToastView.showToast(strInfo, context)
                })
        } else {
            dialog.dismiss()
        }
    }
}
