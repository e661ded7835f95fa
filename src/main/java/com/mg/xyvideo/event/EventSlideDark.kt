package com.mg.xyvideo.event

/** The user's dark-theme choice (SharedBaseInfo.openDark) changed: pages follow it. Posted on the main thread. */
class EventSlideDark
