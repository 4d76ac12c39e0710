/*
 * Static helpers that pass messages to Android's Log under one fixed tag. Every method drops the
 * call when the shared On switch is false or the message is null.
 */
package com.evsavel.common.util;

import android.util.Log;

/**
 * LoggerUtils class that control the whole app's loggers
 *
 */
public class LoggerUtils {
    /**
     * Public and mutable, so any caller can switch logging off for the whole process at runtime.
     */
    public static boolean On = true;
    private static final String TAG = "LoggerUtils";

    public static void e(String msg, Throwable throwable) {
        if (On && msg != null)
            Log.e(TAG, msg, throwable);
    }

    public static void e(String msg) {
        if (On && msg != null)
            Log.e(TAG, msg);
    }

    public static void d(String msg) {
        if (On && msg != null)
            Log.d(TAG, msg);
    }

    public static void d(String msg, Throwable throwable) {
        if (On && msg != null)
            Log.d(TAG, msg, throwable);
    }
}
