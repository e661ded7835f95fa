/*
 * Hides the soft keyboard of the activity passed in, using the window token of its decor view.
 */
package com.mg.xyvideo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard. */
public class KeyboardUtil {

    /** Hides the soft keyboard of the activity that the context is. */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity, or the cast throws; flag 0 hides the keyboard however
        // it was opened.
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }
}
