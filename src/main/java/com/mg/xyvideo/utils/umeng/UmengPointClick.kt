/*
 * Sends the app's named events to MobclickAgent, each as an event id with a map of string values.
 * The four like, collect, dislike and share events build the same map through videoMap. The ad,
 * tab and permission-tip methods at the end have empty bodies, so calling them records nothing.
 */
package com.mg.xyvideo.utils.umeng

import android.content.Context
import com.mg.xyvideo.module.common.data.ADRec25
import com.umeng.analytics.MobclickAgent

/**
 * The app's wrapper over Umeng event statistics. The Umeng SDK is not part of this build, so the
 * events go nowhere.
 */
object UmengPointClick {

    /** A launch: the first ever, the first of the day, or back from the background. */
    fun reportLaunch(context: Context, firstView: Boolean, firstLoadToday: Boolean, fromBackground: Boolean) {
        // The three flags go as "true" or "false" strings, since the map holds only strings.
        MobclickAgent.onEvent(
            context, "launch", mapOf(
                "firstView" to firstView.toString(),
                "firstLoadToday" to firstLoadToday.toString(),
                "fromBackground" to fromBackground.toString()
            )
        )
    }

    /** A video opened in the detail page, from a list (from: the entry point). */
    fun videoDetailClick(context: Context, id: String, from: String, catName: String?, catId: String) {
        // A null catName is sent as the text "null", because the string template turns null into
        // that word.
        MobclickAgent.onEvent(context, "videoDetail", mapOf("id" to id, "from" to from, "catName" to "$catName", "catId" to catId))
    }

    /** A small video opened in the player (source: the entry point). */
    fun clickSmallVideo(context: Context, id: String, source: String) {
        MobclickAgent.onEvent(context, "smallVideo", mapOf("id" to id, "source" to source))
    }

    /** An album tapped on the album page (type "10": its cover, "11": its title). */
    fun albumClick(context: Context, id: String, type: String, title: String) {
        MobclickAgent.onEvent(context, "albumClick", mapOf("id" to id, "type" to type, "title" to title))
    }

    /** The "more" menu of a video (type "1": a list row). */
    fun videoMoreClick(context: Context, type: String, id: String) {
        MobclickAgent.onEvent(context, "videoMore", mapOf("type" to type, "id" to id))
    }

    /**
     * Like, collect, dislike and share differ only in their event id; their values all come from
     * videoMap.
     */
    fun videoLikeClick(context: Context, id: String, catName: String?, gatherId: String?, gatherTitle: String?, isGather: Boolean) {
        MobclickAgent.onEvent(context, "videoLike", videoMap(id, catName, gatherId, gatherTitle, isGather))
    }

    fun videoCollectClick(context: Context, id: String, catName: String?, gatherId: String?, gatherTitle: String?, isGather: Boolean) {
        MobclickAgent.onEvent(context, "videoCollect", videoMap(id, catName, gatherId, gatherTitle, isGather))
    }

    fun videoDislikeClick(context: Context, id: String, catName: String?, gatherId: String?, gatherTitle: String?, isGather: Boolean) {
        MobclickAgent.onEvent(context, "videoDislike", videoMap(id, catName, gatherId, gatherTitle, isGather))
    }

    fun clickShare(context: Context, id: String, catName: String?, gatherId: String?, gatherTitle: String?, isGather: Boolean) {
        MobclickAgent.onEvent(context, "videoShare", videoMap(id, catName, gatherId, gatherTitle, isGather))
    }

    /**
     * Nullable values pass through string templates, so a null gatherId reaches the map as "null";
     * isGather becomes "true" or "false".
     */
    private fun videoMap(id: String, catName: String?, gatherId: String?, gatherTitle: String?, isGather: Boolean) =
        mapOf("id" to id, "catName" to "$catName", "gatherId" to "$gatherId", "gatherTitle" to "$gatherTitle", "isGather" to isGather.toString())

    /**
     * This and the methods below do nothing, whatever the record or flags passed in.
     */
    fun reportLoadFail(context: Context, rec: ADRec25) {}

    fun reportLoadSuccess(context: Context, rec: ADRec25) {}

    fun reportShowFail(context: Context, rec: ADRec25) {}

    fun reportShow(context: Context, rec: ADRec25) {}

    fun reportClickFail(context: Context, rec: ADRec25) {}

    fun reportClick(context: Context, rec: ADRec25) {}

    fun reportClose(context: Context, rec: ADRec25, isBreak: Boolean) {}

    fun clickHomeTab(context: Context, id: String, name: String) {}

    fun clickHomeTopAd(context: Context, adId: String) {}

    fun clickPermissionTip(context: Context, action: String, granted: Boolean) {}
}
