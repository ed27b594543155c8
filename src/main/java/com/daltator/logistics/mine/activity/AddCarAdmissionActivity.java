/*
 * Adds a car to the admission list. The user types a plate number, and when the plate field loses
 * focus the car's transport card, owner, phone and type are looked up and filled in. Confirm
 * repeats the lookup with the "toSave" action, and only a successful lookup goes on to the accept
 * call with the car's code. The static map holds the request parameters for both calls, and the
 * bean field carries the lookup result into the save step. A successful save broadcasts
 * "carAdmissionRefresh" and closes the screen.
 */
package com.daltator.logistics.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.AdmissionCarBean;
import com.daltator.logistics.bean.AdmissionDriverBean;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class AddCarAdmissionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so every instance of this activity shares it. Each request clears it before putting
     * its single key, so a request carries only the key set just before it.
     */
    private static HashMap<String ,String> map = new HashMap();
    private LoadingDialog mLoadingDialog;
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    EditText etCarNo;
    EditText etTransCard;
    EditText etOwnerName;
    EditText etPhone;
    EditText etCarType;
    LinearLayout llMainAll;
    /**
     * The last car returned by a lookup. It is replaced by an empty bean when a lookup fails with
     * an unlisted code, and its carCode is what the save request sends.
     */
    AdmissionCarBean bean = new AdmissionCarBean();
    /**
     * Filled from the long/short type of each successful lookup.
     */
    private String longShortTypeCode = "";
    private String longShortTypeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcar_amission);
        // Must run after setContentView, because the views are looked up in the inflated layout,
        // and initview needs the fields it fills.
        ButterKnife.inject(this);
        initview();
    }

    private void initview() {
        actionbarText.setText("添加车辆收纳");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("确定");
        onclickLayoutRight.setOnClickListener(this);
        // Touching anywhere in the main layout makes the plate field non-focusable, which drops
        // its focus and so fires the focus listener below. Returning false lets the touch continue
        // to other handlers.
        llMainAll.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etCarNo.setFocusable(false);
                return false;
            }
        });
        etCarNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus runs a lookup only ("toSearch"), which never saves. It also runs
                // when the plate is empty, sending an empty carNo.
                if (!hasFocus) {
                    getData("toSearch");
                }
            }
        });
        etCarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the plate field focusable and focused again after the main-layout touch
                // turned that off. Returning false leaves the normal EditText touch handling, such
                // as cursor placement, in place.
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
            case R.id.onclickLayoutRight:
                // Confirm needs a non-blank plate. It then looks the car up again with "toSave"
                // rather than saving the stored bean directly, so the save uses a fresh result.
                if (TextUtils.isEmpty(etCarNo.getText().toString().trim())){
                    MyToastView.showToast("请输入车牌号",AddCarAdmissionActivity.this);
                    return;
                }
                getData("toSave");
                break;
            case R.id.onclickLayoutLeft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing at all when the network check fails. The loading dialog is created on the first
     * call and shown again on later calls, and the callbacks dismiss it.
     */
    private void getData(String action) {
        if (CommonUtils.getNetworkRequest(AddCarAdmissionActivity.this)) {
            if (mLoadingDialog==null){
                mLoadingDialog = LoginUtils.setDialog_wait(AddCarAdmissionActivity.this, "10");
            } else {
                mLoadingDialog.show();
            }
            // Clearing the shared map first removes any carCode left over from an earlier save
            // request.
            map.clear();
            map.put("carNo",etCarNo.getText().toString().trim());
            HttpUtils.queryCarInfo(map, new Consumer<BaseBean<AdmissionCarBean>>() {
                        @Override
                        public void accept(BaseBean<AdmissionCarBean> bean) throws Exception {
                            mLoadingDialog.dismiss();
                            // Code "0" fills the form and stores the result. "2" opens the login
                            // screen. "3" clears only the plate and shows the server message,
                            // keeping the other fields and bean. Any other code clears the whole
                            // form and resets bean, so a later save without a new lookup would
                            // send carCode "0".
                            if ("0".equals(bean.getCode())) {
                                etTransCard.setText(bean.getResult().getCarTransportNo());
                                etOwnerName.setText(bean.getResult().getCarOwnerName());
                                etPhone.setText(bean.getResult().getCarOwnerMobile());
                                etCarType.setText(bean.getResult().getCarKindName());
                                longShortTypeCode=bean.getResult().getLongShortType();
                                longShortTypeName=bean.getResult().getLongShortTypeName();
                                // The callback parameter is also named bean, so the activity field
                                // has to be reached through AddCarAdmissionActivity.this.
                                AddCarAdmissionActivity.this.bean = bean.getResult();
                                // The save step is chained here, so it starts only after a
                                // successful lookup and uses the bean just stored.
                                if ("toSave".equals(action)) {
                                    setAccpetCarDate();
                                }
                            } else if ("2".equals(bean.getCode())) {
                                Intent intent = new Intent(AddCarAdmissionActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if ("3".equals(bean.getCode())) {
                                etCarNo.setText("");
                                MyToastView.showToast(bean.getMsg(),AddCarAdmissionActivity.this);
                            } else {
                                etCarNo.setText("");
                                etTransCard.setText("");
                                etOwnerName.setText("");
                                etPhone.setText("");
                                etCarType.setText("");
                                AddCarAdmissionActivity.this.bean = new AdmissionCarBean();
                                MyToastView.showToast(bean.getMsg(),AddCarAdmissionActivity.this);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request shows the generic network message and leaves the
                            // form and bean as they were.
                            MyToastView.showToast(getResources().getString(R.string.net_exception),AddCarAdmissionActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }


    /**
     * Uses the same network check and dialog handling as getData, so it is also skipped silently
     * when offline.
     */
    private void setAccpetCarDate() {
        if (CommonUtils.getNetworkRequest(AddCarAdmissionActivity.this)) {
            if (mLoadingDialog==null){
                mLoadingDialog = LoginUtils.setDialog_wait(AddCarAdmissionActivity.this, "10");
            } else {
                mLoadingDialog.show();
            }
            map.clear();
            // TextUtils.isEmpty treats null and "" alike, so a bean with no car code sends "0".
            // For example, after the reset in getData, getCarCode() is empty and the request
            // carries carCode=0.
            map.put("carCode", TextUtils.isEmpty(bean.getCarCode())?"0":bean.getCarCode());
            HttpUtils.accpetCar(map, new Consumer<BaseBean<AdmissionDriverBean>>() {
                        @Override
                        public void accept(BaseBean<AdmissionDriverBean> baseBean) throws Exception {
                            mLoadingDialog.dismiss();
                            if ("0".equals(baseBean.getCode())) {
                                Intent intent = new Intent();
                                // Broadcasts "carAdmissionRefresh" with no required permission so
                                // that receivers registered for that action can reload, then
                                // closes the screen. On the other codes the screen stays open.
                                intent.setAction("carAdmissionRefresh");
                                sendBroadcast(intent,null);
                                finish();
                            } else if ("2".equals(baseBean.getCode())) {
                                Intent intent = new Intent(AddCarAdmissionActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                MyToastView.showToast(baseBean.getMsg(),AddCarAdmissionActivity.this);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(getResources().getString(R.string.net_exception),AddCarAdmissionActivity.this);
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }
}
