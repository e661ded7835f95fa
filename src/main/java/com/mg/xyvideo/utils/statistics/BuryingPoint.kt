/*
 * Builds analytics records and sends them to the backend. Each insert method stamps a caller-built
 * BuryingPointSub with the action id plus device, app and user details, then posts it
 * asynchronously through a CommonService call from RDClient. The plain, ad-failure and push
 * variants differ in which endpoint they hit and which extra fields they fill. Ad exposure and
 * click reporting sends the ad's ids as separate arguments instead, and reportAdExposures folds a
 * list into one count per call. The public string fields are the action ids callers pass in.
 */
package com.mg.xyvideo.utils.statistics

import android.os.Build
import com.erongdu.wireless.network.entity.HttpResult
import com.erongdu.wireless.tools.utils.ContextHolder
import com.google.gson.Gson
import com.mg.phonecall.utils.statistics.BuryingPointSub
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdCSJHelper
import com.mg.xyvideo.common.ad.helper.AdGDTHelper
import com.mg.xyvideo.common.ad.helper.AdKsHelper
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.RequestCallBack
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import com.wittyneko.base.utils.logcat
import kotlin.jvm.JvmField
import retrofit2.Call
import retrofit2.Response

/**
 * 前端用户事件埋点
 */
object BuryingPoint {
    @JvmField var viewModeEvent = "view_mode"
    @JvmField var appStartEvent = "App_start"  //应用启动
    @JvmField var appEndEvent = "App_end" //应用退出
    @JvmField var iconClickEvent = "Icon_click" //app图标点击
    @JvmField var indexEvent = "xy_index" //首页
    @JvmField var categoryEvent = "xy_category" //分类
    @JvmField var videoDetailEvent = "xy_video_detail" //视频详情页
    @JvmField var videoPraiseEvent = "xy_video_praise" //视频点赞
    @JvmField var videoCollectEvent = "xy_video_collect" //视频收藏
    @JvmField var videoUnlikeEvent = "xy_video_unlike" //视频不喜欢
    @JvmField var videoCommentEvent = "xy_video_comment" //视频评论
    @JvmField var smallVideoPlayEvent = "smallv_play" // 短视频播放
    @JvmField var smallVideoPraiseEvent = "smallv_praise" //短视频点赞
    @JvmField var smallVideoCollectEvent = "smallv_collect" //短视频收藏
    @JvmField var smallVideoUnlikeEvent = "smallv_unlike" //短视频不喜欢
    @JvmField var smallVideoCommentEvent = "smallv_comment" //短视频评论
    @JvmField var shareClickEvent = "share_click" //分享点击
    @JvmField var shareWayEvent = "share_way" //分享方式
    @JvmField var videoPlayOverEvent = "xy_video_playover" //视频播放完成
    @JvmField val videoUploadEvent = "xy_video_upload" //视频上传
    @JvmField var adZoneShowEvent = "ad_zone_show" //广告曝光
    @JvmField var pushClickEvent = "push_click" //推送点击
    @JvmField var pushDetailEvent = "push_Detail" //推送详情
    @JvmField var adZoneClickEvent = "ad_zone_click" //广告点击
    @JvmField var popClickEvent = "pop_click" //弹窗点击
    @JvmField var collectionClickEvent = "collection_click" //收藏点击
    @JvmField var viewModeOffEvent = "viewmode_off" //观片模式关闭按钮点击
    var currentPage: String? = null

    /**
     * Overwrites every shared field of sub in place, replacing any values the caller set for them,
     * then enqueues the buryingPoint request without waiting for it.
     */
    fun insert(sub: BuryingPointSub, actionId: String) {
        sub.actionId = actionId
        sub.imei = DeviceInfoUtils.getImei(MyApplication.instance.context, true)
        sub.channelId = AndroidUtils.getChannelId(ContextHolder.getContext())
        // Appending an empty string just yields the id's string form, whatever its type.
        sub.userId = UserInfoStore.id.toString() + ""
        sub.deviceId = DeviceUtil.getNewDeviceId(ContextHolder.getContext())
        sub.appVersion = DeviceUtil.getVersionName(ContextHolder.getContext())
        sub.osVersion = Build.VERSION.RELEASE
        sub.systemVersion = "android"
        sub.phone = UserInfoStore.loginName
        sub.appPackage = AndroidUtils.getPackageName(ContextHolder.getContext())
        // These constants are the same for every record, whichever method sends it.
        sub.mobileType = "2"
        sub.appType = "zxysp"
        sub.csjSdkVersion = AdCSJHelper.getSdkVersion()
        sub.gdtSdkVersion = AdGDTHelper.SDK_VERSION
        sub.ksSdkVersion = AdKsHelper.sdkVersion
        RDClient.getService(CommonService::class.java).buryingPoint(sub).enqueue(object : BuryingPointCallback<Any?>(false) {})
    }

    /**
     * Same stamping as insert, but it adds a client timestamp and an SDK version looked up by the
     * sub's own platKey. The whole record is logged as JSON before saveAdvertisementError is
     * enqueued.
     */
    fun insertAdFail(sub: BuryingPointSub, actionId: String) {
        sub.actionId = actionId
        sub.imei = DeviceInfoUtils.getImei(MyApplication.instance.context, true)
        sub.channelId = AndroidUtils.getChannelId(ContextHolder.getContext())
        sub.userId = UserInfoStore.id.toString() + ""
        sub.deviceId = DeviceUtil.getNewDeviceId(ContextHolder.getContext())
        sub.appVersion = DeviceUtil.getVersionName(ContextHolder.getContext())
        sub.osVersion = Build.VERSION.RELEASE
        sub.systemVersion = "android"
        sub.phone = UserInfoStore.loginName
        sub.appPackage = AndroidUtils.getPackageName(ContextHolder.getContext())
        sub.mobileType = "2"
        sub.appType = "zxysp"
        sub.csjSdkVersion = AdCSJHelper.getSdkVersion()
        sub.gdtSdkVersion = AdGDTHelper.SDK_VERSION
        sub.appTime = System.currentTimeMillis()
        sub.sdk = AdAllHelper.getSdkVersion(sub.platKey)
        logcat("广告加载失败===-------  " + Gson().toJson(sub))
        RDClient.getService(CommonService::class.java).saveAdvertisementError(sub).enqueue(object : AdFailCallback<Any?>(false) {})
    }

    /**
     * Sends to the host in AppConfig.AD_UPDATE_HOST_URL; positionId, id and adId are
     * force-unwrapped, so a null in any of them throws before the request is built, while a
     * missing groupId falls back to "1".
     */
    fun insertAdExposureAndClick(showType: String, adType: String, adRec25: ADRec25) {
        RDClient.getService(CommonService::class.java).calculateAdProbability(
            AppConfig.AD_UPDATE_HOST_URL,
            showType,
            adType,
            DeviceUtil.getNewDeviceId(ContextHolder.getContext()),
            adRec25.positionId!!,
            adRec25.id!!,
            adRec25.groupId ?: "1",
            adRec25.adId!!
        ).enqueue(AdExposureCallback())
    }

    /**
     * Counts the records that isBelongToMyAD accepts and reports them in one call under the
     * positionId of the last accepted record. For example, three records where the first and third
     * match send the third's positionId with count "2". Nothing is sent for an empty list or zero
     * matches.
     */
    fun reportAdExposures(list:List<ADRec25>){
        if(list.isEmpty()) return
        var  count = 0
        var positionId = ""
        for (rec in list) {
            // adType is force-unwrapped, so one record with a null adType throws and aborts the
            // whole batch.
            if(rec.isBelongToMyAD(rec.adType!!)) {
                positionId = rec.positionId ?: ""
                count ++
            }
        }
        if(count > 0) {
            reportAdExposure(positionId, count.toString())
        }
    }

    /**
     * Push variant: imei comes from ConstHelper rather than DeviceInfoUtils, no ad SDK versions
     * are attached, and the record goes to savePushBuryingPoint.
     */
    fun insertPush(sub: BuryingPointSub, actionId: String) {
        sub.actionId = actionId
        sub.imei = ConstHelper.imei
        sub.channelId = AndroidUtils.getChannelId(ContextHolder.getContext())
        sub.userId = UserInfoStore.id.toString() + ""
        sub.deviceId = DeviceUtil.getNewDeviceId(ContextHolder.getContext())
        sub.appVersion = DeviceUtil.getVersionName(ContextHolder.getContext())
        sub.osVersion = Build.VERSION.RELEASE
        sub.systemVersion = "android"
        sub.phone = UserInfoStore.loginName
        sub.appPackage = AndroidUtils.getPackageName(ContextHolder.getContext())
        sub.mobileType = "2"
        sub.appType = "zxysp"
        RDClient.getService(CommonService::class.java).savePushBuryingPoint(sub).enqueue(object : PushCallback<Any?>(false) {})
    }

    /**
     * Fire-and-forget: the success handler is empty, so the returned value is ignored.
     */
    private fun reportAdExposure(positionId:String, count : String){
        RDClient.getService(CommonService::class.java).reportAdExposure(positionId, count)
            .enqueue(object : RequestCallBack<HttpResult<Int>>() {
                override fun onSuccess(call: Call<HttpResult<Int>>, response: Response<HttpResult<Int>>) {
                }
            })
    }

    /**
     * A null adType is sent as an empty string, but the record still passes through the
     * force-unwraps in insertAdExposureAndClick.
     */
    fun onAdExposure(showType: String, adRec: ADRec25) {
        insertAdExposureAndClick(showType, adRec.adType ?: "", adRec)
    }

}
