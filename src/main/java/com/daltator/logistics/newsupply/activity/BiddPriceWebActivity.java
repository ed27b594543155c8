/*
 * Loads a bidding web page in wvContent using the session cookies held by CookiesManager. onCreate
 * reads the intent's url and title and the stored corpCode and userCode, and copies the cookies
 * into the WebView CookieManager. Only after that does it build the address and install the
 * clients. The WebViewClient closes the activity on marker addresses, the WebChromeClient turns
 * JavaScript alerts and confirms into dialogs, and a window opened by the page lives in the child
 * WebView newWebView until it closes.
 */
package com.daltator.logistics.newsupply.activity;

import com.daltator.logistics.consts.NetURL;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.util.CookiesManager;
import com.daltator.logistics.util.MyWebViewUtils;
import com.daltator.logistics.util.PreforenceUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class BiddPriceWebActivity extends BaseActivity {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.wvContent)
    WebView wvContent;
    @InjectView(R.id.myProgressBar)
    ProgressBar myProgressBar;

    /**
     * getStringExtra returns null for a missing extra, which replaces these empty defaults. A null
     * path then appears as "null" in the joined address, and a null title leaves the header empty.
     */
    private String path = "";
    private String title = "";
    private String corpCode = "";
    private String userCode = "";
    /**
     * onCreate replaces this list with CookiesManager.getCookie() before synCookies iterates it,
     * so that assignment must stay ahead of the synCookies call.
     */
    List<Cookie> cookies = new ArrayList<>();
    /**
     * Holds the popup WebView made in onCreateWindow, or null when no popup is open. Both
     * onCloseWindow handlers remove it from wvContent and clear this field.
     */
    private WebView newWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biddprice_web);
        ButterKnife.inject(this);

        initView();


        cookies = CookiesManager.getCookie();
        synCookies(CookiesManager.getUrls());
        initWeb();
    }

    private void initView() {

        path = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        corpCode = PreforenceUtils.getStringData("loginInfo", "corpCode");
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");

        actionbarText.setText(title);
        onclickLayoutRight.setVisibility(View.GONE);

        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWeb() {
        // path must already carry its own query string, because the login values are joined with
        // '&'. For example, path "bid/page?id=7" with corpCode "C1" and userCode "U1" gives
        // BASEURL + "bid/page?id=7&corpCode=C1&userCode=U1".
        String url = NetURL.BASEURL + path+"&corpCode="+corpCode+"&userCode="+userCode;
        // The field is replaced by the WebView that setWebView returns, and the clients below are
        // attached to that returned instance.
        wvContent = new MyWebViewUtils(wvContent).setWebView(url);
        Log.e("TAG",NetURL.BASEURL + path+"&corpCode="+corpCode+"&userCode="+userCode);

        wvContent.setWebViewClient(new WebViewClient(){
            // Every navigation is handled here, and true is always returned. An address containing
            // "jsptoapp", "jspreturn" or "jspSuccessToAPP" closes the activity; any other address
            // loads in the same view. The test is a case-sensitive substring match, so
            // ".../jspSuccessToAPP?id=1" closes the screen while ".../JSPTOAPP" is loaded.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("jsptoapp")||url.contains("jspreturn")){
                    finish();
                }else if (url.contains("jspSuccessToAPP")){
                    finish();
                }else{
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (myProgressBar != null) {
                    myProgressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (myProgressBar != null) {
                    myProgressBar.setVisibility(View.GONE);
                }
            }
        });

        wvContent.setWebChromeClient(new WebChromeClient() {
            // Claims every file-chooser request by returning true, without opening a picker or
            // calling filePathCallback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            // Hosts a window the page opens. A new WebView that fills wvContent is added as its
            // child and handed to the engine through the WebViewTransport in resultMsg.obj.
            // sendToTarget lets the engine load the new window's content into it, and returning
            // true reports that the window was created.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                newWebView = new WebView(BiddPriceWebActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                wvContent.addView(newWebView, layoutParams);
                newWebView.setWebViewClient(new WebViewClient());
                newWebView.setWebChromeClient(new WebChromeClient() {
                    // Runs when the popup itself closes its window, and takes the popup out of
                    // wvContent.
                    @Override
                    public void onCloseWindow(WebView window) {
                        super.onCloseWindow(window);
                        if (newWebView != null) {
                            wvContent.removeView(newWebView);
                            newWebView = null;
                        }
                    }
                });

                newWebView.getSettings().setJavaScriptEnabled(true); // 开启JavaScript
                newWebView.getSettings().setBuiltInZoomControls(false); // 关闭缩放控件

                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                if (newWebView != null) {
                    wvContent.removeView(newWebView);
                    newWebView = null;
                }
            }

            // newProgress runs from 0 to 100; at 100 the bar is hidden even if onPageFinished has
            // not fired yet.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                myProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            // Shows a JavaScript alert as a dialog that cannot be cancelled, so the only way out
            // is the confirm button, which calls result.confirm() and lets the page's script
            // resume. Returning true stops the WebView from showing its own alert.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BiddPriceWebActivity.this);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            // Maps a JavaScript confirm to a dialog. The confirm button calls result.confirm(), so
            // confirm() returns true in the page; the cancel button or a back-key dismissal calls
            // result.cancel(), so it returns false. Each way out settles the JsResult, which the
            // waiting script needs.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BiddPriceWebActivity.this);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.create().show();
                return true;
            }
        });
    }


    /**
     * Replaces every cookie in the WebView store with the OkHttp cookies in the cookies field,
     * each written under the single address urls. A cookie named "sid" with value "v1", domain "h"
     * and path "/" becomes "sid=v1;domain=h;path=/". Expiry, secure and httpOnly flags are not
     * copied, so each cookie becomes a session cookie in the WebView.
     */
    public void synCookies(String urls) {
        if (!TextUtils.isEmpty(urls)) {
            // Below Lollipop, CookieSyncManager needs createInstance before the
            // getInstance().sync() call at the end.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                CookieSyncManager.createInstance(BiddPriceWebActivity.this);
            }
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //清空之前的缓存
        cookieManager.removeSessionCookie();
        // Together with the session removal above, this empties the store, so only the cookies
        // written below remain.
        cookieManager.removeAllCookie();
        Log.e("TAG-webView", cookies.size() + "");
        //设置现在的cookie
        for (Cookie cookieStr : cookies) {
            String url = cookieStr.name() + "=" + cookieStr.value();
            String domain = ";domain=" + cookieStr.domain();
            String path = ";path=" + cookieStr.path();
            String cookie = url + domain + path;
            cookieManager.setCookie(urls, cookie);
        }
        CookieSyncManager.getInstance().sync();
        cookieManager.getCookie(urls);
    }
}
