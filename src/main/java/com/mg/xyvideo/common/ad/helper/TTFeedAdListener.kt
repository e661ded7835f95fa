/*
 * Handles the result of a native feed ad request by building ad VideoBeans and, when a container
 * is given, rendering each ad into it. Failures and empty results first notify the listener, then
 * record an error text on rec and report code 0 through AdBuryReport. A non-empty result calls
 * loadAdSuccess and reports code 1. Each ad then gets a logging-only video listener and is wrapped
 * in a VideoBean. If container is set, its views are replaced with the ad's own view or its first
 * valid image before AdCSJHelper.registerNativeAd is called.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.erongdu.wireless.tools.log.Logger
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * container and titleView may be null: without a container the ads are only wrapped in beans, and
 * nothing is rendered or registered; descriptionView and adContainer are used only when the ad is
 * passed to registerNativeAd.
 */
class TTFeedAdListener(
    private val rec: ADRec25,
    private val listener: AdAllListener?,
    private val context: Context,
    private val activity: BaseActivity,
    private val container: ViewGroup?,
    private val titleView: TextView?,
    private val descriptionView: TextView,
    private val adContainer: ViewGroup
) : TTAdNative.FeedAdListener {

    override fun onError(code: Int, message: String) {
        Logger.d(AdCSJHelper.TAG, "getTTNativeFeedAD error i=$code,s=$message ,广告id=${rec.adId}")
        listener?.loadAdFail(message, rec.adType)
        rec.ad_error = "$message  $code"
        AdBuryReport.reportBuryPoint(context, 0, rec)
    }



    override fun onFeedAdLoad(list: List<TTFeedAd>) {
        if (list.isEmpty()) {
            // An empty list counts as a failure; the message given to the listener differs from
            // the text stored in rec.ad_error.
            listener?.loadAdFail("csj广告数据为空", rec.adType)
            rec.ad_error = "广告商没有广告 返回"
            AdBuryReport.reportBuryPoint(context, 0, rec)
            return
        }

        listener?.loadAdSuccess()
        // This report passes activity as its context, while the error paths pass context.
        AdBuryReport.reportBuryPoint(activity, 1, rec)
        val videos = java.util.ArrayList<VideoBean>()
        Logger.d(AdCSJHelper.TAG, "getTTNativeFeedAD onDrawFeedAdLoad list size=" + list.size)
        for (ad in list) {
            ad.setActivityForDownloadApp(activity)
            // Every callback of this video listener only logs; none of them changes state or
            // notifies the listener.
            ad.setVideoAdListener(object : TTFeedAd.VideoAdListener {
                override fun onVideoLoad(ttFeedAd: TTFeedAd) {
                    //视频加载完成
                    Logger.d(AdCSJHelper.TAG, "getTTNativeFeedAD onVideoLoad")
                }

                override fun onVideoError(errorCode: Int, extraCode: Int) {
                    //视频错误回调
                    Logger.d(AdCSJHelper.TAG, "getTTNativeFeedAD onVideoError")
                }

                override fun onVideoAdStartPlay(ttFeedAd: TTFeedAd) {
                    //开始播放
                    Logger.d(AdCSJHelper.TAG, "getTTNativeFeedAD onVideoAdStartPlay")
                }

                override fun onVideoAdPaused(ttFeedAd: TTFeedAd) {
                    //视频暂停
                    Logger.d(AdCSJHelper.TAG, "getTTNativeFeedAD onVideoAdPaused")
                }

                override fun onVideoAdContinuePlay(ttFeedAd: TTFeedAd) {
                    //视频恢复
                    Logger.d(AdCSJHelper.TAG, "getTTNativeFeedAD onVideoAdContinuePlay")
                }

                override fun onProgressUpdate(current: Long, duration: Long) {
                    Logger.d(AdCSJHelper.TAG, "getTTNativeFeedAD onProgressUpdate")
                }

                override fun onVideoAdComplete(ttFeedAd: TTFeedAd) {
                    Logger.d(AdCSJHelper.TAG, "getTTNativeFeedAD onVideoAdComplete")
                }
            })
            val videoBean = VideoBean()
            videoBean.isAd = true
            videoBean.setmTTFeedAd(ad)
            videoBean.setmAdId(rec.adId)
            videoBean.setmAdType(rec.adType)
            videoBean.setmAdRec25(rec)
            videos.add(videoBean)


            if (container != null) {
                // MATCH_PARENT params make the added view fill the container; the CENTER_IN_PARENT
                // rule is added only for the SDK-provided view.
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                container.removeAllViews()

                // Takes the first image only when imageList is non-null and non-empty; otherwise
                // image stays null.
                val image: TTImage? =
                    ad.imageList?.let { if (it.size > 0) it[0] else null }
                // The SDK view wins when present and a valid image is the fallback; with neither,
                // the container is left empty after the clear above.
                if (ad.adView != null) {
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    container.addView(ad.adView, params)
                } else if (image != null && image.isValid) {
                    val imageView = ImageView(context)
                    Glide.with(context as FragmentActivity)
                        .load(image.imageUrl)
                        .into(imageView)
                    container.addView(imageView, params)
                }
                // The ad's description fills both rec.title and the optional title view, so rec
                // already holds the title when registration receives it.
                rec.title = ad.description
                titleView?.text = ad.description
                AdCSJHelper.registerNativeAd(
                    context,
                    rec,
                    ad,
                    container,
                    descriptionView,
                    listener,
                    adContainer
                )
            }

        }
        // Only the first bean reaches the listener, as for draw-feed ads. The list is non-empty
        // here, so index 0 exists.
        listener?.onVideoAdShow(videos[0], rec.adType)
    }

}
