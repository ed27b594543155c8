/*
 * Reads a text file whose path is given relative to the external storage root and returns its full
 * contents. It returns an empty string when the path is a directory or the file cannot be opened.
 */
package com.daltator.logistics.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadConfigTXTUtil {

	private static final String TAG = "ReadConfigTXTUtil";

	/**
	 * 读取sd中的文件
	 */
	public static String ReadTxtFile(String strFilePath) {
		// The relative path is appended as it is, so it should start with a separator. A null root
		// from getSDPath becomes the text "null".
		String path = ReadConfigTXTUtil.getSDPath() + strFilePath;
		String content = ""; // 文件内容字符串
		// 打开文件
		File file = new File(path);
		// 如果path是传递过来的参数，可以做一个非目录的判断
		if (file.isDirectory()) {
			Log.e("TestFile", "The File doesn't not exist.");
		} else {
			try {
				InputStream instream = new FileInputStream(file);
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				String text = "";
				// 分行读取
				while ((line = buffreader.readLine()) != null) {
					// Every line, the last one included, gets a newline. readLine drops carriage
					// returns, so all line endings come out as \n.
					text += line + "\n";
				}
				instream.close();
				content = text;
			} catch (FileNotFoundException e) {
				// 文件不存在时返回空字符串
			} catch (IOException e) {
				Log.d("TestFile", e.getMessage());
			}
		}

		return content;
	}

	/**
	 * 返回SD卡路径
	 */
	public static String getSDPath() {
		// 判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if (sdCardExist) {

			// 获取根目录
			return Environment.getExternalStorageDirectory().toString();
		} else
			return null;
	}

}
