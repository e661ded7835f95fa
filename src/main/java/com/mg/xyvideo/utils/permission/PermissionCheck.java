/*
 * Maps each special permission name to a live check of whether the app holds it.
 */
package com.mg.xyvideo.utils.permission;

import android.provider.Settings;

import com.erongdu.wireless.tools.utils.ContextHolder;

/** Whether the app holds a special permission. */
public final class PermissionCheck {
    private PermissionCheck() {
    }

    public static boolean check(PermissionName name) {
        switch (name) {
            case LOCKED_SHOW:
                // canDrawOverlays reads the current setting, so each call sees a change the user
                // made in settings.
                return Settings.canDrawOverlays(ContextHolder.getContext());
            default:
                // Any name without a case counts as not granted.
                return false;
        }
    }
}
