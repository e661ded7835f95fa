/*
 * Reads the screen's width in pixels and its width and height in dp from the context's display
 * metrics.
 */
package com.mg.xyvideo.utils

import android.content.Context

/**
 * Screen sizes, as floats for the layout arithmetic of the callers.
 */
object UIUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    @JvmStatic
    fun getScreenWidthDp(context: Context): Float =
        context.resources.displayMetrics.run { widthPixels / density }

    @JvmStatic
    fun getScreenHeightDp(context: Context): Float =
        context.resources.displayMetrics.run { heightPixels / density }
}
