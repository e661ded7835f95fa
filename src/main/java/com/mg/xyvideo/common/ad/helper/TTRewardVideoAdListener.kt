/*
 * Loads a reward video ad and shows it at once under a custom scene name. Load errors notify the
 * listener, store the message and code in rec.ad_error and report code 4. On load it calls
 * loadAdSuccess and attaches an interaction listener and a download listener. Only after that does
 * it call showRewardVideoAd on activity. Show events reach onAdExposed and report code 5, bar
 * clicks report code 6, and close reaches the listener; video completion, errors, skips, reward
 * verification and every download state are only logged.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25

class TTRewardVideoAdListener(
    private val listener: AdAllListener?,
    private val rec: ADRec25,
    private val context: Context,
    private val activity: BaseActivity
) :
    TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String) {
        Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD error i=$code,s=$message")
        listener?.loadAdFail(message, rec.adType)
        rec.ad_error = "$message $code"
        // Uses the same text format as the full-screen listener: the message, one space, then the
        // code, as in "x 3".
        AdBuryReport.reportBuryPoint(context, 4, rec)
    }

    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
        //广告视频加载完成
        listener?.loadAdSuccess()
        // Both listeners are registered before the show call at the end of this method, so they
        // are attached when playback begins.
        ttRewardVideoAd.setRewardAdInteractionListener(object :
            TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onAdShow ")
                listener?.onAdExposed()

                AdBuryReport.reportBuryPoint(context, 5, rec)
            }

            override fun onAdVideoBarClick() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onAdVideoBarClick")
                listener?.onAdClosed()
                AdBuryReport.reportBuryPoint(context, 6, rec)
            }

            override fun onAdClose() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onAdClose")
                listener?.onAdReady()
            }

            override fun onVideoComplete() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onVideoComplete ")
            }

            // A playback error is only logged; the listener is not told, so no loadAdFail follows
            // at this stage.
            override fun onVideoError() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onVideoError ")
            }

            // The verification result (rewardVerify, rewardAmount, rewardName) is only logged. Nothing acts on it in this class.
            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onRewardVerify b=$rewardVerify,i=$rewardAmount,s=$rewardName"
                )
            }

            override fun onSkippedVideo() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onSkippedVideo")
            }
        })
        // Download states are logged with the byte counts and file and app names, but are neither
        // reported nor forwarded to the listener.
        ttRewardVideoAd.setDownloadListener(object : TTAppDownloadListener {

            override fun onIdle() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onIdle ")
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onDownloadActive l=$totalBytes,ll=$currBytes,s=$fileName,s1=$appName"
                )
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onDownloadPaused l=$totalBytes,ll=$currBytes,s=$fileName,s1=$appName"
                )
            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onDownloadFailed l=$totalBytes,ll=$currBytes,s=$fileName,s1=$appName"
                )
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onDownloadFinished l=$totalBytes,s=$fileName,s1=$appName"
                )
            }

            override fun onInstalled(fileName: String, appName: String) {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onInstalled s=$fileName,s1=$appName")
            }
        })
        //在获取到广告后展示
        ttRewardVideoAd.showRewardVideoAd(
            activity,
            TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
            "scenes_test"
        )
    }

    /**
     * Caching is ignored, because the ad is already shown from onRewardVideoAdLoad.
     */
    override fun onRewardVideoCached() {
    }
}
