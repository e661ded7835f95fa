package com.mg.xyvideo.event

/** The detail page closed: the video it was opened with and the player's last state. */
class EventBackFromDetail(val videoId: Long, val playState: Int)
