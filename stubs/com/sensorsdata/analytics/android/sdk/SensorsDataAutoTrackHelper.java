// Stand-in for the analytics SDK's SensorsDataAutoTrackHelper: click tracking, which records nothing here.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }
}
