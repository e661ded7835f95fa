package com.mg.xyvideo.utils.permission

/** The special permissions the app checks. */
enum class PermissionName {
    /** Showing over other apps and the lock screen. */
    LOCKED_SHOW
}
