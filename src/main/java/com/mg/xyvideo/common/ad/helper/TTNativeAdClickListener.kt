/*
 * Forwards a native ad's clicks and impression to an AdAllListener and AdBuryReport. Clicks report
 * code 6 and call onAdClosed. A show calls onAdExposed, reports code 5 and copies the ad's title
 * into rec and an optional TextView.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25
import com.qq.e.comm.util.StringUtil

class TTNativeAdClickListener(private val context: Context, private val rec: ADRec25,
                              private val listener: AdAllListener?,
                              private val textView: TextView?) : TTNativeAd.AdInteractionListener {

    override fun onAdClicked(view: View, ttNativeAd: TTNativeAd) {
        Logger.b(AdCSJHelper.TAG, "loadNativeAd:${ttNativeAd.title},onAdClicked")
        AdBuryReport.reportBuryPoint(context, 6, rec)

        listener?.onAdClosed()
    }

    override fun onAdCreativeClick(view: View, ttNativeAd: TTNativeAd) {
        Logger.b(AdCSJHelper.TAG, "loadNativeAd:${ttNativeAd.title},onAdCreativeClick")
        AdBuryReport.reportBuryPoint(context, 6, rec)
        listener?.onAdClosed()
    }

    override fun onAdShow(ttNativeAd: TTNativeAd) {
        listener?.onAdExposed()
        AdBuryReport.reportBuryPoint(context, 5, rec)
        // An exception while reading the title or setting the text is only logged and does not
        // leave the callback. An empty title leaves rec and the view unchanged.
        try {
            if (textView != null && !StringUtil.isEmpty(ttNativeAd.title)) {
                rec.title = ttNativeAd.title
                textView.text = ttNativeAd.title
            }
        } catch (e: Exception) {
            Logger.b(AdCSJHelper.TAG, "onAdShow>>exception:${e.message}")
        }
    }
}
