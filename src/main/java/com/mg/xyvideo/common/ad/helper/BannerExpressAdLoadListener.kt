/*
 * Handles the load result of a banner express ad. On failure it clears the host ViewGroup, records
 * the error on the ADRec25 and reports code 0. On success it reports code 1, wires the first ad
 * into the group through AdCSJHelper.bindAdListener, renders it and tells the listener.
 */
package com.mg.xyvideo.common.ad.helper

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

class BannerExpressAdLoadListener(private val listener: AdAllListener?,
                                  private val rec: ADRec25,
                                  private val group: ViewGroup,
                                  private val activity: Activity) : TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, msg: String?) {
        listener?.loadAdFail(msg ?: "onError", rec.adType)
        group.removeAllViews()
        // The error text is the message, then the code: "timeout" with code 5 becomes "timeout 5",
        // and a null msg yields "null 5".
        rec.ad_error = "$msg $code"
        //上报失败
        AdBuryReport.reportBuryPoint(activity, 0, rec)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        if (ads == null || ads.isEmpty()) {
            Logger.b(AdCSJHelper.TAG,"获取Banner广告返回空")
            listener?.loadAdFail("获取Banner广告返回空", rec.adType)
            group.removeAllViews()
            rec.ad_error = "广告商没有广告 返回"
            AdBuryReport.reportBuryPoint(activity, 0, rec)
            return
        }

        AdBuryReport.reportBuryPoint(activity, 1, rec)

        val ad = ads[0]

        AdCSJHelper.bindAdListener(activity, group, ad, rec, listener)
        ad.render()

        listener?.loadAdSuccess()
    }
}
