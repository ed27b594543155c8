/*
 * Lazily builds each QNewsService proxy on first request and returns the same one afterwards; the
 * HTTP client under them is also made only once, during the first proxy build. Cookies pass
 * through the jar: each response's cookies go to CookiesManager with the response URL, and each
 * request receives only the stored cookies that match its own URL. The getters and getClient all
 * lock the class, so concurrent first calls still produce one client and one proxy per base URL.
 */
package com.daltator.logistics.net;

import com.daltator.logistics.consts.NetURL;
import com.daltator.logistics.util.CookiesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端：getInstance() 访问主服务器 NetURL.BASEURL，getAGInstance() 访问 NetURL.BASEURL_AG。
 * 两者共用一个 OkHttpClient，cookie 存在 CookiesManager 中（网页页面也从那里取 cookie）。
 */
public class QClitent {

    /**
     * Cached proxies for the main and the AG base URL; each stays null until its getter first
     * runs.
     */
    private static QNewsService mService;
    private static QNewsService mAGService;
    private static OkHttpClient mClient;

    private QClitent() {
    }

    public static synchronized QNewsService getInstance() {
        if (mService == null) {
            mService = createService(NetURL.BASEURL);
        }
        return mService;
    }

    public static synchronized QNewsService getAGInstance() {
        if (mAGService == null) {
            mAGService = createService(NetURL.BASEURL_AG);
        }
        return mAGService;
    }

    /**
     * Retrofit rejects a base URL whose path does not end in '/', so build throws in that case;
     * Gson converts bodies and the RxJava2 adapter lets QNewsService methods return RxJava 2
     * types.
     */
    private static QNewsService createService(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(QNewsService.class);
    }

    private static synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // OkHttp hands over an unmodifiable list; CookiesManager clears the
                            // list it holds on the next save, so it gets its own copy.
                            CookiesManager.cookieMap(url.toString(), new ArrayList<Cookie>(cookies));
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> result = new ArrayList<>();
                            // The loop walks a copy of the shared list, so a save that changes it
                            // mid-loop does not disturb this pass; Cookie.matches checks domain,
                            // path and the secure flag against the request URL.
                            for (Cookie cookie : new ArrayList<Cookie>(CookiesManager.getCookie())) {
                                if (cookie.matches(url)) {
                                    result.add(cookie);
                                }
                            }
                            return result;
                        }
                    })
                    .build();
        }
        return mClient;
    }
}
