/*
 * Keeps the login name, password and a checkbox flag in the private "config" SharedPreferences and
 * reads them back as a map. It also creates and shows a loading dialog whose text is picked by a
 * numeric string code. Both save methods write the same keys that getUser reads.
 */
package com.daltator.logistics.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltator.logistics.defaultView.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginUtils {

	public static boolean saveUser(Context context, String loginName, String password, boolean isChecked) {
		SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		editor.putString("loginName", loginName);
		editor.putString("password", password);
		editor.putBoolean("isChecked", isChecked);
		// commit writes synchronously; its result is ignored and the method always returns true.
		editor.commit();
		return true;
	}

	/**
	 * Like saveUser, but any stored isChecked is left unchanged.
	 */
	public static boolean save_user(Context context, String loginName, String password) {
		SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		editor.putString("loginName", loginName);
		editor.putString("password", password);
		editor.commit();
		return true;
	}

	/**
	 * Before any save it returns "" for both strings and true for isChecked; the map values are a
	 * String, a String and a Boolean.
	 */
	public static Map<String, Object> getUser(Context context) {
		Map<String, Object> user = new HashMap<String, Object>();
		SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		String loginName = sharedPreferences.getString("loginName", "");
		String password = sharedPreferences.getString("password", "");
		boolean isChecked = sharedPreferences.getBoolean("isChecked", true);
		user.put("loginName", loginName);
		user.put("password", password);
		user.put("isChecked", isChecked);
		return user;
	}

	/**
	 * Tags "1" to "17" each select one message, with "8", "9", "10" and "12" sharing a generic
	 * one. Any other tag, including null (equals is called on the literal), leaves the dialog's
	 * own text.
	 */
	public static LoadingDialog setDialog_wait(Context context, String tag) {
		LoadingDialog mLoadingDialog = new LoadingDialog(context);
		if ("1".equals(tag)) {
			mLoadingDialog.setText("正在加载车辆信息");
		}
		if ("2".equals(tag)) {
			mLoadingDialog.setText("正在登陆");
		}
		if ("3".equals(tag)) {
			mLoadingDialog.setText("正在加载地址信息");
		}
		if ("4".equals(tag)) {
			mLoadingDialog.setText("正在加载历史运输单");
		}
		if ("5".equals(tag)) {
			mLoadingDialog.setText("正在加载个人信息");
		}
		if ("6".equals(tag)) {
			mLoadingDialog.setText("正在加载车长信息");
		}
		if ("7".equals(tag)) {
			mLoadingDialog.setText("正在加载车型信息");
		}
		if ("8".equals(tag)) {
			mLoadingDialog.setText("正在加载");
		}
		if ("9".equals(tag)) {
			mLoadingDialog.setText("正在加载");
		}
		if ("10".equals(tag)) {
			mLoadingDialog.setText("正在加载");
		}
		if ("11".equals(tag)) {
			mLoadingDialog.setText("正在加载我的常用路线信息");
		}
		if ("12".equals(tag)) {
			mLoadingDialog.setText("正在加载");
		}
		if ("13".equals(tag)) {
			mLoadingDialog.setText("正在注册");
		}
		if ("14".equals(tag)) {
			mLoadingDialog.setText("正在调度");
		}
		if ("15".equals(tag)) {
			mLoadingDialog.setText("正在加载调度明细");
		}
		if ("16".equals(tag)) {
			mLoadingDialog.setText("正在撤销调度单");
		}
		if ("17".equals(tag)) {
			mLoadingDialog.setText("正在提交");
		}
		mLoadingDialog.setCancelEnable(true);
		// The dialog is shown before it is returned, so callers receive a visible dialog and keep
		// the reference to close it later.
		mLoadingDialog.show();

		return mLoadingDialog;

	}
}
