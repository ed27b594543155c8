/*
 * Turns on JavaScript, DOM storage, multiple windows and wide-viewport overview fitting. It
 * disables zoom, installs a default WebViewClient and then loads the url. The same WebView is
 * returned.
 */
package com.daltator.logistics.util;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 设置：开启 JavaScript、DOM 存储和多窗口（页面 window.open 交给调用方的 onCreateWindow），然后加载 url。
 */
public class MyWebViewUtils {

    private WebView webView;

    public MyWebViewUtils(WebView webView) {
        this.webView = webView;
    }

    public WebView setWebView(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        // With overview mode, pages are scaled to fit the view width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // A plain WebViewClient keeps navigation inside this WebView rather than handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
