/*
 * Logs the uncaught exception with the thread name and calls application.exit(). It then forwards
 * the same thread and exception to the handler that was the default before this one, so the
 * platform's usual crash handling still runs.
 */
package com.daltator.logistics.util;

import android.content.Context;
import android.util.Log;

import com.daltator.logistics.base.MyApplication;

/**
 * 全局未捕获异常处理：记录异常、关闭所有页面，再交给系统默认处理。
 */
public class UnCeHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "UnCeHandler";
    private final Thread.UncaughtExceptionHandler mDefaultHandler;
    private final MyApplication application;

    public UnCeHandler(MyApplication application, Context context) {
        this.application = application;
        // Captures whatever handler is the default at construction; this becomes the one it
        // forwards to.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaughtException in " + thread.getName(), ex);
        // Runs before forwarding, because the default handler may end the process.
        application.exit();
        // With no previous handler, only the log and exit() run.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
