/*
 * Loads a full-screen video ad and shows it as soon as it arrives. Errors notify the listener,
 * write the message and code into rec.ad_error and report code 4. On load it calls loadAdSuccess
 * and installs an interaction listener that forwards show and bar-click events to the listener and
 * reports codes 5 and 6. It then shows the ad in activity with the GAME_GIFT_BONUS scene.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25

class TTFullVideoAdListener(
    private val listener: AdAllListener?,
    private val rec: ADRec25,
    private val context: Context,
    private val activity: BaseActivity
) :
    TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, message: String) {
        Logger.e(AdCSJHelper.TAG, "TTNativeFullVideoAD error i=$code,s=$message")
        listener?.loadAdFail(message, rec.adType)
        // For message "x" and code 3 the stored text is "x 3", with one space, unlike the two
        // spaces the feed listeners use.
        rec.ad_error = "$message $code"
        AdBuryReport.reportBuryPoint(context, 4, rec)
    }

    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        //加载广告成功回调

        listener?.loadAdSuccess()
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                ///展示广告的回调
                Logger.e(AdCSJHelper.TAG, "TTNativeFullVideoAD onAdShow")
                listener?.onAdExposed()
                AdBuryReport.reportBuryPoint(context, 5, rec)
            }

            override fun onAdVideoBarClick() {
                ///广告的下载条 点击回调
                Logger.e(AdCSJHelper.TAG, "TTNativeFullVideoAD onAdVideoBarClick")
                listener?.onAdClosed()
                AdBuryReport.reportBuryPoint(context, 6, rec)

            }

            override fun onAdClose() {
                Logger.e(AdCSJHelper.TAG, "TTNativeFullVideoAD onAdClose")
                listener?.onAdReady()
            }

            // Completion and skip events are only logged and reach neither the listener nor the
            // report.
            override fun onVideoComplete() {
                //广告的视频播放完成的回调
                Logger.e(AdCSJHelper.TAG, "TTNativeFullVideoAD onVideoComplete")
            }

            override fun onSkippedVideo() {
                Logger.e(AdCSJHelper.TAG, "TTNativeFullVideoAD onSkippedVideo")
            }
        })

        //在获取到广告后展示
        ttFullScreenVideoAd.showFullScreenVideoAd(
            activity,
            TTAdConstant.RitScenes.GAME_GIFT_BONUS,
            null
        )
    }

    /**
     * Caching only logs; the ad is already shown from onFullScreenVideoAdLoad without waiting for
     * this callback.
     */
    override fun onFullScreenVideoCached() {
        Logger.e(AdCSJHelper.TAG, "TTNativeFullVideoAD onFullScreenVideoCached")
    }
}
