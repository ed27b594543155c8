/*
 * Shows messages through one shared Toast, so a new message replaces the visible one instead of
 * stacking. The first call creates it centered with a long duration; later calls only swap the
 * text and switch to a short duration. If creation throws, the field stays null and nothing is
 * shown, so the next call tries to create it again.
 */
package com.daltator.logistics.defaultView;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.daltator.logistics.base.MyApplication;

/**
 * system toast 显示 一个
 *
 */
public class MyToastView {

	private static Toast mToast;

	public static final int AIRPLAY_MESSAGE_HIDE_TOAST = 1;

	public static void showToast(String Message, Context context) {
		if (mToast == null) {
			try {
				mToast = Toast.makeText(context.getApplicationContext(), Message, Toast.LENGTH_LONG);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
			} catch (Exception e) {
				mToast = null;
				return;
			}
		} else {
			try {
				mToast.setText(Message);
			} catch (Exception e) {
			}
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}


	public static void showToast(String message) {
		if (mToast == null) {
			try {
				mToast = Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_LONG);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
			} catch (Exception e) {
				mToast = null;
				return;
			}
		} else {
			try {
				mToast.setText(message);
			} catch (Exception e) {
			}
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
}
