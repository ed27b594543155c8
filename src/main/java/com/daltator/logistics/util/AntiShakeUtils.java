/*
 * Reports whether a click repeats the previous click on the same view within a delay. It uses one
 * static record of the last view id and time, shared by all callers.
 */
package com.daltator.logistics.util;

import android.view.View;

public class AntiShakeUtils {

    private static long lastClickTime = 0;
    private static final int MIN_DELAY_TIME = 600;// 设置间隔时间
    private static int viewId = 0;

    public static boolean isFastClick(View view) {
        return isFastClick(view, MIN_DELAY_TIME);
    }

    public static boolean isFastClick(View view, int minDelayTime) {
        long currentTime = System.currentTimeMillis();
        boolean flag;
        // The time is updated only for accepted clicks. With the 600 ms default, clicks on one
        // view at 0, 400 and 700 ms give false, true, false. A click on a different view id always
        // counts as not fast.
        if (viewId == view.getId() && (currentTime - lastClickTime) < minDelayTime) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        viewId = view.getId();

        return flag;
    }
}
