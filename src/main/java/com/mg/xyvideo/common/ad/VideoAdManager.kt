/*
 * Decides when a player may show its head and mid ads, using server settings and two counters.
 * videoCount rises with each started video and returns to 0 when a head ad shows; midAdCount rises
 * with each mid ad and is never reset here. All settings start at -1, which keeps both ads off
 * until a setter gives them positive values.
 */
package com.mg.xyvideo.common.ad

import com.mg.xyvideo.module.common.data.ADRec25

/**
 * The ads a player shows inside a video: the head ad before a video starts and the mid ad at a
 * point of its progress. SplashAct fills both lists from the server.
 */
object VideoAdManager {

    /** The head ad is shown before every firstLoadAdid-th video (0 or less: never). */
    private var firstLoadAdid = -1

    /** The mid ad is shown once the video reaches this percent (0 or less: never). */
    private var secondLoadAdid = -1

    /** How many mid ads are shown at most (0 or less: no limit). */
    private var showAdNum = -1

    private val firstAdList = mutableListOf<ADRec25>()
    private val secondAdList = mutableListOf<ADRec25>()

    /** Videos started since the last head ad. */
    private var videoCount = 0
    private var midAdCount = 0

    var isHeadAdShown = false
    var isMidAdShown = false

    fun setFirstLoadAdid(position: Int) {
        firstLoadAdid = position
    }

    fun getFirstAdList(): MutableList<ADRec25> = firstAdList

    fun setSecondLoadAdid(percent: Int) {
        secondLoadAdid = percent
    }

    fun setShowAdNum(num: Int) {
        showAdNum = num
    }

    fun getSecondAdList(): MutableList<ADRec25> = secondAdList

    /** 0: the head ads, 1: the mid ads; null when there are none. */
    fun getAdList(type: Int): List<ADRec25>? {
        val list = if (type == 0) firstAdList else secondAdList
        return if (list.isEmpty()) null else list
    }

    /**
     * With firstLoadAdid 3, the third resetHeadAd makes videoCount 3 and this check true.
     * onHeadAdShow then resets it to 0, so the next head ad comes three videos later.
     */
    fun isHeadAdEnabled(): Boolean = firstAdList.isNotEmpty() && firstLoadAdid > 0 && videoCount >= firstLoadAdid

    /**
     * With secondLoadAdid 50 and showAdNum 2, a video at 49 percent gets no mid ad and one at 50
     * does. After two onMidAdShow calls, none follow in this run.
     */
    fun isMidAdProgress(percent: Int): Boolean = secondAdList.isNotEmpty() && secondLoadAdid > 0 &&
            percent >= secondLoadAdid && (showAdNum <= 0 || midAdCount < showAdNum)

    /** A new video starts. */
    fun resetHeadAd() {
        videoCount++
        isHeadAdShown = false
    }

    fun resetMidAd() {
        isMidAdShown = false
    }

    fun onHeadAdShow() {
        videoCount = 0
    }

    fun onMidAdShow() {
        midAdCount++
    }
}
