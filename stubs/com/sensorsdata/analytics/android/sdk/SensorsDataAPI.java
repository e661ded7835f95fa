// Stand-in for the Sensors Analytics SDK's SensorsDataAPI: keeps the user profile, the login id, the super
// properties and the tracked events in memory; flush empties the queue, as there is no server to send it to.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private final JSONObject profile = new JSONObject();
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> queue = new ArrayList<>();
    private String loginId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** Sets the user's profile properties, replacing earlier values of the same names. */
    public void profileSet(JSONObject properties) {
        merge(properties, profile);
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    /** Properties added to every later event. */
    public void registerSuperProperties(JSONObject properties) {
        merge(properties, superProperties);
    }

    /** Queues an event with the super properties and the event's own. */
    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        JSONObject all = new JSONObject();
        merge(superProperties, all);
        merge(properties, all);
        try {
            event.put("event", eventName).put("login_id", loginId).put("properties", all);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        queue.add(event);
    }

    public void flush() {
        queue.clear();
    }

    private static void merge(JSONObject from, JSONObject into) {
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                into.put(key, from.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
