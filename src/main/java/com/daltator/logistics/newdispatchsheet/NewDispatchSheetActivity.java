/*
 * Builds a new dispatch sheet from several picked records and submits it to the server. onCreate
 * injects the views and wires the click handlers. It then asks a main-thread Handler to start a
 * worker thread once, which parses province.json into parallel province, city and area lists for a
 * cascading picker. Tapping a selector row disables it and opens a selection screen;
 * onActivityResult re-enables the rows, stores the returned bean and copies its values into the
 * form. The Define button checks that the form fields are non-empty, then sends the form text and
 * the stored beans through HttpUtils.selfSaveData.
 */
package com.daltator.logistics.newdispatchsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.AreaBean;
import com.daltator.logistics.bean.CityBean;
import com.daltator.logistics.bean.JsonBean;
import com.daltator.logistics.bean.NormalResultBean;
import com.daltator.logistics.defaultView.ActionSheetDialog;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newdispatchsheet.bean.SelectCargoOwnerBean;
import com.daltator.logistics.newdispatchsheet.bean.SelectCommonInformationBean;
import com.daltator.logistics.newdispatchsheet.bean.SelectOreOccurrenceBean;
import com.daltator.logistics.newdispatchsheet.bean.SelectTransportationBean;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.GetJsonDataUtil;
import com.daltator.logistics.util.InputFilterDoubleMinMax;
import com.daltator.logistics.util.LoginUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 新建派车单
 */
public class NewDispatchSheetActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.actionbar_text)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.tvTransportPlan)
    TextView tvTransportPlan;
    @InjectView(R.id.tvSelectOreOccurrence)
    TextView tvSelectOreOccurrence;
    @InjectView(R.id.tvCargoOwner)
    TextView tvCargoOwner;
    @InjectView(R.id.tvCommonInformation)
    TextView tvCommonInformation;
    @InjectView(R.id.text1)
    TextView text1;
    @InjectView(R.id.text2)
    TextView text2;
    @InjectView(R.id.text3)
    TextView text3;
    @InjectView(R.id.text4)
    TextView text4;
    @InjectView(R.id.text5)
    TextView text5;
    @InjectView(R.id.edit4)
    EditText edit4;
    @InjectView(R.id.text7)
    EditText text7;
    @InjectView(R.id.text8)
    EditText text8;
    @InjectView(R.id.edit1)
    EditText edit1;
    @InjectView(R.id.text9)
    TextView text9;
    @InjectView(R.id.text10)
    TextView text10;
    @InjectView(R.id.edit3)
    EditText edit3;
    @InjectView(R.id.Define)
    TextView Define;
    /**
     * Both stay empty strings when the launching Intent lacks the extra, so the action bar and the
     * plan screen's extra get "" rather than null.
     */
    private String title = "";
    private String intentFlag = "";
    private Dialog dialog;// 弹窗
    private String myType;
    /**
     * The four beans hold the latest result of each selection step; the common-information bean is
     * also replaced by a region picked in the picker. createDispatchList reads all four without
     * null checks, so each must have been set before submitting.
     */
    private SelectTransportationBean selectTransportationBean;
    private SelectOreOccurrenceBean selectOreOccurrenceBean;
    private SelectCargoOwnerBean selectCargoOwnerBean;
    private SelectCommonInformationBean selectCommonInformationBean;
    /**
     * Request parameters, reused on every submission and cleared at its start.
     */
    private HashMap<String, String> map = new HashMap<String, String>();
    private LoadingDialog mLoadingDialog;
    //三级联动数据
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<List<CityBean>> citylist = new ArrayList<List<CityBean>>();
    private ArrayList<List<List<AreaBean>>> arealist = new ArrayList<List<List<AreaBean>>>();
    private ArrayList<String> Items1 = new ArrayList<String>();
    /**
     * Created at most once per activity instance; handleMessage checks it before starting a
     * thread.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    private Handler mHandler;
    private String opt1tx;
    private String opt2tx;
    private String opt3tx;
    private String owenCodekey;
    /**
     * 省编号
     **/
    private String provCode;
    /**
     * 城市编号
     **/
    private String citycode;
    /**
     * 乡镇编号
     **/
    private String countycode;
    /**
     * 父级编号
     **/
    private String parent;

    /**
     * Views are injected before initView because initView dereferences them. The Handler below is
     * created on the main thread without a Looper argument, so handleMessage and every Runnable
     * posted to it run on the main thread. initJsonData depends on this to hand its lists back
     * safely.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dispatch_sheet);
        ButterKnife.inject(this);
        //第一步：先显示
        initView();
        //第二步：数据加载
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
                    // Success and failure need no action here: by the time MSG_LOAD_SUCCESS
                    // arrives, the lists have already been swapped in by the Runnable that
                    // initJsonData posts first.
                    case MSG_LOAD_SUCCESS:
                        break;
                    case MSG_LOAD_FAILED:
                        break;
                }
            }
        };
        // The message is handled by the main looper after onCreate returns, so parsing starts only
        // once the screen is set up.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initView() {
        //初始化传递过来的
        if (getIntent().getStringExtra("title") != null) {
            this.title = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("intentFlag") != null) {
            this.intentFlag = getIntent().getStringExtra("intentFlag");
        }
        actionbarText.setText(title);
        // The right-hand action bar button is hidden and gets no click listener on this screen.
        onclickLayoutRight.setVisibility(View.GONE);
        //点击事件
        onclickLayoutLeft.setOnClickListener(this);
        tvTransportPlan.setOnClickListener(this);
        tvSelectOreOccurrence.setOnClickListener(this);
        tvCargoOwner.setOnClickListener(this);
        tvCommonInformation.setOnClickListener(this);
        text5.setOnClickListener(this);
        Define.setOnClickListener(this);
        // Weight entry is limited by InputFilterDoubleMinMax, built with the bounds "0" and
        // "99999". Whether the field is empty is checked separately in isNoNull.
        edit3.setFilters(new InputFilter[]{new InputFilterDoubleMinMax("0", "99999")});
    }

    @Override
    public void onClick(View view) {
        // A fresh Intent per click; only the branches that open a selection screen use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvTransportPlan:
                //防止重复点击，返回结果后恢复
                tvTransportPlan.setEnabled(false);
                // The plan chooser needs a cargo owner, because showBottomTransportPlan reads
                // selectCargoOwnerBean.getCodeValue(). text4 is set only when that bean returns
                // for request 3333, so a non-empty text4 is taken as the sign that the bean is
                // present.
                if (!TextUtils.isEmpty(text4.getText().toString().trim())) {
                    showBottomTransportPlan();
                } else {
                    tvTransportPlan.setEnabled(true);
                    MyToastView.showToast("请先选择货主信息", NewDispatchSheetActivity.this);
                }
                break;
            case R.id.tvSelectOreOccurrence:
                //防止重复点击，返回结果后恢复
                tvSelectOreOccurrence.setEnabled(false);
                intent.setClass(NewDispatchSheetActivity.this, SelectOreOccurrenceActivity.class);
                // Request codes: 1111 for the plan, 2222 for the ore point, 3333 for the cargo
                // owner and 4444 for common information. They must match the cases in
                // onActivityResult.
                startActivityForResult(intent, 2222);
                break;
            case R.id.tvCargoOwner:
                //防止重复点击，返回结果后恢复
                tvCargoOwner.setEnabled(false);
                intent.setClass(NewDispatchSheetActivity.this, SelectCargoOwnerActivity.class);
                startActivityForResult(intent, 3333);
                break;
            case R.id.tvCommonInformation:
                //防止重复点击，返回结果后恢复
                tvCommonInformation.setEnabled(false);
                intent.setClass(NewDispatchSheetActivity.this, SelectCommonInformationActivity.class);
                startActivityForResult(intent, 4444);
                break;
            case R.id.text5:
                //三级联动
                showProvince();
                break;
            case R.id.Define:
                //生成派车单
                if (isNoNull()) {
                    createDispatchList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出底部弹窗
     */
    public void showBottomTransportPlan() {
        // Both sheet items share this single Intent and differ only in the "type" extra. Both use
        // request 1111, so onActivityResult treats the two plan days the same. intentFlag is
        // passed under the key "intentFlage". The dialog is set to be neither cancelable nor
        // dismissed by an outside touch.
        Intent intent = new Intent();
        new ActionSheetDialog(NewDispatchSheetActivity.this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("今日运输计划", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                intent.setClass(NewDispatchSheetActivity.this, SelectTransportationPlanActivity.class);
                                intent.putExtra("corpCode", selectCargoOwnerBean.getCodeValue());
                                intent.putExtra("type", "今日运输计划");
                                intent.putExtra("intentFlage", intentFlag);
                                startActivityForResult(intent, 1111);
                            }
                        })
                .addSheetItem("明日运输计划", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                intent.setClass(NewDispatchSheetActivity.this, SelectTransportationPlanActivity.class);
                                intent.putExtra("corpCode", selectCargoOwnerBean.getCodeValue());
                                intent.putExtra("type", "明日运输计划");
                                intent.putExtra("intentFlage", intentFlag);
                                startActivityForResult(intent, 1111);
                            }
                        }).show();
    }

    /**
     * Fields are checked in a fixed order, and the method returns at the first empty one after
     * showing its message. Text is not trimmed here, so whitespace alone passes. edit4, the detail
     * address, is not checked, so it may be empty when submitted.
     */
    private boolean isNoNull() {
        if (TextUtils.isEmpty(text4.getText().toString())) {
            MyToastView.showToast("对应货主不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(text1.getText().toString())) {
            MyToastView.showToast("订单号不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(text2.getText().toString())) {
            MyToastView.showToast("客户不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(text3.getText().toString())) {
            MyToastView.showToast("矿点不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(text5.getText().toString())) {
            MyToastView.showToast("目的地不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(text7.getText().toString())) {
            MyToastView.showToast("联系人不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(text8.getText().toString())) {
            MyToastView.showToast("联系电话不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(edit1.getText().toString())) {
            MyToastView.showToast("生成数量不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(text9.getText().toString())) {
            MyToastView.showToast("货物名称不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(text10.getText().toString())) {
            MyToastView.showToast("剩余重量不能为空", NewDispatchSheetActivity.this);
            return false;
        } else if (TextUtils.isEmpty(edit3.getText().toString())) {
            MyToastView.showToast("重量不能为空", NewDispatchSheetActivity.this);
            return false;
        }
        return true;
    }

    /**
     * 三级联动
     */
    private void showProvince() {
        /**
         * 隐藏软键盘
         */
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view has focus and that view has a window token,
        // because hideSoftInputFromWindow needs the token. Otherwise the picker opens directly.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        ShowPickerView();
    }

    /**
     * 弹出三级联动
     */
    private void ShowPickerView() {// 弹出选择器
        // A new picker is built on every call from the current list fields. If the worker thread
        // has not posted its results yet, the picker is given the initial empty lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                // Each level falls back to "" when its list is empty. A city with no areas in
                // province.json was given one "" name and an AreaBean("", "") in initJsonData, so
                // picking it yields opt3tx "" and countycode "" rather than indexing an empty
                // list.
                provCode = options1Items.size() > 0
                        ? options1Items.get(options1).getCode() : "";
                opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";
                citycode = citylist.size() > 0
                        && citylist.get(options1).size() > 0
                        ? citylist.get(options1).get(options2).getCode() : "";
                opt3tx = options3Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                countycode = arealist.size() > 0
                        && arealist.get(options1).size() > 0
                        && arealist.get(options1).get(options2).size() > 0 ?
                        arealist.get(options1).get(options2).get(options3).getCode() : "";
                // The field shows the names joined. For example, names "A", "B", "C" give "ABC".
                String str = opt1tx + opt2tx + opt3tx;//选中的哪个省城市等
                String parent = provCode + citycode + countycode;//省市区编号
                text5.setText(str);
                // A picked region replaces any bean from the common-information screen with a new
                // one that holds only the region codes and names. createDispatchList then sends
                // these codes, while the address, contact and phone fields keep whatever text they
                // already had.
                selectCommonInformationBean = new SelectCommonInformationBean();
                selectCommonInformationBean.setProvCode(provCode);
                selectCommonInformationBean.setCityCode(citycode);
                selectCommonInformationBean.setAreaCode(countycode);
                selectCommonInformationBean.setProvName(opt1tx);
                selectCommonInformationBean.setCityName(opt2tx);
                selectCommonInformationBean.setAreaName(opt3tx);
            }
        })
                .setEmptyText("")//无数据时显示的文字
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Items1 gives the province names, while options2Items and options3Items give the cities
        // and areas, indexed the way the listener above expects.
        pvOptions.setPicker(Items1, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 生成派车单数据请求
     */
    private void createDispatchList() {
        // Nothing is sent when CommonUtils.getNetworkRequest returns false.
        if (CommonUtils.getNetworkRequest(NewDispatchSheetActivity.this)) {
            // Clearing drops the keys left over from a previous attempt on this screen.
            map.clear();
            map.put("businessType", "2");// 业务类型
            map.put("cityCode", selectCommonInformationBean.getCityCode());// 市编号
            map.put("cityCodeTg", selectCommonInformationBean.getCityCode());// 同cityCode
            map.put("provCode", selectCommonInformationBean.getProvCode());// 省编号
            map.put("provCodeTg", selectCommonInformationBean.getProvCode());// 同provCode
            map.put("areaCode", selectCommonInformationBean.getAreaCode());// 县区编号
            map.put("areaCodeTg", selectCommonInformationBean.getAreaCode());// 同areaCode
            map.put("linkman", text7.getText().toString().trim());// 联系人
            map.put("linkmanMobile", text8.getText().toString().trim());// 联系电话
            map.put("linkmanMobileTp", text8.getText().toString().trim());// 同linkmanMobile
            map.put("linkmanTp", text7.getText().toString().trim());// 同linkman
            // The region text and detail address are joined with no separator; for example, text5
            // "ABC" and edit4 "12 Road" give "ABC12 Road".
            map.put("putGoodsPlace", text5.getText().toString().trim() + edit4.getText().toString().trim());// 目的地（省市区+详细地址）
            map.put("targetPlace", text5.getText().toString().trim() + edit4.getText().toString().trim());// 同putGoodsPlace
            map.put("address", edit4.getText().toString().trim());// 详细地址
            map.put("addressTg", edit4.getText().toString().trim());// 同address
            // These values come from the plan returned for request 1111. The ore point values
            // below come from whichever was picked last, the plan or a separate ore point
            // selection.
            map.put("customerName", selectTransportationBean.getOrderCodeSenior());// 客户名称
            map.put("goodsCode", selectTransportationBean.getGoodsCode());// 货物编号
            map.put("goodsName", selectTransportationBean.getGoodsName());// 货物名称
            map.put("goodsTotalWeight", edit3.getText().toString());// 重量
            map.put("number", edit1.getText().toString().trim());// 生成数量
            map.put("orderCode", selectTransportationBean.getOrderCode());// 订单编号
            map.put("orderDetailId", selectTransportationBean.getDetailSeniorId());// 明细id
            map.put("orderId", selectTransportationBean.getId());// 订单id
            map.put("sapOrderCode", selectTransportationBean.getSapOrderCode());// 订单号
            map.put("senderCorpCode", selectCargoOwnerBean.getCodeValue());// 货主code值
            map.put("oreNode", selectOreOccurrenceBean.getAuxiliaryCode());// 矿点编码
            map.put("oreNodeName", selectOreOccurrenceBean.getAuxiliaryName());// 矿点名称
            // Kept in a field so that both the success and the error callback can dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(NewDispatchSheetActivity.this, "10");
            HttpUtils.selfSaveData(map, new Consumer<NormalResultBean>() {
                @Override
                public void accept(NormalResultBean normalResultBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" shows the server message and closes this screen. Code "2" opens
                    // LoginActivity and leaves this screen open beneath it. Any other code only
                    // shows the message, so the form stays filled for another try.
                    if ("0".equals(normalResultBean.getCode())) {
                        MyToastView.showToast(normalResultBean.getMsg(), NewDispatchSheetActivity.this);
                        finish();
                    } else if ("2".equals(normalResultBean.getCode())) {
                        //跳转登录页面
                        Intent intent = new Intent(NewDispatchSheetActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(normalResultBean.getMsg(), NewDispatchSheetActivity.this);
                    } else {
                        MyToastView.showToast(normalResultBean.getMsg(), NewDispatchSheetActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a request error, the form stays filled and the loading dialog is closed.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), NewDispatchSheetActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * All four selector rows are re-enabled first, for every request code and even when no data
     * came back. This undoes the disabling done in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tvTransportPlan.setEnabled(true);
        tvCommonInformation.setEnabled(true);
        tvCargoOwner.setEnabled(true);
        tvSelectOreOccurrence.setEnabled(true);
        switch (requestCode) {
            case 4444:
                //常用信息
                if (null != data) {
                    selectCommonInformationBean = (SelectCommonInformationBean) data
                            .getSerializableExtra("SelectCommonInformationBean");
                    // A common-information bean replaces any region picked in the picker. It also
                    // fills the detail address, contact and phone fields.
                    text5.setText(selectCommonInformationBean.getPlaceName());
                    edit4.setText(selectCommonInformationBean.getAddress());
                    text7.setText(selectCommonInformationBean.getLinkman());
                    text8.setText(selectCommonInformationBean.getLinkmanMobile());
                }
                break;
            case 1111:
                //运输计划
                if (null != data) {
                    // A plan fills the order number, customer, ore point, goods name and remaining
                    // weight; the weight is turned into text by appending "". The ore point bean
                    // is then rebuilt from the plan's ore node, so choosing a plan overrides an
                    // earlier ore point pick.
                    selectTransportationBean = null;
                    selectTransportationBean = (SelectTransportationBean) data
                            .getSerializableExtra("SelectTransportationBean");
                    text1.setText(selectTransportationBean.getSapOrderCode());
                    text2.setText(selectTransportationBean.getSupplierName());
                    text3.setText(selectTransportationBean.getOreNodeName());
                    text9.setText(selectTransportationBean.getGoodsName());
                    //获取剩余重量
                    text10.setText(selectTransportationBean.getRemainingWeight() + "");
                    //矿点
                    selectOreOccurrenceBean = null;
                    selectOreOccurrenceBean = new SelectOreOccurrenceBean();
                    text3.setText(selectTransportationBean.getOreNodeName());
                    selectOreOccurrenceBean.setAuxiliaryName(selectTransportationBean.getOreNodeName());
                    selectOreOccurrenceBean.setAuxiliaryCode(selectTransportationBean.getOreNode());
                }
                break;
            case 2222:
                //矿点
                if (null != data) {
                    selectOreOccurrenceBean = null;
                    selectOreOccurrenceBean = (SelectOreOccurrenceBean) data
                            .getSerializableExtra("SelectOreOccurrenceBean");
                    // An ore point picked after a plan replaces the one taken from that plan, both
                    // on screen and in the bean that gets sent.
                    text3.setText(selectOreOccurrenceBean.getAuxiliaryName());
                }
                break;
            case 3333:
                //货主信息
                if (null != data) {
                    selectCargoOwnerBean = (SelectCargoOwnerBean) data
                            .getSerializableExtra("SelectCargoOwnerBean");
                    // text4 shows the owner's code key, while the code value is what gets sent as
                    // corpCode and senderCorpCode.
                    text4.setText(selectCargoOwnerBean.getCodeKey());
                }
                break;
        }
    }

    /**
     * 解析省市区数据，填充三级联动所需的各级列表，
     * 在handleMessage中收到MSG_LOAD_DATA后于子线程调用
     */
    private void initJsonData() {//解析数据
        /**
         * 新建JsonBean这样省市区数据就都在JsonBean这个实体类里了
         */
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//读取province.json数据
        // Runs on the worker thread. It fills new local lists instead of the fields, so the picker
        // on the main thread never sees half-built lists.
        final ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         */
        final ArrayList<String> newItems1 = new ArrayList<String>();
        // Each outer list gets exactly one entry per province, in jsonBean order, so index i
        // refers to the same province in all of them.
        final ArrayList<List<CityBean>> newCitylist = new ArrayList<List<CityBean>>();
        final ArrayList<List<List<AreaBean>>> newArealist = new ArrayList<List<List<AreaBean>>>();
        final ArrayList<ArrayList<String>> newOptions2 = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> newOptions3 = new ArrayList<>();
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            newItems1.add(jsonBean.get(i).getName());
            newCitylist.add(jsonBean.get(i).getCityList());
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            ArrayList<List<AreaBean>> CityList_AreaList = new ArrayList<List<AreaBean>>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                List<AreaBean> CityList_AreaBean = new ArrayList<AreaBean>();
                //无地区数据时添加一个空项
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A missing or empty area list still gets one blank entry, so every city has
                    // at least one third-level item for the picker to index.
                    City_AreaList.add("");
                    AreaBean bean = new AreaBean("", "");
                    CityList_AreaBean.add(bean);
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        AreaBean str = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        CityList_AreaBean.add(str);
                        String AreaName = str.getName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                CityList_AreaList.add(CityList_AreaBean);
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            newArealist.add(CityList_AreaList);
            /**
             * 添加城市数据
             */
            newOptions2.add(CityList);
            /**
             * 添加地区数据
             */
            newOptions3.add(Province_AreaList);
        }
        // Runs on the main thread and swaps in all the lists in one step. MSG_LOAD_SUCCESS is
        // queued after this Runnable, so it is handled after the swap.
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
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Turns each element of the JSON array into a JsonBean with Gson. On any exception it stops,
     * keeps the beans parsed so far and sends MSG_LOAD_FAILED, which handleMessage ignores.
     * initJsonData then builds lists from the partial result; for example, if the third element
     * fails, the picker shows two provinces.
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
}
