/*
 * Shows the tendering rules page: onCreate sets the layout, binds views through ButterKnife,
 * titles the bar and hides the right button, then requests the rules once. A reply with code "0"
 * puts the returned HTML into the WebView, or a placeholder paragraph when that HTML is empty. Any
 * other code shows the server message, and a failed request shows the network error toast.
 */
package com.daltator.logistics.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.WinBidBean;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;

import io.reactivex.functions.Consumer;

public class BiddingSystemActivity extends BaseActivity {

    /**
     * Package-private rather than private so the view injector in the same package can assign
     * them.
     */
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    WebView wvContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidd_system);
        MyApplication.currentActivity = this;
        // Must follow setContentView, because injection looks the ids up in the layout just set.
        ButterKnife.inject(this);
        initView();
        getdate();
    }

    private void initView() {
        actionbarText.setText("招标制度");
        onclickLayoutRight.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.onclickLayoutLeft) {
            finish();
        }
    }


    private void getdate() {
        // When getNetworkRequest returns false, no request is sent and the WebView stays blank.
        if (CommonUtils.getNetworkRequest(this)) {
            HttpUtils.getBiddingSystem(new Consumer<BaseBean<WinBidBean>>() {
                @Override
                public void accept(BaseBean<WinBidBean> bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        if (!TextUtils.isEmpty(bean.getResult().getTenderingInstitution())) {
                            // With a null base URL the WebView resolves relative links in the HTML
                            // against about:blank, not the server.
                            wvContent.loadDataWithBaseURL(null, bean.getResult().getTenderingInstitution(), "text/html", "UTF-8", null);
                        } else {
                            wvContent.loadDataWithBaseURL(null,  "<p>暂无制度</p>", "text/html", "UTF-8", null);
                        }
                    } else {
                        MyToastView.showToast(bean.getMsg(), BiddingSystemActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), BiddingSystemActivity.this);
                }
            });
        }
    }
}
