/*
 * Screen that confirms loading for one dispatch order passed in as the "bean" extra. It lists the
 * order's detail rows in a ListView, whose footer holds the load time, a camera photo, an optional
 * unloading-address picker and the confirm button. Confirming checks the entries and then submits.
 * When the title is "监装", it first asks the server whether the load is excessive; if so, it shows
 * an excess dialog whose continue or cancel choice is reported before saving or closing. All
 * requests share one parameter map, and the camera and address results return through
 * onActivityResult using request codes 1 and 0.
 */
package com.daltator.logistics.transport.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchDetailBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.bean.OriginalWeightDataBean;
import com.daltator.logistics.bean.PhotoBean;
import com.daltator.logistics.defaultView.ActionSheetDialog;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.activity.PhotoActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.LoadingConfirmationAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.FileUtil;
import com.daltator.logistics.util.LiveDataBus;
import com.daltator.logistics.util.LoginUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 装车确认
 */
public class LoadingConfirmationActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.lvlist)
    ListView lvlist;
    /**
     * Detail rows for the order, replaced by a successful load. Validation and the save payload
     * both read it, and while it is empty the confirm button does nothing.
     */
    private List<DispatchDetailBean> list = new ArrayList<>();
    /**
     * Read from the "bean" intent extra in initData. getData, the save and the excess check all
     * call getDispatchOrderCode on it, so it must be present before getData runs.
     */
    private DispatchInfoBean dispatchInfoBean;
    private View footerview;
    TextView tvTime;
    Button tvPhoto;
    Button btnYEs;
    ImageView ivPhoto;
    private LinearLayout linearAssignUnloadingLocation;//分配卸货地址
    TextView tvAssignUnloadingLocation;
    private LoadingConfirmationAdapter loadingConfirmationAdapter;
    /**
     * Set to "2" when a camera result arrives, which makes setPicToFile delete the source image
     * after copying it.
     */
    private String photoFlag = "";
    /**
     * Empty until a photo has been processed. Tapping the preview opens it only when it is
     * non-empty, and the save uploads it as a file unless it contains "http".
     */
    private String loadingConfirmationPhotoPath = "";
    private int clickFlag = 0;
    /**
     * Taken from the "title" extra. When it equals "监装", the address row is shown, the address
     * becomes required and the excess check runs before saving.
     */
    private String title = "";
    private TimePickerView pvTime;
    private LoadingDialog mLoadingDialog;
    private int flag = 0;
    /**
     * Filled from the address picker's result (request code 0) and sent as unloadAddress; it stays
     * empty when no address was picked.
     */
    private String auxiliaryCode = "";//分配卸货地址Code
    private String auxiliaryName = "";//分配卸货地址名称
    /**
     * Parameter map shared by every request on this screen. Each request clears it first, so keys
     * from an earlier call are not sent again.
     */
    private HashMap<String, String> map = new HashMap<String, String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: inject must bind the fields before initData writes to actionbarText,
        // and initData must read dispatchInfoBean before getData uses its order code. The picker
        // is built first, but its listener only touches tvTime after the footer exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_confirmation);
        ButterKnife.inject(this);
        initTimePicker();
        initData();
        getData();

    }

    private void initData() {
        dispatchInfoBean = (DispatchInfoBean) getIntent().getSerializableExtra("bean");
        title = getIntent().getStringExtra("title");
        actionbarText.setText(title);
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(this);
        // The footer is inflated without a parent and added before any adapter is set. The time,
        // photo, address and confirm views all live in it, so they are found through footerview
        // rather than by injection.
        footerview = LayoutInflater.from(this).inflate(R.layout.item_loadingconfitmation, null);
        lvlist.addFooterView(footerview);
        initFooterView();
    }

    private void initFooterView() {
        tvTime = footerview.findViewById(R.id.tvTime);
        tvPhoto = footerview.findViewById(R.id.tvPhoto);
        btnYEs = footerview.findViewById(R.id.btnYEs);
        ivPhoto = footerview.findViewById(R.id.ivPhoto);
        linearAssignUnloadingLocation = footerview.findViewById(R.id.linearAssignUnloadingLocation);
        tvAssignUnloadingLocation = footerview.findViewById(R.id.tvAssignUnloadingLocation);
        ivPhoto.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvAssignUnloadingLocation.setOnClickListener(this);
        btnYEs.setOnClickListener(this);
        //只有监装才有分配卸货地址
        if ("监装".equals(title)) {
            linearAssignUnloadingLocation.setVisibility(View.VISIBLE);
        } else {
            linearAssignUnloadingLocation.setVisibility(View.GONE);
        }

    }

    private void getData() {
        // Loads the first page of up to 100 detail rows for the order. Any rows beyond 100 are not
        // loaded, so they are neither validated nor saved.
        map.clear();
        map.put("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());
        map.put("current", "1");
        map.put("size", "100");
        HttpUtils.dispatchDetailList(
                map,
                new Consumer<BaseBean<DispatchDetailBean>>() {// 监听结果
                    @Override
                    public void accept(BaseBean<DispatchDetailBean> bean) throws Exception {
                        // On code "0" with an empty data list, the list and adapter stay as they
                        // were, so the screen shows only the footer. Code "2" opens the login
                        // screen; any other code shows the server message.
                        if ("0".equals(bean.getCode())) {
                            if (bean.getData().size() > 0) {
                                list = bean.getData();
                                setAdapter();
                            }

                        } else if ("2".equals(bean.getCode())) {
                            Intent intent = new Intent(LoadingConfirmationActivity.this, LoginActivity.class);
                            startActivity(intent);
                            MyToastView.showToast(bean.getMsg(), LoadingConfirmationActivity.this);
                        } else {
                            MyToastView.showToast(bean.getMsg(), LoadingConfirmationActivity.this);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Network failures are ignored here, and the list stays empty.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void setAdapter() {
        // A new adapter is created over the current list each time. The adapter and the save loop
        // share the same DispatchDetailBean objects, so the save reads the input weights through
        // getInputWeight.
        loadingConfirmationAdapter = new LoadingConfirmationAdapter(LoadingConfirmationActivity.this, list);
        lvlist.setAdapter(loadingConfirmationAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.ivPhoto://显示大照片
                if (!TextUtils.isEmpty(loadingConfirmationPhotoPath)) {//不为空
                    showBigPhoto(loadingConfirmationPhotoPath);
                }
                break;
            case R.id.tvPhoto://拍照
                // The file name must be set before launching the camera, because setPicToFile
                // builds the output path <external storage>/lange_tvPhoto.jpg from sname.
                flag = 1;
                sname = "lange_tvPhoto";
                showTakePhoto();
                break;
            case R.id.tvTime:
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvAssignUnloadingLocation:
                // Request code 0 identifies this picker in onActivityResult, which reads
                // auxiliaryCode and auxiliaryName from the returned Intent.
                Intent intent_location = new Intent(this, AssignUnloadingLocationActivity.class);
                intent_location.putExtra("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());
                intent_location.putExtra("bean", dispatchInfoBean);
                intent_location.putExtra("type", "dataReturn");
                startActivityForResult(intent_location, 0);

                break;

            case R.id.btnYEs:

                // With no detail rows loaded, confirming does nothing and shows no message.
                if (list.size() > 0) {
                    boolean inputFlag = true;
                    //判断必输项 未输入数量 未选择时间（以最后一条明细的输入为准）
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.isEmpty(list.get(i).getInputWeight())) {
                            inputFlag = true;
                        } else {
                            if (!TextUtils.isEmpty(list.get(i).getWeight())) {
                                try {
                                    double inputWeight = Double.parseDouble(list.get(i).getInputWeight());
                                    double weight = Double.parseDouble(list.get(i).getWeight());
                                    int compare = inputWeight > weight ? 1 : inputWeight == weight ? 0 : -1;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            inputFlag = false;
                        }
                    }
                    // Checks run in order: weight, then time, then (for "监装") address. Only the
                    // first failure is shown. Once all pass, "监装" goes to the excess check and
                    // every other title saves directly.
                    if (inputFlag) {
                        MyToastView.showToast("请输入原发重量", LoadingConfirmationActivity.this);
                    } else if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                        MyToastView.showToast("请选择装车时间", LoadingConfirmationActivity.this);
                    } else if ("监装".equals(title) && TextUtils.isEmpty(tvAssignUnloadingLocation.getText().toString().trim())) {//分配卸货地点为必录项
                        MyToastView.showToast("请选择分配卸货地址", LoadingConfirmationActivity.this);
                    } else if ("监装".equals(title)) {//仅监装车辆需要校验是否超出 以及调用点击确定的接口
                        getWhetherExcessive();

                    } else {
                        loadConfirmationoSave();
                    }
                }

                break;
        }
    }

    //判断是否超出
    private void getWhetherExcessive() {
        // When getNetworkRequest returns false, nothing is sent and no message is shown here.
        if (CommonUtils.getNetworkRequest(LoadingConfirmationActivity.this)) {//网络请求数据
            map.clear();
            map.put("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());
            mLoadingDialog = LoginUtils.setDialog_wait(LoadingConfirmationActivity.this, "10");
            HttpUtils.flagPage(
                    map,
                    new Consumer<BaseBean>() {// 监听结果
                        @Override
                        public void accept(BaseBean bean) throws Exception {
                            mLoadingDialog.dismiss();
                            // Code "0" means the server wants the excess details, which are
                            // fetched and shown in a dialog. Any other code goes straight to the
                            // save.
                            if ("0".equals(bean.getCode())) {
                                getOriginalWeightData();
                            } else {//0之外 都去请求保存接口
                                loadConfirmationoSave();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the user sees a network toast, and neither the save nor
                            // the details request runs.
                            MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), LoadingConfirmationActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });


        }
    }

    private void getOriginalWeightData() {
        if (CommonUtils.getNetworkRequest(LoadingConfirmationActivity.this)) {//网络请求数据
            map.clear();
            map.put("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());
            // Only the first detail row's input weight is sent as originalWeight, even when the
            // order has several rows.
            map.put("originalWeight", list.get(0).getInputWeight());
            mLoadingDialog = LoginUtils.setDialog_wait(LoadingConfirmationActivity.this, "10");
            HttpUtils.getDataOriginalWeightData(
                    map,
                    new Consumer<OriginalWeightDataBean>() {// 监听结果
                        @Override
                        public void accept(OriginalWeightDataBean bean) throws Exception {
                            mLoadingDialog.dismiss();
                            // Code "0" opens the excess dialog with the result; code "2" sends the
                            // user to login without a message.
                            if ("0".equals(bean.getCode())) {
                                exitDialog(bean.getResult());
                            } else if ("2".equals(bean.getCode())) {
                                Intent intent = new Intent(LoadingConfirmationActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                MyToastView.showToast(bean.getMsg(), LoadingConfirmationActivity.this);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), LoadingConfirmationActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });


        }
    }

    //查看大照片
    private void showBigPhoto(String path) {
        Intent intent = new Intent();
        intent.setClass(LoadingConfirmationActivity.this, PhotoActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    //装车确认保存
    private void loadConfirmationoSave() {
        // At most one photo is attached, under the part name "file".
        List<PhotoBean> photoBeans = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        photoBeans.clear();
        if (!TextUtils.isEmpty(loadingConfirmationPhotoPath)) {
            // A path containing "http" is not attached as a file. A photo taken here is always a
            // local path built in setPicToFile.
            if (!loadingConfirmationPhotoPath.contains("http")) {
                PhotoBean bean = new PhotoBean();
                bean.setPhotoName("file");
                bean.setFile(new File(loadingConfirmationPhotoPath));
                photoBeans.add(bean);
            }
        }
        // The header carries the time, order code, address and the fixed "version" and "status"
        // values. The array holds one object per detail row, each repeating the time and order
        // fields.
        try {
            jsonObject.put("loadCarTime", tvTime.getText().toString().trim());
            jsonObject.put("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());
            jsonObject.put("unloadAddress", auxiliaryCode);//分配卸货地址Code
            jsonObject.put("unloadAddressName", auxiliaryName);//分配卸货地址名称
            jsonObject.put("version", "1");//版本号
            jsonObject.put("status", "11");//状态
            for (int i = 0; i < list.size(); i++) {
                DispatchDetailBean bean = list.get(i);
                JSONObject json = new JSONObject();
                json.put("originalWeight", bean.getInputWeight());//原发重量
                json.put("dispatchOrderDetailCode", bean.getDispatchOrderDetailCode());//派车单明细Code
                json.put("goodsBillDetailCode", bean.getGoodsBillDetailCode());//货单明细Code
                json.put("goodsCode", bean.getGoodsCode());//货品code
                json.put("goodsBillCode", dispatchInfoBean.getGoodsBillCode());//货单Code
                json.put("loadCarTime", tvTime.getText().toString().trim());//装车时间
                json.put("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());//派车单编号
                json.put("createTime", dispatchInfoBean.getCreateTime());//创建时间
                json.put("goodsPrice", dispatchInfoBean.getGoodsPrice());//货品价格
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still sent with whatever was
            // built before it.
            e.printStackTrace();
        }
        mLoadingDialog = LoginUtils.setDialog_wait(LoadingConfirmationActivity.this, "10");
        HttpUtils.saveDataOriginalWeight(jsonObject.toString(), jsonArray.toString(), photoBeans,
                new Consumer<BaseBean>() {// 监听结果
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        mLoadingDialog.dismiss();
                        // On success, a "refreshMonitorTransfer" broadcast and an empty value on
                        // the "refresh_PurchaseDistanceList" LiveDataBus channel notify other
                        // screens before this one closes.
                        if ("0".equals(bean.getCode())) {
                            Intent intent = new Intent();
                            intent.setAction("refreshMonitorTransfer");
                            sendBroadcast(intent, null);
                            LiveDataBus.get().with("refresh_PurchaseDistanceList").setValue("");
                            finish();
                        } else if ("2".equals(bean.getCode())) {
                            Intent intent = new Intent(LoadingConfirmationActivity.this, LoginActivity.class);
                            startActivity(intent);
                            MyToastView.showToast(bean.getMsg(), LoadingConfirmationActivity.this);
                        } else {
                            MyToastView.showToast(bean.getMsg(), LoadingConfirmationActivity.this);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), LoadingConfirmationActivity.this);
                        mLoadingDialog.dismiss();
                    }
                });
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // The selected date is formatted into tvTime, and the empty action clears it, which makes
        // the time check in onClick fail.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(getTime(date));
            }

            @Override
            public void onTimeempty(View v) {
                tvTime.setText("");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();

        // When the picker has a dialog, its container is stretched to full width at the bottom and
        // the window uses the slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private String getTime(Date date) {
        // Produces text such as "yyyy-MM-dd HH:mm:ss" with all six fields the picker offers; the
        // text is sent unchanged as loadCarTime.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void showTakePhoto() {
        // Offers a single camera entry and cannot be dismissed by back or an outside touch.
        ActionSheetDialog dialog = new ActionSheetDialog(LoadingConfirmationActivity.this).builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("请选择照片来源", 16);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {//调相机
                        // The camera writes to image_temp.jpg in the external storage root, the
                        // same file that onActivityResult reads back for request code 1.
                        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    //如果在Android7.0以上,使用FileProvider获取Uri
                            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.daltator.logistics.provider",
                                    new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                        } else {
                            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                        }
                        startActivityForResult(intentPhoto, 1);
                    }
                }).show();
    }

    /*
     * 开启 相机或分配卸货地址 回传数据
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or address picker leaves the current
        // photo and address unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0:
                        if (data != null) {
                            auxiliaryCode = data.getStringExtra("auxiliaryCode");
                            auxiliaryName = data.getStringExtra("auxiliaryName");
                            // The address text comes from the same "auxiliaryName" extra that is
                            // stored for the save request.
                            tvAssignUnloadingLocation.setText(data.getStringExtra("auxiliaryName"));
                        }

                        break;
                    case 1:
                        // Marks the temp image for deletion once setPicToFile has copied it under
                        // the sname file name.
                        photoFlag = "2";
                        File temp = new File(Environment.getExternalStorageDirectory().toString() + "/" + "image_temp.jpg");
                        if (resultCode != 0) {
                            setPicToFile(Uri.fromFile(temp));
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Base file name for the processed photo, set in onClick before the camera opens.
     */
    private String sname;

    /**
     * 压缩图片
     */
    private void setPicToFile(Uri selectedImageUri) {
        // FileUtil turns the Uri into a file path for BitmapFactory, which decodes from paths.
        if (selectedImageUri == null)
            return;
        String imageFullPath = FileUtil.getRealFilePath(this, selectedImageUri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the image size, so no pixels are loaded.
        opts.inJustDecodeBounds = true;
        // 只读取图片尺寸
        BitmapFactory.decodeFile(imageFullPath, opts);
        Bitmap bitmap_bg = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int width = opts.outWidth;
        int height = opts.outHeight;
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeigth = display.getHeight();
        // The longer side is divided by the matching screen side using integer division. For
        // example, a 4000×3000 photo on a 1080-wide screen gives 4000/1080 = 3. A photo no larger
        // than the screen keeps 1.
        opts.inSampleSize = 1;// 设置缩放比例
        if (width > height) {
            if (width > screenWidth)
                opts.inSampleSize = width / screenWidth;
        } else {
            if (height > screenHeigth)
                opts.inSampleSize = height / screenHeigth;
        }
        opts.inJustDecodeBounds = false;
        // The second decode loads the pixels at the chosen sample size. If it returns null (for
        // example, the file is missing), nothing is saved and the preview is not changed.
        bitmap_bg = BitmapFactory.decodeFile(imageFullPath, opts);
        if (bitmap_bg == null)
            return;
        bitmap_bg.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        Log.e("byteCount", "---- " + bitmap_bg.getByteCount());
        FileOutputStream fos = null;
        // The output path is fixed by sname, so each new photo overwrites the previous one.
        File myCaptureFile = new File(Environment.getExternalStorageDirectory() + "/" + sname + ".jpg");
        try {
            // A failure to create the file is only logged; opening the stream is what ends the
            // method on error.
            myCaptureFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            fos = new FileOutputStream(myCaptureFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        }
        // Re-encodes the sampled bitmap as JPEG at quality 75 into the output file.
        bitmap_bg.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        try {
            fos.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The path is stored only after the file has been written, so a failed write keeps the
        // earlier photo path.
        loadingConfirmationPhotoPath = Environment.getExternalStorageDirectory() + "/" + sname + ".jpg";
        setPicToView(ivPhoto, loadingConfirmationPhotoPath);
        // The temp image is deleted only after the copy has been written.
        if ("2".equals(photoFlag))
            FileUtil.deleteFile(imageFullPath);
    }

    private void setPicToView(ImageView imageView, String path) {
        // Memory and disk caching are skipped because the file path never changes, so a cached
        // image would show the previous photo after a retake.
        Glide.with(MyApplication.context).load(path).error(R.drawable.load_error)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        imageView.setVisibility(View.VISIBLE);
        imageView.setClickable(true);


    }


    private void exitDialog(OriginalWeightDataBean.ResultDTO resultDTO) {
        // The dialog is shown first and then given the excess-prompt layout on its window. Back
        // and outside touches are disabled, so only the two buttons close it.
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);

        Window window = dlg.getWindow();
        // 设置窗口的内容页面,dialog_excess_prompt.xml文件中定义view内容
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_excess_prompt);
        // Clearing FLAG_ALT_FOCUSABLE_IM and forcing the keyboard visible let the remarks field
        // take input inside the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        TextView dialogTitle = (TextView) window.findViewById(R.id.dialogTitle);
        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2_queding = (TextView) window.findViewById(R.id.bt2_queding);
        TextView originalWeight = (TextView) window.findViewById(R.id.originalWeight);
        TextView goodsName = (TextView) window.findViewById(R.id.goodsName);
        TextView transWeight = (TextView) window.findViewById(R.id.transWeight);
        TextView transSurplusWeight = (TextView) window.findViewById(R.id.transSurplusWeight);
        TextView transOverWeight = (TextView) window.findViewById(R.id.transOverWeight);
        TextView orderWeight = (TextView) window.findViewById(R.id.orderWeight);
        TextView orderSurplusWeight = (TextView) window.findViewById(R.id.orderSurplusWeight);
        TextView orderOverWeight = (TextView) window.findViewById(R.id.orderOverWeight);
        TextView plannedQuantity = (TextView) window.findViewById(R.id.plannedQuantity);
        TextView planWeight = (TextView) window.findViewById(R.id.planWeight);
        TextView planSurplusWeight = (TextView) window.findViewById(R.id.planSurplusWeight);
        TextView planOverWeight = (TextView) window.findViewById(R.id.planOverWeight);
        TextView etRemarks = (TextView) window.findViewById(R.id.etRemarks);
        // Each plain value is copied as a string from the result object.
        originalWeight.setText(resultDTO.getOriginalWeight());//转车重量
        goodsName.setText(resultDTO.getGoodsName());//货品名称
        transWeight.setText(resultDTO.getTransWeight());//已转车总重量
        orderWeight.setText(resultDTO.getOrderWeight());//已转运总量
        dialogTitle.setText(resultDTO.getFlagResult());//超不超出等提示语句
        plannedQuantity.setText(resultDTO.getPlannedQuantity());//已计划量
        planWeight.setText(resultDTO.getPlanWeight());//已转计划量
        //转车
        if ("Y".equals(resultDTO.getIsTransOverWeight())) {
            transOverWeight.setTextColor(getResources().getColor(R.color.red));
            transOverWeight.setText(resultDTO.getTransOverWeight());//转车超出重量
        } else {
            transOverWeight.setText(" 不超出,剩余 " + resultDTO.getTransOverWeight());//转车超出重量或者不超出
        }
        // For the surplus fields, both branches set the same text, and only the red colour depends
        // on the flag.
        if ("Y".equals(resultDTO.getIsTransSurplusWeight())) {
            transSurplusWeight.setTextColor(getResources().getColor(R.color.red));
            transSurplusWeight.setText(resultDTO.getTransSurplusWeight());//转车剩余重量
        } else {
            transSurplusWeight.setText(resultDTO.getTransSurplusWeight());//转车剩余重量
        }
        //货单
        if ("Y".equals(resultDTO.getIsOrderOverWeight())) {
            orderOverWeight.setTextColor(getResources().getColor(R.color.red));
            orderOverWeight.setText(resultDTO.getOrderOverWeight());//货单超出重量
        } else {
            orderOverWeight.setText(" 不超出,剩余 " + resultDTO.getOrderOverWeight());
        }
        if ("Y".equals(resultDTO.getIsOrderSurplusWeight())) {
            orderSurplusWeight.setTextColor(getResources().getColor(R.color.red));
            orderSurplusWeight.setText(resultDTO.getOrderSurplusWeight());//货单剩余重量
        } else {
            orderSurplusWeight.setText(resultDTO.getOrderSurplusWeight());//货单剩余重量
        }
        //计划
        if ("Y".equals(resultDTO.getIsPlanOverWeight())) {
            planOverWeight.setTextColor(getResources().getColor(R.color.red));
            planOverWeight.setText(resultDTO.getPlanOverWeight());//计划超出重量
        } else {
            planOverWeight.setText(" 不超出,剩余 " + resultDTO.getPlanOverWeight());// 计划超出重量或者不超出
        }
        if ("Y".equals(resultDTO.getIsPlanSurplusWeight())) {
            planSurplusWeight.setTextColor(getResources().getColor(R.color.red));
            planSurplusWeight.setText(resultDTO.getPlanSurplusWeight());//计划剩余重量
        } else {
            planSurplusWeight.setText(resultDTO.getPlanSurplusWeight());//计划剩余重量
        }
        // Both buttons send the same report with the trimmed remarks; only the operateResult
        // string differs.
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmOrCancelEntry(resultDTO,etRemarks.getText().toString().trim(),"cancel",dlg);
            }
        });

        bt2_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmOrCancelEntry(resultDTO,etRemarks.getText().toString().trim(),"continue",dlg);
            }
        });

    }

    //弹窗中点击确定 取消请求
    private void ConfirmOrCancelEntry(OriginalWeightDataBean.ResultDTO resultDTO,String remarks,String operateResult,AlertDialog dlg) {
        // Echoes every excess figure from the server result back with the user's choice and
        // remarks; nodeType "2" marks the loading node.
        if (CommonUtils.getNetworkRequest(LoadingConfirmationActivity.this)) {//网络请求数据
            map.clear();
            map.put("carNo", resultDTO.getCarNo());//车牌号
            map.put("dispatchOrderCode",resultDTO.getDispatchOrderCode());//派车单Code

            map.put("nodeType","2");//节点类型 2.装车
            map.put("orderCode",resultDTO.getOrderCode());//货单编号
            map.put("goodsName",resultDTO.getGoodsName());//货品名称
            map.put("operateResult",operateResult);//操作结果 continue 继续操作,cancel-取消操作,
            map.put("orderOverWeight",resultDTO.getOrderOverWeight());//货单超出重量
            map.put("orderSurplusWeight",resultDTO.getOrderSurplusWeight());//货单剩余重量
            map.put("orderWeight",resultDTO.getOrderWeight());//已转运总量
            map.put("originalWeight",resultDTO.getOriginalWeight());//原发重量

            map.put("planOverWeight",resultDTO.getPlanOverWeight());//计划超出重量
            map.put("planSurplusWeight",resultDTO.getPlanSurplusWeight());//计划剩余重量
            map.put("planWeight",resultDTO.getPlanWeight());//已转计划量
            map.put("plannedQuantity",resultDTO.getPlannedQuantity());//已计划量

            map.put("remarks",remarks);//备注
            map.put("transOverWeight",resultDTO.getTransOverWeight());//转车超出重量
            map.put("transSurplusWeight",resultDTO.getTransSurplusWeight());//转车剩余重量
            map.put("transWeight",resultDTO.getTransWeight());//已转车总重量

            mLoadingDialog = LoginUtils.setDialog_wait(LoadingConfirmationActivity.this, "10");
            HttpUtils.insertLoadingOver(
                    map,
                    new Consumer<BaseBean>() {// 监听结果
                        @Override
                        public void accept(BaseBean bean) throws Exception {
                            mLoadingDialog.dismiss();
                            // After a successful report, "continue" saves the loading and then
                            // closes the dialog, while "cancel" closes the dialog and the screen
                            // without saving. On any other code the dialog stays open so the user
                            // can choose again.
                            if ("0".equals(bean.getCode())) {
                                if ("continue".equals(operateResult)) {
                                    loadConfirmationoSave();
                                    dlg.dismiss();
                                } else {
                                    dlg.dismiss();
                                    finish();
                                }

                            } else if ("2".equals(bean.getCode())) {
                                Intent intent = new Intent(LoadingConfirmationActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                MyToastView.showToast(bean.getMsg(), LoadingConfirmationActivity.this);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), LoadingConfirmationActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });


        }
    }


}
