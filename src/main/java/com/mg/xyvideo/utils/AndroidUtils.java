package com.mg.xyvideo.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

    /** The date of a server time ("yyyy-MM-dd HH:mm:ss"), "" when it is not one. */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /** The type name of the mobile network in use, "" on Wi-Fi or without a network. */
    public static String getMobileNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE ? info.getTypeName() : "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isAboveLollipop() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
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
