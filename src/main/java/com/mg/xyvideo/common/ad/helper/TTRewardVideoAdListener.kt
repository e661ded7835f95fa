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

/**
 * Loads a reward video and shows it on activity straight from the load callback. Reward and
 * download events are only logged here.
 */
class TTRewardVideoAdListener(
    private val listener: AdAllListener?,
    private val rec: ADRec25,
    private val context: Context,
    private val activity: BaseActivity
) :
    TTAdNative.RewardVideoAdListener {
    override fun onError(i: Int, s: String) {
        Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD error i=$i,s=$s")
        listener?.loadAdFail(s, rec.adType)
        rec.ad_error = "$s $i"
        // Failures use code 4, the same as the full-screen listener.
        AdBuryReport.reportBuryPoint(context, 4, rec)
    }

    /**
     * loadAdSuccess fires before the callbacks are attached and before the ad is shown.
     */
    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
        //广告视频加载完成
        listener?.loadAdSuccess()
        // Both listeners are set before showRewardVideoAd, so callbacks caused by showing reach
        // them.
        ttRewardVideoAd.setRewardAdInteractionListener(object :
            TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onAdShow ")
                listener?.onAdExposed()

                // Exposure is reported with code 5 after the listener is notified.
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

            override fun onVideoError() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onVideoError ")
            }

            // The verification result (b, i, s) is only logged. Nothing acts on it in this class.
            override fun onRewardVerify(b: Boolean, i: Int, s: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onRewardVerify b=$b,i=$i,s=$s"
                )
            }

            override fun onSkippedVideo() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onSkippedVideo")
            }
        })
        // Download progress and state callbacks only log their arguments.
        ttRewardVideoAd.setDownloadListener(object : TTAppDownloadListener {

            override fun onIdle() {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onIdle ")
            }

            override fun onDownloadActive(l: Long, l1: Long, s: String, s1: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onDownloadActive l=$l,ll=$l1,s=$s,s1=$s1"
                )
            }

            override fun onDownloadPaused(l: Long, l1: Long, s: String, s1: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onDownloadPaused l=$l,ll=$l1,s=$s,s1=$s1"
                )
            }

            override fun onDownloadFailed(l: Long, l1: Long, s: String, s1: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onDownloadFailed l=$l,ll=$l1,s=$s,s1=$s1"
                )
            }

            override fun onDownloadFinished(l: Long, s: String, s1: String) {
                Logger.e(
                    AdCSJHelper.TAG,
                    "TTNativeVideoAD onDownloadFinished l=$l,s=$s,s1=$s1"
                )
            }

            override fun onInstalled(s: String, s1: String) {
                Logger.e(AdCSJHelper.TAG, "TTNativeVideoAD onInstalled s=$s,s1=$s1")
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
     * Left empty because showing already happens in onRewardVideoAdLoad, without waiting for the
     * cache.
     */
    override fun onRewardVideoCached() {
    }
}
