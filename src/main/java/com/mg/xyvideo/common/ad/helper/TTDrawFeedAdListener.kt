/*
 * Receives the result of a draw-feed ad request and turns it into video list entries. On error or
 * an empty result it writes an error text into the shared ADRec25, reports it through AdBuryReport
 * with code 0 and tells the listener the load failed. On success it reports code 1 once for the
 * whole batch. It then prepares each returned ad to run inside the activity, wraps it in a
 * VideoBean marked as an ad that carries the same rec, and passes the first bean to the listener.
 * The rec is changed in place, so later reports for it carry whatever ad_error was last written.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.graphics.BitmapFactory
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoBean

class TTDrawFeedAdListener(
    val rec: ADRec25,
    private val context: Context,
    private val listener: AdAllListener?,
    val activity: BaseActivity
) :
    TTAdNative.DrawFeedAdListener {

    override fun onError(code: Int, message: String) {
        Logger.d(AdCSJHelper.TAG, "getTTNativeDrawFeedAD error i=$code,s=$message")
        // ad_error is set before the report so the report carries it; for message "x" and code 3
        // the stored text is "x  3", with two spaces.
        rec.ad_error = "$message  $code"
        AdBuryReport.reportBuryPoint(context, 0, rec)
        listener?.loadAdFail(message, rec.adType)
    }

    override fun onDrawFeedAdLoad(list: List<TTDrawFeedAd>) {
        val beans = ArrayList<VideoBean>()

        if (list.isNotEmpty()) {
            Logger.b(AdCSJHelper.TAG, "getTTNativeDrawFeedAD onDrawFeedAdLoad list size=" + list.size)

            AdBuryReport.reportBuryPoint(context, 1, rec)
            for (ad in list) {
                ad.setActivityForDownloadApp(activity)
                // Clicks on the draw video are reported with code 6 against the same rec, while
                // retries are only logged.
                ad.setDrawVideoListener(object : TTDrawFeedAd.DrawVideoListener {
                    override fun onClickRetry() {
                        Logger.b(AdCSJHelper.TAG, "getVideos onDrawFeedAdLoad  onClickRetry")
                    }

                    override fun onClick() {
                        Logger.b(AdCSJHelper.TAG, "getVideos onDrawFeedAdLoad  onClick")
                        AdBuryReport.reportBuryPoint(context, 6, rec)
                    }
                })
                ad.setCanInterruptVideoPlay(true)
                // A new bitmap is decoded from the app resources for every ad in the list.
                ad.setPauseIcon(BitmapFactory.decodeResource(activity.resources, R.mipmap.video_pause, null), 50)
                val bean = VideoBean()
                bean.isAd = true
                bean.setmTTDrawFeedAd(ad)
                bean.setmAdId(rec.adId)
                bean.setADRec25(rec)
                bean.setmAdType(rec.adType)
                beans.add(bean)
            }
            // This branch runs only for a non-empty list, so beans[0] exists; only that first bean
            // reaches the listener.
            listener?.onVideoAdShow(beans[0], rec.adType)
        } else {
            rec.ad_error = "广告商没有广告 返回"
            AdBuryReport.reportBuryPoint(context, 0, rec)
            listener?.loadAdFail("广告商没有广告 返回", rec.adType)
        }
    }

}
