/*
 * Runs a registration screen for two account kinds, chosen by the intent's "flag" extra, validates
 * the form and hands every field to LoginAndRegisterImpl.registerbusiness. On creation a Handler
 * message starts a worker thread that parses the bundled province.json into parallel name and code
 * lists; the address picker does nothing until the volatile isLoaded is set. Both photo slots
 * share one capture path. A click records the slot in flag and the target file name in sname, and
 * the camera or gallery result is then downscaled, rewritten to that file and its path stored for
 * submission. A 60-second countdown Runnable on a second Handler drives the verification-code
 * button text.
 */
package com.daltator.logistics.loginandreg.activity;

import android.content.Context;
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
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.AreaBean;
import com.daltator.logistics.bean.CityBean;
import com.daltator.logistics.bean.JsonBean;
import com.daltator.logistics.defaultView.ActionSheetDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.FileUtil;
import com.daltator.logistics.util.GetJsonDataUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.et_drivername)
    EditText et_drivername;

    @InjectView(R.id.tv_drivername)
    TextView tv_drivername;

    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.et_surepass)
    EditText et_surepass;

    @InjectView(R.id.et_phone)
    EditText et_phone;

    @InjectView(R.id.tv_phone)
    TextView tv_phone;

    @InjectView(R.id.et_messagecode)
    EditText et_messagecode;
    @InjectView(R.id.subBtn)
    Button subBtn;

    @InjectView(R.id.tv_login)
    TextView tv_login;


    @InjectView(R.id.tv_gainmessage)
    TextView tv_gainmessage;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.et_companyname)
    EditText et_companyname;
    @InjectView(R.id.et_companyshortname)
    EditText et_companyshortname;
    @InjectView(R.id.et_personname)
    EditText et_personname;
    @InjectView(R.id.ll_companyinfo)
    LinearLayout ll_companyinfo;
    @InjectView(R.id.llBusinessPhoto)
    LinearLayout llBusinessPhoto;
    @InjectView(R.id.llBusinessPhoto2)
    LinearLayout llBusinessPhoto2;
    @InjectView(R.id.ivBusinessPhoto)
    ImageView ivBusinessPhoto;
    @InjectView(R.id.ivBusinessPhoto2)
    ImageView ivBusinessPhoto2;


    private LoginAndRegisterImpl loginAndRegister;


    /**
     * Holds the intent's flag extra: "1" selects the company form and "2" the driver form. Any
     * other value, including null, keeps the layout defaults, and submission then takes the
     * non-"1" validation path.
     */
    private String registerFlag;


    /**
     * MSG_LOAD_DATA starts the province parsing. The success and failure codes are sent from the
     * worker thread by initJsonData and parseData.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Worker thread that parses province.json. The null check in the handler limits it to a single
     * start per activity.
     */
    private Thread thread;

    /**
     * Set by the worker thread once all picker lists are filled. It is volatile so the UI thread
     * sees the write, and ShowPickerView returns early until it is true.
     */
    private volatile boolean isLoaded = false;

    /**
     * True while the resend countdown is running. Its value at click time is what gets passed to
     * gainmessage.
     */
    private boolean boo1;

    /**
     * Selects which photo slot the next result fills: 12 for the business licence image view and
     * 10 for the second one. It is 0 until a slot is clicked.
     */
    private int flag=0;

    private Handler mHandler;


    /**
     * Paths of the rewritten photos sent with the registration. They stay empty strings when no
     * photo was chosen for that slot.
     */
    private String businessLicensePhotoPath="";

    private String roadOperationLicensePhotoPath="";


    /**
     * The picker data is kept in parallel lists. Index i in options1Items, Items1, options2Items,
     * citylist, options3Items and arealist always refers to the same province, and index j inside
     * the second level refers to the same city. Names and codes are therefore read with the same
     * indices.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private ArrayList<List<CityBean>> citylist = new ArrayList<>();
    private ArrayList<List<List<AreaBean>>> arealist = new ArrayList<>();

    /**
     * Region codes from the last picker selection. They are null until a selection is made, and
     * empty strings when a level had no entries.
     */
    private String provCode;
    private String citycode;
    private String countycode;

    private ArrayList<String> Items1 = new ArrayList<>();
    @InjectView(R.id.tv_address)
    TextView tv_address;

    /**
     * "2" marks a camera result and "1" a gallery result. Only a camera source file is deleted
     * after it has been rewritten.
     */
    private String photoFlag="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.inject(this);
        initview();
        // The handler is created on the UI thread. Its MSG_LOAD_DATA case starts the parsing
        // thread only while thread is still null, so repeated messages never start a second parse.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        if (thread == null) {
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    initJsonData();
                                }
                            });
                            thread.start();
                        }
                        break;
                }
            }
        };
        // The load is queued through the handler after initview has already bound the views and
        // listeners.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }

    /**
     * File name stem for the current photo slot. The rewritten image lands at <external
     * storage>/<sname>.jpg, so picking again for the same slot overwrites the earlier file.
     */
    private String sname;

    private void initview() {
        loginAndRegister = new LoginAndRegisterImpl();
        // Read before any label changes, because both the branches below and the submit validation
        // depend on it.
        registerFlag = getIntent().getStringExtra("flag");
        onclickLayoutRight.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(registerFlag)) {
            if ("1".equals(registerFlag)) {

                // Company mode relabels the name field as a login account and shows the company
                // block, whose fields then become required on submit.
                tv_drivername.setText("登录账号");
                et_drivername.setHint("请输入承运商姓名");
                ll_companyinfo.setVisibility(View.VISIBLE);
                actionbarText.setText("承运商注册");

            } else if ("2".equals(registerFlag)) {
                ll_companyinfo.setVisibility(View.GONE);
                actionbarText.setText("承运人注册");
            }
        }

        // The HTML font tag colours only the second phrase of the login prompt.
        tv_login.setText(Html.fromHtml("已有注册账号？<font color='#1897d6'>立即登录</font>"));

        onclickLayoutLeft.setOnClickListener(this);
        tv_gainmessage.setOnClickListener(this);

        llBusinessPhoto.setOnClickListener(this);
        llBusinessPhoto2.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.llBusinessPhoto:
                // flag and sname must be set before the dialog opens, because setPicToFile reads
                // them when the result arrives.
                flag=12;
                sname="lange_business_license";
                showTakePhoto();
                break;
            case R.id.llBusinessPhoto2:
                flag=10;
                sname="lange_road_operation_license";
                showTakePhoto();
                break;
            case R.id.tv_gainmessage:
                String phoneStr = et_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneStr)) {
                    if (AppUtils.isPhoneNumberValid(phoneStr)) {
                        // Empty and malformed numbers are stopped above with a toast. Otherwise
                        // the countdown handler, its Runnable and the current boo1 value are
                        // passed to gainmessage.
                        LoginAndRegisterImpl.gainmessage(this, phoneStr, handler, runnable, boo1);
                    } else {
                        MyToastView.showToast("请输入正确的手机号", this);
                    }
                } else {
                    MyToastView.showToast("请输入手机号", this);
                }
                break;
            case R.id.tv_address:
                showProvince();
                break;
            case R.id.subBtn:
                String registerName = et_drivername.getText().toString().trim();
                String registerPwd = et_password.getText().toString().trim();
                String registerSurepwd = et_surepass.getText().toString().trim();
                String registerPhone = et_phone.getText().toString().trim();
                String registerMessagecode = et_messagecode.getText().toString().trim();
                String registerCompanyname = et_companyname.getText().toString().trim();
                String registerCompanyshortname = et_companyshortname.getText().toString().trim();
                String registerPersonname = et_personname.getText().toString().trim();
                // The checks run in a fixed order, and the first one that fails shows its toast
                // and returns, so only one message appears per tap.
                if ("1".equals(registerFlag)) {
                    if (TextUtils.isEmpty(registerName)) {
                        MyToastView.showToast("请输入登录账号", this);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(registerName)) {
                        MyToastView.showToast("请输入司机姓名", this);
                        return;
                    }
                }
                if (TextUtils.isEmpty(registerPwd)) {
                    MyToastView.showToast("请输入密码", this);
                    return;
                }
                // Only the minimum length is checked here: a trimmed 7-character password fails
                // and an 8-character one passes.
                if (registerPwd.length() < 8) {
                    MyToastView.showToast("请输入8-20位的密码", this);
                    return;
                }
                if (TextUtils.isEmpty(registerSurepwd)) {
                    MyToastView.showToast("请输入确认密码", this);
                    return;
                }
                // The comparison uses the trimmed strings, so spaces around either entry do not
                // cause a mismatch.
                if (!registerSurepwd.equals(registerPwd)) {
                    MyToastView.showToast("两次输入的密码不一致", this);
                    return;
                }
                // Company name and contact person are required only in company mode, and the short
                // name is optional in both modes.
                if ("1".equals(registerFlag)) {
                    if (TextUtils.isEmpty(registerCompanyname)) {
                        MyToastView.showToast("请输入公司全称", this);
                        return;
                    }
                    if (TextUtils.isEmpty(registerPersonname)) {
                        MyToastView.showToast("请输入联系人姓名", this);
                        return;
                    }
                }
                if (TextUtils.isEmpty(registerPhone)) {
                    MyToastView.showToast("请输入手机号码", this);
                    return;
                }

                // The message code, photo paths, address text and region codes go out unchecked.
                // Paths are empty strings and codes are null when nothing was chosen.
                String address=tv_address.getText().toString().trim();
                LoginAndRegisterImpl.registerbusiness(this, registerName, registerPwd, registerCompanyname, registerCompanyshortname, registerPersonname, registerPhone, registerMessagecode,businessLicensePhotoPath,roadOperationLicensePhotoPath,address,provCode,citycode,countycode);
                break;
            case R.id.tv_login:
                finish();
                break;
            default:
                break;
        }
    }

    private void showTakePhoto() {
        // The two sheet items start the camera with request code 1 or the gallery picker with
        // request code 2, and onActivityResult switches on those codes.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("请选择照片来源", 16);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //调用相机

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.daltator.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                        }
                        startActivityForResult(intent, 1);
                    }
                }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 2);
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The camera output is read back from the fixed temp file instead of from data,
                // because EXTRA_OUTPUT was supplied with the request.
                photoFlag="2";
                File f1 = new File(Environment.getExternalStorageDirectory() + "/image_temp.jpg");
                // 将拍摄的照片显示出来
                if (resultCode != 0) {
                    // Any result code other than 0 is taken as a finished capture.
                    setPicToFile(Uri.fromFile(f1));
                }
                break;
            case 2:
                photoFlag="1";
                // With null data nothing is processed, and the slot keeps its previous photo.
                if (data != null) {
                    setPicToFile(data.getData());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the chosen image at reduced size and re-encodes it as JPEG at quality 75 into the
     * slot's own file. It then records that path for the slot picked by flag and shows the image.
     */
    private void setPicToFile(Uri uri) {
        if (uri == null) {
            return;
        }
        String path = FileUtil.getRealFilePath(this, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, so the sample size can be chosen
        // without allocating the full bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int realwidth = options.outWidth;
        int realhegiht = options.outHeight;
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenwidth = display.getWidth();
        int screenhegiht = display.getHeight();
        options.inSampleSize = 1;
        // The longer side is compared with the matching screen side, and integer division gives
        // the factor. A 4000x3000 photo on a 1080x1920 screen takes the width branch: 4000/1080 =
        // 3, so inSampleSize becomes 3. A square image takes the height branch, and an image that
        // fits the screen keeps 1.
        if (realwidth > realhegiht) {
            if (realwidth > screenwidth) {
                int ratio = realwidth / screenwidth;
                options.inSampleSize = ratio;
            }
        }
        else {
            if (realhegiht > screenhegiht) {
                int ratio = realhegiht / screenhegiht;
                options.inSampleSize = ratio;
            }
        }
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A path the decoder cannot read yields null, and the method returns without touching
        // either slot.
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        //再将bitmap写到一个文件中，用于显示
        File file = new File(Environment.getExternalStorageDirectory() + "/" + sname + ".jpg");
        // A failure in createNewFile is only logged. Opening the stream below decides whether the
        // write goes ahead.
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        }
        // The rewrite reuses the sampled bitmap, so the stored file has the reduced dimensions
        // rather than the source's.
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

        // Values of flag other than 10 and 12 still write the file, but they store no path and
        // show nothing.
        switch (flag){
            case 10:
                roadOperationLicensePhotoPath = Environment.getExternalStorageDirectory() + "/" + sname + ".jpg";
                setPicToView(ivBusinessPhoto2,roadOperationLicensePhotoPath);

                break;
            case 12:
                businessLicensePhotoPath = Environment.getExternalStorageDirectory() + "/" + sname + ".jpg";
                setPicToView(ivBusinessPhoto,businessLicensePhotoPath);
                break;

        }
        // Only the camera temp file is deleted; a gallery source stays where it is.
        if ("2".equals(photoFlag)) {
            FileUtil.deleteFile(path);
        }
    }

    /**
     * Caching is switched off in memory and on disk because each slot reuses one file path. A
     * cached entry for that path would otherwise show the previous picture after a re-pick.
     */
    private void setPicToView(ImageView iv,String imgPath){
        Glide.with(MyApplication.context)
                .load(imgPath)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
        // The image view is made visible and clickable at once, without waiting for Glide to
        // finish loading.
        iv.setVisibility(View.VISIBLE);
        iv.setClickable(true);

    }


    /**
     * Hides the soft keyboard from the focused view's window first, so it does not cover the
     * picker.
     */
    private void showProvince() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        2);
            }
        }
        ShowPickerView();
    }

    private void ShowPickerView() {
        // Taps that arrive before the worker thread has filled the lists do nothing, and no
        // message is shown.
        if (!isLoaded) {
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each level falls back to "" when its list is empty. Names and codes come from
                // parallel lists with the same indices: with selections 0, 1, 2 the city name is
                // options2Items.get(0).get(1) and its code is citylist.get(0).get(1).getCode().
                String proName = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                provCode = options1Items.size() > 0 ? options1Items.get(options1).getCode() : "";
                String cityName = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(option2) : "";
                citycode = citylist.size() > 0 && citylist.get(options1).size() > 0 ? citylist.get(options1).get(option2).getCode() : "";
                String areaName = options3Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0 ? options3Items.get(options1).get(option2).get(options3) : "";
                countycode = arealist.size() > 0 && arealist.get(options1).size() > 0 && arealist.get(options1).get(option2).size() > 0 ? arealist.get(options1).get(option2).get(options3).getCode() : "";
                // The three names are joined with no separator, giving the text that is shown and
                // later sent as the address.
                String address = proName + cityName + areaName;
                tv_address.setText(address);
            }
        })
                .setEmptyText("")//Picker上的默认文字
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The first wheel uses Items1, the plain province names, while options1Items keeps the
        // beans that carry the codes.
        pvOptions.setPicker(Items1, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread and fills the picker lists one province at a time. Each province
     * adds exactly one entry to each of Items1, citylist, options2Items, options3Items and
     * arealist.
     */
    private void initJsonData() {

        String json = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(json);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            Items1.add(jsonBean.get(i).getName());
            citylist.add(jsonBean.get(i).getCityList());
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Area_List = new ArrayList<>();
            List<List<AreaBean>> arealistlist = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);
                ArrayList<String> Area_Name = new ArrayList<>();
                ArrayList<AreaBean> arealistlist1 = new ArrayList<>();
                // A city without areas gets a single placeholder: an empty name and an AreaBean
                // with empty fields. The third wheel then still has one row, and selecting it
                // yields an empty county name and code.
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    AreaBean bean = new AreaBean("", "");
                    Area_Name.add("");
                    arealistlist1.add(bean);
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        AreaBean bean = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        arealistlist1.add(bean);
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d).getName();
                        Area_Name.add(AreaName);
                    }
                }
                arealistlist.add(arealistlist1);
                Area_List.add(Area_Name);
            }
            arealist.add(arealistlist);
            options2Items.add(CityList);
            options3Items.add(Area_List);
        }
        // isLoaded is set only after every list is complete, so a reader that sees it true also
        // sees the finished lists.
        isLoaded = true;
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Parses a JSON array of province objects one element at a time with Gson. On any exception it
     * logs the error, posts MSG_LOAD_FAILED and returns the entries parsed before the failure,
     * which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {

        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    /**
     * Seconds left in the resend countdown. It is restored to 60 when it reaches zero.
     */
    private int recLen = 60;

    @Override
    protected void onDestroy() {
        // Removes pending countdown posts so the Runnable cannot run and touch tv_gainmessage
        // after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Created during construction on the activity's thread; the countdown Runnable reposts itself
     * on this handler.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run decrements first. Starting from 60, the first run shows 59 and reposts
            // after 1000 ms. The run that reaches 0 restores the button text, recLen and boo1
            // instead of reposting.
            recLen--;
            if (recLen >= 1) {
                boo1 = true; // 倒计时中不再发送验证码
                tv_gainmessage.setText(recLen + "秒后重新发送");
                handler.postDelayed(this, 1000);
            } else {
                tv_gainmessage.setVisibility(View.VISIBLE);
                tv_gainmessage.setText("获取验证码");
                recLen = 60;
                boo1 = false;
            }
        }
    };
}
