/*
 * Sends the user to the system settings page where they can grant this app the overlay permission.
 */
package com.mg.xyvideo.utils.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system's permission pages. */
object PermissionUtils {

    /** The page that lets this app show over other apps; throws when the system has none. */
    fun openOverlaySettings(activity: Activity) {
        // The "package:" URI points the settings page at this app itself rather than at the list
        // of all apps.
        activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
    }
}
