package com.mg.xyvideo.event

/** Whether an ad plays in the home list's player. */
class EventHomeListH5AdStatus(val isPlaying: Boolean)
