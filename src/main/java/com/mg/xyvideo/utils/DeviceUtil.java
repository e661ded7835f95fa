/*
 * Static reads of device facts: the app's version name, the ANDROID_ID used as device id, the
 * screen size in pixels, and dp/px conversion from the display density of the given context. The
 * string lookups give "" for a null context or a failed lookup. The numeric ones need a non-null
 * context.
 */
package com.mg.xyvideo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.erongdu.wireless.tools.utils.ContextHolder;

/** Device and screen information. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** The app's version name, "" for a null context. */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device id: the ANDROID_ID, "" when unknown. */
    public static String getNewDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        // From Android 8 on, ANDROID_ID differs per app signing key and per user, and it changes
        // after a factory reset.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id of the app's own context. */
    public static String getUniqueDeviceId() {
        return getNewDeviceId(ContextHolder.getContext());
    }

    public static int getScreenWidth(Context context) {
        // The metrics come from resources and may leave out system bars, so the value can be
        // smaller than the physical screen.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dp(Context context, float px) {
        // Adding 0.5 before the cast rounds to the nearest whole number for positive values.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        // Example: 3dp at density 2.75 is 8.25, plus 0.5 gives 8.75, which the cast turns into 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
