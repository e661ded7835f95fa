/*
 * FragHomeVideo reads videos from this page and treats null as an empty page.
 */
package com.mg.xyvideo.module.home.data

/** A page of the home feed: its videos, with ad rows among them. */
class FirstVideosListBean {
    var videos: MutableList<VideoBean>? = null
}
