/*
 * Both reads and the check-login flag name their file on each call. setData, however, writes to
 * one static fileName shared by all callers. That name starts as loginInfo and is changed only by
 * getSharedPreferences(file), so a write lands in whichever file was selected last.
 */
package com.daltator.logistics.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltator.logistics.base.MyApplication;

/**
 * SharedPreferences 存取。getSharedPreferences(file) 选定之后 setData 写入的文件
 * （loginInfo、lonlat、dialogStatus）；读取时由调用方指定文件，缺少的字符串返回""。
 */
public class PreforenceUtils {

    private static final String LOGIN_FILE = "loginInfo";
    private static final String KEY_CHECK_LOGIN = "checkLogin";
    /**
     * Process-wide: one caller's getSharedPreferences changes the target of every later setData
     * until another call changes it again.
     */
    private static String fileName = LOGIN_FILE;

    private static SharedPreferences preferences(String file) {
        // Uses the application context, so it can be called without an Activity; MODE_PRIVATE
        // limits the file to this app.
        return MyApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * 选定之后 setData 写入的文件
     */
    public static SharedPreferences getSharedPreferences(String file) {
        fileName = file;
        return preferences(file);
    }

    public static String getStringData(String file, String key) {
        return preferences(file).getString(key, "");
    }

    public static boolean getBooleanData(String file, String key) {
        // A missing key gives false.
        return preferences(file).getBoolean(key, false);
    }

    public static void setData(String key, String value) {
        // commit() writes synchronously and blocks the calling thread until the value is stored.
        preferences(fileName).edit().putString(key, value).commit();
    }

    public static void setData(String key, boolean value) {
        preferences(fileName).edit().putBoolean(key, value).commit();
    }

    /**
     * 是否记住登录（自动登录）
     */
    public static boolean getchecklogin() {
        // Always reads loginInfo, whatever fileName currently is.
        return preferences(LOGIN_FILE).getBoolean(KEY_CHECK_LOGIN, false);
    }

    public static void setchecklogin(boolean isCheck) {
        preferences(LOGIN_FILE).edit().putBoolean(KEY_CHECK_LOGIN, isCheck).commit();
    }
}
