/*
 * Shows and edits the profile of the signed-in user in one of two forms chosen by the stored
 * driverType: company details when it is "0", and personal and driver details otherwise. onCreate
 * binds the views, fetches the current profile over the network to fill the form, and starts a
 * one-time background parse of a bundled province file that feeds a three-level area picker. A tap
 * on a document row lets the user take or pick a photo, which is downscaled, written as a JPEG
 * into the app's files directory and kept as that slot's path. Submitting checks the required
 * fields and sends the form as JSON together with any newly chosen local photo files. The region
 * codes, photo paths, sexStatus and picker lists are fields shared by these flows, and saveData
 * reads them at the end.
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
import com.daltator.logistics.bean.InfoCorpBean;
import com.daltator.logistics.bean.InfoDriverBean;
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
import com.daltator.logistics.transport.adapter.DictAdapter;
import com.daltator.logistics.transport.dictapi.DictApi;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.FileUtil;
import com.daltator.logistics.util.GetJsonDataUtil;
import com.daltator.logistics.util.LoginUtils;
import com.daltator.logistics.util.PreforenceUtils;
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
 * getData, the WordBookView method, receives a dictionary list and a target TextView and shows
 * them as a bottom dialog. sendResqus is given this activity in both of its first two arguments.
 */
public class InformationActivity extends BaseActivity implements WordBookView {

    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    TextView tvCompanyname;
    TextView tvRegistertype;
    EditText etAbbreviation;
    EditText etAlias;
    EditText etEnglish;
    EditText etContacts;
    EditText etFixedLine;
    LinearLayout llBusinessPhoto;
    LinearLayout llTaxationPhoto;
    LinearLayout llCreditPhoto;
    LinearLayout llOrgPhoto;
    ImageView ivBusinessPhoto;
    ImageView ivTaxationPhoto;
    ImageView ivCreditPhoto;
    ImageView ivOrgPhoto;
    EditText etPhone;
    TextView tvDestination;
    EditText etDetail;
    TextView tvLoginNumber;
    TextView tvRegisterType;
    EditText etName;
    TextView tvSex;
    EditText etCertificateNum;
    EditText etIdcardNo;
    ImageView ivDriverLicensePhoto;
    LinearLayout llCompanyLayout;
    EditText etlinkPhone;
    TextView tvAddress;
    EditText etDetails;
    LinearLayout llDriverLayout;
    ImageView returnimg;
    ImageView ivFind;
    LinearLayout llIdCard;
    ImageView ivIdCard;
    LinearLayout llDriverLicensePhoto;
    Button subBtn;
    private DictApi dictApi;
    private HashMap<String, String> map = new HashMap<>();
    private Dialog dialog;
    /**
     * Read once in initview from stored login data. "0" selects the company form and any other
     * value selects the driver form, and every later branch repeats that same test.
     */
    private String driverType;
    /**
     * Code of the chosen sex, which saveData sends as "sex". It starts empty and is then set from
     * the server profile or from a dialog pick, while tvSex shows the label.
     */
    private String sexStatus = "";
    private InfoUserBean infoUserBean;
    private InfoDriverBean infoDriverBean;
    private InfoCorpBean infoCorpBean;
    /**
     * There are six photo paths, one per document slot. Each holds either a server location built
     * in setInfoDate or an absolute local file path written by setPicToFile, and saveData uploads
     * only the paths that do not contain "http".
     */
    private String businessPhotoPath;
    private String taxationPhotoPath;
    private String creditPhotoPath;
    private String orgPhotoPath;
    private String driverLicensePhotoPath;
    private String idCardPhotoPath;
    /**
     * Created by getDate when the network check passes. saveData creates one if it is still null
     * and otherwise shows it again.
     */
    private LoadingDialog mLoadingDialog;

    //地址选择
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * The parse thread posts this on success and MSG_LOAD_FAILED on failure. The handler's switch
     * has no case for either, so ShowPickerView checks isLoaded instead.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * The five lists below are parallel and are filled together by initJsonData. Index i is a
     * province, [i][c] is one of its cities and [i][c][d] is an area of that city. The name lists
     * feed the picker columns, and the bean lists supply codes at the same indexes.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<List<CityBean>> citylist = new ArrayList<>();
    private ArrayList<List<List<AreaBean>>> arealist = new ArrayList<>();
    /**
     * The parse thread; the handler creates it at most once per activity instance.
     */
    private Thread thread;
    /**
     * Set to true by the parse thread only after every list is filled. It is volatile so that the
     * UI thread checking it in ShowPickerView also sees the finished lists.
     */
    private volatile boolean isLoaded;
    private Handler mHandler;
    /**
     * Province names for the first picker column, in the same order as options1Items.
     */
    private ArrayList<String> Items1 = new ArrayList<>();
    /**
     * 图片存储相关属性
     */
    private String fileName;

    /**
     * Slot number set in onViewClicked before the photo sheet opens and read back in setPicToFile
     * when the result returns. Since it is a single field, the slot is whichever row was tapped
     * last.
     */
    private int flag;

    /**
     * Base name of the local JPEG for the current slot. Each slot has a fixed name, so a new pick
     * overwrites that slot's previous file.
     */
    private String sname;
    /**
     * The three region codes that saveData sends. setInfoDate fills them from the profile and each
     * picker selection replaces them; both forms share these fields.
     */
    private String provCode;
    private String citycode;
    private String countycode;
    /**
     * Chooses which text view the picker writes into: "1" means tvDestination and any other value
     * means tvAddress.
     */
    private String isperson;
    /**
     * Source of the last image: "2" for the camera and "1" for the gallery. Only in the camera
     * case is the source file deleted after it is copied.
     */
    private String photoFlag = "";

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infolayout);
        // Must come before initview, which sets text and visibility on the bound views.
        ButterKnife.inject(this);
        initview();
        // The callback in getDate reads driverType, which initview has just set.
        getDate();
        // Created on the main thread, so its messages are handled there. It must exist before the
        // parse thread starts, because initJsonData and parseData post to it; the message sent
        // right after this handler is built is what starts that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        if (thread == null) {//如果已创建就不再重新创建子线程了
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 写子线程中的操作,解析省市区数据
                                    initJsonData();
                                }
                            });
                            thread.start();
                        }
                        break;
                }
            }
        };
        //启动解析线程
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initview() {
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");// 用户类型
        dictApi = new DictApi();
        actionbarText.setText("信息维护");
        onclickLayoutRight.setVisibility(View.GONE);
        // There are three cases. "0" shows the company section. "1" shows the driver section with
        // name, ID number and certificate editable. Any other value shows the driver section with
        // those three fields locked, so they are displayed but cannot be changed.
        if ("0".equals(driverType)) {
            llDriverLayout.setVisibility(View.GONE);
            llCompanyLayout.setVisibility(View.VISIBLE);
        } else {
            if ("1".equals(driverType)) {
                llDriverLayout.setVisibility(View.VISIBLE);
                llCompanyLayout.setVisibility(View.GONE);
                etIdcardNo.setEnabled(true);
                etIdcardNo.setFocusable(true);
                etCertificateNum.setEnabled(true);
                etCertificateNum.setFocusable(true);
                etName.setEnabled(true);
                etName.setFocusable(true);
            } else {
                llDriverLayout.setVisibility(View.VISIBLE);
                llCompanyLayout.setVisibility(View.GONE);
                etIdcardNo.setEnabled(false);
                etIdcardNo.setFocusable(false);
                etCertificateNum.setEnabled(false);
                etCertificateNum.setFocusable(false);
                etName.setEnabled(false);
                etName.setFocusable(false);
            }
        }
    }

    /**
     * Sends a request only when CommonUtils reports a usable network; otherwise nothing is
     * requested and the form stays empty. On code "0" it keeps the beans that match driverType and
     * fills the form. On code "2" it opens the login screen and shows the server message. Any
     * other code only closes the loading dialog.
     */
    private void getDate() {
        boolean networkRequest = CommonUtils.getNetworkRequest(InformationActivity.this);
        if (networkRequest) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.getMessageInfo(new Consumer<BaseBean<InformationBean>>() {
                @Override
                public void accept(BaseBean<InformationBean> informationBeanBaseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(informationBeanBaseBean.getCode())) {
                        InformationBean result = informationBeanBaseBean.getResult();
                        // Company users keep the user and corp parts, and everyone else keeps the
                        // user and driver parts. A part missing from the response leaves the
                        // earlier value, which is null on the first load.
                        if ("0".equals(driverType)) {
                            if (result.getUser() != null) {
                                infoUserBean = result.getUser();
                            }
                            if (result.getCorp() != null) {
                                infoCorpBean = result.getCorp();
                            }
                        } else {
                            if (result.getUser() != null) {
                                infoUserBean = result.getUser();
                            }
                            if (result.getDriver() != null) {
                                infoDriverBean = result.getDriver();
                            }
                        }
                        // setInfoDate expects the beans that the current form reads to be set by
                        // this point.
                        setInfoDate();
                    } else if ("2".equals(informationBeanBaseBean.getCode())) {
                        Intent intent = new Intent(InformationActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(informationBeanBaseBean.getMsg(), InformationActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a transport failure a generic network message is shown and the form keeps
                    // whatever it already had.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), InformationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    private void setInfoDate() {
        if ("0".equals(driverType)) {//货主
            tvCompanyname.setText(infoCorpBean.getCorpName());
            tvRegistertype.setText(infoCorpBean.getCorpTypeName());
            etAbbreviation.setText(infoCorpBean.getCorpNameAbbr());
            etAlias.setText(infoCorpBean.getCorpNameAlias());
            etEnglish.setText(infoCorpBean.getCorpNameEng());
            etContacts.setText(infoCorpBean.getLinkman());
            etPhone.setText(infoCorpBean.getLinkmanMobile());
            etFixedLine.setText(infoCorpBean.getTelNo());
            // Province, city and area names are joined with no separator, the same way the picker
            // builds its text.
            tvDestination.setText(infoCorpBean.getProvName() + infoCorpBean.getCityName() + infoCorpBean.getAreaName());
            etDetail.setText(infoCorpBean.getAddress());
            setImage(ivBusinessPhoto, infoCorpBean.getPicLicense());
            setImage(ivOrgPhoto, infoCorpBean.getPicOrg());
            setImage(ivTaxationPhoto, infoCorpBean.getPicTax());
            setImage(ivCreditPhoto, infoCorpBean.getPicUnion());
            // The codes are copied from the profile so that a submit made without using the picker
            // still sends the stored region.
            provCode = infoCorpBean.getProvCode();
            citycode = infoCorpBean.getCityCode();
            countycode = infoCorpBean.getAreaCode();
            // A check status of "2" hides the four upload rows so no new document can be chosen;
            // any other status shows them.
            if ("2".equals(infoCorpBean.getCheckStatus())) {
                llBusinessPhoto.setVisibility(View.GONE);
                llTaxationPhoto.setVisibility(View.GONE);
                llCreditPhoto.setVisibility(View.GONE);
                llOrgPhoto.setVisibility(View.GONE);
            } else {
                llBusinessPhoto.setVisibility(View.VISIBLE);
                llTaxationPhoto.setVisibility(View.VISIBLE);
                llCreditPhoto.setVisibility(View.VISIBLE);
                llOrgPhoto.setVisibility(View.VISIBLE);
            }
            // A path is set only for a non-empty name. A slot with no stored file keeps its
            // earlier value, which is null at first, and a tap on its thumbnail passes that value
            // to PhotoActivity.
            if (!TextUtils.isEmpty(infoCorpBean.getPicLicense())) {
                businessPhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicLicense();
            }
            if (!TextUtils.isEmpty(infoCorpBean.getPicTax())) {
                taxationPhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicTax();
            }
            if (!TextUtils.isEmpty(infoCorpBean.getPicUnion())) {
                creditPhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicUnion();
            }
            if (!TextUtils.isEmpty(infoCorpBean.getPicOrg())) {
                orgPhotoPath = NetURL.BASEURL + "/file/" + infoCorpBean.getPicOrg();
            }
        } else {//司机
            tvLoginNumber.setText(infoUserBean.getLoginName());
            tvRegisterType.setText(infoDriverBean.getDriverTypeName());
            etName.setText(infoUserBean.getUserName());
            tvSex.setText(infoUserBean.getSexName());
            etlinkPhone.setText(infoUserBean.getPhone());
            sexStatus = infoUserBean.getSex();
            etCertificateNum.setText(infoDriverBean.getQualificationNo());
            etIdcardNo.setText(infoDriverBean.getIdCard());
            tvAddress.setText(infoDriverBean.getProvName() + infoDriverBean.getCityName() + infoDriverBean.getAreaName());
            etDetails.setText(infoDriverBean.getAddress());
            setImage(ivIdCard, infoDriverBean.getIdCardPhoto());
            setImage(ivDriverLicensePhoto, infoDriverBean.getDrivingLicense());
            provCode = infoDriverBean.getProvCode();
            citycode = infoDriverBean.getCityCode();
            countycode = infoDriverBean.getAreaCode();
            // On the driver side the check status comes from the user bean, not the driver bean.
            if ("2".equals(infoUserBean.getCheckStatus())) {
                llIdCard.setVisibility(View.GONE);
                llDriverLicensePhoto.setVisibility(View.GONE);
            } else {
                llIdCard.setVisibility(View.VISIBLE);
                llDriverLicensePhoto.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(infoDriverBean.getDrivingLicense())){
                driverLicensePhotoPath = NetURL.BASEURL + "/file/"+infoDriverBean.getDrivingLicense();
            }
            if (!TextUtils.isEmpty(infoDriverBean.getIdCardPhoto())){
                idCardPhotoPath = NetURL.BASEURL + "/file/"+infoDriverBean.getIdCardPhoto();
            }
        }
    }

    /**
     * Builds the address from NetURL.BASEURL, "file/" and the stored name, shows load_error when
     * loading fails, and skips Glide's memory cache so that revisiting the screen requests the
     * image again.
     */
    private void setImage(ImageView im, String url) {
        url = NetURL.BASEURL + "file/" + url;
        Glide.with(this)
                .load(url)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .into(im);
    }

    /**
     * Single handler for all 17 listeners set by the view injector, dispatched on the view ID. Row
     * taps record a slot number and a file name and then open the photo sheet. Thumbnail taps open
     * the stored path full-size. The two address views set isperson before opening the shared
     * picker.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.tvSex:
                // Passes this activity and tvSex; the list comes back through getData and ends up
                // in showBottomDialog.
                DictApi.sendResqus(this, this, "sex", tvSex);
                break;
            case R.id.llBusinessPhoto: //营业执照
                flag = 1;
                sname = "lange_business";
                showTakePhoto();
                break;
            case R.id.llTaxationPhoto://税务登记证
                flag = 2;
                sname = "lange_taxation";
                showTakePhoto();
                break;
            case R.id.llCreditPhoto://信用证
                flag = 3;
                sname = "lange_credit";
                showTakePhoto();
                break;
            case R.id.llOrgPhoto://组织机构
                flag = 4;
                sname = "lange_org";
                showTakePhoto();
                break;
            case R.id.llDriverLicensePhoto://驾驶证
                flag = 5;
                sname = "lange_driverLicense";
                showTakePhoto();
                break;
            case R.id.llIdCard://身份证
                flag = 6;
                sname = "lange_idCard";
                showTakePhoto();
                break;
            case R.id.ivBusinessPhoto:
                showBigPhoto(businessPhotoPath);
                break;
            case R.id.ivTaxationPhoto:
                showBigPhoto(taxationPhotoPath);
                break;
            case R.id.ivCreditPhoto:
                showBigPhoto(creditPhotoPath);
                break;
            case R.id.ivOrgPhoto:
                showBigPhoto(orgPhotoPath);
                break;
            case R.id.ivDriverLicensePhoto:
                showBigPhoto(driverLicensePhotoPath);
                break;
            case R.id.ivIdCard:
                showBigPhoto(idCardPhotoPath);
                break;
            case R.id.tvDestination:
                isperson = "1";
                showProvince();
                break;
            case R.id.tvAddress:
                isperson = "2";
                showProvince();
                break;
            case R.id.subBtn:
                // Checking stops at the first failing field, shows a toast and returns before
                // saveData runs. The company form requires a contact, a valid phone, a destination
                // and a detail. The driver form requires a name, a sex, a valid phone, an address
                // and a detail. All other fields are optional.
                if ("0".equals(driverType)) {
                    String etContactsstr = etContacts.getText().toString().trim();//联系人
                    String etPhonestr = etPhone.getText().toString().trim();//联系方式

                    String tvDestinationstr = tvDestination.getText().toString().trim();//目的地
                    String etDetailstr = etDetail.getText().toString().trim();//详细地址
                    if (TextUtils.isEmpty(etContactsstr)) {
                        MyToastView.showToast("联系人不能为空", this);
                        return;
                    }
                    if (TextUtils.isEmpty(etPhonestr)) {
                        MyToastView.showToast("手机号不能为空", this);
                        return;
                    } else {
                        if (!AppUtils.isPhoneNumberValid(etPhonestr)) {
                            MyToastView.showToast("请输入正确的手机号", this);
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(tvDestinationstr)) {
                        MyToastView.showToast("目的地不能为空", this);
                        return;
                    }
                    if (TextUtils.isEmpty(etDetailstr)) {
                        MyToastView.showToast("详细地址不能为空", this);
                        return;
                    }
                } else {
                    String etNamestr = etName.getText().toString().trim();//姓名
                    String tvSexstr = tvSex.getText().toString().trim();//性别
                    String etlinkPhonestr = etlinkPhone.getText().toString().trim();//联系方式
                    String tvAddressstr = tvAddress.getText().toString().trim();//目的地
                    String etDetailsstr = etDetails.getText().toString().trim();//详细地址
                    if (TextUtils.isEmpty(etNamestr)) {
                        MyToastView.showToast("姓名不能为空", this);
                        return;
                    }
                    if (TextUtils.isEmpty(tvSexstr)) {
                        MyToastView.showToast("性别不能为空", this);
                        return;
                    }
                    if (TextUtils.isEmpty(etlinkPhonestr)) {
                        MyToastView.showToast("手机号不能为空", this);
                        return;
                    } else {
                        if (!AppUtils.isPhoneNumberValid(etlinkPhonestr)) {
                            MyToastView.showToast("请输入正确的手机号", this);
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(tvAddressstr)) {
                        MyToastView.showToast("目的地不能为空", this);
                        return;
                    }if (TextUtils.isEmpty(etDetailsstr)) {
                        MyToastView.showToast("详细地址不能为空", this);
                        return;
                    }
                }
                // A JSONException while building the payload is only printed: no toast is shown
                // and nothing is sent.
                try {
                    saveData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds three JSON objects and always sends all three; the ones that do not apply to the
     * current form stay empty and are sent as "{}". Photo entries are collected only for paths
     * that are set and do not contain "http", such as the local paths stored by setPicToFile. Each
     * entry is tagged with the field name the server expects.
     */
    private void saveData() throws JSONException {
        // Guards against a profile that never loaded: the company form needs infoCorpBean and the
        // driver form needs both infoUserBean and infoDriverBean. If they are missing, only the
        // network message is shown.
        if ("0".equals(driverType) ? infoCorpBean == null : (infoUserBean == null || infoDriverBean == null)) {
            MyToastView.showToast(getResources().getString(R.string.net_exception), this);
            return;
        }
        List<PhotoBean> paths = new ArrayList<>();
        JSONObject userDate = new JSONObject();// 货主
        JSONObject userDetIdAud = new JSONObject();
        JSONObject drverDetAud = new JSONObject();// 司机

        if ("0".equals(driverType)) {
            // address joins the picked region text with the detail; for example, region "AB" and
            // detail "No. 5" give "ABNo. 5". It is sent as addressDetail, while the "address" key
            // carries the detail alone.
            String address = tvDestination.getText().toString().trim() + etDetail.getText().toString().trim();
            userDate.put("address", etDetail.getText().toString().trim());
            userDate.put("id", infoCorpBean.getId());
            userDate.put("areaCode", countycode);
            userDate.put("cityCode", citycode);
            userDate.put("provCode", provCode);
            userDate.put("addressDetail", address);
            userDate.put("corpNameAbbr", etAbbreviation.getText().toString().toString());
            userDate.put("corpNameAlias", etAlias.getText().toString().toString());
            userDate.put("corpNameEng", etEnglish.getText().toString().toString());
            userDate.put("telNo", etFixedLine.getText().toString().trim());
            userDate.put("linkman", etContacts.getText().toString().trim());
            userDate.put("linkmanMobile", etPhone.getText().toString().trim());
            paths.clear();
            if (!TextUtils.isEmpty(businessPhotoPath) && !businessPhotoPath.contains("http")) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoName("picLicense");
                photoBean.setFile(new File(businessPhotoPath));
                paths.add(photoBean);
            }
            if (!TextUtils.isEmpty(taxationPhotoPath) && !taxationPhotoPath.contains("http")) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoName("picTax");
                photoBean.setFile(new File(taxationPhotoPath));
                paths.add(photoBean);
            }
            if (!TextUtils.isEmpty(creditPhotoPath) && !creditPhotoPath.contains("http")) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoName("picUnion");
                photoBean.setFile(new File(creditPhotoPath));
                paths.add(photoBean);
            }
            if (!TextUtils.isEmpty(orgPhotoPath) && !orgPhotoPath.contains("http")) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoName("picOrg");
                photoBean.setFile(new File(orgPhotoPath));
                paths.add(photoBean);
            }
        } else {
            userDetIdAud.put("id",infoUserBean.getId());
            userDetIdAud.put("phone", etlinkPhone.getText().toString().trim());
            userDetIdAud.put("sex", sexStatus);
            userDetIdAud.put("userName", etName.getText().toString().trim());

            drverDetAud.put("id",infoDriverBean.getId());
            drverDetAud.put("address", etDetails.getText().toString().trim());
            drverDetAud.put("areaCode", countycode);
            drverDetAud.put("cityCode", citycode);
            drverDetAud.put("idCard", etIdcardNo.getText().toString().trim());
            drverDetAud.put("provCode", provCode);
            drverDetAud.put("qualificationNo", etCertificateNum.getText().toString().trim());
            // The driver's version number from the loaded profile is sent back with the edit.
            drverDetAud.put("version", infoDriverBean.getVersion());
            paths.clear();
            if (!TextUtils.isEmpty(idCardPhotoPath) && !idCardPhotoPath.contains("http")) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoName("idCardPhoto");
                photoBean.setFile(new File(idCardPhotoPath));
                paths.add(photoBean);
            }
            if (!TextUtils.isEmpty(driverLicensePhotoPath) && !driverLicensePhotoPath.contains("http")) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoName("drivingLicense");
                photoBean.setFile(new File(driverLicensePhotoPath));
                paths.add(photoBean);
            }
        }
        // The dialog can still be null here when getDate skipped its request because there was no
        // network.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.context, "10");
        } else {
            mLoadingDialog.show();
        }
        HttpUtils.saveMessageCompany(userDate.toString(), userDetIdAud.toString(), drverDetAud.toString(), paths,
                new Consumer<NormalResultBean>() {
                    @Override
                    public void accept(NormalResultBean normalResultBean) throws Exception {
                        mLoadingDialog.dismiss();
                        // A "0" code and any other code apart from "2" both show the server
                        // message, while "2" opens the login screen. The form is not reloaded
                        // after a save.
                        if ("0".equals(normalResultBean.getCode())) {
                            MyToastView.showToast(normalResultBean.getMsg(), InformationActivity.this);
                        }else if ("2".equals(normalResultBean.getCode())) {
                            Intent intent = new Intent(InformationActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else {
                            MyToastView.showToast(normalResultBean.getMsg(), InformationActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only closes the dialog, with no message.
                        mLoadingDialog.dismiss();
                    }
                });
    }
    /**
     * Passes the path, which is local, remote, or null when the slot has none, to PhotoActivity
     * under the key "path".
     */
    private void showBigPhoto(String path) {
        Intent intent = new Intent();
        intent.setClass(this, PhotoActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    /**
     * Pickerview 拾取器
     */
    private void showProvince() {
        //收起软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view with a window token exists, so the
        // keyboard of an edit field does not cover the picker.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        ShowPickerView();
    }

    /**
     * Runs on the parse thread. For each province it records the name, the cities, and for each
     * city the area names and area beans. A city with a null or empty area list gets one empty
     * entry with a blank name and code, so the third column always has an index 0, and picking it
     * yields "" for both the area name and the code.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            Items1.add(jsonBean.get(i).getName());
            citylist.add(jsonBean.get(i).getCityList());
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            List<List<AreaBean>> areajsonlist = new ArrayList<>();
            List<AreaBean> arealist1;

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();
                arealist1 = new ArrayList<>();
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    AreaBean areacode = new AreaBean("", "");
                    City_AreaList.add("");
                    arealist1.add(areacode);
                } else {
                    //该城市的所有地区列表
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        AreaBean areacode = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        arealist1.add(areacode);
                        City_AreaList.add(jsonBean.get(i).getCityList().get(c).getArea().get(d).getName());
                    }
                }
                areajsonlist.add(arealist1);
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            arealist.add(areajsonlist);
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Set only after every list above is complete; ShowPickerView will not build a picker
        // until then.
        isLoaded = true;
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each element of the JSON array to a JsonBean with Gson. Any failure, including text
     * that is not a JSON array or an element that is not an object, ends the loop. The beans
     * parsed so far are returned and a failure message is posted, so a bad file gives a short or
     * empty list instead of an exception.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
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
     * Builds a new picker from the current lists on each call. Nothing is shown until parsing has
     * finished. If parsing failed, the lists may be empty, and the size checks below then yield ""
     * instead of indexing into them.
     */
    private void ShowPickerView() {// 弹出选择器
        if (!isLoaded) {
            return;
        }

        // The three indexes come straight from the picker columns. For example, options1 2,
        // options2 0 and options3 1 give the name and code of province 2, the first city of that
        // province, and the second area of that city. The three names are then joined with no
        // separator.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provinceName = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                provCode = options1Items.size() > 0 ? options1Items.get(options1).getCode() : "";

                String cityName = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                citycode = citylist.size() > 0 && citylist.get(options1).size() > 0 ? citylist.get(options1).get(options2).getCode() : "";

                String areaName = options3Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ? options3Items.get(options1).get(options2).get(options3) : "";
                countycode = arealist.size() > 0 && arealist.get(options1).size() > 0 && arealist.get(options1).get(options2).size() > 0 ? arealist.get(options1).get(options2).get(options3).getCode() : "";

                String tx = provinceName + cityName + areaName;
                // isperson, which the tapped view set, sends the text back to the view the tap
                // came from; the codes above are stored in either case.
                if ("1".equals(isperson)) {
                    tvDestination.setText(tx);
                } else {
                    tvAddress.setText(tx);
                }
            }
        })
                .setEmptyText("")
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();


        // Items1, options2Items and options3Items line up index for index, which the picker relies
        // on to link its columns.
        pvOptions.setPicker(Items1, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 打开相册，拍照
     */
    private void showTakePhoto() {
        // The sheet ignores back presses and touches outside it.
        final ActionSheetDialog pictureDialog = new ActionSheetDialog(this).builder();
        pictureDialog.setCancelable(false);
        pictureDialog.setCanceledOnTouchOutside(false);
        pictureDialog.setTitle("请选择照片来源", 16);
        pictureDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // 获取SD卡路径及名称，保存应用图片
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // On API 24 and later a content URI from FileProvider is passed, because
                        // file URIs shared with another app are rejected there; the authority
                        // string has to match the app's declared provider. Both branches point at
                        // image_temp.jpg in the root of external storage.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //第二个参数需要是authories防止7.0拍照
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.daltator.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                        }
                        // Request code 1 marks a camera result and 2 marks a gallery result in
                        // onActivityResult.
                        startActivityForResult(intent, 1);
                    }
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than 1 and 2 are ignored.
        switch (requestCode) {
            // 如果是调用相机拍照时
            case 1:
                photoFlag = "2";
                File picture = new File(Environment.getExternalStorageDirectory() + "/image_temp.jpg");
                // 0 is RESULT_CANCELED, so any other result code is taken to mean that a photo was
                // written to image_temp.jpg.
                if (resultCode != 0) {
                    setPicToFile(Uri.fromFile(picture));
                }
                break;
            // 如果是直接从相册获取
            case 2:
                photoFlag = "1";
                // A gallery result with no intent, as on cancel, is skipped.
                if (data != null) {
                    Uri uri = data.getData();
                    setPicToFile(uri);
                }
                break;
        }
    }

    /**
     * Resolves the URI to a file path, decodes a scaled copy, writes it as a JPEG at quality 75 to
     * sname.jpg in getFilesDir(), assigns that path to the slot chosen by flag, and shows it.
     */
    private void setPicToFile(Uri uri) {
        if (uri == null) {
            return;
        }

        String filePath = FileUtil.getRealFilePath(this, uri);
        //对图片处理
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and no pixels, to choose a sample factor.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);//只读取图片尺寸
        int bitmapWidth = options.outWidth;  //宽
        int bitmapHeight = options.outHeight;//高
        WindowManager wm = getWindowManager();//获取窗口管理器
        Display display = wm.getDefaultDisplay();//去display的属性值
        int width = display.getWidth();//拿到宽
        int height = display.getHeight();//拿到高
        // 防止把某些内存不足1M的手机报错
        options.inSampleSize = 1;
        // The longer side of the image is compared with the matching side of the screen. For
        // example, a 4000x3000 photo on a 1080x1920 display takes the width branch, and 4000/1080
        // gives 3. A 3000x4000 photo takes the height branch, and 4000/1920 gives 2. Images no
        // larger than the screen keep 1.
        if (bitmapWidth > bitmapHeight) { //如果图片宽大于高
            if (bitmapWidth > width) options.inSampleSize = bitmapWidth / width;
        } else {
            if (bitmapHeight > height) options.inSampleSize = bitmapHeight / height;
        }
        options.inJustDecodeBounds = false;//解码完整图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        Bitmap bm = BitmapFactory.decodeFile(filePath, options);  //压缩图片
        // If decoding fails, no file is written and the slot keeps its old path.
        if (bm == null) {
            return;
        }
        bm.compress(Bitmap.CompressFormat.JPEG, 75, baos);

        // The name is fixed per slot, so repeated picks overwrite the same file.
        File file = new File(getFilesDir(), sname + ".jpg");
        String savedPath = file.getAbsolutePath();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        bm.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
         // flag decides which path field and thumbnail receive the new file; a flag of 0, before
         // any row was tapped, matches no case.
         switch (flag) {//1营业执照 2税务登记证 3信用证 4组织机构 5驾驶证 6身份证
             case 1:
                 businessPhotoPath = savedPath;
                 setPicToView(ivBusinessPhoto,businessPhotoPath);
                 break;
             case 2:
                 taxationPhotoPath = savedPath;
                 setPicToView(ivTaxationPhoto,taxationPhotoPath);
                 break;
             case 3:
                 creditPhotoPath = savedPath;
                 setPicToView(ivCreditPhoto,creditPhotoPath);
                 break;
             case 4:
                 orgPhotoPath = savedPath;
                 setPicToView(ivOrgPhoto,orgPhotoPath);
                 break;
             case 5:
                 driverLicensePhotoPath = savedPath;
                 setPicToView(ivDriverLicensePhoto,driverLicensePhotoPath);
                 break;
             case 6:
                 idCardPhotoPath = savedPath;
                 setPicToView(ivIdCard,idCardPhotoPath);
                 break;
         }
        // Only the camera's temporary file is removed; a gallery image stays where it was.
        if ("2".equals(photoFlag)){
            FileUtil.deleteFile(filePath);
        }
    }

    /**
     * Both Glide caches are skipped because each slot reuses the same file path, and a cached copy
     * would otherwise show the previous picture. The view is then made visible and clickable so a
     * tap opens it full-size.
     */
    private void setPicToView(ImageView iv, String path) {
        Glide.with(MyApplication.context).load(path).error(R.drawable.load_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
        iv.setVisibility(View.VISIBLE);
        iv.setClickable(true);
    }

    /**
     * Shows the dictionary list in a bottom dialog 93% of the screen width wide; for example, a
     * 1080 px screen gives 1004. The type row is hidden and the list is shown. Picking item i
     * writes its codeKey into the given TextView and its codeValue into sexStatus, whatever field
     * the list was requested for, and then closes the dialog.
     */
    private void showBottomDialog(final List<DictListBean> data, final TextView textView) {
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout ll_type = view.findViewById(R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView lv_list = view.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        DictAdapter dictAdapter = new DictAdapter(this, data);
        lv_list.setAdapter(dictAdapter);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                String sexName = data.get(i).getCodeKey();
                textView.setText(sexName);
                sexStatus = data.get(i).getCodeValue();
                dialog.dismiss();
            }


        });
    }

    /**
     * WordBookView callback; it only passes the list and the target view on to showBottomDialog.
     */
    @Override
    public void getData(final List<DictListBean> data, final TextView textView) {
        showBottomDialog(data, textView);
    }
}
