/*
 * Handles the load result of a rewarded video ad and shows it at once. A failure reports code 0
 * and forwards the message. A successful load reports code 1, notifies the listener, attaches
 * playback and download listeners and calls showRewardVideoAd. Playback events map onto
 * AdAllListener: a show goes to onAdExposed with code 5, a bar click to onAdClosed with code 6, a
 * close to onAdReady, and a finished download to onAdSkip.
 */
package com.mg.xyvideo.common.ad.helper

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

/**
 * 激励广告回调
 */
class TTNativeVideoAdListener(private val context: Context, private val rec: ADRec25, private val listener: AdAllListener?, private val activity: Activity) :
    TTAdNative.RewardVideoAdListener{
    override fun onError(code: Int, message: String) {
        Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD error i=$code,s=$message")
        AdBuryReport.reportBuryPoint(context, 0, rec)
        listener?.loadAdFail(message, rec.adType)
    }

    /**
     * Both listeners are set before showRewardVideoAd, so the show, click and close callbacks of
     * this playback reach them; the report and loadAdSuccess are sent first.
     */
    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
        AdBuryReport.reportBuryPoint(context, 1, rec)
        listener?.loadAdSuccess()
        ttRewardVideoAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onAdShow ")
                AdBuryReport.reportBuryPoint(context, 5, rec)
                listener?.onAdExposed()
            }

            override fun onAdVideoBarClick() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onAdVideoBarClick")
                AdBuryReport.reportBuryPoint(context, 6, rec)
                listener?.onAdClosed()
            }

            // Closing the ad maps to onAdReady rather than onAdClosed, which this class calls only
            // on the bar click.
            override fun onAdClose() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onAdClose")
                listener?.onAdReady()
            }

            override fun onVideoComplete() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onVideoComplete ")
            }

            // A playback error only reports code 2; the listener is not notified.
            override fun onVideoError() {
                AdBuryReport.reportBuryPoint(context, 2, rec)
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onVideoError ")

            }

            // Reward verification is only logged; no reward is passed on to the listener.
            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onRewardVerify b=$rewardVerify,i=$rewardAmount,s=$rewardName")

            }

            override fun onSkippedVideo() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onSkippedVideo")

            }
        })
        // The download callbacks only log, except onDownloadFinished, which is the one that
        // reaches the listener.
        ttRewardVideoAd.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onIdle ")
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onDownloadActive l=$totalBytes,ll=$currBytes,s=$fileName,s1=$appName")
            }


            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onDownloadPaused l=$totalBytes,ll=$currBytes,s=$fileName,s1=$appName")
            }


            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onDownloadFailed l=$totalBytes,ll=$currBytes,s=$fileName,s1=$appName")
            }


            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onDownloadFinished l=$totalBytes,s=$fileName,s1=$appName")
                listener?.onAdSkip()
            }

            override fun onInstalled(fileName: String, appName: String) {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onInstalled s=$fileName,s1=$appName")
            }

        })
        // The ad is shown straight from the load callback, so activity must still be usable when
        // loading finishes; context serves the reports and activity the display.
        ttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test")
    }

    /**
     * Caching is not acted on, because the ad is already shown in onRewardVideoAdLoad.
     */
    override fun onRewardVideoCached() {

    }
}
