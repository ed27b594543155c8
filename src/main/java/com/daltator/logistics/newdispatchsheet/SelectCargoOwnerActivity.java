/*
 * Lets the user pick a cargo owner from a server list and return it to the caller. On creation it
 * wires the buttons and the row click, then loads owners once using whatever is in the search box,
 * which is empty at first. The search button reruns the same lookup with the current text. A
 * non-empty reply replaces the list and builds a new adapter, while an empty one clears the shown
 * rows. Tapping a row returns that owner under result code 3333 and closes the screen.
 */
package com.daltator.logistics.newdispatchsheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newdispatchsheet.adapter.SelectCargoOwnerAdapter;
import com.daltator.logistics.newdispatchsheet.bean.SelectCargoOwnerBean;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 页面描述:选择货主
 */
public class SelectCargoOwnerActivity extends BaseActivity implements View.OnClickListener {
    TextView actionbarText;
    TextView tvSearch;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    ListView lvlist;
    EditText etCodeValue;
    private LoadingDialog mLoadingDialog;
    private SelectCargoOwnerAdapter selectCargoOwnerAdapter;
    /**
     * Holds the rows on screen; a non-empty reply replaces this reference, so the row click must
     * read from it rather than from an older copy.
     */
    private List<SelectCargoOwnerBean> list = new ArrayList<>();
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_cargo_owner);
        ButterKnife.inject(this);
        // initData runs first so the listeners are in place before the first lookup; that lookup
        // sends an empty codeValue because the box has not been filled yet.
        initData();
        getData();
    }

    private void initData() {
        actionbarText.setText("选择货主");
        onclickLayoutRight.setVisibility(View.GONE);
        onclickLayoutLeft.setOnClickListener(this);
        // The right button is hidden and onClick has no case for its id, so this listener has no
        // effect.
        onclickLayoutRight.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position indexes the list directly because this ListView has no header; the
                // caller receives the bean under "SelectCargoOwnerBean" with result code 3333.
                intent.putExtra("SelectCargoOwnerBean",(Serializable) list.get(position));
                setResult(3333, intent);
                finish();
            }
        });

    }

    private void getData() {
        if(CommonUtils.getNetworkRequest(this)){

            // The shared map is emptied first so each lookup sends only codeValue.
            map.clear();
            map.put("codeValue",etCodeValue.getText().toString().trim());
            mLoadingDialog = LoginUtils.setDialog_wait(this,"10");

            //获取货主信息
            HttpUtils.getCargoOwnerData(map, new Consumer<BaseBean<SelectCargoOwnerBean>>() {
                @Override
                public void accept(BaseBean<SelectCargoOwnerBean> selectCargoOwnerBaseBean) throws Exception {

                    mLoadingDialog.dismiss();
                    if ("0".equals(selectCargoOwnerBaseBean.getCode())) {

                        // A null or empty data list is handled by the else branch rather than
                        // being assigned, so list never becomes null here.
                        if(selectCargoOwnerBaseBean.getData() != null && selectCargoOwnerBaseBean.getData().size() >0 ){
                            // Because list now points to a new object, a fresh adapter is built
                            // over it in setAdapter instead of notifying the old one.
                            list = selectCargoOwnerBaseBean.getData();
                            setAdapter();
                        }else{
                            // An empty reply clears the current list in place and refreshes the
                            // adapter if one exists, so a search with no matches empties the shown
                            // rows.
                            list.clear();
                            if (selectCargoOwnerAdapter != null) {
                                selectCargoOwnerAdapter.notifyDataSetChanged();
                            }
                        }

                    } else if ("2".equals(selectCargoOwnerBaseBean.getCode())) {//账号未登录
                        Intent intent = new Intent(SelectCargoOwnerActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(selectCargoOwnerBaseBean.getMsg(), SelectCargoOwnerActivity.this);
                    } else {
                        MyToastView.showToast(selectCargoOwnerBaseBean.getMsg(), SelectCargoOwnerActivity.this);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a transport error, the rows from the last successful lookup stay on
                    // screen.
                    MyToastView.showToast(getResources().getString(R.string.net_exception), SelectCargoOwnerActivity.this);
                    mLoadingDialog.dismiss();
                }
            });

        }

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {

        // A new adapter is created on every non-empty reply, so it always reflects the latest list
        // reference.
        selectCargoOwnerAdapter = new SelectCargoOwnerAdapter(this, list);
        lvlist.setAdapter(selectCargoOwnerAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;

            case R.id.tvSearch:
                // Search simply reruns the lookup with the current text; an empty box sends "" as
                // codeValue.
                getData();
                break;
        }
    }
}
