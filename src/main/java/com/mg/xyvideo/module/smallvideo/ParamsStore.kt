/*
 * Keeps homeDetailPage in the params_store preferences; getHomeDetailPage returns 1 until a page
 * has been stored.
 */
package com.mg.xyvideo.module.smallvideo

import android.content.Context
import com.erongdu.wireless.tools.utils.ContextHolder
import com.mg.xyvideo.utils.log.LogUtil

/** Paging state kept between pages: the detail page's next page of related videos. */
object ParamsStore {
    private val prefs
        get() = ContextHolder.getContext().getSharedPreferences("params_store", Context.MODE_PRIVATE)

    fun getHomeDetailPage(): Int = prefs.getInt("homeDetailPage", 1)

    fun setHomeDetailPage(page: Int, from: String) {
        // Logs the caller's tag with the page, so each writer can be traced.
        LogUtil.e("$from: $page")
        prefs.edit().putInt("homeDetailPage", page).apply()
    }
}
