/*
 * Holds one cookie list and its URL in static fields for the whole process. Each cookieMap call
 * replaces both, and the getters return whatever the latest call stored.
 */
package com.daltator.logistics.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * 在app内存中保存cookie
 */
public class CookiesManager{
    private static List<Cookie> cookie = new ArrayList<>();
    private static String  urls;
    public static void cookieMap(String methodLabelUrl,List<Cookie> singleCookie) {
        cookie.clear();
        urls="";
        // The passed list itself is stored, not a copy, so later changes to it show through
        // getCookie.
        cookie=singleCookie;
        Log.e("TAG-webView",""+cookie.size());
        urls=methodLabelUrl;
    }

    public static List<Cookie> getCookie() {
        Log.e("TAG-webView",""+cookie.size());
        return cookie;
    }

    public static String getUrls() {
        return urls;
    }
}
