/*
 * page defaults to an empty mutable list, and advertCodeVos defaults to null.
 */
package com.mg.xyvideo.module.home.data

import com.mg.xyvideo.module.common.data.ADRec25

/** A page of videos with ads: the videos, and the ads that may take a place among them. */
class VideoListBeanTwo {
    var page: MutableList<VideoBean> = ArrayList()
    var advertCodeVos: List<ADRec25>? = null
}
