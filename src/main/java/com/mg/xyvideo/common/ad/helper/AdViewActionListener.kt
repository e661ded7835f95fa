/*
 * Relays clicks and impressions of a TTNativeAd to an optional AdAllListener and, when an ADRec25
 * is given, to AdBuryReport. Both click callbacks report code 6 and forward to onAdClosed, and a
 * show reports code 5 and forwards to onAdExposed.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

class AdViewActionListener(private val listener: AdAllListener?,
                           private val rec: ADRec25?,
                           private val context: Context) : TTNativeAd.AdInteractionListener {

    /**
     * A null rec skips the report, but the listener is still told; here the listener is notified
     * before the report is sent.
     */
    override fun onAdClicked(view: View, ttNativeAd: TTNativeAd) {
        Logger.b(AdCSJHelper.TAG, "getVideos onDrawFeedAdLoad  onAdClicked")
        listener?.onAdClosed()
        rec?.let {
            AdBuryReport.reportBuryPoint(context, 6, it)
        }
    }

    override fun onAdCreativeClick(view: View, ttNativeAd: TTNativeAd) {
        Logger.b(AdCSJHelper.TAG, "getVideos onDrawFeedAdLoad  onAdCreativeClick")
        rec?.let {
            AdBuryReport.reportBuryPoint(context, 6, it)
        }
        listener?.onAdClosed()
    }

    override fun onAdShow(ttNativeAd: TTNativeAd) {
        Logger.d(AdCSJHelper.TAG,"getVideos onDrawFeedAdLoad onAdShow,title=${ttNativeAd.title}")

        listener?.onAdExposed()
        rec?.let {
            AdBuryReport.reportBuryPoint(context, 5, it)
        }
    }

}
