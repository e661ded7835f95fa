// Stand-in for the Umeng analytics SDK's MobclickAgent: counts events in memory.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, Integer> counts = new HashMap<>();

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> map) {
        counts.merge(eventId, 1, Integer::sum);
        Log.d("MobclickAgent", eventId + " " + map);
    }
}
