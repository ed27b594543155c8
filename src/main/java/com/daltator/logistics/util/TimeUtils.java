/*
 * Returns the whole seconds from one yyyy-MM-dd HH:mm:ss string to another, or 0 if either string
 * fails to parse.
 */
package com.daltator.logistics.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间相差的秒数（to - from），无法解析时返回 0
     */
    public static long compareTwoTime(String from, String to) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long start = sdf.parse(from).getTime();
            long end = sdf.parse(to).getTime();
            // Integer division truncates: a 90500 ms gap gives 90. The result is negative when to
            // is earlier, and 0 also for equal times, so 0 alone doesn't signal a parse failure.
            return (end - start) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
