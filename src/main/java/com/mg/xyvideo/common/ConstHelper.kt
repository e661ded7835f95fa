/*
 * Holds state for this run of the process only: play counters, mobile-data tip flags,
 * recommended-tag flags, the dark-theme switch and the off-Wi-Fi ad. Callers read and write these
 * fields directly, so a value set on one screen is seen on every other until the process ends.
 * Nothing here is saved.
 */
package com.mg.xyvideo.common

import android.content.Context
import com.erongdu.wireless.tools.utils.ContextHolder
import com.mg.xyvideo.R
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.utils.VideoPlayerHelper
import com.mg.xyvideo.utils.statistics.DeviceInfoUtils

/** App-wide runtime values. */
object ConstHelper {
    /**
     * Read anew from device info on every access through ContextHolder, so ContextHolder.init must
     * have run first.
     */
    val imei: String
        get() = DeviceInfoUtils.getImei(ContextHolder.getContext(), true)

    /** The ad video id saved by the server's ad config (SharedBaseInfo.saveVideoId), for this run. */
    var saveVideoId: String = ""

    /** A comma-separated id list without blanks and repeats, in first-seen order. */
    fun distinctVideoIds(ids: String): String = ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }.distinct().joinToString(",")

    /** Where the next small video opens from ("观看历史", "我的收藏"), for its play report; the report clears it. */
    var smallVideoSource: String = ""

    /** Whether the user must agree to the agreement and privacy policy before the app starts (a build setting). */
    fun isOpenYinSiZhengCe(context: Context): Boolean = context.resources.getBoolean(R.bool.open_yinsi_zhengce)

    /** The ad offered while playing off Wi-Fi: the first of the server's 4G ads. */
    var noWifiAdRec: ADRec25? = null

    /** Whether the home top ad may show; its close button turns it off. */
    var isShowHomeAd = true

    /** Whether the app shows its dark theme now; the user's choice is SharedBaseInfo.openDark. */
    private var darkMode = false

    /**
     * Only setDarkMode changes this flag, and it is not loaded from the saved choice, so it starts
     * false in every run until something sets it.
     */
    fun isDarkMode() = darkMode

    fun setDarkMode(dark: Boolean) {
        darkMode = dark
    }

    /** Taste (preview) mode dims a list row while its ad plays; nothing in the app turns it on. */
    fun isTasteModel() = false

    /** Whether a played video's category marks the home "recommended" tag (VideoHomePlayer.updateRecommendTag). */
    var isHomeRecommendClicked = false
    /**
     * These four are plain run-time switches beside isHomeRecommendClicked. Nothing in this object
     * resets them, and tagCategoryId stays empty until a caller sets it.
     */
    var isRecommendLabelPlayed = false
    var isCategoryTagValid = false
    var tagCategoryId: String = ""
    var isRecommendTagLocked = false

    /** Videos played on mobile data in this run, and whether the free-traffic setting lets them play. */
    var playVideoCount = 0
    /**
     * Nothing in this object resets playVideoCount; it changes only where callers write it.
     */
    var isFreeTraffic = false

    /** Whether the mobile-data tip shows before a video plays off Wi-Fi. */
    var isShowNoWifiTip = true

    /** How often the detail page's mobile-data tip was passed with "continue" (the tip stops after two). */
    var noWifiTipCount = 0

    /** Videos started in this run. */
    var playCount = 0
        /**
         * The private setter makes addPlayCount the only way to change the count, one step per
         * started video.
         */
        private set

    fun addPlayCount() {
        playCount++
    }

    /** Another home channel was selected: the video playing on the last one stops. */
    fun onHomeTabChanged() = VideoPlayerHelper.releaseAllVideos()

    /** Whether this build leaves a home channel out: the array disabled_categories lists names or ids. */
    fun isCategoryDisabled(context: Context, name: String, id: Int): Boolean =
        context.resources.getStringArray(R.array.disabled_categories).let { name in it || id.toString() in it }
}
