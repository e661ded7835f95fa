/*
 * The videos sit two levels deep, under data, and either level may be null.
 */
package com.mg.xyvideo.module.home.data

/** A page of a collection's episodes (unwrapped answer). */
class VideoHomeListBean {
    var data: Data? = null

    class Data {
        var videoBeanList: MutableList<VideoBean>? = null
    }
}
