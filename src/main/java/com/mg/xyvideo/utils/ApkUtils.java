/*
 * Two lookups about the running app. The first is the current process name: Android 9 and above
 * use the platform call, and earlier versions match this process id among the running processes.
 * The second is whether WeChat is installed, which goes through AndroidUtils.
 */
package com.mg.xyvideo.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/** App and process helpers. */
public class ApkUtils {
    /** The name of the process this code runs in (the package name for the main process). */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        // No matching process id ends here with null, so callers must handle null.
        return null;
    }

    /** Whether WeChat is on the device. */
    public static boolean isWechatInstalled(Context context) {
        return context != null && AndroidUtils.isAppInstalled(context, "com.tencent.mm");
    }
}
