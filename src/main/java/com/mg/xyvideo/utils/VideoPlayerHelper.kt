/*
 * Keeps a process-wide released flag beside the Jzvd player: releaseAllVideos releases every
 * player and sets the flag, which callers read or reset themselves, while pause and resume act on
 * whatever player Jzvd.CURRENT_JZVD holds.
 */
package com.mg.xyvideo.utils

import cn.jzvd.Jzvd

/**
 * 视频播放器工具类
 * 本类负责 JZVideo 的生命周期管理。
 */
object VideoPlayerHelper {
    private var released = false
    fun setReleased(released: Boolean) {
        this.released = released
    }

    fun isReleased(): Boolean {
        return released
    }

    /**
     * 释放所有视频资源
     */
    fun releaseAllVideos() {
        Jzvd.releaseAllVideos()
        released = true
    }

    /**
     * 暂停视频播放
     */
    fun pauseVideo() {
        try {
            // Skipped when no player is current or it has no media interface; any exception is
            // swallowed, so callers get no failure signal.
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface != null) {
                Jzvd.CURRENT_JZVD.mediaInterface.pause()
                Jzvd.CURRENT_JZVD.onStatePause()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 恢复视频播放
     */
    fun resumeVideo() {
        try {
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface != null) {
                Jzvd.CURRENT_JZVD.mediaInterface.start()
                Jzvd.CURRENT_JZVD.onStatePlaying()
            }
        } catch (e: Exception) {
        }
    }
}
