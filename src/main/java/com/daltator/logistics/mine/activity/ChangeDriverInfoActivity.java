/*
 * Shows a form for adding a driver or, when the starting Intent carries a 'driverManageBean'
 * extra, for editing that driver, and submits it through HttpUtils.saveDriverData. onCreate binds
 * the views, fills the form in initview and posts MSG_LOAD_DATA to mHandler, which starts one
 * background thread that parses province.json into parallel province, city and area lists.
 * MSG_LOAD_SUCCESS then sets isLoaded, and only after that does tapping the address open the
 * three-level picker. Photos come from the camera or gallery via showTakePhoto and
 * onActivityResult, are scaled and saved under the app's files directory by setPicToFile, and
 * their local paths are uploaded with the form. The region codes, sex code and ids kept in fields
 * are what the submitted JSON carries, not the visible text.
 */
package com.daltator.logistics.mine.activity;

import com.daltator.logistics.consts.NetURL;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.daltator.logistics.bean.AreaBean;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.CityBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.DriverManageListBean;
import com.daltator.logistics.bean.JsonBean;
import com.daltator.logistics.bean.NormalResultBean;
import com.daltator.logistics.bean.PhotoBean;
import com.daltator.logistics.defaultView.ActionSheetDialog;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.transport.dictapi.DictApi;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.FileUtil;
import com.daltator.logistics.util.GetJsonDataUtil;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/修改司机
 */
public class ChangeDriverInfoActivity extends BaseActivity implements View.OnClickListener, WordBookView {

    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    EditText etlinkPhone;
    EditText etName;
    TextView tvSex;
    EditText etCertificateNum;
    TextView tvAddress;
    EditText etDetails;
    EditText etIdcardNo;
    Button tvDriverLicensePhoto;
    ImageView ivDriverLicensePhoto;
    LinearLayout llDriverLicensePhoto;
    Button tvIdCardPhoto;
    ImageView ivIdCardPhoto;
    LinearLayout llCarPhoto;
    Button subBtn;
    EditText etpass;
    EditText etsurepass;
    EditText etDriverLicense;
    LinearLayout llPass;
    LinearLayout llMainAll;
    private DictApi dictApi;
    private LoadingDialog mLoadingDialog;
    private Dialog dialog;
    private Thread thread;
    /**
     * Messages handled by mHandler: start parsing, parsing finished (enables the address picker),
     * and parsing failed (no action is taken).
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Parallel lists filled by initJsonData: for province i, city c and area d, options1Items[i],
     * options2Items[i][c] and options3Items[i][c][d] hold what the picker shows, while
     * citylist[i][c] and arealist[i][c][d] hold the beans whose codes are stored, so the same
     * indices must address all of them.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<List<CityBean>> citylist = new ArrayList<>();
    private ArrayList<List<List<AreaBean>>> arealist = new ArrayList<>();
    /**
     * Province names only; this is the first column handed to the picker.
     */
    private ArrayList<String> Items1 = new ArrayList<>();
    /**
     * Codes of the chosen province, city and area, set from the edited driver, from getDate or
     * from the picker, and sent as provCode, cityCode and areaCode.
     */
    private String provCode = "";
    private String cityCode = "";
    private String areaCode = "";
    private Handler mHandler;
    /**
     * Holds either a server URL built from the driver's data or the absolute path of a local file
     * written by setPicToFile; on submit only the local form is uploaded.
     */
    private String driverLicensePhotoPath = "";
    private String idCardPhotoPath = "";
    /**
     * 5 selects the driving-licence photo and 6 the ID-card photo; it is set before showTakePhoto
     * and read in setPicToFile to decide which path and image view receive the new file.
     */
    private int flag;
    /**
     * Dictionary code value of the chosen sex, sent as 'sex'; tvSex shows only the display text.
     */
    private String sexStatus = "";
    /**
     * Non-null means edit mode: the phone field is locked, the password rows are hidden and the
     * ids are copied into the request.
     */
    private DriverManageListBean.SelfDriverBean driverManageBean;
    /**
     * Identifiers echoed back to the server with the form; when adding they stay empty unless
     * getDate fills them.
     */
    private String driverid = "";
    private String userid = "";
    private String version = "";
    private String driverStatus = "";
    /**
     * Static, so one map is shared by every instance; getDate clears it before each request.
     */
    private static HashMap<String, String> map = new HashMap<>();
    private String userCode = "";
    /**
     * '2' after a camera shot and '1' after a gallery pick; setPicToFile deletes the source file
     * only in the camera case.
     */
    private String photoFlag = "";
    /**
     * Base name of the file setPicToFile writes under getFilesDir(), so each photo type overwrites
     * its own previous file.
     */
    private String sname;
    /**
     * Set on the main thread when MSG_LOAD_SUCCESS arrives, which happens only after initJsonData
     * has finished; until then taps on tvAddress do nothing, so the picker does not read the lists
     * while the parsing thread is still filling them.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_carinfo);
        // Must follow setContentView because the views are looked up in the inflated layout, and
        // must precede initview, which uses them.
        ButterKnife.inject(this);

        initview();
        addListener();

        // Created with the no-argument constructor while on the main thread, so it handles
        // messages on the main looper; the parsing thread only posts to it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        // A repeated MSG_LOAD_DATA does not start a second parser, which would
                        // append duplicate entries to the shared lists.
                        if (thread == null) {
                            //如果已创建就不再重新创建子线程了
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 子线程中解析省市区数据
                                    initJsonData();
                                }
                            });
                            thread.start();
                        }
                        break;
                    case MSG_LOAD_SUCCESS:
                        isLoaded = true;
                        break;

                    case MSG_LOAD_FAILED:
                        break;
                }
            }
        };

        // Starts parsing right away; the address field stays inert until the success message
        // arrives.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initview() {
        dictApi = new DictApi();
        // This extra decides the mode for the rest of the screen; see driverManageBean.
        driverManageBean = (DriverManageListBean.SelfDriverBean) getIntent().getSerializableExtra("driverManageBean");
        if (driverManageBean != null) {
            actionbarText.setText("司机修改");
        } else {
            actionbarText.setText("添加司机");
        }
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(this);
        tvDriverLicensePhoto.setOnClickListener(this);
        tvIdCardPhoto.setOnClickListener(this);
        tvAddress.setOnClickListener(this);

        if (driverManageBean != null) {
            // The driver's phone is shown from the login name and cannot be changed in edit mode,
            // so the field is locked.
            etlinkPhone.setEnabled(false);
            etlinkPhone.setText(driverManageBean.getLoginName());
            etName.setText(driverManageBean.getUserName());
            tvSex.setText(driverManageBean.getSexName());
            etDriverLicense.setText(driverManageBean.getLicenseNumber());
            etCertificateNum.setText(driverManageBean.getQualificationNo());
            // Shows the names joined without separators; the codes that are actually submitted are
            // taken separately further down.
            tvAddress.setText(driverManageBean.getProvName() + driverManageBean.getCityName() + driverManageBean.getAreaName());
            etDetails.setText(driverManageBean.getAddress());
            etIdcardNo.setText(driverManageBean.getIdCard());
            if (!TextUtils.isEmpty(driverManageBean.getDrivingLicense())) {
                // The path is built on the server base URL; saveDriverData skips any path
                // containing 'http', so when that base contains 'http' an unchanged photo is not
                // uploaded again.
                driverLicensePhotoPath = NetURL.BASEURL + "/file/" + driverManageBean.getDrivingLicense();
            }
            if (!TextUtils.isEmpty(driverManageBean.getIdCardPhoto())) {
                idCardPhotoPath = NetURL.BASEURL + "/file/" + driverManageBean.getIdCardPhoto();
            }
            // Thumbnails load from the '/file/ls/' location, not from the full-size path stored
            // above for the viewer.
            setImage(ivDriverLicensePhoto, driverManageBean.getDrivingLicense());
            setImage(ivIdCardPhoto, driverManageBean.getIdCardPhoto());
            provCode = driverManageBean.getProvCode();
            cityCode = driverManageBean.getCityCode();
            areaCode = driverManageBean.getAreaCode();
            llPass.setVisibility(View.GONE);
            sexStatus = driverManageBean.getSex();
        } else {
            etlinkPhone.setEnabled(true);
            llPass.setVisibility(View.VISIBLE);
            // With no photo yet, the thumbnails stay hidden until setPicToView shows them once a
            // picture is chosen.
            ivDriverLicensePhoto.setVisibility(View.GONE);
            ivIdCardPhoto.setVisibility(View.GONE);
        }
        ivDriverLicensePhoto.setOnClickListener(this);
        ivIdCardPhoto.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        tvSex.setOnClickListener(this);
    }

    private void addListener() {
        // Any touch on the page makes the phone field unfocusable, which takes focus and the
        // cursor away from it; returning false lets the touch go on to the usual handling.
        llMainAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etlinkPhone.setFocusable(false);
                return false;
            }
        });
        etlinkPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the phone field undoes that: it restores focusability and requests
                // focus so the field can be edited again.
                etlinkPhone.setCursorVisible(true);
                etlinkPhone.findFocus();
                etlinkPhone.setFocusable(true);
                etlinkPhone.setFocusableInTouchMode(true);
                etlinkPhone.requestFocus();
                return false;
            }
        });
    }

    private void setImage(ImageView imageView, String path) {
        // Builds the thumbnail URL from the server base, '/file/ls/' and the stored name; if the
        // load fails, Glide shows R.drawable.load_error.
        Uri uri = Uri.parse(NetURL.BASEURL + "/file/" + "ls/" + path);
        Glide.with(this).load(uri).error(R.drawable.load_error).skipMemoryCache(true).into(imageView);
    }

    /**
     * 跳转至查看大图
     */
    private void setIntentImage(String path) {
        // PhotoActivity receives the path as the 'path' extra; it may be a server URL, a local
        // file path, or empty if no photo exists.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDriverLicensePhoto:
                setIntentImage(driverLicensePhotoPath);
                break;
            case R.id.ivIdCardPhoto:
                setIntentImage(idCardPhotoPath);
                break;
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.subBtn:
                // Only the phone, the name and, when adding, the two passwords are checked here;
                // every other field is sent as entered, even when empty.
                String linkPhone = etlinkPhone.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String strIdCardNo = etIdcardNo.getText().toString().trim();
                String strCertificateNum = etDriverLicense.getText().toString().trim();
                if (TextUtils.isEmpty(linkPhone)) {
                    MyToastView.showToast("手机号不能为空", this);
                    return;
                } else if (!AppUtils.isPhoneNumberValid(linkPhone)) {
                    MyToastView.showToast("请输入正确的手机号", this);
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    MyToastView.showToast("车主姓名不能为空", this);
                    return;
                }
                // Passwords are required only when adding, since in edit mode their rows are
                // hidden.
                if (driverManageBean == null) {
                    String strSurepass = etsurepass.getText().toString().trim();
                    String strpass = etpass.getText().toString().trim();
                    if (TextUtils.isEmpty(strpass)) {
                        MyToastView.showToast("密码不能为空", this);
                        return;
                    } else if (TextUtils.isEmpty(strSurepass)) {
                        MyToastView.showToast("确认密码不能为空", this);
                        return;
                    } else if (!strpass.equals(strSurepass)) {
                        MyToastView.showToast("两个密码不一致", this);
                        return;
                    }
                }
                saveDriverData();
                break;
            case R.id.tvDriverLicensePhoto:
                // flag and sname must be set before the sheet opens, because setPicToFile reads
                // them after the result returns to name the file and pick the image view.
                flag = 5;
                sname = "lange_driver_licensephoto";
                showTakePhoto();
                break;
            case R.id.tvIdCardPhoto:
                flag = 6;
                sname = "lange_driver_idcardphoto";
                showTakePhoto();
                break;
            case R.id.tvSex:
                // This activity is passed as the WordBookView, whose getData opens the choice
                // dialog for the given TextView.
                DictApi.sendResqus(this, this, "sex", tvSex);
                break;
            case R.id.tvAddress:
                // Ignored until the province data has been parsed.
                if (isLoaded) showProvince();
                break;
        }
    }

    //保存司机信息
    private void saveDriverData() {
        // Does nothing when CommonUtils.getNetworkRequest reports no usable network.
        if (CommonUtils.getNetworkRequest(this)) {
            // The loading dialog is created once and reused; both response callbacks dismiss it.
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            } else {
                mLoadingDialog.show();
            }
            List<PhotoBean> photoBeanList = new ArrayList<>();
            JSONObject object = new JSONObject();
            // In add mode these ids keep their current values, which are empty unless getDate has
            // filled them.
            if (driverManageBean != null) {
                userid = driverManageBean.getUserId();
                driverid = driverManageBean.getDriverId();
                version = driverManageBean.getVersion();
                driverStatus = driverManageBean.getDriverStatus();
                userCode = driverManageBean.getUserCode();
            }
            String strqualificationNo = etCertificateNum.getText().toString().trim();
            try {
                object.put("qualificationNo", strqualificationNo);
                object.put("userId", userid);
                object.put("userCode", userCode);
                object.put("driverId", driverid);
                object.put("userName", etName.getText().toString().trim());
                object.put("sex", sexStatus);
                object.put("provCode", provCode);
                object.put("cityCode", cityCode);
                object.put("areaCode", areaCode);
                object.put("address", etDetails.getText().toString().trim());
                // Sent in both modes; in edit mode the password row is hidden, so this is whatever
                // etpass holds.
                object.put("password", etpass.getText().toString().trim());
                object.put("phone", etlinkPhone.getText().toString().trim());
                object.put("idCard", etIdcardNo.getText().toString().trim());
                object.put("licenseNumber", etDriverLicense.getText().toString().trim());
                object.put("version", version);
                object.put("driverStatus", driverStatus);

                // Only photo paths that are non-empty and do not contain 'http' become upload
                // parts: a local file from setPicToFile is sent as 'drivingLicense' or
                // 'idCardPhoto', while a server URL set in initview or getDate is left out.
                photoBeanList.clear();
                if (!TextUtils.isEmpty(driverLicensePhotoPath) && !driverLicensePhotoPath.contains("http")) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setPhotoName("drivingLicense");
                    photoBean.setFile(new File(driverLicensePhotoPath));
                    photoBeanList.add(photoBean);
                }
                if (!TextUtils.isEmpty(idCardPhotoPath) && !idCardPhotoPath.contains("http")) {
                    PhotoBean photoBean1 = new PhotoBean();
                    photoBean1.setPhotoName("idCardPhoto");
                    photoBean1.setFile(new File(idCardPhotoPath));
                    photoBeanList.add(photoBean1);
                }
            } catch (JSONException e) {
                // If a put fails, the stack trace is printed and the request still goes out with
                // the fields and photos added so far.
                e.printStackTrace();
            }
            HttpUtils.saveDriverData(object.toString(), photoBeanList, new Consumer<NormalResultBean>() {
                @Override
                public void accept(NormalResultBean normalResultBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code '0' means success: a 'driverManagelistRefresh' broadcast is sent
                    // through the application context, the server message is shown and the screen
                    // closes. Code '2' opens LoginActivity without closing this screen; any other
                    // code only shows the message.
                    if ("0".equals(normalResultBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("driverManagelistRefresh");
                        MyApplication.context.sendBroadcast(intent, null);
                        MyToastView.showToast(normalResultBean.getMsg(), ChangeDriverInfoActivity.this);
                        finish();
                    } else if ("2".equals(normalResultBean.getCode())) {
                        Intent intent = new Intent(ChangeDriverInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(normalResultBean.getMsg(), ChangeDriverInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Transport failures show the generic network-error string and hide the
                    // loading dialog.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeDriverInfoActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    private void showTakePhoto() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        // setCancelable(false) and setCanceledOnTouchOutside(false) stop Back and outside taps
        // from closing the sheet.
        actionSheetDialog
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Android 7.0 及以上通过 FileProvider 提供文件 Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.daltator.logistics.provider", new File(Environment
                                    .getExternalStorageDirectory(), "image_temp.jpg")));//拍照的照片存到文件
                        } else {
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "image_temp.jpg")));//拍照的照片存到文件
                        }
                        // Request code 1 marks a camera result and 2 a gallery result in
                        // onActivityResult.
                        startActivityForResult(intent1, 1);
                    }
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // ACTION_PICK over MediaStore images returns the chosen image's Uri in the
                        // result data.
                        Intent intent11 = new Intent(Intent.ACTION_PICK, null);
                        intent11.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent11, 2);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the same temp path the camera was told to write to.
        File file = new File(Environment.getExternalStorageDirectory() + "/image_temp.jpg");
        switch (requestCode) {
            case 1:
                photoFlag = "2";
                // RESULT_CANCELED is 0, so any other result code is taken as a finished shot; the
                // photo is read from the file on disk, not from data.
                if (resultCode != 0) {
                    Uri imgUri = Uri.fromFile(file);
                    setPicToFile(imgUri);
                }
                break;
            case 2:
                photoFlag = "1";
                // A cancelled pick delivers null data and is ignored.
                if (data != null) setPicToFile(data.getData());
                break;
        }
    }

    private void setPicToFile(Uri imgUri) {
        if (imgUri == null) {
            return;
        }

        // FileUtil resolves the Uri to a filesystem path that BitmapFactory can open.
        String realFilePath = FileUtil.getRealFilePath(this, imgUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight, so the
        // size is known without allocating pixels.
        options.inJustDecodeBounds = true;
        // 只读取图片尺寸
        BitmapFactory.decodeFile(realFilePath, options);

        int w = options.outWidth;
        int h = options.outHeight;

        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // The scale factor compares the longer side with the matching screen side by integer
        // division. For example, a 4000x3000 photo on a 1080-wide screen gives 4000/1080 = 3, and
        // an image that already fits keeps 1. BitmapFactory may round the value down to a power of
        // two.
        options.inSampleSize = 1;
        if (w > h) {
            if (w > screenWidth) {
                options.inSampleSize = w / screenWidth;
            }
        } else {
            if (h > screenHeight) {
                options.inSampleSize = h / screenHeight;
            }
        }

        options.inJustDecodeBounds = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(realFilePath, options);
        // Stops if the file cannot be decoded, leaving the previous photo and path unchanged.
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        // The file goes into the app's private files directory under sname, replacing any earlier
        // photo of the same type, as a JPEG at quality 75.
        File file = new File(getFilesDir(), sname + ".jpg");

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // flag decides which path and thumbnail take the new file; any other value leaves both
        // unchanged, though the file is still written.
        switch (flag) {
            case 5:
                driverLicensePhotoPath = file.getAbsolutePath();
                setPicToView(ivDriverLicensePhoto, driverLicensePhotoPath);
                break;
            case 6:
                idCardPhotoPath = file.getAbsolutePath();
                setPicToView(ivIdCardPhoto, idCardPhotoPath);
                break;
        }
        // After a camera shot, the temporary capture is deleted once it has been copied; gallery
        // originals are left alone.
        if ("2".equals(photoFlag)) {
            FileUtil.deleteFile(realFilePath);
        }
    }

    private void setPicToView(ImageView imageView, String picImgUrl) {
        // Both Glide caches are bypassed because each photo type reuses the same file name, so a
        // cached copy would still show the previous picture.
        Glide.with(MyApplication.context)
                .load(picImgUrl)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        // Shows and enables the thumbnail, which was hidden in add mode until now; tapping it then
        // opens the full-size viewer.
        imageView.setVisibility(View.VISIBLE);
        imageView.setClickable(true);
    }


    @Override
    public void getData(final List<DictListBean> list, final TextView textView) {
        // Receives dictionary entries and the TextView they are for; in onClick, tvSex is the only
        // target requested.
        showBottomDialog(list, textView);
    }

    private void showBottomDialog(final List<DictListBean> list, final TextView textView) {
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View inflate = View.inflate(this, R.layout.bottom_dialog, null);
        final LinearLayout ll_type = (LinearLayout) inflate.findViewById(R.id.ll_type);
        // The layout's type row is hidden and only its list is used.
        ll_type.setVisibility(View.GONE);
        final ListView lv_list = (ListView) inflate.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(this, list);
        lv_list.setAdapter(adapter);
        dialog.setContentView(inflate);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog takes 93% of the screen width, for example (int)(1080 * 0.93) = 1004 px on a
        // 1080 px screen, and is anchored to the bottom.
        layoutParams.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Shows the entry's codeKey and stores its codeValue in sexStatus, which
                // saveDriverData sends; sexStatus is set whichever dictionary the list came from.
                textView.setText(list.get(position).getCodeKey());
                sexStatus = list.get(position).getCodeValue();
                dialog.dismiss();
            }
        });
    }

    private void showProvince() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard first, but only when an input method is active and a focused
        // view has a window token, so the keyboard does not cover the picker.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        //条件选择器
        ShowPickerView();
    }

    private void ShowPickerView() {// 弹出选择器
        // The listener gets one index per column, and each lookup is skipped when its list is
        // empty, so an empty parse gives empty text and codes instead of an index error. Names
        // come from the options lists and codes from citylist and arealist at the same indices;
        // for example, indices (2, 0, 3) read options3Items[2][0][3] and
        // arealist[2][0][3].getCode().
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText()
                        : "";
                provCode = options1Items.size() > 0
                        ? options1Items.get(options1).getCode()
                        : "";
                String opt2Text = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2)
                        : "";
                cityCode = citylist.size() > 0
                        && citylist.get(options1).size() > 0
                        ? citylist.get(options1).get(option2).getCode()
                        : "";
                String opt3Text = options3Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3)
                        : "";
                // A city without areas holds one placeholder AreaBean, so index 0 in the third
                // column is valid and resolves to that placeholder.
                areaCode = arealist.size() > 0
                        && arealist.get(options1).size() > 0
                        && arealist.get(options1).get(option2).size() > 0
                        ? arealist.get(options1).get(option2).get(options3).getCode()
                        : "";
                String addressNamTx = tx + opt2Text + opt3Text;
                tvAddress.setText(addressNamTx);
            }
        }).setEmptyText("").setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        // Items1 supplies the province names; the second and third columns follow the chosen
        // indices into options2Items and options3Items.
        pvOptions.setPicker(Items1, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        // Runs on the parsing thread started from mHandler and appends to the shared lists, so
        // running it twice would duplicate every province.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            Items1.add(jsonBean.get(i).getName()); //省份的名字
            citylist.add(jsonBean.get(i).getCityList());//元素集合添加每个省份对应的List<CityBean>
            ArrayList<String> Items2 = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三极）及其级联ArrayList
            ArrayList<List<AreaBean>> citysList = new ArrayList<>();//该省各城市的地区列表
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();//城市的名字
                Items2.add(CityName);//添加城市
                List<AreaBean> areaBeanList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> AreaName = new ArrayList<>();//该城市对应地区所有名字
                // A city with a null or empty area list gets one empty placeholder in both the
                // name list and the bean list, so the third column always has an entry and the
                // indices stay aligned.
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {//如果无地区数据，添加空数据占位
                    AreaBean areaBean = new AreaBean("", "");
                    AreaName.add("");
                    areaBeanList.add(areaBean);
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        AreaBean areaBean = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        areaBeanList.add(areaBean);
                        String AreaNameStr = areaBean.getName();
                        AreaName.add(AreaNameStr);//添加该城市的地区名字
                    }
                }
                provinceAreaList.add(AreaName);//添加该省所有地区数据
                citysList.add(areaBeanList);
            }
            arealist.add(citysList);
            /**
             * 添加城市数据
             */
            options2Items.add(Items2);

            /**
             * 添加地区数据
             */
            options3Items.add(provinceAreaList);
        }

        // Sent even when parseData failed, in which case the lists are empty or partial; the
        // picker's size checks cover the empty case.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Each array element is converted to a JsonBean with Gson. On any exception the beans
            // parsed so far are returned and MSG_LOAD_FAILED is posted, which the handler ignores.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Looks up a driver by phone number and, on success, fills the form together with the ids and
     * codes that saveDriverData sends.
     */
    private void getDate(String phone) {
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            } else {
                mLoadingDialog.show();
            }
            // The loading dialog is shown before validation, so an invalid number dismisses it
            // again before returning.
            if (!AppUtils.isPhoneNumberValid(phone)) {
                MyToastView.showToast("请输入正确的手机号", this);
                mLoadingDialog.dismiss();
                return;
            }
            // The static map is cleared so that only 'phone' is sent.
            map.clear();
            map.put("phone", phone);
            HttpUtils.getDriverData(map, new Consumer<BaseBean<DriverManageListBean>>() {
                @Override
                public void accept(BaseBean<DriverManageListBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code '0' with a selfDriver fills every field and shows each thumbnail whose
                    // photo name is present; '0' without a selfDriver changes nothing. Code '2'
                    // opens LoginActivity and '3' is ignored. Any other code clears the form,
                    // photos, region and sex codes and all ids, then shows the server message.
                    if ("0".equals(bean.getCode())) {
                        DriverManageListBean.SelfDriverBean selfDriver = bean.getResult().getSelfDriver();
                        if (selfDriver != null) {
                            userCode = selfDriver.getUserCode();
                            driverid = selfDriver.getDriverId();
                            userid = selfDriver.getUserId();
                            version = selfDriver.getVersion();
                            driverStatus = selfDriver.getDriverStatus();
                            etlinkPhone.setText(selfDriver.getPhone());
                            etName.setText(selfDriver.getUserName());
                            tvSex.setText(selfDriver.getSexName());
                            etCertificateNum.setText(selfDriver.getQualificationNo());
                            tvAddress.setText(selfDriver.getProvName() + selfDriver.getCityName() + selfDriver.getAreaName());
                            etDetails.setText(selfDriver.getAddress());
                            etIdcardNo.setText(selfDriver.getIdCard());
                            if (!TextUtils.isEmpty(selfDriver.getDrivingLicense())) {
                                driverLicensePhotoPath = NetURL.BASEURL + "/file/" + selfDriver.getDrivingLicense();
                                ivDriverLicensePhoto.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(selfDriver.getIdCardPhoto())) {
                                idCardPhotoPath = NetURL.BASEURL + "/file/" + selfDriver.getIdCardPhoto();
                                ivIdCardPhoto.setVisibility(View.VISIBLE);
                            }
                            setImage(ivDriverLicensePhoto, selfDriver.getDrivingLicense());
                            setImage(ivIdCardPhoto, selfDriver.getIdCardPhoto());
                            provCode = selfDriver.getProvCode();
                            cityCode = selfDriver.getCityCode();
                            areaCode = selfDriver.getAreaCode();
                            sexStatus = selfDriver.getSex();
                        }
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(ChangeDriverInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if ("3".equals(bean.getCode())) {

                    } else {
                        etlinkPhone.setText("");
                        etName.setText("");
                        tvSex.setText("");
                        etCertificateNum.setText("");
                        tvAddress.setText("");
                        etDetails.setText("");
                        etIdcardNo.setText("");
                        driverLicensePhotoPath = "";
                        idCardPhotoPath = "";
                        setImage(ivDriverLicensePhoto, "");
                        setImage(ivIdCardPhoto, "");
                        provCode = "";
                        cityCode = "";
                        areaCode = "";
                        sexStatus = "";
                        userCode = "";
                        userid = "";
                        driverid = "";
                        version = "";
                        driverStatus = "";
                        MyToastView.showToast(bean.getMsg(), ChangeDriverInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeDriverInfoActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

}
