// Stand-in for the Sensors Analytics SDK's SensorsDataAPI: keeps the user profile in memory.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private final JSONObject profile = new JSONObject();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** Sets the user's profile properties, replacing earlier values of the same names. */
    public void profileSet(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                profile.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
