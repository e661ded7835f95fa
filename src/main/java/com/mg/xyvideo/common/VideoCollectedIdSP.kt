/*
 * Keeps collected video ids, as strings, in one private preference set. add and remove each
 * rewrite the whole set.
 */
package com.mg.xyvideo.common

import android.content.Context
import com.erongdu.wireless.tools.utils.ContextHolder

/** The ids of the videos the user collected, kept on the device. */
object VideoCollectedIdSP {
    private const val KEY = "ids"
    private val prefs
        get() = ContextHolder.getContext().getSharedPreferences("video_collected_ids", Context.MODE_PRIVATE)

    fun add(id: Long) {
        // A new set is built and written back. Adding an id that is already there, or removing one
        // that is absent, leaves the stored set unchanged.
        prefs.edit().putStringSet(KEY, ids() + id.toString()).apply()
    }

    fun remove(id: Long) {
        prefs.edit().putStringSet(KEY, ids() - id.toString()).apply()
    }

    private fun ids(): Set<String> = prefs.getStringSet(KEY, emptySet())!!
}
