/*
 * Writes error lines to logcat under one fixed tag.
 */
package com.mg.xyvideo.utils.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "xyvideo";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
