/*
 * Shows the trace of a dispatch order as a web page inside the activity. initview reads
 * dispatchOrderCode from the intent and builds a relative path from it. setUrl prefixes
 * NetURL.BASEURL, configures the WebView through MyWebViewUtils and attaches two clients. The
 * WebViewClient keeps navigation inside the view and shows or hides the progress bar. The
 * WebChromeClient turns JavaScript alert and confirm into native dialogs and hosts page popups as
 * a child WebView tracked in newWebView. The back control simply finishes the activity.
 */
package com.daltator.logistics.transport.activity;

import com.daltator.logistics.consts.NetURL;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import com.daltator.logistics.util.MyWebViewUtils;

public class LocusActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.wvContent)
    WebView wvContent;
    @InjectView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    private String dispatchOrderCode;
    /**
     * Most recently opened popup view, kept so either onCloseWindow callback can remove it; null
     * when none is open.
     */
    private WebView newWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locusactivity);
        ButterKnife.inject(this);
        initview();
    }

    private void initview() {
        actionbarText.setText("查看轨迹");

        onclickLayoutLeft.setOnClickListener(this);

        onclickLayoutRight.setVisibility(View.GONE);

        // A missing extra yields null, which string concatenation writes into the query as the
        // text null.
        dispatchOrderCode = getIntent().getStringExtra("dispatchOrderCode");

        // Relative path only; setUrl adds NetURL.BASEURL in front of it.
        setUrl("app/orderTrace/listPageTrace?dispatchOrderCode="+dispatchOrderCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.onclickLayoutLeft:
                finish();
                break;
        }
    }

    /**
     * 设置web加载内容
     */
    private void setUrl(String url) {
        MyWebViewUtils myWebViewUtils = new MyWebViewUtils(wvContent);
        // The returned WebView is stored back into wvContent, so the clients below are attached to
        // whatever setWebView returns.
        wvContent = myWebViewUtils.setWebView(NetURL.BASEURL + url);
        Log.e("tag",NetURL.BASEURL + url);

        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each requested URL in this same view and returns true, so links never
                // leave the activity for an outside browser.
                view.loadUrl(url);
                return true;
            }//重写WebViewClient

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Guarded because this callback can run after the views have been reset to null.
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
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(LocusActivity.this);
                localBuilder.setTitle("提示");
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                // Not cancelable, so OK is the only way out and result.confirm always runs; the
                // page's alert is never left waiting.
                localBuilder.setCancelable(false);
                localBuilder.create().show();
                // return true表示页面上的alert不会弹出默认警告框
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(LocusActivity.this);
                localBuilder.setTitle("提示");
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                localBuilder.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                // Handles dismissal without a button press, which would otherwise call neither
                // confirm nor cancel and leave the page's confirm unanswered.
                localBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                localBuilder.create().show();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);

                // Removes the popup child from wvContent when the main page closes that window.
                if (newWebView != null) {
                    wvContent.removeView(newWebView);
                    newWebView = null;
                }
            }

            // 新窗口以子WebView的形式打开在当前WebView中
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The popup is added inside wvContent at full size, so it covers the main page
                // until it is closed.
                newWebView = new WebView(LocusActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                wvContent.addView(newWebView, params);
                // A plain WebViewClient keeps the popup's own navigation within the popup view.
                newWebView.setWebViewClient(new WebViewClient());

                // A close request from inside the popup arrives at this child's chrome client, so
                // it needs its own handler that removes the view.
                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        super.onCloseWindow(window);
                        if (newWebView != null) {
                            wvContent.removeView(newWebView);
                            newWebView = null;
                        }
                    }
                });
                newWebView.getSettings().setJavaScriptEnabled(true);
                // The WebViewTransport in resultMsg.obj receives the new view, and sendToTarget
                // hands it back so the popup's content loads into it. Returning true reports that
                // a window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and the bar is hidden at 100 as well as in
                // onPageFinished, so whichever event comes first hides it.
                myProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true claims the request, and filePathCallback is not called here, so
                // no file picker opens from this page.
                return true;
            }
        });
    }
}
