/*
 * Downloads the APK named by the start intent's extras on a background thread, then returns to the
 * main thread to either open the installer or show a failure toast. download reports only success
 * or failure, and install wraps the file in a content URI. Each start stops itself with its own
 * start id once its download ends.
 */
package com.daltator.logistics.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本 apk（extras: app_name 文件名, down_url 下载地址），保存到应用的外部文件目录，
 * 下载完成后通过 FileProvider 打开安装界面。
 */
public class UpdateService extends Service {
    public static final String TAG = "UpdateService";
    private static final String AUTHORITY = "com.daltator.logistics.provider";
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String appName = intent.getStringExtra("app_name");
        final String downUrl = intent.getStringExtra("down_url");
        final int id = startId;
        // Network calls are not allowed on the main thread, so the download runs on its own
        // thread; a missing app_name extra gives a file named null.apk.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(getExternalFilesDir(null), appName + ".apk");
                final boolean success = download(downUrl, file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            install(file);
                        } else {
                            MyToastView.showToast("下载失败，请稍后重试", UpdateService.this);
                        }
                        // stopSelf with this start's id ends the service only when no later start
                        // has arrived, so a second download started meanwhile keeps running.
                        stopSelf(id);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File file) {
        try {
            Request request = new Request.Builder().url(url).build();
            // A fresh default client is used, so no cookies from QClitent's jar are sent and its
            // timeouts do not apply.
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                // A non-2xx status or a missing body counts as failure; any exception below is
                // logged and also returns false.
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
                return true;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "下载失败：" + e.getMessage());
            return false;
        }
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service context, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
