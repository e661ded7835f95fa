/*
 * Handles the load result of a native express feed ad for one ViewGroup. Failures are reported as
 * code 0 with ad_error filled in, and successes as code 1. On success the first ad is bound to the
 * group through AdCSJHelper.bindAdListener and rendered.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

/**
 * 新信息流广告监听
 */
class NativeExpressAdLoadListener(private val listener: AdAllListener?, private val rec: ADRec25, private val group: ViewGroup, private val context: Context):
    TTAdNative.NativeExpressAdListener {

    override fun onError(code: Int, message: String?) {

        Logger.d(AdCSJHelper.TAG, "loadNativeFeedAd error i=$code,s=$message")
        listener?.loadAdFail(message, rec.adType)
        group.removeAllViews()
        // A null message falls back to "loadNativeFeedAd" plus the code, so code 3 gives
        // "loadNativeFeedAd 3".
        rec.ad_error = message ?: "loadNativeFeedAd $code"
        AdBuryReport.reportBuryPoint(context, 0, rec)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Unlike the error path, an empty result does not clear the group's views.
        if (ads == null || ads.isEmpty()) {
            Logger.b(AdCSJHelper.TAG, "loadNativeExpressAd  ads.isNullOrEmpty")
            listener?.loadAdFail("广告数据为空", rec.adType)
            rec.ad_error = "广告商没有广告 返回"
            AdBuryReport.reportBuryPoint(context, 0, rec)
            return
        }
        AdBuryReport.reportBuryPoint(context, 1, rec)
        Logger.d(AdCSJHelper.TAG, "loadNativeFeedAd success:大小为${ads.size}")
        val ad = ads[0]
        // Success is signalled before the ad is bound and rendered.
        listener?.loadAdSuccess()

        group.setBackgroundColor(Color.WHITE)

        AdCSJHelper.bindAdListener(context, group, ad, rec, listener)

        ad.render()
    }


}
