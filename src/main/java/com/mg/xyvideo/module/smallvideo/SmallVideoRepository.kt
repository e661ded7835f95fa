/*
 * Calls CommonService through RDClient and suspends until each Retrofit response arrives,
 * returning the raw Response for the caller to check. getHomeTabVideoList keeps its own page
 * counter in tabPage, which all callers share for the life of the process. getSmallVideoList
 * instead sends ConstHelper.saveVideoId as the ids to exclude.
 */
package com.mg.xyvideo.module.smallvideo

import com.erongdu.wireless.network.entity.HttpResult
import com.mg.global.ADName
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.module.common.LoginUtils
import com.mg.xyvideo.module.home.data.SmallVideoListBean
import com.mg.xyvideo.module.home.data.VideoListBeanTwo
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import retrofit2.Response
import retrofit2.awaitResponse

/** The server's small videos: the pages of the small-video tab and of the player, and the counts of a video. */
object SmallVideoRepository {
    private val service get() = RDClient.getService(CommonService::class.java)

    /** The page of the small-video tab that comes next (from 1). */
    private var tabPage = 1

    /**
     * A user's action on a small video: 10 collect, 20 like, 30 watch, 40 uncollect, 50 unlike,
     * 60 not interested, 70 report.
     */
    suspend fun updateCount(userId: String, id: String, actionType: String): Response<HttpResult<String>> =
        service.updateCount(userId, id, "20", actionType).awaitResponse()

    /** The next page of the small-video tab; [refresh] starts again at its first page. */
    suspend fun getHomeTabVideoList(refresh: Boolean = false, positionType: String = ADName.positionTypeSmallVideoDetail()):
            Response<HttpResult<VideoListBeanTwo>> {
        if (refresh) tabPage = 1
        // Uses the current page and moves the counter on. After a refresh, page 1 is sent with
        // flag 1 and tabPage becomes 2; the next call sends page 2 with flag 0. The counter
        // advances even if the request later fails.
        val page = tabPage++
        return service.getSmallVideoListTwo(LoginUtils.getUserId(), page, positionType, flag = if (page == 1) 1 else 0)
            .awaitResponse()
    }

    /** Small videos for the player to go on with: the server leaves out the ones seen in this run. */
    suspend fun getSmallVideoList(): Response<HttpResult<SmallVideoListBean>> =
        service.getSmallVideoListNew(LoginUtils.getUserId(), ADName.positionTypeSmallVideoDetail(), excludeIds = ConstHelper.saveVideoId)
            .awaitResponse()
}
