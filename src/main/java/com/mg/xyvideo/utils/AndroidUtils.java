package com.mg.xyvideo.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** App and channel information. */
public final class AndroidUtils {
    /** Manifest meta-data that names the distribution channel. */
    public static final String CHANNEL_META_KEY = "CHANNEL";
    public static final String DEFAULT_CHANNEL = "zxysp_guanwang";

    private AndroidUtils() {
    }

    /** The distribution channel: the manifest's CHANNEL meta-data, or the default channel. */
    public static String getMarketId(Context context) {
        if (context == null) {
            return DEFAULT_CHANNEL;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get(CHANNEL_META_KEY);
            return channel == null ? DEFAULT_CHANNEL : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }

    public static String getChannelId(Context context) {
        return getMarketId(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The "permission" value the server takes with ad and video lists: 1 when the app holds both
     * storage and phone-state permissions, else 0 (also for a null context). Callers pass true.
     */
    public static int getVersionCode(Context context, boolean permission) {
        if (context == null) {
            return 0;
        }
        boolean granted = hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(context, Manifest.permission.READ_PHONE_STATE);
        return granted ? 1 : 0;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app of this package is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
