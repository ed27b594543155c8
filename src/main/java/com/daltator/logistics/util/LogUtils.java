/*
 * Thin wrappers over android.util.Log that prefix each message with the caller's tag and "-->",
 * gated by the LOGGER constant.
 */
package com.daltator.logistics.util;

import android.util.Log;

public class LogUtils {
	
	public static final boolean FILELOGGER = true;
	
	/**
	 * A compile-time constant, so setting it false lets the compiler drop every logging call body.
	 */
	private static final boolean LOGGER = true;
	private static final String TAG = "LogUtils";
	
	public static void v(String tag, String message) {
		if(LOGGER) {
			Log.v(tag, tag+"-->"+message);
		}
	}
	
	public static void d(String tag, String message) {
		if(LOGGER) {
			Log.d(tag, tag+"-->"+message);
		}
	}

	public static void i(String tag, String message) {
		if(LOGGER) {
			Log.i(tag, tag+"-->"+message);
		}
	}
	
	public static void w(String tag, String message) {
		if(LOGGER) {
			Log.w(tag, tag+"-->"+message);
		}
	}
	
	/**
	 * Error logs use the fixed TAG as the Log tag, unlike the other levels, so the caller's tag
	 * appears only in the message text.
	 */
	public static void e(String tag, String error) {
		if(LOGGER) {
			Log.e(TAG, tag+"-->"+error);
		}
	}
	
	public static void e(String tag, String error, Throwable cause) {
		if(LOGGER) {
			Log.e(TAG, tag+"-->"+error, cause);
		}
	}	
	
	/**
	 * Delegates straight to FileUtil without checking LOGGER.
	 */
	public static void writeLogToFile(String tag, String message) {
		FileUtil.writeLogToFile(tag, message);
	}
}
