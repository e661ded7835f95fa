/*
 * Reads and writes single booleans and ints in one private preferences file, opening it by name on
 * every call.
 */
package com.mg.xyvideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain preferences beside SharedBaseInfo, in a file of their own.
 */
public class SPUtil {
    /**
     * File name shared by every get and put, so a value written here is read back only through
     * this class or the same name.
     */
    private static final String NAME = "sp_util";

    /**
     * MODE_PRIVATE keeps the file to this app; Android caches the instance per name, so repeated
     * calls reuse it.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk later, so a get right after sees the
        // new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
