/*
 * Implemented by the player page; no callback carries the video, so the page itself must know
 * which video is current.
 */
package com.mg.xyvideo.module.smallvideo.newSmallVideo

/** The buttons of a small video's page in the player (item_small_video_detail). */
interface SmallVideoControlListener {
    fun finishActivity()

    fun onLikeClick()

    fun onCollectClick()

    fun onMoreClick()

    /** The comment box. */
    fun onPostComment()

    /** The comment count: the list of comments. */
    fun onStartComment()
}
