/*
 * Keeps one shared record of the last view clicked and the time of that click. Each call both
 * tests the record and updates it, so call it exactly once per click.
 */
package com.mg.xyvideo.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/** Debounces clicks: a second click on the same view within half a second is a fast click. */
public class BtnClickUtil {
    private static final long INTERVAL = 500;
    /**
     * Held weakly, so the util keeps no view alive after its screen closes.
     */
    private static WeakReference<View> lastView = new WeakReference<>(null);
    private static long lastTime;

    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Every call moves the timestamp, even a fast click, so tapping one view every 400 ms
        // stays fast throughout. A click on a different view is never fast. elapsedRealtime keeps
        // changes to the wall clock out of the interval.
        boolean fast = view != null && view == lastView.get() && now - lastTime < INTERVAL;
        lastView = new WeakReference<>(view);
        lastTime = now;
        return fast;
    }
}
