/*
 * Answers every request for adType "11" with a failure. It records the error on the record,
 * reports it, and then tells the listener, so the caller can move to its next record.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

/**
 * HongYi ads (adType "11") come from that network's own host, not from the app's server. This
 * build does not reach that host, so a load fails at once and the caller tries its next record.
 */
object AdHongYiHelper {

    /** The style the ad is asked in: the record's render. */
    fun getType(context: Context, adRec25: ADRec25): String = adRec25.render ?: ""

    fun loadHongYiAd(context: Context, type: String, adRec25: ADRec25, image: ImageView?, tvTitle: TextView?,
                     tvAction: TextView?, listener: AdAllListener?) {
        adRec25.ad_error = "HongYi ads are not available"
        // The report runs before the listener hears of the failure and carries the ad_error just
        // set. The image and text views are never touched.
        AdBuryReport.reportBuryPoint(context, 0, adRec25)
        listener?.loadAdFail(adRec25.ad_error, adRec25.adType)
    }
}
