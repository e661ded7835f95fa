package com.mg.xyvideo.event

/** A like at a point of the screen, where the floating heart starts. */
class VideoLikeEvent(val x: Int, val y: Int)
