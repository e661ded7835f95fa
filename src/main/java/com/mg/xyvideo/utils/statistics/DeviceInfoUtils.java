/*
 * Reads the phone's IMEI for the reports, turning every case where it cannot be read into an empty
 * string, so callers never deal with null.
 */
package com.mg.xyvideo.utils.statistics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/** Phone identity for the reports. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /**
     * The IMEI, or "" when the system does not give it. With checkPermission it is read only when
     * the app holds READ_PHONE_STATE.
     */
    public static String getImei(Context context, boolean checkPermission) {
        if (context == null) {
            return "";
        }
        // Without checkPermission the read is tried anyway; a refusal then lands in the
        // SecurityException catch below.
        if (checkPermission && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // No telephony service, as on some tablets, gives null and so "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
