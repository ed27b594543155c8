/*
 * Screen for entering or editing the vehicle and driver on a dispatch order, then saving them to
 * the server. It reads the dispatch bean from the starting Intent and prefills plate, driver name,
 * phone and ID card from it. The common-information link opens a picker for a result, and the
 * picked contact overwrites the driver name and phone. Save runs checks in a fixed order: required
 * fields, then plate format, then the ID card only when one was typed. It then posts the fields
 * with the order code. A success reply broadcasts "refreshtransport" and closes the screen.
 */
package com.daltator.logistics.newdispatchsheet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.bean.NormalResultBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newdispatchsheet.bean.SelectCommonInformationBean;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 页面描述:录入车辆信息
 */
public class EnterVehicleInformationActivity extends BaseActivity implements View.OnClickListener {
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    EditText etCarNo;
    EditText etDriverName;
    EditText etDriverPhone;
    EditText etIDCard;
    TextView tvCommonInformation;
    TextView tvSave;
    /**
     * Taken from the "bean" extra in initView; it supplies the prefilled values and the
     * dispatchOrderCode sent on save.
     */
    private DispatchInfoBean dispatchInfoBean;
    /**
     * One map is reused for every save and is cleared first, so only the five fields put in
     * selfCarSave are sent.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Replaced by each save request; both reply callbacks dismiss whichever dialog this field
     * holds at that point.
     */
    private LoadingDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_enter_vehicle_information);
        // Must follow setContentView, because the views are bound from the content just set, and
        // must precede initView, which uses the bound fields.
        ButterKnife.inject(this);
        initView();


    }

    private void initView() {
        // The getters below are called on this value without a check, so the starting Intent has
        // to carry a DispatchInfoBean under "bean".
        dispatchInfoBean = (DispatchInfoBean) getIntent().getSerializableExtra("bean");
        actionbarText.setText("录入车辆信息");
        onclickLayoutRight.setVisibility(View.GONE);

        onclickLayoutLeft.setOnClickListener(this);
        tvCommonInformation.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        etCarNo.setText(dispatchInfoBean.getCarNo());
        etDriverName.setText(dispatchInfoBean.getUserName());
        etDriverPhone.setText(dispatchInfoBean.getPhone());
        etIDCard.setText(dispatchInfoBean.getIdCard());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommonInformation://常用信息

                Intent intent = new Intent();
                intent.setClass(EnterVehicleInformationActivity.this, SelectCommonInformationActivity.class);
                // Request code 5555 is the value onActivityResult tests before copying the picked
                // contact into the form.
                startActivityForResult(intent, 5555);

                break;
            case R.id.onclickLayoutLeft:
                finish();
                break;

            case R.id.tvSave://保存

                // isNoNull shows its own toast and returns false on the first empty required
                // field, so nothing else runs until all three are filled.
                if(isNoNull()){
                    if(!AppUtils.isCarnumberNO(etCarNo.getText().toString().trim())){//判断车牌号码格式是否正确

                        MyToastView.showToast("请输入正确的车牌号",EnterVehicleInformationActivity.this);

                    }else{
                        // The ID card is optional: when it is blank the format check is skipped
                        // and an empty driverIdCard is sent.
                        if(!TextUtils.isEmpty(etIDCard.getText().toString().trim())){//身份证有输入，判断格式是否正确

                            String result = AppUtils.IDCardValidate(etIDCard.getText().toString().trim());
                            // IDCardValidate reports validity as a string, and only the exact
                            // value "ok" lets the save go ahead; any other value blocks it with a
                            // toast.
                            if (!"ok".equals(result)) {
                                MyToastView.showToast("请输入正确的身份证号",EnterVehicleInformationActivity.this);
                            }else{
                                selfCarSave();
                            }

                        }else{
                            selfCarSave();
                        }

                    }
                }
                break;

        }
    }

    /**
     * 是否都不为空
     */
    private boolean isNoNull() {

        // Fields are checked in the order plate, driver name, phone, after trimming; with all
        // three blank, only the plate message appears.
        if(TextUtils.isEmpty(etCarNo.getText().toString().trim())){
            MyToastView.showToast("请输入车牌号",EnterVehicleInformationActivity.this);
            return false;
        }

        if(TextUtils.isEmpty(etDriverName.getText().toString().trim())){
            MyToastView.showToast("请输入司机姓名",EnterVehicleInformationActivity.this);
            return false;
        }

        if(TextUtils.isEmpty(etDriverPhone.getText().toString().trim())){
            MyToastView.showToast("请输入司机电话",EnterVehicleInformationActivity.this);
            return false;
        }


        return true;
    }

    private void selfCarSave() {

        // When getNetworkRequest returns false, no map is built, no dialog is shown and no request
        // is sent.
        if(CommonUtils.getNetworkRequest(this)){

            map.clear();
            map.put("carNo",etCarNo.getText().toString().trim());//车牌号
            map.put("dispatchOrderCode",dispatchInfoBean.getDispatchOrderCode());//派车单号
            map.put("driverIdCard",etIDCard.getText().toString().trim());//司机身份证
            map.put("driverName",etDriverName.getText().toString().trim());//司机姓名
            map.put("driverPhone",etDriverPhone.getText().toString().trim());//司机电话
            // The dialog is created before the request so both callbacks have one to dismiss.
            mLoadingDialog = LoginUtils.setDialog_wait(this,"10");

            HttpUtils.selfCarSave(map, new Consumer<NormalResultBean>() {
                @Override
                public void accept(NormalResultBean bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" is success: the server message is shown, the "refreshtransport"
                    // broadcast lets listeners reload, and the screen closes.
                    if ("0".equals(bean.getCode())) {
                        MyToastView.showToast(bean.getMsg(), EnterVehicleInformationActivity.this);
                        Intent intent = new Intent();
                        intent.setAction("refreshtransport");
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(EnterVehicleInformationActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), EnterVehicleInformationActivity.this);
                    } else {
                        MyToastView.showToast(bean.getMsg(), EnterVehicleInformationActivity.this);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A transport error shows the shared network-exception string; the form stays
                    // as it was, so the user can tap save again.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), EnterVehicleInformationActivity.this);
                    mLoadingDialog.dismiss();
                }
            });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and a non-null Intent are tested, not the result code; leaving the
        // picker without a result gives null data, so the form is left unchanged.
        if(requestCode == 5555 && data != null){
            SelectCommonInformationBean selectCommonInformationBean = (SelectCommonInformationBean)data.getSerializableExtra("SelectCommonInformationBean");

            // Only driver name and phone are overwritten; plate and ID card keep what the user
            // typed.
            etDriverName.setText(selectCommonInformationBean.getLinkman());//司机姓名
            etDriverPhone.setText(selectCommonInformationBean.getLinkmanMobile());//司机电话
        }



    }
}
