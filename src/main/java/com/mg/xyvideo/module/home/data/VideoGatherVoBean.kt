package com.mg.xyvideo.module.home.data

import java.io.Serializable

/** A collection of videos: its id, title, episode count and episodes. */
data class VideoGatherVoBean(
    var id: String? = null,
    var title: String? = null,
    var count: String? = null,
    var searchData: MutableList<VideoBean> = mutableListOf()
) : Serializable
