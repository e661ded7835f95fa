/*
 * isEnabled always answers false, and the activity defines no screen of its own.
 */
package com.mg.xyvideo.module.wifi.ui;

import android.app.Activity;

/** The screen the notification's Wi-Fi icon opens when it is enabled; it is not. */
public class DevidAct extends Activity {
    public static boolean isEnabled() {
        return false;
    }
}
