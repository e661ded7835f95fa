/*
 * Mutable holder: the poster sets both fields after construction, and they start as false and
 * null.
 */
package com.mg.xyvideo.event

import com.mg.xyvideo.module.home.data.VideoBean

/** The player entered (true) or left fullscreen. */
class EventHomeViewFullScreen {
    var isFullScreen = false
    var videoBean: VideoBean? = null
}
