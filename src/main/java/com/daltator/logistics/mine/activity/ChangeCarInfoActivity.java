/*
 * Lets the user add a car or edit an existing one. The form is prefilled when a car bean arrives
 * in the intent, and option fields are filled from server lists through a bottom picker. Photos
 * are taken or picked, shrunk and saved as local JPEGs, and submit posts the form as JSON together
 * with any new photo files. onClick sets isOnclickflag before each list request, so the picker's
 * item handler knows which code and label to fill. It sets flag and sname before the photo
 * chooser, so setPicToFile knows which slot and file name to use. The code fields and photo paths
 * are the shared state that uploadDate reads.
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
import butterknife.InjectView;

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
 * 修改车辆信息
 */
public class ChangeCarInfoActivity extends BaseActivity implements View.OnClickListener, WordBookView {
    /**
     * Base for server files. A stored photo path is FILE_URL plus the file name, while thumbnails
     * are loaded from FILE_URL plus "ls/" plus the name.
     */
    private static final String FILE_URL = NetURL.BASEURL + "/file/";
    /**
     * Created in onCreate and used for the vehicle type, vehicle attribute and transport vehicle
     * type lists, which come back through getData.
     */
    private DictApi dictApi;
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.etCarNo)
    EditText etCarNo;
    @InjectView(R.id.etOwnerName)
    EditText etOwnerName;
    @InjectView(R.id.carOwnerMobile)
    EditText carOwnerMobile;
    @InjectView(R.id.etCarAxle)
    EditText etCarAxle;
    @InjectView(R.id.etCarTransportNo)
    EditText etCarTransportNo;
    @InjectView(R.id.etWeight)
    EditText etWeight;
    @InjectView(R.id.tvCarKindCode)
    TextView tvCarKindCode;
    @InjectView(R.id.tvCarLength)
    TextView tvCarLength;
    @InjectView(R.id.vehicleType)
    TextView vehicleType;
    @InjectView(R.id.tvVehicleAttribute)
    TextView tvVehicleAttribute;
    @InjectView(R.id.transportVehicleType)
    TextView transportVehicleType;
    @InjectView(R.id.tvLongAndShortDistance)
    TextView tvLongAndShortDistance;
    @InjectView(R.id.tvDriverLicensePhoto)
    Button tvDriverLicensePhoto;
    @InjectView(R.id.ivDriverLicensePhoto)
    ImageView ivDriverLicensePhoto;
    @InjectView(R.id.llDriverLicensePhoto)
    LinearLayout llDriverLicensePhoto;
    @InjectView(R.id.linearTransportVehicleType)
    LinearLayout linearTransportVehicleType;
    @InjectView(R.id.tvCarPhoto)
    Button tvCarPhoto;
    @InjectView(R.id.ivCarPhoto)
    ImageView ivCarPhoto;
    @InjectView(R.id.llCarPhoto)
    LinearLayout llCarPhoto;
    @InjectView(R.id.llMainAll)
    LinearLayout llMainAll;
    @InjectView(R.id.subBtn)
    Button subBtn;

    /**
     * Holds the last list from the car kind, car length or long/short lookup. Each successful
     * response replaces it with the response data.
     */
    private List<DictListBean> carTypelist=new ArrayList<>();
    /**
     * The bottom picker shown last. The cancel and item handlers dismiss whatever this field
     * holds, which is the most recent picker.
     */
    private Dialog dialog;
    /**
     * Which field the picker fills: 1 car kind, 2 car length, 3 vehicle type, 4 vehicle attribute,
     * 5 transport vehicle type, 6 long/short type. It is set in onClick before the request and
     * read when an item is tapped.
     */
    private int isOnclickflag;
    /**
     * Each path is empty, a server URL built from FILE_URL, or a local "<sname>.jpg" file in the
     * app's files dir. Only the local form is uploaded.
     */
    private String driverLicensePhotoPath = "", carPhotoPath = "";
    /**
     * Non-null means edit mode. It is read from the intent once in initview and again in
     * uploadDate for the car's identifiers.
     */
    private CarManageListBean.CarBean carManageBean;
    private LoadingDialog mLoadingDialog;
    /**
     * Static, so every instance shares them. Each request clears the map before putting its
     * parameters.
     */
    private static HashMap<String, String> map = new HashMap<>();
    private static HashMap<String, String> mapLongShort = new HashMap<>();
    /**
     * The code fields hold the server codes sent on submit, while the TextViews show the names.
     * photoFlag is "1" after a gallery pick and "2" after a camera shot. A code never picked stays
     * null.
     */
    private String driverType = "", carTypecode, carLengthCode, vehicleTypeCode, vehicleAttributeCode, transportVehicleTypeCode, tvLongAndShortDistanceCode = "", photoFlag = "";
    /**
     * Empty in add mode. uploadDate copies them from carManageBean in edit mode, and getDate sets
     * them from a looked-up car.
     */
    private String id = "", version = "", status = "", carcode = "";

    /**
     * ButterKnife.inject must run before initview and addListener, because both use the injected
     * view fields at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_driverinfo);
        ButterKnife.inject(this);
        dictApi=new DictApi();
        initview();
        addListener();
    }

    private void initview() {
        // Read from the stored login info. "0" fixes the long/short type below instead of letting
        // the user pick it.
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        carManageBean = (CarManageListBean.CarBean) getIntent().getSerializableExtra("carManageBean");
        if (carManageBean != null) {
            actionbarText.setText("车辆修改");
        } else {
            actionbarText.setText("添加车辆");
        }
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);

        tvDriverLicensePhoto.setOnClickListener(this);

        tvCarPhoto.setOnClickListener(this);
        //driverType 为 0 时长短途固定为长途
        if ("0".equals(driverType)) {
            tvLongAndShortDistance.setClickable(false);
            tvLongAndShortDistance.setText("长途");
            // Code "1" is what gets submitted for this fixed choice. In edit mode the prefill
            // below runs later and replaces both code and label with the car's own long/short
            // type.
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

        if (carManageBean != null) {
            // The car number can't be changed while editing, so the submit validation checks the
            // stored number.
            etCarNo.setEnabled(false);
            etCarNo.setText(carManageBean.getCarNo());
            etCarTransportNo.setText(carManageBean.getCarTransportNo());
            etOwnerName.setText(carManageBean.getCarOwnerName());
            carOwnerMobile.setText(carManageBean.getCarOwnerMobile());
            etCarAxle.setText(carManageBean.getCarAxle());
            etWeight.setText(carManageBean.getCarWeight());
            tvCarKindCode.setText(carManageBean.getCarKindName());
            tvVehicleAttribute.setText(carManageBean.getVehicleAttributeName());
            tvCarLength.setText(carManageBean.getCarLengthName());

            // Codes are copied apart from the displayed names because the form shows names but
            // uploadDate sends these codes.
            carTypecode = carManageBean.getCarKindCode();
            carLengthCode = carManageBean.getCarLengthCode();
            vehicleTypeCode = carManageBean.getVehicleType();
            vehicleAttributeCode = carManageBean.getVehicleAttribute();
            transportVehicleTypeCode = carManageBean.getTransportVehicleType();
            tvLongAndShortDistanceCode = carManageBean.getLongShortType();

            tvVehicleAttribute.setText(carManageBean.getVehicleAttributeName());
            tvLongAndShortDistance.setText(carManageBean.getLongShortTypeName());
            vehicleType.setText(carManageBean.getVehicleTypeName());
            transportVehicleType.setText(carManageBean.getTransportVehicleTypeName());

            // Only a non-empty server file name becomes a URL. An absent photo leaves its path
            // empty, so uploadDate adds no file for it.
            if (!TextUtils.isEmpty(carManageBean.getCarRegistration())) {
                driverLicensePhotoPath = FILE_URL + carManageBean.getCarRegistration();
            }
            if (!TextUtils.isEmpty(carManageBean.getCarPhoto())) {
                carPhotoPath = FILE_URL + carManageBean.getCarPhoto();
            }

            // Thumbnails come from the "ls/" location, while the paths kept above point at the
            // file without it and are what the full-size view receives.
            setImage(ivDriverLicensePhoto, carManageBean.getCarRegistration());
            setImage(ivCarPhoto, carManageBean.getCarPhoto());

        } else {
            etCarNo.setEnabled(true);

            // In add mode both images stay hidden until setPicToView shows one after a photo is
            // chosen.
            ivDriverLicensePhoto.setVisibility(View.GONE);
            ivCarPhoto.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the thumbnail URL from the server file name. skipMemoryCache makes Glide refetch
     * instead of reusing an in-memory bitmap, and load_error is shown when loading fails.
     */
    private void setImage(ImageView ivphoto, String path) {
        String url = FILE_URL + "ls/" + path;
        Glide.with(this).load(url).error(R.drawable.load_error).skipMemoryCache(true).into(ivphoto);
    }

    /**
     * 跳转至显示大图
     */
    private void setIntentImage(String path) {
        // The path is either a local file from setPicToFile or a server URL from the prefill.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    private void addListener() {
        // 点击空白处时取消车牌号输入框的焦点
        llMainAll.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                etCarNo.setFocusable(false);
                return false;
            }
        });
        etCarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reverses the background listener: focusability must be restored before
                // requestFocus, since a view that isn't focusable can't take focus. Returning
                // false keeps normal text editing.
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
        // Each tap is routed by view ID. List fields set isOnclickflag first, and photo buttons
        // set flag and sname first.
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.ivDriverLicensePhoto:
                setIntentImage(driverLicensePhotoPath);
                break;
            case R.id.ivCarPhoto:
                setIntentImage(carPhotoPath);
                break;
            case R.id.subBtn:
                // The trimmed car number is checked for being empty and then for format by
                // AppUtils.isCarnumberNO. Only a valid number reaches uploadDate; the other fields
                // aren't checked here.
                String carNo = etCarNo.getText().toString().trim();
                if (TextUtils.isEmpty(carNo)) {
                    MyToastView.showToast("车牌号不能为空", ChangeCarInfoActivity.this);
                } else if (!AppUtils.isCarnumberNO(carNo)) {
                    MyToastView.showToast("请输入正确的车牌号", ChangeCarInfoActivity.this);
                } else {
                    uploadDate();
                }
                break;

            case R.id.tvCarKindCode:
                // The flag is set before the asynchronous request because the picker reads it only
                // later, when the user taps an item.
                isOnclickflag = 1;
                getCarTypeDate();
                break;
            case R.id.tvCarLength:
                isOnclickflag = 2;
                getCarLengthDate();
                break;
            case R.id.vehicleType:
                isOnclickflag =3;
                // The activity is passed as the view and the TextView as the target, so the
                // returned list reaches getData and the same bottom picker.
                dictApi.sendResqus(this,ChangeCarInfoActivity.this,"vehicle_type",vehicleType);
                break;
            case R.id.tvVehicleAttribute:
                isOnclickflag = 4;
                dictApi.sendResqus(this,ChangeCarInfoActivity.this,"vehicle_attribute",tvVehicleAttribute);
                break;

            case R.id.transportVehicleType:
                isOnclickflag = 5;
                dictApi.sendResqus(this,ChangeCarInfoActivity.this,"transport_vehicle_type",transportVehicleType);
                break;
            case R.id.tvLongAndShortDistance: // 长短途类型
                isOnclickflag = 6;
                getLoneShortTypeDate();
                break;
            case R.id.tvDriverLicensePhoto:
                // flag 5 routes the result to the registration slot. sname makes the compressed
                // file lange_driverLicensephoto.jpg in the app files dir, so each new pick
                // overwrites the last.
                flag = 5;
                sname = "lange_driverLicensephoto";
                showTakePhoto();
                break;
            case R.id.tvCarPhoto:
                // flag 7 routes to the car photo slot, stored as lange_carphoto.jpg.
                flag = 7;
                sname = "lange_carphoto";
                showTakePhoto();
                break;
        }
    }

    /**
     * 长短途类型
     */
    private void getLoneShortTypeDate() {
        // Nothing is requested when CommonUtils.getNetworkRequest returns false.
        if (CommonUtils.getNetworkRequest(this)) {
            mapLongShort.clear();
            // The static map is cleared first so no leftover keys go out with the "type"
            // parameter.
            mapLongShort.put("type", "2");
            HttpUtils.listLoneShortType(mapLongShort, new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> dictListBeanBaseBean) throws Exception {
                    // Code "0" shows the list, code "2" opens LoginActivity, and any other code
                    // shows the server message. A failed request shows the net_exception text.
                    if ("0".equals(dictListBeanBaseBean.getCode())) {
                        if (carTypelist != null) carTypelist.clear();
                        carTypelist = dictListBeanBaseBean.getData();
                        // An empty or null list shows nothing here, unlike the car kind and length
                        // lookups, which show a toast.
                        if (carTypelist != null && carTypelist.size() > 0) {
                            showBottomDialog(carTypelist, tvLongAndShortDistance);
                        }
                    } else if ("2".equals(dictListBeanBaseBean.getCode())) {
                        Intent intent = new Intent(ChangeCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(dictListBeanBaseBean.getMsg(), ChangeCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeCarInfoActivity.this);
                }
            });
        }
    }

    /**
     * Same flow as the long/short lookup but without parameters. An empty result shows "暂无车型数据"
     * instead of the picker.
     */
    private void getCarTypeDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            HttpUtils.listCarKind(new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> dictListBeanBaseBean) throws Exception {
                    if ("0".equals(dictListBeanBaseBean.getCode())) {
                        if (carTypelist != null) carTypelist.clear();
                        carTypelist = dictListBeanBaseBean.getData();
                        if (carTypelist != null && carTypelist.size() > 0) {
                            showBottomDialog(carTypelist, tvCarKindCode);
                        } else {
                            MyToastView.showToast("暂无车型数据", ChangeCarInfoActivity.this);
                        }
                    } else if ("2".equals(dictListBeanBaseBean.getCode())) {
                        Intent intent = new Intent(ChangeCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(dictListBeanBaseBean.getMsg(), ChangeCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeCarInfoActivity.this);
                }
            });
        }
    }


    /**
     * Same flow for car lengths, showing the same empty-list toast text as the car kind lookup.
     */
    private void getCarLengthDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            HttpUtils.listCarLength(new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> dictListBeanBaseBean) throws Exception {
                    if ("0".equals(dictListBeanBaseBean.getCode())) {
                        if (carTypelist != null) carTypelist.clear();
                        carTypelist = dictListBeanBaseBean.getData();
                        if (carTypelist != null && carTypelist.size() > 0) {
                            showBottomDialog(carTypelist, tvCarLength);
                        } else {
                            MyToastView.showToast("暂无车型数据", ChangeCarInfoActivity.this);
                        }
                    } else if ("2".equals(dictListBeanBaseBean.getCode())) {
                        Intent intent = new Intent(ChangeCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(dictListBeanBaseBean.getMsg(), ChangeCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeCarInfoActivity.this);
                }
            });
        }
    }

    /**
     * The WordBookView callback: it hands a list and its target TextView to the same bottom picker
     * used by the local lookups.
     */
    @Override
    public void getData(List<DictListBean> mlist, TextView textView){
        showBottomDialog(mlist,textView);
    }

    /**
     * 底部弹出选择列表
     */
    private void showBottomDialog(List<DictListBean> mlist, TextView textView) {
        // A new dialog is built for every list and stored in the field that the handlers below
        // dismiss.
        dialog = new Dialog(ChangeCarInfoActivity.this, R.style.dialog_bottom_style);
        View root = View.inflate(ChangeCarInfoActivity.this, R.layout.bottom_dialog, null);
        LinearLayout llType = (LinearLayout) root.findViewById(R.id.ll_type);
        // The bottom_dialog layout is shared. ll_type is hidden and the list shown so the dialog
        // only offers items.
        llType.setVisibility(View.GONE);
        ListView listView = (ListView) root.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView cancel = (TextView) root.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The adapter receives the flag's value at creation, so it knows which kind of list it is
        // showing.
        CarTypeAdapter carTypeAdapter = new CarTypeAdapter(ChangeCarInfoActivity.this, mlist, isOnclickflag);
        listView.setAdapter(carTypeAdapter);

        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog takes 93% of the screen width. For example, 1080 px × 0.93 = 1004.4, which
        // casts down to 1004.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(ChangeCarInfoActivity.this) * 0.93); // 宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // First the label is set from getCodeKey. Flags 1, 2 and 6 then overwrite it with
                // getValue and read getCode, because those lists come from the HttpUtils lookups.
                // Flags 3 to 5 come from dictApi and use getCodeValue and getCodeKey.
                textView.setText(mlist.get(i).getCodeKey());
                if (isOnclickflag == 1) {
                    carTypecode = mlist.get(i).getCode();
                    tvCarKindCode.setText(mlist.get(i).getValue());
                } else if (isOnclickflag == 2) {
                    carLengthCode = mlist.get(i).getCode();
                    tvCarLength.setText(mlist.get(i).getValue());
                } else if (isOnclickflag == 3) {//车辆类型
                    vehicleTypeCode = mlist.get(i).getCodeValue();
                    vehicleType.setText(mlist.get(i).getCodeKey());
                    // Vehicle type "0" clears the transport vehicle type code and label and hides
                    // that row, so no earlier choice is submitted with it. Any other code shows
                    // the row again.
                    if ("0".equals(vehicleTypeCode)) {
                        transportVehicleTypeCode = "";
                        transportVehicleType.setText("");
                        linearTransportVehicleType.setVisibility(View.GONE);
                    } else {
                        linearTransportVehicleType.setVisibility(View.VISIBLE);
                    }
                } else if (isOnclickflag == 4) {//车辆属性
                    vehicleAttributeCode = mlist.get(i).getCodeValue();
                    tvVehicleAttribute.setText(mlist.get(i).getCodeKey());
                } else if (isOnclickflag == 5) {//运输车辆类型
                    transportVehicleTypeCode = mlist.get(i).getCodeValue();
                    transportVehicleType.setText(mlist.get(i).getCodeKey());
                }  else if (isOnclickflag == 6) {//长短途类型
                    tvLongAndShortDistanceCode = mlist.get(i).getCode();
                    tvLongAndShortDistance.setText(mlist.get(i).getValue());
                }
                // The picker closes after every pick; flag values outside 1 to 6 only set the
                // label.
                dialog.dismiss();
            }
        });
    }

    /**************************************** 选择照片弹框 ***********************************************************/
    private static final int CUT_PHOTO_REQUEST_CODE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * 5 selects the registration photo and 7 the car photo. Any other value leaves both paths
     * unchanged in setPicToFile.
     */
    private int flag; // 区分当前选择的是哪张照片
    private String sname; // 照片名称

    /**
     * The chooser can't be dismissed by back or an outside tap. Either choice ends in
     * onActivityResult.
     */
    private void showTakePhoto() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intentFromCapture = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上使用此方法
                                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.daltator.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                                } else {
                                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                                }
                                // The camera writes the full image to image_temp.jpg in external
                                // storage, and onActivityResult reads it back from that same path.
                                startActivityForResult(intentFromCapture,
                                        CUT_PHOTO_REQUEST_CODE);
                            }
                        })
                .addSheetItem("从相册选择",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Opens the media store image picker; the chosen image's URI
                                // returns in the result's data.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                startActivityForResult(intent,
                                        CROP_SMALL_PICTURE);
                            }
                        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch ignores resultCode and relies only on data being non-null. The camera
        // branch goes on for any result other than RESULT_CANCELED.
        switch (requestCode) {
            case CROP_SMALL_PICTURE://从选择相册中获取照片
                photoFlag = "1";
                if (data != null) {
                    setPicToFile(data.getData());
                }
                break;
            case CUT_PHOTO_REQUEST_CODE://调用照相机
                photoFlag = "2";
                // Must be the same file the capture intent was told to write.
                File file = new File(Environment.getExternalStorageDirectory() + "/image_temp.jpg");
                if (resultCode != RESULT_CANCELED) {
                    setPicToFile(Uri.fromFile(file));//结果码不等于取消时候
                }
                break;
        }
    }

    /**
     * 对图片进行压缩处理
     */
    private void setPicToFile(Uri uri) {
        // A null URI leaves both photo paths and images unchanged.
        if(uri == null){
            return;
        }
        // Turns the content or file URI into a file path that BitmapFactory can read.
        String filePath = FileUtil.getRealFilePath(this, uri);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds, only the width and height are read, without loading pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        Display display = getWindowManager().getDefaultDisplay();
        int display_width = display.getWidth();
        int display_height = display.getHeight();
        // The longer side is divided by the matching screen side. For example, a 4000×3000 photo
        // on a 1080-px-wide display gives 4000 / 1080 = 3. A 3000×4000 photo on a 1920-px-high
        // display gives 2. Images that fit keep 1.
        opts.inSampleSize = 1;
        if (width > height) {
            if (width > display_width) {
                opts.inSampleSize = width / display_width;
            }
        } else {
            if (height > display_height) {
                opts.inSampleSize = height / display_height;
            }
        }
        // The real decode runs at the reduced size. If it returns null because the file can't be
        // decoded, the method returns with nothing saved.
        opts.inJustDecodeBounds = false;
        ByteArrayOutputStream output_os = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, output_os);
        // 设置写入到文件中
        File dataFile = new File(getFilesDir(), sname + ".jpg");
        // 创建一个文件
        try {
            dataFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dataFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // The saved file is a JPEG at quality 75, and this absolute path is what uploadDate later
        // sends.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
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

        // The flag set in onClick picks which path field and ImageView receive the new file.
        switch (flag) {
            case 5:
                driverLicensePhotoPath = dataFile.getAbsolutePath();
                setPicToView(ivDriverLicensePhoto, driverLicensePhotoPath);
                break;
            case 7:
                carPhotoPath = dataFile.getAbsolutePath();
                setPicToView(ivCarPhoto, carPhotoPath);
                break;

        }

        // Only the camera's temporary image_temp.jpg is deleted once copied; a gallery original is
        // kept.
        if ("2".equals(photoFlag)) {//拍照删除
            FileUtil.deleteFile(filePath);
        }
    }


    /**
     * 加载图片至图片控件中
     */
    private void setPicToView(ImageView photo, String path) {
        // Both caches are off because each slot reuses one file path for every new photo. A cache
        // keyed by that path would keep showing the previous image.
        Glide.with(MyApplication.context).load(path).error(R.drawable.load_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(photo);
        // Made visible and clickable so a tap opens the full-size view of the new file.
        photo.setVisibility(View.VISIBLE);
        photo.setClickable(true);
    }

    /**
     * 提交数据
     */
    private void uploadDate() {
        // Without network nothing is sent and no loading dialog appears.
        if (CommonUtils.getNetworkRequest(this)) {
        // A loading dialog is created for each submit. Both callbacks dismiss it.
        mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
        List<PhotoBean> photoList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        // In edit mode these come from the opened car and identify it in the JSON.
        if (carManageBean != null) {
            id = carManageBean.getId();
            version = carManageBean.getVersion();
            status = carManageBean.getStatus();
            carcode = carManageBean.getCarCode();
        }
        try {
            // The text fields are trimmed. A code still null is left out of the JSON, since
            // JSONObject.put with a null value stores nothing for that key.
            jsonObject.put("carAxle", etCarAxle.getText().toString().trim());
            jsonObject.put("carKindCode", carTypecode);
            jsonObject.put("carLengthCode", carLengthCode);
            jsonObject.put("carNo", etCarNo.getText().toString().trim());
            jsonObject.put("carOwnerMobile", carOwnerMobile.getText().toString().trim());
            jsonObject.put("carOwnerName", etOwnerName.getText().toString().trim());
            jsonObject.put("carTransportNo", etCarTransportNo.getText().toString().trim());
            jsonObject.put("carWeight", etWeight.getText().toString().trim());
            jsonObject.put("id", id);
            jsonObject.put("version", version);
            jsonObject.put("carCode", carcode);
            jsonObject.put("status", status);
            jsonObject.put("transportVehicleType", transportVehicleTypeCode);
            jsonObject.put("vehicleAttribute", vehicleAttributeCode);
            jsonObject.put("vehicleType", vehicleTypeCode);
            jsonObject.put("longShortType", tvLongAndShortDistanceCode);

            photoList.clear();
            // Paths containing "http" are skipped, so only files chosen on this screen are
            // attached. They go as parts named carRegistration and carPhoto.
            if (!TextUtils.isEmpty(driverLicensePhotoPath)&& !driverLicensePhotoPath.contains("http")) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoName("carRegistration");
                photoBean.setFile(new File(driverLicensePhotoPath));
                photoList.add(photoBean);
            }
            if (!TextUtils.isEmpty(carPhotoPath)&& !carPhotoPath.contains("http")) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoName("carPhoto");
                photoBean.setFile(new File(carPhotoPath));
                photoList.add(photoBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the JSON string with the photo list. Both callbacks dismiss the loading dialog.
        HttpUtils.saveCarData(jsonObject.toString(), photoList, new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean normalResultBean) throws Exception {
                mLoadingDialog.dismiss();
                if ("0".equals(normalResultBean.getCode())) {
                    Intent intent = new Intent();
                    // On code "0", a "carManageRefresh" broadcast is sent through the application
                    // context before the toast and finish, so any receiver registered for that
                    // action can reload its list.
                    intent.setAction("carManageRefresh");
                    MyApplication.context.sendBroadcast(intent, null);
                    MyToastView.showToast(normalResultBean.getMsg(), ChangeCarInfoActivity.this);
                    finish();
                } else if ("2".equals(normalResultBean.getCode())) {
                    Intent intent = new Intent(ChangeCarInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    MyToastView.showToast(normalResultBean.getMsg(), ChangeCarInfoActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeCarInfoActivity.this);
                mLoadingDialog.dismiss();
            }
        });
        }
    }

    /**
     * Looks up a car by number and fills the form with it. The loading dialog is reused if one
     * exists and shown again, or else created.
     */
    private void getDate(String carNo) {
        if (CommonUtils.getNetworkRequest(this)) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
        } else {
            mLoadingDialog.show();
        }
        // An invalid number shows a toast and dismisses the dialog without a request.
        if (!AppUtils.isCarnumberNO(carNo.trim())) {
            MyToastView.showToast("请输入正确的车牌号", this);
            mLoadingDialog.dismiss();
        } else {
            // The static map is cleared so only carNo is sent.
            map.clear();
            map.put("carNo", carNo);
            HttpUtils.getCarData(map, new Consumer<BaseBean<CarManageListBean>>() {
                @Override
                public void accept(BaseBean<CarManageListBean> carManageListBeanBaseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(carManageListBeanBaseBean.getCode())) {
                        // A null car in a code "0" response leaves the form unchanged.
                        CarManageListBean.CarBean cardata = carManageListBeanBaseBean.getResult().getCar();
                        if (cardata != null) {
                            id = cardata.getId();
                            status = cardata.getStatus();
                            version = cardata.getVersion();
                            carcode = cardata.getCarCode();

                            etCarNo.setText(cardata.getCarNo());
                            etCarTransportNo.setText(cardata.getCarTransportNo());
                            etOwnerName.setText(cardata.getCarOwnerName());
                            carOwnerMobile.setText(cardata.getCarOwnerMobile());
                            etCarAxle.setText(cardata.getCarAxle());
                            tvCarKindCode.setText(cardata.getCarKindName());
                            tvCarLength.setText(cardata.getCarLengthName());

                            carTypecode = cardata.getCarKindCode();
                            carLengthCode = cardata.getCarLengthCode();
                            vehicleTypeCode = cardata.getVehicleType();
                            vehicleAttributeCode = cardata.getVehicleAttribute();
                            transportVehicleTypeCode = cardata.getTransportVehicleType();
                            tvLongAndShortDistanceCode = cardata.getLongShortType() ;
                            tvVehicleAttribute.setText(cardata.getVehicleAttributeName());
                            tvLongAndShortDistance.setText(cardata.getLongShortTypeName());
                            vehicleType.setText(cardata.getVehicleTypeName());
                            transportVehicleType.setText(cardata.getTransportVehicleTypeName());

                            // The server file name becomes the stored path for the full view. Each
                            // image is made visible only when its name is present.
                            if (!TextUtils.isEmpty(cardata.getCarRegistration())) {
                                ivDriverLicensePhoto.setVisibility(View.VISIBLE);
                                driverLicensePhotoPath = FILE_URL + cardata.getCarRegistration();
                            }
                            if (!TextUtils.isEmpty(cardata.getCarPhoto())) {
                                carPhotoPath = FILE_URL + cardata.getCarPhoto();
                                ivCarPhoto.setVisibility(View.VISIBLE);
                            }

                            setImage(ivDriverLicensePhoto, cardata.getCarRegistration());
                            setImage(ivCarPhoto, cardata.getCarPhoto());
                        }
                    } else if ("2".equals(carManageListBeanBaseBean.getCode())) {
                        Intent intent = new Intent(ChangeCarInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if ("3".equals(carManageListBeanBaseBean.getCode())) {
                    } else {
                        // Any other code clears the identifiers, codes and photo paths along with
                        // the fields. A later submit then carries no id, version or status from an
                        // earlier lookup.
                        id = "";
                        status = "";
                        version = "";
                        carcode = "";

                        etCarNo.setText("");
                        etCarTransportNo.setText("");
                        etOwnerName.setText("");
                        carOwnerMobile.setText("");
                        etCarAxle.setText("");
                        tvVehicleAttribute.setText("");
                        tvCarLength.setText("");

                        carTypecode = "";
                        carLengthCode = "";
                        vehicleTypeCode = "";
                        vehicleAttributeCode = "";
                        transportVehicleTypeCode = "";
                        driverLicensePhotoPath = "";
                        carPhotoPath = "";

                        setImage(ivDriverLicensePhoto, "");
                        setImage(ivCarPhoto, "");
                        MyToastView.showToast(carManageListBeanBaseBean.getMsg(), ChangeCarInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), ChangeCarInfoActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
    }
}
