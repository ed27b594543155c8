/*
 * Collects a vehicle's details and two photos, then submits them to the server in one request.
 * Clicks are dispatched by view id: picker fields fetch a dictionary list, through HttpUtils or
 * through DictApi, whose result returns via getData, and show it in a bottom dialog.
 * isOnclickflag, set before each request, tells that dialog's item handler which code field and
 * label to fill. The photo buttons set flag and sname, open a camera/gallery chooser, and
 * onActivityResult compresses the chosen image into the app's files dir and records its path.
 * Submit checks the plate number, then uploadDate sends the chosen codes, the typed fields and any
 * local photo files.
 */
package com.daltator.logistics.mine.activity;

import com.daltator.logistics.consts.NetURL;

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
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.CarManageListBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.NormalResultBean;
import com.daltator.logistics.bean.PhotoBean;
import com.daltator.logistics.defaultView.ActionSheetDialog;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.adapter.CarTypeAdapter;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.dictapi.DictApi;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.FileUtil;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WordBookView so DictApi can hand dictionary lists back through getData together with
 * the TextView that started the request.
 */
public class ChangeShortCarInfoActivity extends BaseActivity implements View.OnClickListener, WordBookView {
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    EditText etCarNo;
    EditText etOwnerName;
    EditText carOwnerMobile;
    EditText etCarAxle;
    EditText etCarTransportNo;
    EditText etWeight;
    TextView tvCarKindCode;
    TextView tvCarLength;
    TextView vehicleType;
    TextView tvVehicleAttribute;
    TextView transportVehicleType;
    TextView tvLongAndShortDistance;
    Button tvDriverLicensePhoto;
    ImageView ivDriverLicensePhoto;
    LinearLayout llDriverLicensePhoto;
    LinearLayout linearTransportVehicleType;
    Button tvCarPhoto;
    ImageView ivCarPhoto;
    LinearLayout llCarPhoto;
    LinearLayout llMainAll;
    Button subBtn;
    private LoadingDialog mLoadingDialog;
    private DictApi dictApi;
    private Dialog dialog;
    /**
     * Codes picked in the bottom dialog, null until the user picks one. They go into the upload
     * JSON as they are, and org.json drops a key whose value is put as null, so unpicked codes are
     * simply absent.
     */
    private String carTypecode, carLengthCode, vehicleTypeCode, vehicleAttributeCode, transportVehicleTypeCode;
    /**
     * Holds the most recently fetched dictionary list; each successful fetch replaces it with the
     * response's list.
     */
    private List<DictListBean> carTypelist = new ArrayList<>();
    /**
     * Static request-parameter maps shared by every instance of this activity; each use clears
     * them before filling, so no earlier entries leak into a request.
     */
    private static HashMap<String, String> map = new HashMap<String, String>();
    private static HashMap<String, String> mapLongShort = new HashMap<String, String>();
    /**
     * Photo slot of the pending image: 5 means driver-licence photo, 7 means car photo.
     * setPicToFile reads it after the picker returns to decide which path and ImageView get the
     * image.
     */
    private int flag;
    /**
     * Which picker is open: 1 kind, 2 length, 3 vehicle type, 4 attribute, 5 trailer type, 6
     * long/short distance. The dialog's item handler and CarTypeAdapter both read it.
     */
    private int isOnclickflag;
    /**
     * Absolute paths of the saved photo copies. They stay empty until a photo is stored, and
     * uploadDate skips a slot that is empty or contains "http".
     */
    private String driverLicensePhotoPath = "";
    private String carPhotoPath = "";
    /**
     * Read from the loginInfo preferences; the value "0" locks the long/short-distance choice in
     * initview.
     */
    private String driverType = "";
    /**
     * Empty until chosen, except for driverType "0", where initview presets it to "1".
     */
    private String tvLongAndShortDistanceCode = "";
    /**
     * Photo source of the current result: "1" for gallery, "2" for camera. Only "2" deletes the
     * source file after it is copied.
     */
    private String photoFlag = "";
    /**
     * Base name of the compressed copy written to <sname>.jpg in the app's files dir. Each photo
     * slot has its own name, so the two photos never overwrite each other.
     */
    private String sname;

    /**
     * setContentView must come before ButterKnife.inject, because inject looks the views up in the
     * inflated layout; initview and addListener then use those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_driverinfo);
        ButterKnife.inject(this);
        dictApi = new DictApi();
        initview();
        addListener();
    }

    private void initview() {
        // Missing preference data leaves driverType at whatever getStringData returns; only an
        // exact "0" takes the locked branch below.
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        actionbarText.setText("添加车辆");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        tvDriverLicensePhoto.setOnClickListener(this);
        tvCarPhoto.setOnClickListener(this);
        // For driverType "0" the distance field shows a fixed 长途 with code "1" and gets no click
        // listener. Every other value lets the user pick from the list fetched by
        // getLoneShortTypeDate.
        if ("0".equals(driverType)) {
            tvLongAndShortDistance.setClickable(false);
            tvLongAndShortDistance.setText("长途");
            tvLongAndShortDistanceCode = "1";
        } else {
            tvLongAndShortDistance.setClickable(true);
            tvLongAndShortDistance.setOnClickListener(this);
        }
        tvCarLength.setOnClickListener(this);
        ivDriverLicensePhoto.setOnClickListener(this);
        ivCarPhoto.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        tvCarKindCode.setOnClickListener(this);
        vehicleType.setOnClickListener(this);
        tvVehicleAttribute.setOnClickListener(this);
        transportVehicleType.setOnClickListener(this);

        tvDriverLicensePhoto.setOnClickListener(this);
        tvCarPhoto.setOnClickListener(this);

        // Both image views start hidden; setPicToView shows one once its photo has been saved.
        etCarNo.setEnabled(true);
        ivDriverLicensePhoto.setVisibility(View.GONE);
        ivCarPhoto.setVisibility(View.GONE);
    }

    /**
     * Builds the URL by plain concatenation, e.g. path "a.jpg" gives BASEURL + "/file/ls/a.jpg".
     * Skipping the memory cache makes Glide reload an image at the same URL rather than reuse the
     * copy it already holds.
     */
    private void setImage(ImageView imageView, String path) {
        String url = NetURL.BASEURL + "/file/ls/" + path;
        Glide.with(this)
                .load(url)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * Opens PhotoActivity with the local file path in the "path" extra so the saved photo can be
     * viewed full size.
     */
    private void setIntentImage(String path) {

        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    private void addListener() {

        // Any touch on the main container makes the plate field unfocusable. Returning false
        // leaves the event unconsumed, so normal touch handling still continues.
        llMainAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击其他位置时车牌号设置成无法获取焦点
                etCarNo.setFocusable(false);
                return false;
            }
        });

        /**
         * 点击车牌号时车牌号设置成可以为焦点输入
         */
        etCarNo.setOnTouchListener(new View.OnTouchListener() {
            // Reverses the container's listener: the plate field becomes focusable again and takes
            // focus. Returning false lets the EditText still handle the tap itself, placing the
            // cursor and raising the keyboard.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etCarNo.setCursorVisible(true);
                etCarNo.findFocus();
                etCarNo.setFocusable(true);
                etCarNo.setFocusableInTouchMode(true);
                etCarNo.requestFocus();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.onclickLayout_left:
                finish();
                break;
            // 车辆种类
            case R.id.tvCarKindCode:
                // isOnclickflag must be set before the request, because the response arrives later
                // and the dialog reads the flag only then.
                isOnclickflag = 1;
                getCarTypeDate();
                break;
            // 车辆长度
            case R.id.tvCarLength:
                isOnclickflag = 2;
                getCarLengthDate();
                break;

            // 车辆型号
            case R.id.vehicleType:
                isOnclickflag = 3;
                // DictApi requests return through getData, which opens the same bottom dialog on
                // the TextView passed here.
                dictApi.sendResqus(this, this, "vehicle_type", vehicleType);
                break;

            // 车辆属性
            case R.id.tvVehicleAttribute:
                isOnclickflag = 4;
                dictApi.sendResqus(this, this, "vehicle_attribute", tvVehicleAttribute);
                break;

            // 挂车型号
            case R.id.transportVehicleType:
                isOnclickflag = 5;
                dictApi.sendResqus(this, this, "transport_vehicle_type", transportVehicleType);
                break;
            // 驾驶证
            case R.id.tvDriverLicensePhoto:
                // flag and sname must be set before the chooser opens, since setPicToFile runs
                // later from onActivityResult and uses them to name the file
                // lange_driverLicensephoto.jpg and fill the licence slot.
                flag = 5;
                sname = "lange_driverLicensephoto";
                showTakePhoto();
                break;
            case R.id.ivDriverLicensePhoto:
                setIntentImage(driverLicensePhotoPath);
                break;
            // 车辆照片
            case R.id.tvCarPhoto:
                flag = 7;
                sname = "lange_carphoto";
                showTakePhoto();
                break;
            case R.id.ivCarPhoto:
                setIntentImage(carPhotoPath);
                break;
            // 长短途
            case R.id.tvLongAndShortDistance:
                isOnclickflag = 6;
                getLoneShortTypeDate();
                break;
            // 提交按钮
            case R.id.subBtn:
                // Submission stops on an empty or malformed plate; the other fields are not
                // checked here.
                String carNo = etCarNo.getText().toString().trim();
                if (TextUtils.isEmpty(carNo)) {
                    MyToastView.showToast("车牌号不能为空",this);
                    return;
                } else if (!AppUtils.isCarnumberNO(carNo)) {
                    MyToastView.showToast("请输入正确的车牌号",this);
                    return;
                }
                uploadDate();
                break;
        }
    }

    /**
     * 获取长短途类型
     */
    private void getLoneShortTypeDate() {
        // The request is only sent when CommonUtils.getNetworkRequest returns true. The static map
        // is refilled with type "2" as the only parameter.
        boolean net = CommonUtils.getNetworkRequest(this);
        if (net) {
            mapLongShort.clear();
            mapLongShort.put("type","2");
            HttpUtils.listLoneShortType(mapLongShort, new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> baseBean) throws Exception {
                    // Code "0" replaces the list and opens the dialog, code "2" sends the user to
                    // LoginActivity, and any other code shows the server message. An empty list
                    // opens nothing and shows no message here.
                    if ("0".equals(baseBean.getCode())) {
                        if (carTypelist != null) carTypelist.clear();
                        carTypelist = baseBean.getData();
                        if (carTypelist != null && carTypelist.size() > 0) {
                            showBottomDialog(carTypelist, tvLongAndShortDistance);
                        }
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent = new Intent(ChangeShortCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(baseBean.getMsg(),ChangeShortCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception),ChangeShortCarInfoActivity.this);
                }
            });
        }
    }

    /**
     * 获取车辆种类
     */
    private void getCarTypeDate() {
        // Same response handling as the distance list, except that an empty or null list shows a
        // toast instead of a dialog.
        boolean net = CommonUtils.getNetworkRequest(this);
        if (net) {
            HttpUtils.listCarKind(new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> baseBean) throws Exception {
                    if ("0".equals(baseBean.getCode())) {
                        if (carTypelist != null) carTypelist.clear();
                        carTypelist = baseBean.getData();
                        if (carTypelist != null && carTypelist.size() > 0) {
                            showBottomDialog(carTypelist, tvCarKindCode);
                        } else {
                            MyToastView.showToast("暂无车型数据",ChangeShortCarInfoActivity.this);
                        }
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent = new Intent(ChangeShortCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(baseBean.getMsg(),ChangeShortCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception),ChangeShortCarInfoActivity.this);
                }
            });
        }
    }

    /**
     * 车辆长度数据
     */
    private void getCarLengthDate() {
        // Length options use the same flow as the kind list, including the toast on an empty list.
        boolean net = CommonUtils.getNetworkRequest(this);
        if (net) {
            HttpUtils.listCarLength(new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> baseBean) throws Exception {
                    if ("0".equals(baseBean.getCode())) {
                        if (carTypelist != null) carTypelist.clear();
                        carTypelist = baseBean.getData();
                        if (carTypelist != null && carTypelist.size() > 0) {
                            showBottomDialog(carTypelist, tvCarLength);
                        } else {
                            MyToastView.showToast("暂无车型数据",ChangeShortCarInfoActivity.this);
                        }
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent = new Intent(ChangeShortCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(baseBean.getMsg(),ChangeShortCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception),ChangeShortCarInfoActivity.this);
                }
            });
        }
    }

    /**
     * 显示底部弹框
     */
    private void showBottomDialog(final List<DictListBean> mlist, final TextView textView) {
        // A new dialog is built on each call and stored in the field, so the cancel button and
        // item clicks dismiss the latest one.
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout llType = (LinearLayout) view.findViewById(R.id.ll_type);
        llType.setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The adapter is given the list together with the current isOnclickflag.
        listView.setAdapter(new CarTypeAdapter(this, mlist, isOnclickflag));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        int width = ScreenSizeUtil.getScreenWidth(this);
        // The dialog is 93% of the screen width, e.g. a 1080-pixel-wide screen gives (int) 1004.4
        // = 1004.
        lp.width = (int) (width * 0.93);
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        win.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is first set from getCodeKey, then each branch overwrites it. Branches
                // 1, 2 and 6 store getCode and show getValue; branches 3, 4 and 5 store
                // getCodeValue and show getCodeKey.
                textView.setText(mlist.get(position).getCodeKey());
                // 车辆种类
                if (isOnclickflag == 1) {
                    carTypecode = mlist.get(position).getCode();
                    tvCarKindCode.setText(mlist.get(position).getValue());
                }
                // 车辆长度
                else if (isOnclickflag == 2) {
                    carLengthCode = mlist.get(position).getCode();
                    tvCarLength.setText(mlist.get(position).getValue());
                }
                // 车辆型号
                else if (isOnclickflag == 3) {
                    vehicleTypeCode = mlist.get(position).getCodeValue();
                    vehicleType.setText(mlist.get(position).getCodeKey());
                    // 型号为 0 时清空并隐藏挂车型号
                    if ("0".equals(vehicleTypeCode)) {
                        transportVehicleTypeCode = "";
                        transportVehicleType.setText("");
                        linearTransportVehicleType.setVisibility(View.GONE);
                    } else {
                        linearTransportVehicleType.setVisibility(View.VISIBLE);
                    }
                }
                // 车辆属性
                else if (isOnclickflag == 4) {
                    vehicleAttributeCode = mlist.get(position).getCodeValue();
                    tvVehicleAttribute.setText(mlist.get(position).getCodeKey());
                }
                // 挂车型号
                else if (isOnclickflag == 5) {
                    transportVehicleTypeCode = mlist.get(position).getCodeValue();
                    transportVehicleType.setText(mlist.get(position).getCodeKey());
                }
                // 长短途
                else if (isOnclickflag == 6) {
                    tvLongAndShortDistanceCode = mlist.get(position).getCode();
                    tvLongAndShortDistance.setText(mlist.get(position).getValue());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示照片选择框
     */
    private void showTakePhoto() {
        // Request code 1 means camera and 2 means gallery; onActivityResult switches on these same
        // numbers.
        ActionSheetDialog dialog = new ActionSheetDialog(ChangeShortCarInfoActivity.this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Android 7.0 及以上需通过 FileProvider 提供输出 Uri
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(),"com.daltator.logistics.provider",
                                            new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                                } else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                                }
                                // The camera writes its image to image_temp.jpg at the external
                                // storage root, and onActivityResult reads that same file.
                                startActivityForResult(intent, 1);
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 设置文件类型
                        startActivityForResult(intentFromGallery, 2);
                    }
                });
        dialog.show();
    }

    //照片框
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored. flag and sname from the click that opened the chooser
        // are still in place here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                photoFlag = "1";
                // 如果是直接从相册获取
                if (data != null)
                    setPicToFile(data.getData());
                break;
            case 1:
                // 如果是调用相机拍照时
                photoFlag = "2";
                File temp = new File(Environment.getExternalStorageDirectory() + "/" + "image_temp.jpg");
                // resultCode 0 is RESULT_CANCELED; any other result processes the temp file, which
                // exists only if the camera wrote it.
                if (resultCode != 0)
                    setPicToFile(Uri.fromFile(temp));
                break;

            default:
                break;
        }
    }

    /**
     * 将照片保存为文件
     */
    private void setPicToFile(Uri mImageCaptureUri) {

        // Decodes in two passes: first only the image size, then a subsampled bitmap that is
        // written as a JPEG into the files dir.
        if (null == mImageCaptureUri) {
            return;
        }
        // 原图片真实路径
        String realPath = FileUtil.getRealFilePath(this, mImageCaptureUri);
        BitmapFactory.Options option = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        option.inJustDecodeBounds = true;
        // 只读取图片尺寸
        BitmapFactory.decodeFile(realPath, option);
        int sourceWidth = option.outWidth;
        int sourceHeight = option.outHeight;
        // 获取屏幕信息
        Display currentDisplay = getWindowManager().getDefaultDisplay();
        int dw = currentDisplay.getWidth();
        int dh = currentDisplay.getHeight();
        // 计算合适的inSampleSize
        option.inSampleSize = 1;
        // The longer side is compared with the matching screen dimension and divided as integers.
        // For example, a 4000x3000 image on a 1080-wide screen gives 4000 / 1080 = 3.
        // BitmapFactory rounds sample sizes down to a power of two, so it decodes at 1/2 scale.
        if (sourceWidth > sourceHeight) {
            if (sourceWidth > dw)
                option.inSampleSize = sourceWidth / dw;
        } else {
            if (sourceHeight > dh)
                option.inSampleSize = sourceHeight / dh;
        }
        option.inJustDecodeBounds = false;
        // 创建比例压缩的bitmap
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(realPath, option);
        // An undecodable or missing file leaves the previous photo and path unchanged.
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
        // 创建压缩后可以保存的文件
        File file = new File(getFilesDir(), sname + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 将字节流写入文件保存
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The image is written as JPEG at quality 75 into the file stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // flag decides which slot records the path and shows the image; any value other than 5 or
        // 7 records no path.
        switch (flag) {
            // 驾驶证
            case 5:
                driverLicensePhotoPath = file.getAbsolutePath();
                setPicToView(ivDriverLicensePhoto, driverLicensePhotoPath);
                break;
            // 车辆照片
            case 7:
                carPhotoPath = file.getAbsolutePath();
                setPicToView(ivCarPhoto, carPhotoPath);
                break;
        }
        // Only the camera's temp file is deleted after copying; gallery originals stay where they
        // are.
        if ("2".equals(photoFlag)) {
            // 删除源文件
           FileUtil.deleteFile(realPath);
        }
    }

    /**
     * ImageView显示照片
     */
    private void setPicToView(ImageView iv, String path) {
        // Both Glide caches are bypassed because each slot reuses one file name. A cached decode
        // would otherwise show the slot's previous photo.
        Glide.with(MyApplication.context)
                .load(path)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
        iv.setVisibility(View.VISIBLE);
        // Once visible and clickable, the image view opens PhotoActivity through onClick.
        iv.setClickable(true);
    }


    /**
     * 数据上传
     */
    private void uploadDate() {
        // The loading dialog is created once through LoginUtils.setDialog_wait and shown again on
        // later submits.
        boolean net = CommonUtils.getNetworkRequest(this);
        if (net) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            } else {
                mLoadingDialog.show();
            }
            List<PhotoBean> isHavePhoto = new ArrayList<PhotoBean>();
            JSONObject jsonObject = new JSONObject();
            try {
                // Text fields are sent trimmed, even when empty; picker codes that were never
                // chosen are null and left out of the JSON.
                jsonObject.put("carAxle", etCarAxle.getText().toString().trim());
                jsonObject.put("carKindCode", carTypecode);
                jsonObject.put("carLengthCode", carLengthCode);
                jsonObject.put("carNo", etCarNo.getText().toString().trim());
                jsonObject.put("carOwnerMobile", carOwnerMobile.getText().toString().trim());
                jsonObject.put("carOwnerName", etOwnerName.getText().toString().trim());
                jsonObject.put("carTransportNo", etCarTransportNo.getText().toString().trim());
                jsonObject.put("carWeight", etWeight.getText().toString().trim());
                jsonObject.put("transportVehicleType", transportVehicleTypeCode);
                jsonObject.put("vehicleAttribute", vehicleAttributeCode);
                jsonObject.put("vehicleType", vehicleTypeCode);
                jsonObject.put("longShortType", tvLongAndShortDistanceCode);
                isHavePhoto.clear();

                // The licence image goes up as "carRegistration" and the car image as "carPhoto".
                // The list holds zero, one or two files depending on which paths are set.
                if (!TextUtils.isEmpty(driverLicensePhotoPath) && !driverLicensePhotoPath.contains("http")) {
                    PhotoBean p1 = new PhotoBean();
                    p1.setPhotoName("carRegistration");
                    p1.setFile(new File(driverLicensePhotoPath));
                    isHavePhoto.add(p1);
                }
                if (!TextUtils.isEmpty(carPhotoPath)&& !carPhotoPath.contains("http")) {
                    PhotoBean p2 = new PhotoBean();
                    p2.setPhotoName("carPhoto");
                    p2.setFile(new File(carPhotoPath));
                    isHavePhoto.add(p2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both callbacks dismiss the loading dialog. On code "0" a "carManageRefresh"
            // broadcast goes out through the application context before the screen finishes; code
            // "2" opens LoginActivity and keeps this screen.
            HttpUtils.saveCarData(jsonObject.toString(), isHavePhoto, new Consumer<NormalResultBean>()  {
                @Override
                public void accept(NormalResultBean baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("carManageRefresh");
                        MyApplication.context.sendBroadcast(intent, null);
                        MyToastView.showToast(baseBean.getMsg(),ChangeShortCarInfoActivity.this);
                        finish();
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent = new Intent(ChangeShortCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(baseBean.getMsg(),ChangeShortCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception),ChangeShortCarInfoActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 获取数据
     */
    private void getDate(String carNo) {
        // The loading dialog is shown before the plate check, so an invalid plate dismisses it
        // again before returning.
        boolean net = CommonUtils.getNetworkRequest(this);
        if (net) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            } else {
                mLoadingDialog.show();
            }

            if (!AppUtils.isCarnumberNO(carNo.trim())) {
                MyToastView.showToast("请输入正确的车牌号",this);
                mLoadingDialog.dismiss();
                return;
            }
            // The static map is cleared first so it carries only carNo.
            map.clear();
            map.put("carNo", carNo);
            HttpUtils.getCarData(map, new Consumer<BaseBean<CarManageListBean>>() {
                @Override
                public void accept(BaseBean<CarManageListBean> baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(baseBean.getCode())) {
                        // On code "0" the result's car is read; other codes besides "2" show
                        // nothing.
                        CarManageListBean car = baseBean.getResult();
                        car.getCar();
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent = new Intent(ChangeShortCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception),ChangeShortCarInfoActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * DictApi callback: it opens the bottom dialog for the TextView that made the request, and
     * isOnclickflag, already set in onClick, routes the chosen item.
     */
    @Override
    public void getData(List<DictListBean> list, TextView btn) {
        showBottomDialog(list, btn);
    }

}
