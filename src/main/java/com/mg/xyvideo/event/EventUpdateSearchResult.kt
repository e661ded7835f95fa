package com.mg.xyvideo.event

import com.mg.xyvideo.module.home.data.VideoBean

/** A video's counts or state changed: search results show the new values. */
class EventUpdateSearchResult(val bean: VideoBean)
