/*
 * Holds one mutable list of VideoBean, which is null until set.
 */
package com.mg.xyvideo.module.home.data

/** A list of videos. */
class VideoListBean {
    var data: MutableList<VideoBean>? = null
}
