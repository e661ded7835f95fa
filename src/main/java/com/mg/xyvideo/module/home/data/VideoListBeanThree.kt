/*
 * All three parts are nullable. The collection is a VideoGatherVoBean with its own episode list,
 * kept apart from videos.
 */
package com.mg.xyvideo.module.home.data

import com.mg.xyvideo.module.common.data.ADRec25

/** A page of the video detail list: the video's collection, the videos and the ads. */
class VideoListBeanThree {
    var videoGatherVo: VideoGatherVoBean? = null
    var videos: MutableList<VideoBean>? = null
    var advertVos: List<ADRec25>? = null
}
