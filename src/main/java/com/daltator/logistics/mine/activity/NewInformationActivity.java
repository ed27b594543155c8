/*
 * Shows and edits the signed-in company's profile. onCreate binds the views, queues MSG_LOAD_DATA
 * so that a background thread parses province.json into the three-level region picker, and calls
 * getDate to fetch the current record. setInfoDate then fills the form and the region codes from
 * that record. Tapping the region field opens the picker, which overwrites the region text and
 * provCode/citycode/countycode. Tapping submit runs saveData: it validates the form, builds map in
 * setsubdate and posts it. The submit needs infoCorpBean from a successful fetch, because its id
 * goes into the request.
 */
package com.daltator.logistics.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.daltator.logistics.bean.JsonBean;
import com.daltator.logistics.bean.NewInformationBean;
import com.daltator.logistics.bean.NormalResultBean;
import com.daltator.logistics.defaultView.ActionSheetDialog;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.GetJsonDataUtil;
import com.daltator.logistics.util.LoginUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息维护
 */
public class NewInformationActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.etLogincode)
    TextView etLogincode;
    @InjectView(R.id.tvCompanyName)
    TextView tvCompanyName;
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
    @InjectView(R.id.subBtn)
    Button subBtn;

    /**
     * Shared by getDate and saveData. getDate always creates a new dialog, while saveData creates
     * one only if none exists and otherwise re-shows the existing one.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set on the first MSG_LOAD_DATA, so the province file is parsed by at most one thread per
     * activity instance.
     */
    private Thread thread;
    /**
     * What codes for mHandler; initJsonData sends MSG_LOAD_SUCCESS and parseData sends
     * MSG_LOAD_FAILED.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * The picker lists are kept index-parallel. options2Items.get(i).get(j) is the name of
     * citylist.get(i).get(j), and options3Items.get(i).get(j).get(k) is the name of
     * arealist.get(i).get(j).get(k), so an index the picker returns for a name also finds the bean
     * whose code is saved.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<List<CityBean>> citylist = new ArrayList<>();
    private ArrayList<List<List<AreaBean>>> arealist = new ArrayList<>();
    /**
     * Province names in file order; this is the picker's first column and matches options1Items by
     * index.
     */
    private ArrayList<String> Items1 = new ArrayList<>();
    /**
     * Region codes sent on submit. setInfoDate loads them from the server record and a picker
     * selection replaces them.
     */
    private String provCode, citycode, countycode;
    /**
     * Stays null until getDate gets code "0", and saveData refuses to submit while it is null.
     */
    private NewInformationBean infoCorpBean;
    /**
     * Request parameters for the save call; setsubdate clears and refills it before every submit.
     */
    private HashMap<String, String> map = new HashMap<>();

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_information);
        ButterKnife.inject(this);
        initView();
        // The no-argument Handler binds to the Looper of the creating thread, which is the main
        // thread here, so both its messages and the Runnable posted by initJsonData run on the UI
        // thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        if (thread == null) {//如果已创建就不再重新创建子线程了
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
        //发送数据
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        getDate();
    }

    private void initView() {
        actionbarText.setText("信息维护");
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(this);
        tvDestination.setOnClickListener(this);
        subBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.subBtn:
                // saveData declares JSONException; here it is only printed, and the screen stays
                // as it is.
                try {
                    saveData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvDestination:
                showProvince();
                break;
        }
    }

    /**
     * Order matters: validate the fields, make sure the loaded record exists, fill map, then show
     * the dialog and post. Stopping early on either check leaves map and the dialog untouched.
     */
    private void saveData() throws JSONException {
        if (!isNullDate()) {
            return;
        }
        // This happens when the first fetch failed or was skipped because getNetworkRequest
        // returned false. The user sees the network toast, and the fetch is retried instead of
        // submitting.
        if (infoCorpBean == null) {
            MyToastView.showToast(getResources().getString(R.string.net_exception), NewInformationActivity.this);
            getDate();
            return;
        }
        ArrayList<String> mlist = new ArrayList<>();
        JSONObject mArrjson = new JSONObject();
        setsubdate();
        if (mLoadingDialog == null) {
            mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.context, "10");
        } else {
            mLoadingDialog.show();
        }
        // Code "0" shows the server message and closes the screen. Code "2" opens LoginActivity on
        // top without closing this one. Any other code only shows the message. On a request error
        // the dialog is dismissed without any toast.
        HttpUtils.saveMessageData(map, new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean bean) throws Exception {
                mLoadingDialog.dismiss();
                if ("0".equals(bean.getCode())) {
                    MyToastView.showToast(bean.getMsg(), NewInformationActivity.this);
                    finish();
                } else if ("2".equals(bean.getCode())) {
                    Intent loginIntent = new Intent(NewInformationActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    MyToastView.showToast(bean.getMsg(), NewInformationActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Returns true only when all five required fields are non-blank after trimming. The boss name
     * and phone and the landline are optional. Checks run in screen order and stop at the first
     * failure with its own toast. For example, if the company name is filled and the contact name
     * is "  ", only the contact-name toast appears and the result is false.
     */
    private boolean isNullDate() {
        if (tvCompanyName.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("单位全称不能为空", NewInformationActivity.this);
            return false;
        }
        if (tvContactsName.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("联系人姓名不能为空", NewInformationActivity.this);
            return false;
        }
        if (tvContactsPhone.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("联系人电话不能为空", NewInformationActivity.this);
            return false;
        }
        if (tvDestination.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("企业地址不能为空", NewInformationActivity.this);
            return false;
        }
        if (etDetail.getText().toString().trim().isEmpty()) {
            MyToastView.showToast("详细地址不能为空", NewInformationActivity.this);
            return false;
        }
        return true;
    }

    /**
     * "address" carries only the detail text, while "addressDetail" joins the region text and the
     * detail with no separator: region "AB" plus detail "12" gives "AB12". The three codes are
     * whatever setInfoDate or the last picker selection left; HashMap stores them even if they are
     * still null.
     */
    private void setsubdate() {
        map.clear();
        String s = tvDestination.getText().toString().trim() + etDetail.getText().toString().trim();
        map.put("address", etDetail.getText().toString().trim());
        map.put("id", infoCorpBean.getId());
        map.put("areaCode", countycode);
        map.put("cityCode", citycode);
        map.put("provCode", provCode);
        map.put("addressDetail", s);
        map.put("corpName", tvCompanyName.getText().toString().trim());
        map.put("telNo", tvLandline.getText().toString().trim());
        map.put("linkman", tvContactsName.getText().toString().trim());
        map.put("linkmanMobile", tvContactsPhone.getText().toString().trim());
        map.put("legalLinkman", tvBossName.getText().toString().trim());
        map.put("legalLinkmanMobile", tvBossPhone.getText().toString().trim());
    }

    /**
     * Does nothing when getNetworkRequest reports no network, which leaves infoCorpBean null. Code
     * "0" stores the record and fills the form. Code "2" opens the login screen and shows the
     * message. Other codes only dismiss the dialog. A failed request shows the network toast.
     */
    private void getDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.getNewMessageInfo(new Consumer<BaseBean<NewInformationBean>>() {
                @Override
                public void accept(BaseBean<NewInformationBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        infoCorpBean = bean.getResult();
                        setInfoDate();
                    } else if ("2".equals(bean.getCode())) {
                        Intent loginIntent = new Intent(NewInformationActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                        MyToastView.showToast(bean.getMsg(), NewInformationActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), NewInformationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * The region text is built by joining the three names from the record. The codes are copied
     * too, so a submit without touching the picker resends the server's own codes.
     */
    private void setInfoDate() {
        etLogincode.setText(infoCorpBean.getLoginName());
        tvCompanyName.setText(infoCorpBean.getCorpName());
        tvContactsName.setText(infoCorpBean.getLinkman());
        tvContactsPhone.setText(infoCorpBean.getLinkmanMobile());
        tvLandline.setText(infoCorpBean.getTelNo());
        tvDestination.setText(infoCorpBean.getProvName() + infoCorpBean.getCityName() + infoCorpBean.getAreaName());
        etDetail.setText(infoCorpBean.getAddress());
        provCode = infoCorpBean.getProvCode();
        citycode = infoCorpBean.getCityCode();
        countycode = infoCorpBean.getAreaCode();
    }

    /**
     * Offers camera or gallery through an action sheet. The camera writes to image_temp.jpg in the
     * external storage root under request code 1, and the gallery pick uses request code 2.
     */
    private void showTakePhoto() {
        new ActionSheetDialog(NewInformationActivity.this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Android 7.0 起须经 FileProvider 提供文件 Uri
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The authority string must match a FileProvider declared for
                                    // this app with a path that covers this file; otherwise
                                    // getUriForFile throws.
                                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(NewInformationActivity.this.getApplicationContext(), "com.daltator.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                                } else {
                                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                                }
                                startActivityForResult(intentFromCapture, 1);
                            }
                        }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                startActivityForResult(intent, 2);
                            }
                        }).show();
    }

    /**
     * Runs on the background thread. It builds new picker lists and hands them to the main thread
     * in one step, so the picker shows either the empty lists or all of the data.
     */
    private void initJsonData() {//解析数据
        // The file is read and parsed on the parsing thread so the UI thread is not blocked.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");

        // If parsing fails partway, this holds only the provinces decoded before the failure, and
        // the loops below build the picker from those.
        final ArrayList<JsonBean> jsonBean = parseData(JsonData);
        final ArrayList<String> newItems1 = new ArrayList<>();
        final ArrayList<List<CityBean>> newCitylist = new ArrayList<>();
        final ArrayList<List<List<AreaBean>>> newArealist = new ArrayList<>();
        final ArrayList<ArrayList<String>> newOptions2 = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> newOptions3 = new ArrayList<>();

        //数据赋值
        for (int i = 0; i < jsonBean.size(); i++) {
            newItems1.add(jsonBean.get(i).getName());
            newCitylist.add(jsonBean.get(i).getCityList());
            ArrayList<String> CityName = new ArrayList<>();//对应省份的城市集合
            ArrayList<ArrayList<String>> AreaName = new ArrayList<>();//对应地级市的区集合
            ArrayList<List<AreaBean>> areacitys = new ArrayList<>();
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {
                CityName.add(jsonBean.get(i).getCityList().get(j).getName());
                ArrayList<String> AreaNames = new ArrayList<>();
                List<AreaBean> areas = new ArrayList<>();
                // A city with no areas gets one entry with an empty name and code. This gives the
                // third column an item at index 0, and picking it yields "" for both the area text
                // and countycode.
                if (jsonBean.get(i).getCityList().get(j).getArea() == null || jsonBean.get(i).getCityList().get(j).getArea().size() == 0) {
                    AreaBean areaBean = new AreaBean("", "");
                    AreaNames.add("");
                    areas.add(areaBean);
                } else {
                    for (int area_C = 0; area_C < jsonBean.get(i).getCityList().get(j).getArea().size(); area_C++) {
                        AreaBean areaBean = jsonBean.get(i).getCityList().get(j).getArea().get(area_C);
                        areas.add(areaBean);
                        AreaNames.add(areaBean.getName());
                    }
                }
                areacitys.add(areas);
                AreaName.add(AreaNames);
            }
            newArealist.add(areacitys);
            newOptions2.add(CityName);
            newOptions3.add(AreaName);
        }
        // Posting to mHandler makes the swap of all six fields run on the UI thread.
        // ShowPickerView reads them there, so it never sees some lists replaced and others not.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                options1Items = jsonBean;
                Items1 = newItems1;
                citylist = newCitylist;
                arealist = newArealist;
                options2Items = newOptions2;
                options3Items = newOptions3;
            }
        });
        // Queued after the swap Runnable on the same handler, so it is processed after the new
        // lists are in place.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Decodes each element of the JSON array into a JsonBean with Gson. Any exception ends the
     * loop, sends MSG_LOAD_FAILED and returns what was decoded so far. For example, with three
     * elements where the second is not an object, optJSONObject gives null, toString throws, and
     * one bean comes back.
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

    private void showProvince() {
        // 先收起软键盘再弹出选择器
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, so the window token is only read when a
        // focused view exists.
        if (inputMethodManager.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        ShowPickerView();
    }

    /**
     * The picker is rebuilt on every tap from the current lists. Before parsing has finished those
     * lists are empty, and the size guards below turn every text and code into "".
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(NewInformationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText()
                        : "";
                provCode = options1Items.size() > 0
                        ? options1Items.get(options1).getCode()
                        : "";
                String tx_city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2)
                        : "";
                citycode = citylist.size() > 0
                        && citylist.get(options1).size() > 0
                        ? citylist.get(options1).get(options2).getCode()
                        : "";
                String tx_cont = options3Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3)
                        : "";
                countycode = arealist.size() > 0
                        && arealist.get(options1).size() > 0
                        && arealist.get(options1).get(options2).size() > 0
                        ? arealist.get(options1).get(options2).get(options3).getCode()
                        : "";
                // The joined names use the same format as setInfoDate, so the field text looks the
                // same whether it came from the server or from the picker.
                String s = tx + tx_city + tx_cont;
                tvDestination.setText(s);
            }
        }).setEmptyText("")
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Only the name lists are shown. The codes are looked up in the listener through the
        // parallel bean lists, using the same indexes.
        pvOptions.setPicker(Items1, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
