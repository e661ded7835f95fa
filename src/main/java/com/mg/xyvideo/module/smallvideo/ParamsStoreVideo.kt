/*
 * Stores positions under the given key in the video_progress preferences. getProgress returns 0
 * for a key never saved, so that video starts from the beginning.
 */
package com.mg.xyvideo.module.smallvideo

import android.content.Context
import com.erongdu.wireless.tools.utils.ContextHolder

/** Playback positions (ms), kept per video id or url so a video resumes where it stopped. */
object ParamsStoreVideo {
    private val prefs
        get() = ContextHolder.getContext().getSharedPreferences("video_progress", Context.MODE_PRIVATE)

    fun saveProgress(position: Long, key: String) {
        // apply writes to disk in the background, but the new value can be read from the
        // preferences at once.
        prefs.edit().putLong(key, position).apply()
    }

    fun getProgress(key: String): Long = prefs.getLong(key, 0L)
}
