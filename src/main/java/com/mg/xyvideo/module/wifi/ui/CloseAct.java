/*
 * Shows nothing: on creation it stops the notification manager's work and finishes in the same
 * step, so the user only sees the notification go away.
 */
package com.mg.xyvideo.module.wifi.ui;

import android.app.Activity;
import android.os.Bundle;

import com.mg.xyvideo.module.wifi.notification.WifiNotificationManager;

/** Opened by the notification's close area: removes the notification and ends its refresh. */
public class CloseAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WifiNotificationManager.getInstance().stop();
        finish();
    }
}
