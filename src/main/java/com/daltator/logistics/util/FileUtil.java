/*
 * Static file helpers. One appends a log line when file logging is switched on, one resolves a Uri
 * to a file-system path, and one deletes a regular file. I/O errors are printed and swallowed;
 * they are not thrown to the caller.
 */
package com.daltator.logistics.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 将一行日志追加到文件末尾
     */
    public static void writeLogToFile(String content, String filePath) {
        // Does nothing unless LogUtils.FILELOGGER is set, and nothing for a null path.
        if (!LogUtils.FILELOGGER || filePath == null) {
            return;
        }
        FileWriter writer = null;
        try {
            File file = new File(filePath);
            // Creates missing parent directories; a bare file name has no parent, so nothing is
            // created.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Append mode keeps earlier lines; the file is created if absent.
            writer = new FileWriter(file, true);
            // Each entry ends with CRLF, so one call writes one line.
            writer.write(content + "\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes in finally, so the writer is released even when write throws.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 由 Uri 取文件的绝对路径（file:// 直接取路径，content:// 查询媒体库）
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for the MediaStore DATA column. A missing cursor, an empty result
            // or a missing column leaves the result null, and any other scheme also returns null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        // isFile excludes directories and paths that don't exist, so only an existing regular file
        // is removed.
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }
}
