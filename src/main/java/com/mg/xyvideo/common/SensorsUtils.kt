/*
 * Sends analytics through the Sensors SDK. It sets user properties from the saved A/B groups and
 * the login store, registers super properties that go with every later event, and tracks named
 * events for video, collection, search and theme actions. Every call goes through
 * SensorsDataAPI.sharedInstance(), so the SDK must be set up before any of these run. Each event
 * is one JSONObject with fixed keys.
 */
package com.mg.xyvideo.common

import android.content.Context
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.utils.AndroidUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Sensors analytics: user properties and events.
 */
object SensorsUtils {

    /** The user's channel and A/B groups, as user properties. */
    fun updateUserProperties(context: Context) {
        // The A/B values are read at call time, so calling this again after they change is what
        // updates the profile.
        val info = SharedBaseInfo.instance
        SensorsDataAPI.sharedInstance().profileSet(
            JSONObject()
                .put("channel", AndroidUtils.getMarketId(context))
                .put("userABRedPoint", info.userABRedPoint)
                .put("userABSMallVideo", info.userABSMallVideo)
                .put("userABAppStartDefault", info.userABAppStartDefault)
                .put("indexVideoShow", info.indexVideoShow)
        )
    }

    /** A login event ("Login" or "SignUp"); isFirst marks a login on the day the account was made. */
    fun trackLogin(event: String, isFirst: Boolean = false) {
        // is_first defaults to false, so a plain trackLogin(event) reports a repeat login.
        SensorsDataAPI.sharedInstance().track(event, JSONObject().put("is_first", isFirst))
    }

    /** Ties later events to the logged-in user. */
    fun loginUser(context: Context) {
        // Uses the stored user id as the login id, so this must run after UserInfoStore holds the
        // logged-in user.
        SensorsDataAPI.sharedInstance().login(UserInfoStore.id.toString())
    }

    /** The logged-in user's name, as user properties. */
    fun setUserProfile(context: Context) {
        // Sends only the name, so call it after loginUser for the property to land on the
        // logged-in user.
        SensorsDataAPI.sharedInstance().profileSet(JSONObject().put("name", UserInfoStore.name))
    }

    /** Properties sent with every event: the channel and whether a user is logged in. */
    fun setSuperProperties(context: Context) {
        // Registered values stay until they are registered again, so this must be called again
        // after a login or logout for is_login to change.
        SensorsDataAPI.sharedInstance().registerSuperProperties(
            JSONObject()
                .put("channel", AndroidUtils.getMarketId(context))
                .put("is_login", UserInfoStore.checkLogin())
        )
    }

    /** A video was tapped (type: its kind, pageType: where it was tapped). */
    fun trackVideoClick(
        videoId: String, type: String, pageType: String, catName: String?, isFull: Boolean,
        gatherId: String?, gatherTitle: String?, isGather: Boolean
    ) {
        // catName, gatherId and gatherTitle may be null. With org.json, putting a null removes the
        // key, so the event then lacks that property.
        SensorsDataAPI.sharedInstance().track(
            "VideoClick", JSONObject()
                .put("video_id", videoId).put("video_type", type).put("page_type", pageType)
                .put("category", catName).put("is_full", isFull)
                .put("gather_id", gatherId).put("gather_title", gatherTitle).put("is_gather", isGather)
        )
    }

    /** A video starts playing (type: its kind, pageType: where it plays, isFull: full screen). */
    fun trackVideoPlay(
        videoId: String, type: String, pageType: String, catName: String?, isFull: Boolean,
        gatherId: String?, gatherTitle: String?, isGather: Boolean
    ) {
        // Uses the same keys as VideoClick, so the two events can be matched by video_id and
        // page_type.
        SensorsDataAPI.sharedInstance().track(
            "VideoPlay", JSONObject()
                .put("video_id", videoId).put("video_type", type).put("page_type", pageType)
                .put("category", catName).put("is_full", isFull)
                .put("gather_id", gatherId).put("gather_title", gatherTitle).put("is_gather", isGather)
        )
    }

    /** A video stops playing: how far it was watched (position and duration in ms, rate in percent). */
    fun trackVideoPlayEnd(
        videoId: String, type: String, pageType: String, catName: String?, isFull: Boolean,
        position: String, duration: String, rate: Double, isFinished: Boolean,
        gatherId: String?, gatherTitle: String?, isGather: Boolean, catId: String, albumId: Long, albumName: String
    ) {
        // position and duration go as strings and rate as a number computed by the caller. For
        // example, 30000 ms watched of 120000 ms is a rate of 25.0.
        SensorsDataAPI.sharedInstance().track(
            "VideoPlayEnd", JSONObject()
                .put("video_id", videoId).put("video_type", type).put("page_type", pageType)
                .put("category", catName).put("is_full", isFull)
                .put("position", position).put("duration", duration).put("rate", rate).put("is_finished", isFinished)
                .put("gather_id", gatherId).put("gather_title", gatherTitle).put("is_gather", isGather)
                .put("category_id", catId).put("album_id", albumId).put("album_name", albumName)
        )
    }

    /** A collection opened (id and title of the collection; type and page where it was tapped). */
    fun trackGatherClick(gatherId: String, gatherTitle: String?, type: String, pageType: String) {
        // A null gatherTitle leaves that key out; the other three are always sent.
        SensorsDataAPI.sharedInstance().track(
            "GatherClick", JSONObject()
                .put("gather_id", gatherId).put("gather_title", gatherTitle).put("type", type).put("page_type", pageType)
        )
    }

    /** The search page opened. */
    fun setSearchTab() {
        // Sent with no properties of its own, so only the super properties go with it.
        SensorsDataAPI.sharedInstance().track("SearchTab", JSONObject())
    }

    /** A search ran: the word, and where it came from (a hot word, the history, the box). */
    fun setEarchResaultAcitivty(keyword: String, source: String) {
        // Tracked under the event name SearchResult.
        SensorsDataAPI.sharedInstance().track(
            "SearchResult", JSONObject().put("keyword", keyword).put("search_source", source)
        )
    }

    fun flush() {
        // Asks the SDK to send queued events now rather than on its own schedule.
        SensorsDataAPI.sharedInstance().flush()
    }

    /** The user turned the dark theme on. */
    fun trackDarkMode() {
        // Only turning the theme on is tracked here.
        SensorsDataAPI.sharedInstance().track("DarkMode", JSONObject())
    }
}
