// Stand-in for the base library's com.erongdu.wireless.tools.utils.ActivityStackManager: the stack of
// live activities, fed by the Application's activity lifecycle callbacks.
package com.erongdu.wireless.tools.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class ActivityStackManager {
    private static final LinkedList<Activity> activities = new LinkedList<>();

    /** Register with Application.registerActivityLifecycleCallbacks. */
    public static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.remove(activity);
            activities.addLast(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.addLast(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    private ActivityStackManager() {
    }

    /** The activity on top of the stack, or null when none is alive. */
    public static Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }
}
