/*
 * Receives the load outcome of a full-screen video ad. On load it attaches interaction and
 * download listeners to the ad through AdCSJHelper, reports code 1 with the application context
 * and hands the ad to the listener. On error it forwards the message, stores it with the code on
 * rec and reports code 0.
 */
package com.mg.xyvideo.common.ad.helper

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

class FullScreenVideoAdLoadListener(private val rec: ADRec25, private val listener: AdAllListener?): TTAdNative.FullScreenVideoAdListener {
    /**
     * 全屏视频广告加载回调
     * @param ad
     */
    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        Logger.e(AdCSJHelper.TAG,"FullVideoAd loaded  广告类型：" + AdCSJHelper.describeType(ad.fullVideoAdType))
        // Listeners are attached before the ad is passed on, so whoever shows it gets the
        // callbacks already wired.
        AdCSJHelper.bindInteraction(ad, rec)
        AdCSJHelper.bindDownloadListener(ad, listener)
        AdBuryReport.reportBuryPoint(MyApplication.instance, 1, rec)

        listener?.onFullScreenAdLoad(ad)
    }

    /**
     * 视频缓存到本地的回调
     */
    override fun onFullScreenVideoCached() {
        Logger.e(AdCSJHelper.TAG,"FullVideoAd video cached")
    }

    /**
     * 错误
     * @param code 错误码
     * @param errorMsg 错误信息
     */
    override fun onError(code: Int, errorMsg: String) {
        Logger.e(AdCSJHelper.TAG,"加载全屏视频广告失败：$code, $errorMsg")

        listener?.loadAdFail(errorMsg, rec.adType)

        rec.ad_error = "$errorMsg $code"
        AdBuryReport.reportBuryPoint(MyApplication.instance, 0, rec)

    }
}
