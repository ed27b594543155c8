/*
 * Shows and edits a carrier company's registration record: contact data, address, four document
 * entries each with number, issuing office and validity dates, and their photos. On start it binds
 * views, builds one shared date picker, parses the region list from an asset file on a background
 * thread, and fetches the stored record. setInfoDate copies that record into the form and, for one
 * check status, locks most fields. Taps are routed through onClick to the date picker, the region
 * picker, the photo source dialog or the full-size photo screen. Picked photos are downscaled,
 * saved under the app files directory and recorded in per-slot path fields. Submitting checks the
 * required inputs, builds a JSON body plus a list of new local photo files, and sends both through
 * HttpUtils.
 */
package com.daltator.logistics.mine.activity;

import com.daltator.logistics.consts.NetURL;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.CityBean;
import com.daltator.logistics.bean.InfoCorpBean;
import com.daltator.logistics.bean.InfoUserBean;
import com.daltator.logistics.bean.InformationBean;
import com.daltator.logistics.bean.JsonBean;
import com.daltator.logistics.bean.NormalResultBean;
import com.daltator.logistics.bean.PhotoBean;
import com.daltator.logistics.defaultView.ActionSheetDialog;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.FileUtil;
import com.daltator.logistics.util.GetJsonDataUtil;
import com.daltator.logistics.util.LoginUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: every listener set in initView points back to onClick, which dispatches
 * on the view id.
 */
public class CarrierInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The view injector fills these fields from activity_carrier_info. They stay null until
     * ButterKnife.inject runs in onCreate, so no method that uses them may run before that.
     */
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.etLogincode)
    TextView etLogincode;
    @InjectView(R.id.tvCompanyName)
    EditText tvCompanyName;
    @InjectView(R.id.tvBossName)
    EditText tvBossName;
    @InjectView(R.id.tvBossPhone)
    EditText tvBossPhone;
    @InjectView(R.id.tvContactsName)
    EditText tvContactsName;
    @InjectView(R.id.tvContactsPhone)
    EditText tvContactsPhone;
    @InjectView(R.id.tvLandline)
    EditText tvLandline;
    @InjectView(R.id.tvDestination)
    TextView tvDestination;
    @InjectView(R.id.etDetail)
    EditText etDetail;
    @InjectView(R.id.tvLicenseNmber)
    EditText tvLicenseNmber;
    @InjectView(R.id.tvLicenseDepartment)
    EditText tvLicenseDepartment;
    @InjectView(R.id.tvLicenseStart)
    TextView tvLicenseStart;
    @InjectView(R.id.tvLicenseEnd)
    TextView tvLicenseEnd;
    @InjectView(R.id.tvBankNmber)
    EditText tvBankNmber;
    @InjectView(R.id.tvBankDepartment)
    EditText tvBankDepartment;
    @InjectView(R.id.tvBankStart)
    TextView tvBankStart;
    @InjectView(R.id.tvBankEnd)
    TextView tvBankEnd;
    @InjectView(R.id.tvBossNmber)
    EditText tvBossNmber;
    @InjectView(R.id.tvBossDepartment)
    EditText tvBossDepartment;
    @InjectView(R.id.tvBossStart)
    TextView tvBossStart;
    @InjectView(R.id.tvBossEnd)
    TextView tvBossEnd;
    @InjectView(R.id.tvTransNmber)
    EditText tvTransNmber;
    @InjectView(R.id.tvTransDepartment)
    EditText tvTransDepartment;
    @InjectView(R.id.tvTransStart)
    TextView tvTransStart;
    @InjectView(R.id.tvTransEnd)
    TextView tvTransEnd;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.llCompanyInfo)
    LinearLayout llCompanyInfo;
    @InjectView(R.id.llBasicsInfo)
    LinearLayout llBasicsInfo;
    @InjectView(R.id.tvBasicsInfo)
    TextView tvBasicsInfo;
    @InjectView(R.id.tvCompanyInfo)
    TextView tvCompanyInfo;
    @InjectView(R.id.llBusinessPhoto)
    LinearLayout llBusinessPhoto;
    @InjectView(R.id.ivBusinessPhoto)
    ImageView ivBusinessPhoto;
    @InjectView(R.id.llBankPhoto)
    LinearLayout llBankPhoto;
    @InjectView(R.id.ivBankPhoto)
    ImageView ivBankPhoto;
    @InjectView(R.id.llBossPhoto)
    LinearLayout llBossPhoto;
    @InjectView(R.id.ivBossPhoto)
    ImageView ivBossPhoto;
    @InjectView(R.id.llBossPhotoSide)
    LinearLayout llBossPhotoSide;
    @InjectView(R.id.ivBossPhotoSide)
    ImageView ivBossPhotoSide;
    @InjectView(R.id.llTransPhoto)
    LinearLayout llTransPhoto;
    @InjectView(R.id.ivTransPhoto)
    ImageView ivTransPhoto;
    @InjectView(R.id.llWeituoPhoto)
    LinearLayout llWeituoPhoto;
    @InjectView(R.id.ivWeituoPhoto)
    ImageView ivWeituoPhoto;
    @InjectView(R.id.subBtn)
    Button subBtn;
    /**
     * Message codes for mHandler. handleMessage acts only on MSG_LOAD_DATA; the other two are sent
     * by the parsing code.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Wait dialog shared by the fetch and the submit. getDate always replaces it, saveData creates
     * one only when none exists yet, and each callback dismisses whichever one is current.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * One picker serves all eight date fields; clickFlag decides which field a chosen date goes
     * into.
     */
    private TimePickerView pvTime;
    /**
     * initJsonData fills these region lists, and all of them are indexed in parallel.
     * options1Items[p] is a province, options2Items[p][c] and citylist[p][c] are its city, and
     * options3Items[p][c][a] and arealist[p][c][a] are its area. ShowPickerView relies on these
     * indexes lining up to map picker positions back to codes.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<List<CityBean>> citylist = new ArrayList<>();
    private ArrayList<List<List<AreaBean>>> arealist = new ArrayList<>();
    /**
     * Province names in the same order as options1Items; the picker shows these as its first
     * level.
     */
    private ArrayList<String> Items1 = new ArrayList<>();
    /**
     * Region codes sent with the form. setInfoDate sets them from the stored record, and a region
     * picker selection overwrites them.
     */
    private String provCode, citycode, countycode;
    /**
     * Background parse thread, kept so that MSG_LOAD_DATA starts it at most once.
     */
    private Thread thread;
    /**
     * volatile so that the main thread sees true only after the background thread has filled all
     * region lists. ShowPickerView does nothing while this is false.
     */
    private volatile boolean isLoaded = false;
    private Handler mHandler;
    /**
     * Selects the date field the shared picker writes to: 1 and 2 are the licence start and end, 3
     * and 4 the bank, 5 and 6 the ID card, 7 and 8 the transport permit. It is 0 until the first
     * date tap, and with 0 a pick changes nothing.
     */
    private int clickFlag = 0;
    /**
     * setPicToFile reads flag to decide which path field and image view receive the saved file.
     */
    private int flag;//选择的图片编号 1营业执照 8银行开户证明，9法人身份证 10道路运输经营许可证 12  11委托证明
    /**
     * Each path holds either a local file saved by setPicToFile or a server file URL set in
     * setInfoDate. setsubdate tells them apart by whether the text contains "http".
     */
    private String businessPhotoPath;//营业执照
    private String bankPhotoPath;   //银行开户证明
    private String bossPhotoPath;   //法人身份证正
    private String bossSidePhotoPath;   //法人身份证反
    private String transPhotoPath; //道路运输经营许可证
    private String weituoPhotoPath;   //委托证明
    /**
     * Base file name for the next saved photo, set together with flag. Each slot has its own name,
     * so retaking a photo overwrites that slot's file in the app files directory.
     */
    private String sname;
    /**
     * Origin of the last result: "2" is the camera, "1" the gallery. Only a camera result has its
     * source file deleted after saving.
     */
    private String photoFlag = "";

    /**
     * Stored user and company records from getDate. saveData refuses to submit, and starts a new
     * fetch, while infoCorpBean is null.
     */
    private InfoUserBean infoUserBean;
    private InfoCorpBean infoCorpBean;


    /**
     * The order matters. The injector must fill the view fields before initView and initTimePicker
     * touch them, and mHandler must exist before the parse thread can post back to it. After that,
     * the region parse and the record fetch run at the same time.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrier_info);
        ButterKnife.inject(this);
        initView();
        initTimePicker();
        // Created on the main thread with no Looper argument, so its messages are handled on the
        // main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        if (thread == null) {//如果已创建就不再重新创建子线程了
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
                }
            }
        };
        // Posting instead of calling directly means the thread starts only after onCreate has
        // returned and the main looper handles the message.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        getDate();
    }

    /**
     * Sets the title, hides the right action button and registers this activity as the click
     * listener for each interactive view. A view left out of this list never reaches onClick.
     */
    private void initView() {
        actionbarText.setText("信息维护");
        onclickLayoutRight.setVisibility(View.GONE);
        tvBasicsInfo.setOnClickListener(this);
        tvCompanyInfo.setOnClickListener(this);
        onclickLayoutLeft.setOnClickListener(this);
        tvDestination.setOnClickListener(this);
        tvLicenseStart.setOnClickListener(this);
        tvLicenseEnd.setOnClickListener(this);
        tvBankStart.setOnClickListener(this);
        tvBankEnd.setOnClickListener(this);
        tvBossStart.setOnClickListener(this);
        tvBossEnd.setOnClickListener(this);
        tvTransStart.setOnClickListener(this);
        tvTransEnd.setOnClickListener(this);
        llBusinessPhoto.setOnClickListener(this);
        llBankPhoto.setOnClickListener(this);
        llBossPhoto.setOnClickListener(this);
        llBossPhotoSide.setOnClickListener(this);
        llTransPhoto.setOnClickListener(this);
        llWeituoPhoto.setOnClickListener(this);
        ivBusinessPhoto.setOnClickListener(this);
        ivBankPhoto.setOnClickListener(this);
        ivBossPhoto.setOnClickListener(this);
        ivBossPhotoSide.setOnClickListener(this);
        ivTransPhoto.setOnClickListener(this);
        ivWeituoPhoto.setOnClickListener(this);
        subBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab pair: the chosen tab gets white text on the main colour, the other gets black on
            // white, and only the chosen tab's panel stays visible.
            case R.id.tvBasicsInfo:
                tvBasicsInfo.setTextColor(getResources().getColor(R.color.white));
                tvBasicsInfo.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                tvCompanyInfo.setTextColor(getResources().getColor(R.color.black));
                tvCompanyInfo.setBackgroundColor(getResources().getColor(R.color.white));
                llBasicsInfo.setVisibility(View.VISIBLE);
                llCompanyInfo.setVisibility(View.GONE);
                break;
            case R.id.tvCompanyInfo:
                tvCompanyInfo.setTextColor(getResources().getColor(R.color.white));
                tvCompanyInfo.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                tvBasicsInfo.setTextColor(getResources().getColor(R.color.black));
                tvBasicsInfo.setBackgroundColor(getResources().getColor(R.color.white));
                llBasicsInfo.setVisibility(View.GONE);
                llCompanyInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvDestination:
                showProvince();
                break;
            // Each date field stores its code in clickFlag before opening the shared picker, so
            // the selection callback knows where to write.
            case R.id.tvLicenseStart:
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvLicenseEnd:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.tvBankStart:
                clickFlag = 3;
                pvTime.show();
                break;
            case R.id.tvBankEnd:
                clickFlag = 4;
                pvTime.show();
                break;
            case R.id.tvBossStart:
                clickFlag = 5;
                pvTime.show();
                break;
            case R.id.tvBossEnd:
                clickFlag = 6;
                pvTime.show();
                break;
            case R.id.tvTransStart:
                clickFlag = 7;
                pvTime.show();
                break;
            case R.id.tvTransEnd:
                clickFlag = 8;
                pvTime.show();
                break;
            // Each photo row sets flag and sname before the source dialog opens. Both are read
            // later in setPicToFile, after the camera or gallery returns, so nothing may change
            // them in between.
            case R.id.llBusinessPhoto:
                flag = 1;
                sname = "lange_business";
                showTakePhoto();
                break;
            case R.id.llBankPhoto:
                flag = 8;
                sname = "lange_bank";
                showTakePhoto();
                break;
            case R.id.llBossPhoto:
                flag = 9;
                sname = "lange_boss";
                showTakePhoto();
                break;
            case R.id.llBossPhotoSide:
                flag = 12;
                sname = "lange_bossside";
                showTakePhoto();
                break;
            case R.id.llTransPhoto:
                flag = 10;
                sname = "lange_trans";
                showTakePhoto();
                break;
            case R.id.llWeituoPhoto:
                flag = 11;
                sname = "lange_weituo";
                showTakePhoto();
                break;

            // Image taps open PhotoActivity with the slot's current path. That path may be a
            // server URL, a local file, or null if nothing was loaded.
            case R.id.ivBusinessPhoto:
                showBigPhoto(businessPhotoPath);
                break;
            case R.id.ivBankPhoto:
                showBigPhoto(bankPhotoPath);
                break;
            case R.id.ivBossPhoto:
                showBigPhoto(bossPhotoPath);
                break;
            case R.id.ivBossPhotoSide:
                showBigPhoto(bossSidePhotoPath);
                break;
            case R.id.ivTransPhoto:
                showBigPhoto(transPhotoPath);
                break;
            case R.id.ivWeituoPhoto:
                showBigPhoto(weituoPhotoPath);
                break;
            // A JSON failure while building the body is only printed; nothing is sent and no
            // message is shown.
            case R.id.subBtn:
                try {
                    saveData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * 修改信息
     */
    private void saveData() throws JSONException {
        // isNullDate returns true only when every required input is present, so a false result
        // stops here after its toast.
        if (!isNullDate()) return;
        // Without the fetched record there is no id to send. A new fetch is started, and the user
        // must tap submit again after it succeeds.
        if (infoCorpBean == null) {
            getDate();
            return;
        }
        // setsubdate fills object and files. userjson and corpJson get no keys, so they are sent
        // as {}.
        ArrayList<PhotoBean> files = new ArrayList<>();
        JSONObject object = new JSONObject();
        JSONObject userjson = new JSONObject();
        JSONObject corpJson = new JSONObject();
        setsubdate(object, files);
        // Reuses the dialog left by getDate when one exists.
        if (null == mLoadingDialog) {
            mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.context, "10");
        }
        HttpUtils.saveMessageCompany(object.toString(), userjson.toString(), corpJson.toString(), files, new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean normalResultBean) throws Exception {
                mLoadingDialog.dismiss();
                // Code "0" means saved: show the message and close. Code "2" opens the login
                // screen and leaves this screen open. Any other code only shows the server
                // message.
                if ("0".equals(normalResultBean.getCode())) {
                    MyToastView.showToast(normalResultBean.getMsg(), CarrierInfoActivity.this);
                    finish();
                } else if ("2".equals(normalResultBean.getCode())) {
                    Intent intent = new Intent(CarrierInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    MyToastView.showToast(normalResultBean.getMsg(), CarrierInfoActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a transport error the dialog is dismissed and the user gets no message.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 数据校验
     *
     * @return
     */
    private boolean isNullDate() {
        // Checks run in screen order and stop at the first empty one, so the user sees one message
        // per tap. Text is trimmed, so a field holding only spaces counts as empty. The landline
        // and the proxy photo (weituoPhotoPath) are not required.
        if (tvCompanyName.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("单位全称不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBossName.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("法人姓名不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBossPhone.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("法人电话不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvContactsName.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("联系人姓名不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvContactsPhone.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("联系人电话不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvDestination.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("企业地址不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (etDetail.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("详细地址不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvLicenseNmber.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("营业执照编号不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvLicenseDepartment.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("营业执照发证部门不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvLicenseStart.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("营业执照有效期起始时间不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvLicenseEnd.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("营业执照有效期结束时间不能为空", CarrierInfoActivity.this);
            return false;
        }
        // Photo checks use the path fields. Either a server image set in setInfoDate or a newly
        // saved file satisfies them.
        if (TextUtils.isEmpty(businessPhotoPath)) {
            MyToastView.showToast("营业执照图片不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBankNmber.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("银行开户证明编号不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBankDepartment.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("银行开户证明发证部门不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBankStart.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("银行开户证明有效期起始时间不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBankEnd.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("银行开户证明有效期结束时间不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (TextUtils.isEmpty(bankPhotoPath)) {
            MyToastView.showToast("银行开户证明图片不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBossNmber.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("法人身份证编号不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBossDepartment.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("法人身份证发证部门不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBossStart.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("法人身份证有效期起始时间不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvBossEnd.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("法人身份证有效期结束时间不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (TextUtils.isEmpty(bossPhotoPath)) {
            MyToastView.showToast("法人身份证正面照图片不能为空", CarrierInfoActivity.this);
            return false;
        }
        // Both sides of the ID card are required.
        if (TextUtils.isEmpty(bossSidePhotoPath)) {
            MyToastView.showToast("法人身份证反面照图片不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvTransNmber.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("道路运输经营许可证编号不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvTransDepartment.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("道路运输经营许可证发证部门不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvTransStart.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("道路运输经营许可证有效期起始时间不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (tvTransEnd.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("道路运输经营许可证有效期结束时间不能为空", CarrierInfoActivity.this);
            return false;
        }
        if (TextUtils.isEmpty(transPhotoPath)) {
            MyToastView.showToast("道路运输经营许可证照图片不能为空", CarrierInfoActivity.this);
            return false;
        }

        return true;

    }

    /**
     * 拼接JSON
     *
     * @param object
     * @param files
     */
    private void setsubdate(JSONObject object, List<PhotoBean> files) throws JSONException {
        // addressDetail joins the region text and the detail with no separator, so region "AB" and
        // detail "C" give "ABC". address carries the detail alone.
        String addressDetail = tvDestination.getText().toString().trim() + etDetail.getText().toString().trim();
        object.put("address", etDetail.getText().toString().trim());
        // infoCorpBean must be non-null here; saveData checks this before calling.
        object.put("id", infoCorpBean.getId());
        // The codes come from the stored record or from the last region pick. If the region text
        // came from the record and was never changed, the codes still match it.
        object.put("areaCode", countycode);
        object.put("cityCode", citycode);
        object.put("provCode", provCode);
        object.put("addressDetail", addressDetail);
        object.put("corpName", tvCompanyName.getText().toString().trim());
        // The landline is optional, so this may be an empty string.
        object.put("telNo", tvLandline.getText().toString().trim());
        object.put("linkman", tvContactsName.getText().toString().trim());
        object.put("linkmanMobile", tvContactsPhone.getText().toString().trim());
        object.put("legalLinkman", tvBossName.getText().toString().trim());
        object.put("legalLinkmanMobile", tvBossPhone.getText().toString().trim());
        object.put("businessLicenseNum", tvLicenseNmber.getText().toString().trim());
        object.put("businessLicenseDept", tvLicenseDepartment.getText().toString().trim());
        object.put("licenseBeginTime", tvLicenseStart.getText().toString().trim());
        object.put("licenseEndTime", tvLicenseEnd.getText().toString().trim());
        object.put("bankNumber", tvBankNmber.getText().toString().trim());
        object.put("bankDept", tvBankDepartment.getText().toString().trim());
        object.put("bankBeginTime", tvBankStart.getText().toString().trim());
        object.put("bankEndTime", tvBankEnd.getText().toString().trim());
        object.put("idCardNum", tvBossNmber.getText().toString().trim());
        object.put("idCardDept", tvBossDepartment.getText().toString().trim());
        object.put("idCardBeginTime", tvBossStart.getText().toString().trim());
        object.put("idCardEndTime", tvBossEnd.getText().toString().trim());
        object.put("transportNum", tvTransNmber.getText().toString().trim());
        object.put("transportDept", tvTransDepartment.getText().toString().trim());
        object.put("transportBeginTime", tvTransStart.getText().toString().trim());
        object.put("transportEndTime", tvTransEnd.getText().toString().trim());
        // files is cleared first so that a reused list never carries entries from an earlier call.
        files.clear();
        // Only paths not containing "http" are attached, so a slot still showing its server image
        // is not uploaded again. A slot with a new local file is sent under the part name set
        // here; a new bank photo, for example, goes as "bank".
        if (!TextUtils.isEmpty(businessPhotoPath) && !businessPhotoPath.contains("http")) {
            PhotoBean bean = new PhotoBean();
            bean.setPhotoName("license");
            bean.setFile(new File(businessPhotoPath));
            files.add(bean);
        }

        if (!TextUtils.isEmpty(bankPhotoPath) && !bankPhotoPath.contains("http")) {
            PhotoBean bean = new PhotoBean();
            bean.setPhotoName("bank");
            bean.setFile(new File(bankPhotoPath));
            files.add(bean);
        }
        if (!TextUtils.isEmpty(bossPhotoPath) && !bossPhotoPath.contains("http")) {
            PhotoBean bean = new PhotoBean();
            bean.setPhotoName("idCard");
            bean.setFile(new File(bossPhotoPath));
            files.add(bean);
        }
        if (!TextUtils.isEmpty(bossSidePhotoPath) && !bossSidePhotoPath.contains("http")) {
            PhotoBean bean = new PhotoBean();
            bean.setPhotoName("idCardReverse");
            bean.setFile(new File(bossSidePhotoPath));
            files.add(bean);
        }
        if (!TextUtils.isEmpty(transPhotoPath) && !transPhotoPath.contains("http")) {
            PhotoBean bean = new PhotoBean();
            bean.setPhotoName("transport");
            bean.setFile(new File(transPhotoPath));
            files.add(bean);
        }
        // The proxy photo follows the same rule, but isNullDate does not require it, so it may be
        // absent from files.
        if (!TextUtils.isEmpty(weituoPhotoPath) && !weituoPhotoPath.contains("http")) {
            PhotoBean bean = new PhotoBean();
            bean.setPhotoName("proxy");
            bean.setFile(new File(weituoPhotoPath));
            files.add(bean);
        }

    }

    /**
     * 获取信息
     */

    private void getDate() {
        // When getNetworkRequest returns false nothing happens and no dialog is created.
        if (CommonUtils.getNetworkRequest(CarrierInfoActivity.this)) {
            // Each call replaces mLoadingDialog, so a second fetch, such as one started from
            // saveData, gets its own dialog.
            mLoadingDialog = LoginUtils.setDialog_wait(CarrierInfoActivity.this, "10");
            HttpUtils.getMessageInfo(new Consumer<BaseBean<InformationBean>>() {
                @Override
                public void accept(BaseBean<InformationBean> baseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Only code "0" updates the records. A null user or corp leaves the previous
                    // value in place, and setInfoDate then copies both into the form.
                    if ("0".equals(baseBean.getCode())) {
                        InformationBean result = baseBean.getResult();
                        if (result.getUser() != null) {
                            infoUserBean = result.getUser();
                        }
                        if (result.getCorp() != null) {
                            infoCorpBean = result.getCorp();
                        }
                        setInfoDate();
                    } else if ("2".equals(baseBean.getCode())) {
                        Intent intent = new Intent(CarrierInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(baseBean.getMsg(), CarrierInfoActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Network or parse errors show the generic network message and close the
                    // dialog.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarrierInfoActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 信息赋值
     */
    private void setInfoDate() {
        // Copies the stored company record into every form field and loads each stored photo into
        // its image view. The region codes are taken over as well, so an unchanged address submits
        // the stored codes.
        tvBossName.setText(infoCorpBean.getLegalLinkman()); //法人姓名
        tvBossPhone.setText(infoCorpBean.getLegalLinkmanMobile()); //法人电话
        tvLicenseNmber.setText(infoCorpBean.getBusinessLicenseNum()); //营业执照编号
        tvLicenseDepartment.setText(infoCorpBean.getBusinessLicenseDept()); //营业执照发证部门
        tvLicenseStart.setText(infoCorpBean.getLicenseBeginTime()); //营业执照有效期起始时间
        tvLicenseEnd.setText(infoCorpBean.getLicenseEndTime()); //营业执照有效期结束时间
        tvBankNmber.setText(infoCorpBean.getBankNumber()); //银行开户证明编号
        tvBankDepartment.setText(infoCorpBean.getBankDept()); //银行开户证明发证部门
        tvBankStart.setText(infoCorpBean.getBankBeginTime()); //银行开户证明有效期起始时间
        tvBankEnd.setText(infoCorpBean.getBankEndTime()); //银行开户证明有效期结束时间
        tvBossNmber.setText(infoCorpBean.getIdCardNum()); //法人 - 身份证编号
        tvBossDepartment.setText(infoCorpBean.getIdCardDept()); //法人 - 身份证发证部门
        tvBossStart.setText(infoCorpBean.getIdCardBeginTime()); //法人 - 身份证有效期起始时间
        tvBossEnd.setText(infoCorpBean.getIdCardEndTime()); //法人 - 身份证有效期结束时间
        tvTransNmber.setText(infoCorpBean.getTransportNum()); //道路运输经营许可证编号
        tvTransDepartment.setText(infoCorpBean.getTransportDept()); //道路运输经营许可证发证部门
        tvTransStart.setText(infoCorpBean.getTransportBeginTime()); //道路运输经营许可证有效期起始时间
        tvTransEnd.setText(infoCorpBean.getTransportEndTime()); //道路运输经营许可证有效期结束时间
        etLogincode.setText(infoUserBean.getLoginName());
        tvCompanyName.setText(infoCorpBean.getCorpName());
        tvContactsName.setText(infoCorpBean.getLinkman());
        tvContactsPhone.setText(infoCorpBean.getLinkmanMobile());
        tvLandline.setText(infoCorpBean.getTelNo());
        // The region text is the three names joined with no separator, the same form the region
        // picker writes.
        tvDestination.setText(infoCorpBean.getProvName() + infoCorpBean.getCityName() + infoCorpBean.getAreaName());
        etDetail.setText(infoCorpBean.getAddress());
        setImage(ivBusinessPhoto, infoCorpBean.getPicLicense());
        setImage(ivBankPhoto, infoCorpBean.getPicBank());
        setImage(ivBossPhoto, infoCorpBean.getPicIdCard());
        setImage(ivBossPhotoSide, infoCorpBean.getPicIdCardReverse());
        setImage(ivTransPhoto, infoCorpBean.getPicTransport());
        setImage(ivWeituoPhoto, infoCorpBean.getPicProxy());
        provCode = infoCorpBean.getProvCode();
        citycode = infoCorpBean.getCityCode();
        countycode = infoCorpBean.getAreaCode();
        // checkStatus "2" locks the form. Text inputs are disabled, and the date and region views
        // are made non-clickable so that onClick never receives their taps. Five upload rows are
        // hidden. The proxy photo row and the landline input are left as they are.
        if ("2".equals(infoCorpBean.getCheckStatus())) {
            llBusinessPhoto.setVisibility(View.GONE);
            llBankPhoto.setVisibility(View.GONE);
            llBossPhoto.setVisibility(View.GONE);
            llBossPhotoSide.setVisibility(View.GONE);
            llTransPhoto.setVisibility(View.GONE);
            tvBossName.setEnabled(false); //法人姓名
            tvBossPhone.setEnabled(false); //法人电话
            tvLicenseNmber.setEnabled(false); //营业执照编号
            tvLicenseDepartment.setEnabled(false); //营业执照发证部门
            tvLicenseStart.setClickable(false); //营业执照有效期起始时间
            tvLicenseEnd.setClickable(false); //营业执照有效期结束时间
            tvBankNmber.setEnabled(false); //银行开户证明编号
            tvBankDepartment.setEnabled(false); //银行开户证明发证部门
            tvBankStart.setClickable(false); //银行开户证明有效期起始时间
            tvBankEnd.setClickable(false); //银行开户证明有效期结束时间
            tvBossNmber.setEnabled(false); //法人 - 身份证编号
            tvBossDepartment.setEnabled(false); //法人 - 身份证发证部门
            tvBossStart.setClickable(false); //法人 - 身份证有效期起始时间
            tvBossEnd.setClickable(false); //法人 - 身份证有效期结束时间
            tvTransNmber.setEnabled(false); //道路运输经营许可证编号
            tvTransDepartment.setEnabled(false); //道路运输经营许可证发证部门
            tvTransStart.setClickable(false); //道路运输经营许可证有效期起始时间
            tvTransEnd.setClickable(false); //道路运输经营许可证有效期结束时间
            tvCompanyName.setEnabled(false);
            etDetail.setEnabled(false);
            tvContactsPhone.setEnabled(false);
            tvContactsName.setEnabled(false);
            tvDestination.setClickable(false);
            etLogincode.setText(infoUserBean.getLoginName());
            tvCompanyName.setText(infoCorpBean.getCorpName());
            tvContactsName.setText(infoCorpBean.getLinkman());
            tvContactsPhone.setText(infoCorpBean.getLinkmanMobile());
            tvLandline.setText(infoCorpBean.getTelNo());
            tvDestination.setText(infoCorpBean.getProvName() + infoCorpBean.getCityName() + infoCorpBean.getAreaName());
            etDetail.setText(infoCorpBean.getAddress());
        }else {
            llBusinessPhoto.setVisibility(View.VISIBLE);
            llBankPhoto.setVisibility(View.VISIBLE);
            llBossPhoto.setVisibility(View.VISIBLE);
            llBossPhotoSide.setVisibility(View.VISIBLE);
            llTransPhoto.setVisibility(View.VISIBLE);
            llWeituoPhoto.setVisibility(View.VISIBLE);
        }


        // Server photo names become full URLs under /file/ and replace the path fields, so the
        // full-size view and the required-photo checks see the stored image. An empty name leaves
        // the current path unchanged.
        if (!TextUtils.isEmpty(infoCorpBean.getPicLicense())) {
            businessPhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicLicense();
        }
        if (!TextUtils.isEmpty(infoCorpBean.getPicBank())) {
            bankPhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicBank();
        }
        if (!TextUtils.isEmpty(infoCorpBean.getPicIdCard())) {
            bossPhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicIdCard();
        }
        if (!TextUtils.isEmpty(infoCorpBean.getPicIdCardReverse())) {
            bossSidePhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicIdCardReverse();
        }
        if (!TextUtils.isEmpty(infoCorpBean.getPicTransport())) {
            transPhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicTransport();
        }
        if (!TextUtils.isEmpty(infoCorpBean.getPicProxy())) {
            weituoPhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicProxy();
        }

    }

    /***
     * 时间选择器
     */
    private void initTimePicker() {
        //Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The select callback writes the chosen date, formatted by getTime, into the field
            // that clickFlag selects. A clickFlag outside 1 to 8 changes nothing.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (clickFlag == 1) {
                    tvLicenseStart.setText(getTime(date));
                } else if (clickFlag == 2) {
                    tvLicenseEnd.setText(getTime(date));
                } else if (clickFlag == 3) {
                    tvBankStart.setText(getTime(date));
                } else if (clickFlag == 4) {
                    tvBankEnd.setText(getTime(date));
                } else if (clickFlag == 5) {
                    tvBossStart.setText(getTime(date));
                } else if (clickFlag == 6) {
                    tvBossEnd.setText(getTime(date));
                } else if (clickFlag == 7) {
                    tvTransStart.setText(getTime(date));
                } else if (clickFlag == 8) {
                    tvTransEnd.setText(getTime(date));
                }
            }

            // Clears the same field, so the user can remove a date. All eight dates are required,
            // so submitting then stops at that field.
            @Override
            public void onTimeempty(View v) {
                // 清空当前所选字段的时间
                if (clickFlag == 1) {
                    tvLicenseStart.setText("");
                } else if (clickFlag == 2) {
                    tvLicenseEnd.setText("");
                } else if (clickFlag == 3) {
                    tvBankStart.setText("");
                } else if (clickFlag == 4) {
                    tvBankEnd.setText("");
                } else if (clickFlag == 5) {
                    tvBossStart.setText("");
                } else if (clickFlag == 6) {
                    tvBossEnd.setText("");
                } else if (clickFlag == 7) {
                    tvTransStart.setText("");
                } else if (clickFlag == 8) {
                    tvTransEnd.setText("");
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // The change listener is empty and only the final selection is used. The six
                    // flags in setType show year, month and day and hide hour, minute and second,
                    // matching the text getTime produces.
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // In dialog mode the picker supplies a Dialog. Its content is stretched to full width with
        // zero side margins and anchored to the bottom, and the window gets a slide animation.
        // When no dialog exists this styling is skipped.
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

    /**
     * 时间选择
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Builds a new SimpleDateFormat on each call, in the default locale. The result is a
        // four-digit year, a two-digit month and a two-digit day joined by dashes, and setsubdate
        // submits it unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 选择照片来源（拍照或相册）
     */
    private void showTakePhoto() {
        // Both choices start an activity for result. Request code 1 is the camera and 2 the
        // gallery, and onActivityResult branches on them. Touching outside the dialog does not
        // dismiss it.
        ActionSheetDialog dialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera writes into image_temp.jpg in external storage, the
                                // same file onActivityResult reads back for request code 1.
                                Intent openCameraIntent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            FileProvider.getUriForFile(getApplicationContext(),
                                                    "com.daltator.logistics.provider",
                                                    new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                                } else {
                                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(Environment
                                                    .getExternalStorageDirectory(),
                                                    "image_temp.jpg")));
                                }

                                startActivityForResult(openCameraIntent, 1);
                            }
                        }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // ACTION_PICK on the external images collection returns the chosen
                                // item's URI in the result data.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                startActivityForResult(intent, 2);
                            }
                        });
        dialog.show();
    }

    /**
     * 拍照/相册回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 1, resultCode 0 is RESULT_CANCELED, so a cancelled capture does nothing;
        // otherwise the temp file is processed. For request 2, a null intent, as on cancel, does
        // nothing.
        switch (requestCode) {
            case 1:
                photoFlag = "2";
                File temp = new File(Environment.getExternalStorageDirectory()
                        + "/image_temp.jpg");// 用于保存调用相机拍照后所生成的文件
                if (resultCode == 0) {
                } else {
                    // Uri.fromFile is fine here because this URI is only read inside the app.
                    Uri imageUri = Uri.fromFile(temp);
                    setPicToFile(imageUri);
                }
                break;
            case 2:
                photoFlag = "1";
                if (data != null) {
                    Uri selectedImage = data.getData();
                    setPicToFile(selectedImage);
                }
                break;

        }

    }

    /**
     * 转化图片方法并加入压缩
     */
    private void setPicToFile(Uri imageUri) {

        // Turns a picked or captured image into a reduced JPEG under the app files directory, then
        // assigns it to the slot chosen by flag. A null URI changes nothing.
        if (imageUri == null) {
            return;
        }
        // FileUtil resolves the URI to a filesystem path, and both decode calls read that path.
        String realFilePath = FileUtil.getRealFilePath(this, imageUri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 如果这个值为true，inJustDecodeBounds设为true表示把图片读进内存中，但是不去分配他的空间,允许我们查询图片的信息，这样就节省空间
        options.inJustDecodeBounds = true;
        // This first decode reads only the size, so no pixel memory is allocated.
        BitmapFactory.decodeFile(realFilePath, options);
        int w = options.outWidth;
        int h = options.outHeight;

        // 因为内存是有限的 所以要适当的压缩图片
        Display currentDisplay = getWindowManager().getDefaultDisplay();
        // The default display's getWidth and getHeight give the screen size in pixels.
        int dw = currentDisplay.getWidth();
        int dh = currentDisplay.getHeight();
        // 压缩比例
        int be = 1;
        // A landscape image is scaled by the integer ratio of its width to the screen width;
        // otherwise the height ratio is used. For example, a 4000x3000 image on a 1080-wide screen
        // takes the width branch and gets 4000/1080 = 3. An image no larger than the screen keeps
        // 1. The decoder may round the value down to a power of two.
        if (w > h) {
            if (w > dw) {
                be = w / dw;
            }
        } else {
            if (h > dh) {
                be = h / dh;
            }
        }
        // 设置缩放比例
        options.inSampleSize = be;
        // 注意这次要把options.inJustDecodeBounds 设为 false,这次图片是要读进内存的
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A null bitmap, for example from an unreadable path, ends the method here and leaves the
        // slot unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(realFilePath, options);
        if (bitmap == null) {
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        // The file name comes from sname, so each slot writes over its own previous file.
        File file = new File(getFilesDir(), sname + ".jpg");
        String savedPath = file.getAbsolutePath();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        // If the stream cannot be opened, the method returns before any slot is updated.
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // The JPEG at quality 75 is what ends up on disk and later in the upload.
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

        // flag picks the path field and the image view. An unlisted flag value saves the file but
        // updates no slot.
        switch (flag) {
            case 1: //营业执照图片
                businessPhotoPath = savedPath;
                setPicToView(ivBusinessPhoto, businessPhotoPath);
                break;
            case 8: //银行开户证明图片
                bankPhotoPath = savedPath;
                setPicToView(ivBankPhoto, bankPhotoPath);
                break;
            case 9: //法人身份证图片
                bossPhotoPath = savedPath;
                setPicToView(ivBossPhoto, bossPhotoPath);
                break;
            case 12: //法人身份证反面图片
                bossSidePhotoPath = savedPath;
                setPicToView(ivBossPhotoSide, bossSidePhotoPath);
                break;
            case 10: //道路运输经营许可证照图片
                transPhotoPath = savedPath;
                setPicToView(ivTransPhoto, transPhotoPath);
                break;
            case 11: //委托证明图片
                weituoPhotoPath = savedPath;
                setPicToView(ivWeituoPhoto, weituoPhotoPath);
                break;

        }
        //删除原文件
        if ("2".equals(photoFlag)) {
            // Only camera results delete the source file; gallery originals are left untouched.
            FileUtil.deleteFile(realFilePath);
        }

    }

    /**
     * 加载本地图片
     *
     * @param imageView
     * @param path
     */
    private void setPicToView(ImageView imageView, String path) {
        // Both caches are skipped because each slot reuses one file path, and a cached copy under
        // that path would show the previous picture after a retake. A load error shows the
        // load_error drawable.
        Glide.with(MyApplication.context)
                .load(path)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        // The image is made visible and clickable so that a tap opens the full-size view.
        imageView.setVisibility(View.VISIBLE);
        imageView.setClickable(true);
    }

    /**
     * 点击图片进入图片详情页
     *
     * @param filePath
     */
    private void showBigPhoto(String filePath) {
        // The path extra is passed unchanged, whether it is a URL, a local file or null.
        Intent intent = new Intent();
        intent.setClass(this, PhotoActivity.class);
        intent.putExtra("path", filePath);
        startActivity(intent);
    }

    /**
     * 图片加载
     *
     */
    private void setImage(ImageView imageView, String name) {
        // Builds the URL from BASEURL, "file/" and the stored name. A null name becomes the text
        // "null" through string concatenation. The memory cache is skipped, but the disk cache
        // stays at Glide's default.
        String photoPath = NetURL.BASEURL + "file/" + name;
        Glide.with(CarrierInfoActivity.this)
                .load(photoPath)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .into(imageView);
    }


    /*********************************************************/
    // 城市选择器弹出相关


    /**
     * 解析省市区
     */
    private void initJsonData() {//解析数据
        // Runs on the parse thread started from onCreate. It builds all region lists and only then
        // sets isLoaded, so the picker never sees half-filled lists.
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // options1Items takes the parsed list itself. After a parse failure it holds whatever
        // entries were read, possibly none.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            Items1.add(jsonBean.get(i).getName());
            citylist.add(jsonBean.get(i).getCityList());
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<List<AreaBean>> arealist1 = new ArrayList<>();


            // For each city the name lists and the bean lists grow together, which keeps the
            // indexes parallel.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                List<AreaBean> arealist = new ArrayList<>();
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no areas gets one empty entry in both area lists, so index 0
                    // always exists at the third level and its code lookup yields "". A city whose
                    // area list is null, for example, gets [""] and one AreaBean with an empty
                    // name and code.
                    AreaBean area = new AreaBean("", "");
                    City_AreaList.add("");
                    arealist.add(area);
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        AreaBean area = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        arealist.add(area);
                        String AreaName = area.getName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                arealist1.add(arealist);
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // This is the arealist field; the local variable of the same name above is out of
            // scope here.
            arealist.add(arealist1);
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // isLoaded is written last, so a reader that sees true also sees the filled lists.
        isLoaded = true;
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Reads the asset text as a JSON array and maps each element to a JsonBean with Gson. Any
     * exception, malformed text included, ends the loop, posts MSG_LOAD_FAILED and returns the
     * entries parsed so far.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object. Calling
                // toString on that null throws, and the catch ends the loop.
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
     * 弹出 城市类型选择器
     */
    private void showProvince() {
        // Hides the soft keyboard when a focused view has a window token, so the keyboard does not
        // cover the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        ShowPickerView();
    }

    /**
     * A new picker is built on every tap from the current lists. Nothing is shown until parsing
     * has finished.
     */
    private void ShowPickerView() {// 弹出城市选择器
        // A tap before parsing finishes is ignored and no message is shown.
        if (!isLoaded) return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Picker positions index the parallel lists: options1 picks the province, options2 the
            // city within it, and options3 the area within that city. Each lookup is guarded by
            // size checks and falls back to "", so an empty level yields an empty name and code.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city_name = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                provCode = options1Items.size() > 0 ?
                        options1Items.get(options1).getCode() : "";

                String city2_name = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";   //这里可以将地区名转id
                // citylist and arealist hold the beans that carry codes, while the name lists hold
                // only text. Names and codes therefore come from different lists read at the same
                // indexes.
                citycode = citylist.size() > 0
                        && citylist.get(options1).size() > 0 ?
                        citylist.get(options1).get(options2).getCode() : "";
                String city3_name = options3Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                countycode = arealist.size() > 0
                        && arealist.get(options1).size() > 0
                        && arealist.get(options1).get(options2).size() > 0 ?
                        arealist.get(options1).get(options2).get(options3).getCode() : "";

                // The display text joins the three names with no separator, the same form
                // setInfoDate writes.
                String cityFinal = city_name + city2_name + city3_name;
                tvDestination.setText(cityFinal);
            }
        })
                .setEmptyText("")
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The picker receives only the name lists; the callback maps the selected indexes back to
        // codes.
        pvOptions.setPicker(Items1, options2Items, options3Items);
        pvOptions.show();
    }

}
