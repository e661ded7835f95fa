/*
 * Wraps the Kuaishou ad SDK (KsAdSDK) to load four ad formats: template feed ads, self-rendered
 * native ads, Draw ads and rewarded video. Each public load method first rejects an ad id that
 * does not parse as a Long. It then builds an AdScene from that id and passes a callback object to
 * the request manager. The SDK callbacks send events through AdBuryReport, write failure text into
 * the ADRec25's ad_error field, and forward events to the optional AdAllListener. Only the first
 * ad of any returned list is ever used, and adManage is fetched from KsAdSDK lazily, on the first
 * load call.
 */
package com.mg.xyvideo.common.ad.helper

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.erongdu.wireless.tools.log.Logger
import com.kwad.sdk.KsAdSDK
import com.kwad.sdk.SdkConfig
import com.kwad.sdk.export.config.KSAdVideoPlayConfig
import com.kwad.sdk.export.i.IAdRequestManager
import com.kwad.sdk.export.i.KsDrawAd
import com.kwad.sdk.export.i.KsFeedAd
import com.kwad.sdk.export.i.KsNativeAd
import com.kwad.sdk.export.i.KsRewardVideoAd
import com.kwad.sdk.nativead.KsAppDownloadListener
import com.kwad.sdk.protocol.model.AdScene
import com.kwad.sdk.video.VideoPlayConfig
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoBean

object AdKsHelper {
    private val TAG = javaClass.simpleName

    /**
     * 获取SDK的版本号
     * */
    val sdkVersion: String = KsAdSDK.getSDKVersion()

    @JvmOverloads
    fun init(context: Context, appId: String, appName: String = "com.zxy.video", debug: Boolean = true, showNotification: Boolean = true) {
        KsAdSDK.init(context, SdkConfig.Builder()
            .appId(appId)
            .appName(appName)
            .showNotification(showNotification) // 显示下载通知栏，主要针对下载类广告。true显示，false隐藏
            .debug(debug)
            .build())
    }

    /**
     * 加载快手Feed模板渲染广告
     * @param context
     * @param adRec25
     * @param adContainer 广告容器
     * @param adNum 请求广告的数量，取值范围为[1,5]
     * */
    fun loadFeedTemplateAd(context: Context, adRec25: ADRec25, adContainer: ViewGroup, listener: AdAllListener? = null, @IntRange(from = 1, to = 5) adNum: Int = 1) {
        // Requests adNum template ads but renders only the first one. The SDK builds that ad's
        // view, and this method places it into adContainer.
        Logger.b(TAG, "加载快手模板渲染广告：adId=${adRec25.adId}")
        // isAdIdInvalid returns true when the id is null or not a Long, so every load stops here on
        // a missing or non-numeric id, before the container is cleared.
        if (isAdIdInvalid(adRec25.adId)) return
        // The container is emptied synchronously, while the new ad arrives later in a callback.
        // Until onFeedAdLoad runs, the container stays blank.
        adContainer.removeAllViews()

        // The ?: 0 fallback is never reached, because isAdIdInvalid has just confirmed the id
        // parses. For example, adId "123" gives AdScene(123).
        val scene = AdScene(adRec25.adId?.toLongOrNull() ?: 0)
        // @IntRange is only a lint hint and is not checked at runtime, so values outside [1,5]
        // still reach the SDK.
        scene.adNum = adNum

        adManage.loadFeedAd(scene, object : IAdRequestManager.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                Logger.b(TAG, "加载Feed信息流广告失败：code=$code,msg=$msg")
                listener?.loadAdFail("code=$code,msg=$msg", adRec25.adType)
                // ad_error is assigned before the report call, so the ADRec25 passed to
                // AdBuryReport already holds this message.
                adRec25.ad_error = "code=$code,msg=$msg"
                AdBuryReport.reportBuryPoint(context, 0, adRec25)
            }

            override fun onFeedAdLoad(adList: MutableList<KsFeedAd>?) {
                Logger.b(TAG, "加载Feed信息流模板广告成功，大小为=${adList?.size ?: -1}")
                // The code-1 report is sent before the emptiness check. An empty list therefore
                // produces a code-1 report followed by a code-0 report on the same rec.
                AdBuryReport.reportBuryPoint(context, 1, adRec25)
                if (adList.isNullOrEmpty()) {
                    listener?.loadAdFail("feed template ad size = 0", adRec25.adType)
                    adRec25.ad_error = "feed template ad size = 0"
                    AdBuryReport.reportBuryPoint(context, 0, adRec25)
                    return
                }
                // After the check above, firstOrNull always finds an ad. Any further ads in the
                // list are dropped.
                adList.firstOrNull()?.let { ad ->
                    listener?.loadAdSuccess()
                    // The interaction listener is attached before getFeedView is called, so show
                    // and click callbacks are already wired when the view is added.
                    ad.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                        override fun onAdClicked() {
                            listener?.onAdClosed()
                            AdBuryReport.reportBuryPoint(context, 6, adRec25)
                            Logger.b(TAG, "点击了Feed模板广告")
                        }

                        override fun onAdShow() {
                            listener?.onAdExposed()
                            AdBuryReport.reportBuryPoint(context, 5, adRec25)
                            Logger.b(TAG, "展示了Feed模板广告")
                        }

                        override fun onDislikeClicked() {
                            listener?.dislike()
                            Logger.b(TAG, "点击了Feed模板广告的Dislike")
                        }
                    })
                    val adView = ad.getFeedView(context)
                    // addView throws IllegalStateException for a child that already has a parent.
                    // A view like that, or a null view, is reported with code 2 instead of being
                    // added.
                    if (adView != null && adView.parent == null) {
                        adContainer.addView(adView)
                    } else {
                        adRec25.ad_error = "addView()失败"
                        AdBuryReport.reportBuryPoint(context, 2, adRec25)
                    }
                }
            }
        })
    }

    /**
     * 加载快手自渲染广告，支持视频和单图两种
     * @param context
     * @param adRec25
     * @param adContainer 广告容器
     * @param descriptionView 广告描述文字控件，需要外部实时显示时需传入此参数
     * @param actionView 广告动作文案,需要外部实时显示时需传入此参数
     * @param adNum 请求广告的数量，取值范围为[1,5]
     * */
    fun loadSelfRenderAd(context: Context, adRec25: ADRec25, adContainer: ViewGroup, listener: AdAllListener? = null, descriptionView: TextView? = null, actionView: TextView? = null, @IntRange(from = 1, to = 5) adNum: Int = 1) {
        // Works like the template loader, except that this method builds the view itself from the
        // ad's material type.
        Logger.b(TAG, "加载快手自渲染广告：adId=${adRec25.adId}")
        if (isAdIdInvalid(adRec25.adId)) return
        adContainer.removeAllViews()

        val scene = AdScene(adRec25.adId?.toLongOrNull() ?: 0)
        scene.adNum = adNum

        adManage.loadNativeAd(scene, object : IAdRequestManager.NativeAdListener {
            override fun onError(code: Int, msg: String?) {
                Logger.b(TAG, "加载Feed信息流广告失败：code=$code,msg=$msg")
                listener?.loadAdFail("code=$code,msg=$msg", adRec25.adType)
                adRec25.ad_error = "code=$code,msg=$msg"
                AdBuryReport.reportBuryPoint(context, 0, adRec25)
            }

            override fun onNativeAdLoad(adList: MutableList<KsNativeAd>?) {
                AdBuryReport.reportBuryPoint(context, 1, adRec25)
                Logger.b(TAG, "加载Feed信息流自渲染广告成功，大小为=${adList?.size ?: -1}")
                if (adList.isNullOrEmpty()) {
                    listener?.loadAdFail("feed self render ad size =0", adRec25.adType)
                    adRec25.ad_error = "feed self render ad size =0"
                    AdBuryReport.reportBuryPoint(context, 0, adRec25)
                    return
                }
                adList.firstOrNull()?.let { ad ->
                    adRec25.title = ad.adDescription
                    adRec25.actionText = ad.actionDescription
                    listener?.loadAdSuccess()
                    // Rendering runs after loadAdSuccess. A rendering failure in renderByMaterial
                    // therefore reaches the listener after the success callback.
                    renderByMaterial(context, adContainer, descriptionView, actionView, adRec25, ad, listener)
                }
            }
        })
    }

    /**
     * 根据不同的广告类型渲染信息流自渲染广告
     * */
    private fun renderByMaterial(context: Context, container: ViewGroup, descriptionView: TextView?, actionView: TextView?, rec: ADRec25, ad: KsNativeAd, listener: AdAllListener?) {
        // Material type 1 goes to the video layout and type 2 to the single-image layout. Any
        // other value leaves itemView null.
        val itemView: View? = when (ad.materialType) {
            1 -> {
                getVideoItemView(context, container, descriptionView, actionView, rec, ad, listener)
            }
            2 -> {
                getSingleImageView(context, container, descriptionView, actionView, rec, ad, listener)
            }
            else -> null
        }
        // The else branch covers both a null itemView and one that already has a parent. Both
        // cases are logged and reported as an unsupported material type, with code 2.
        if (itemView != null && itemView.parent == null) {
            container.addView(itemView)
        } else {
            Logger.e(TAG, "不支持的素材类型：${ad.materialType}")
            listener?.loadAdFail("自渲染展示失败，不支持的素材类型：${ad.materialType}", "k_flow")
            rec.ad_error = "自渲染展示失败，不支持的素材类型：${ad.materialType}"
            AdBuryReport.reportBuryPoint(context, 2, rec)
        }
    }

    /**
     * 视频类型的自渲染广告
     * */
    private fun getVideoItemView(context: Context, container: ViewGroup, descriptionView: TextView?, actionView: TextView?, rec: ADRec25, ad: KsNativeAd, listener: AdAllListener?): View {
        // attachToRoot is false, so the inflated item gets layout params from container but is not
        // added to it here. renderByMaterial adds it afterwards.
        val itemView = LayoutInflater.from(context).inflate(R.layout.native_item_video, container, false)
        // The cast requires the root of native_item_video to be a ViewGroup; otherwise it throws
        // ClassCastException.
        bindCommonData(context, itemView as ViewGroup, container, descriptionView, actionView, rec, ad, listener)

        // The play callbacks only log and forward nothing to the listener.
        ad.setVideoPlayListener(object : KsNativeAd.VideoPlayListener {
            override fun onVideoPlayStart() {
                Logger.b(TAG, "onVideoPlayStart")
            }

            override fun onVideoPlayComplete() {
                Logger.b(TAG, "onVideoPlayComplete")
            }

            override fun onVideoPlayError(what: Int, extra: Int) {
                Logger.b(TAG, "onVideoPlayError")
            }
        })
        val videoView = ad.getVideoView(context, KSAdVideoPlayConfig.Builder()
            .setVideoSoundEnable(false) // 是否有声播放
            .setDataFlowAutoStart(false) // 非WiFi环境下，是否自动开播。true为自动开播；false为手动开播
            .build())
        // The video view is added straight to container, not to itemView. renderByMaterial then
        // adds itemView after it, so container ends up holding both, video first.
        if (videoView != null && videoView.parent == null) {
            container.addView(videoView)
        }

        return itemView
    }

    /**
     * 绑定自渲染广告的点击、曝光、描述文案以及下载监听
     * */
    private fun bindCommonData(context: Context, itemView: ViewGroup, container: ViewGroup, descriptionView: TextView?, actionView: TextView?, rec: ADRec25, ad: KsNativeAd, listener: AdAllListener?) {
        // Both the inflated item and the whole container are registered as click targets, so a tap
        // anywhere in the container counts as an ad click.
        val clickViews: MutableList<View> = ArrayList()
        clickViews.add(itemView)
        clickViews.add(container)
        ad.registerViewForInteraction(itemView, clickViews, object : KsNativeAd.AdInteractionListener {
            override fun onAdClicked(view: View?, nativeAd: KsNativeAd?) {
                listener?.onAdClosed()
                AdBuryReport.reportBuryPoint(context, 6, rec)
                Logger.b(TAG, "广告${ad.appName}被点击")
                // For interactionType 1 a centered toast announces the download on click, in
                // addition to the click report.
                if (1 == ad.interactionType) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
                    ToastUtils.showShort("开始下载${ad.appName}")
                }
            }

            override fun onAdShow(nativeAd: KsNativeAd?) {
                listener?.onAdExposed()
                AdBuryReport.reportBuryPoint(context, 5, rec)
                Logger.b(TAG, "广告${ad.appName}展示")
            }
        })
        // descriptionView is filled immediately, in the same pass as the load callback, so the
        // caller's TextView matches the ad being shown.
        descriptionView?.text = ad.adDescription
        // Action text is filled in for download and web-page ads; for other types actionView keeps
        // its previous text.
        when (ad.interactionType) {
            1 -> {
                Logger.b(TAG, "这是一个DOWNLOAD的快手广告")
                actionView?.text = ad.actionDescription
                // Only type-1 ads get a download listener. For other types, onDownloadFinished is
                // never forwarded.
                bindDownloadListener(ad, listener)
            }
            2 -> {
                Logger.b(TAG, "这是一个H5的快手广告")
                actionView?.text = ad.actionDescription
            }
        }
    }

    /**
     * 下载类广告的下载监听
     * */
    private fun bindDownloadListener(ad: KsNativeAd, listener: AdAllListener?) {
        // Of the download events, only completion reaches AdAllListener; idle, install and
        // progress updates are ignored.
        val ksAppDownloadListener = object : KsAppDownloadListener {
            override fun onDownloadFinished() {
                listener?.onDownloadFinished()
            }

            override fun onIdle() {
            }

            override fun onInstalled() {
            }

            override fun onProgressUpdate(progress: Int) {
            }
        }
        ad.setDownloadListener(ksAppDownloadListener)
    }

    /**
     * 单图类型的自渲染广告
     * */
    private fun getSingleImageView(context: Context, container: ViewGroup, descriptionView: TextView?, actionView: TextView?, rec: ADRec25, ad: KsNativeAd, listener: AdAllListener?): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.native_item_single_image, container, false)
        bindCommonData(context, itemView as ViewGroup, container, descriptionView, actionView, rec, ad, listener)
        // Only the first image is used, and only when isValid is true. Otherwise the item is
        // returned without a picture but is still added and clickable.
        val imageList = ad.imageList
        imageList?.firstOrNull()?.let { image ->
            if (image.isValid) {
                val imageView = itemView.findViewById<ImageView>(R.id.ad_image)
                // Glide.with on a finishing Activity would fail, so the load is skipped in that
                // case. An Application context matches neither check, so no image is loaded for it
                // either.
                if ((context is Activity && !context.isFinishing) || context is Fragment && !context.isDetached) {
                    Glide.with(context).load(image.imageUrl).into(imageView)
                }
            }
        }
        return itemView
    }

    /**
     * 加载快手Draw广告
     * @param context
     * @param adRec25
     * @param adNum 请求广告的数量，取值范围为[1,5]
     * */
    fun loadDrawAd(context: Context, adRec25: ADRec25, listener: AdAllListener? = null, @IntRange(from = 1, to = 5) adNum: Int = 1) {
        // Nothing is rendered here: the first Draw ad is wrapped in a VideoBean and handed to the
        // listener through onVideoAdShow.
        Logger.b(TAG, "加载快手Draw广告：adId=${adRec25.adId}")
        if (isAdIdInvalid(adRec25.adId)) return

        // toLong cannot throw here, because isAdIdInvalid already confirmed the id parses as a
        // Long.
        val scene = AdScene(adRec25.adId?.toLong() ?: 0)
        scene.adNum = adNum

        adManage.loadDrawAd(scene, object : IAdRequestManager.DrawAdListener {
            override fun onError(code: Int, msg: String?) {
                Logger.b(TAG, "加载快手Draw广告失败：code=$code,msg=$msg")
                listener?.loadAdFail("code=$code,msg=$msg", adRec25.adType)
                adRec25.ad_error = "code=$code,msg=$msg"
                AdBuryReport.reportBuryPoint(context, 0, adRec25)
            }

            override fun onDrawAdLoad(adList: MutableList<KsDrawAd>?) {
                AdBuryReport.reportBuryPoint(context, 1, adRec25)
                Logger.b(TAG, "快手Draw广告>>>onDrawAdLoad")
                // CollectionUtils.isEmpty is true for both null and empty lists. The ?. on the
                // following line is still needed because that call does not smart-cast adList.
                if (CollectionUtils.isEmpty(adList)) {
                    Logger.b(TAG, "快手Draw广告数据为空")
                    listener?.loadAdFail("快手Draw广告数据为空", adRec25.adType)
                    adRec25.ad_error = "快手Draw广告数据为空"
                    AdBuryReport.reportBuryPoint(context, 0, adRec25)
                    return
                }
                adList?.firstOrNull()?.let {
                    // The VideoBean is marked isAd and carries the Draw ad, the rec and its id and
                    // type, so whoever receives it can tell it apart from ordinary videos.
                    val videoBean = VideoBean()
                    videoBean.isAd = true
                    videoBean.ksDrawAd = it
                    videoBean.mAdId = adRec25.adId
                    videoBean.aDRec25 = adRec25
                    videoBean.mAdType = adRec25.adType
                    listener?.onVideoAdShow(videoBean, adRec25.adType)
                }
            }
        })
    }

    /**
     * 加载快手的激励视频广告
     * @param context
     * @param adRec25
     * */
    fun loadRewardVideoAd(context: Context, adRec25: ADRec25, listener: AdAllListener? = null, isVertical: Boolean = true) {
        // Unlike the other loaders, this one sets no adNum, so the scene keeps whatever default
        // AdScene has.
        Logger.b(TAG, "加载快手激励视频广告：adId=${adRec25.adId}")
        if (isAdIdInvalid(adRec25.adId)) return
        val scene = AdScene(adRec25.adId?.toLong() ?: 0)

        adManage.loadRewardVideoAd(scene, object : IAdRequestManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                Logger.e(TAG, "加载快手激励视频广告失败：code=$code,msg=$msg")
                listener?.loadAdFail("code=$code,msg=$msg", adRec25.adType)
                adRec25.ad_error = "code=$code,msg=$msg"
                AdBuryReport.reportBuryPoint(context, 0, adRec25)
            }

            override fun onRewardVideoAdLoad(adList: MutableList<KsRewardVideoAd>?) {
                Logger.b(TAG, "加载快手激励视频广告>>>onRewardVideoAdLoad")
                // Here the code-1 report is sent only after the emptiness check, so an empty list
                // produces just the code-0 report.
                if (CollectionUtils.isEmpty(adList)) {
                    Logger.e(TAG, "快手激励视频广告数据为空")
                    listener?.loadAdFail("快手激励视频广告数据为空", adRec25.adType)
                    adRec25.ad_error = "快手Draw广告数据为空"
                    AdBuryReport.reportBuryPoint(context, 0, adRec25)
                    return
                }

                AdBuryReport.reportBuryPoint(context, 1, adRec25)
                adList?.firstOrNull()?.let {
                    listener?.loadAdSuccess()
                    // The ad is shown as soon as it loads, right after loadAdSuccess; there is no
                    // separate show call for callers.
                    showRewardVideoAd(context, adRec25, it, isVertical, listener)
                }
            }
        })
    }

    /**
     * Assumes setRewardAdInteractionListener must be in place before showRewardVideoAd, which is
     * the order used below.
     */
    private fun showRewardVideoAd(context: Context, rec: ADRec25, ad: KsRewardVideoAd, isVertical: Boolean = true, listener: AdAllListener? = null) {
        // An ad that loaded but reports isAdEnable false takes the same failure path as a load
        // error: ad_error is set and code 0 is reported.
        if (!ad.isAdEnable) {
            Logger.b(TAG, "暂无可用激励视频广告，请等待缓存加载或者重新刷新")
            rec.ad_error = "暂无可用激励视频广告，请等待缓存加载或者重新刷新"
            listener?.loadAdFail("暂无可用激励视频广告，请等待缓存加载或者重新刷新", rec.adType)
            AdBuryReport.reportBuryPoint(context, 0, rec)
            return
        }
        // A null config leaves orientation to the SDK. Passing isVertical = false builds a config
        // with showLandscape(true).
        val videoConfig = if (isVertical) null else VideoPlayConfig.Builder().showLandscape(true).build()

        // onPageDismiss forwards onAdReady. onRewardVerify only logs, so the reward itself is
        // never passed to AdAllListener.
        ad.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onPageDismiss() {
                listener?.onAdReady()
                Logger.b(TAG, "快手激励视频广告关闭")
            }

            override fun onVideoPlayError(what: Int, extra: Int) {
                // A playback error is reported with code 2 but does not call the listener.
                AdBuryReport.reportBuryPoint(context, 2, rec)
                Logger.e(TAG, "快手激励视频广告播放失败")
            }

            override fun onVideoPlayEnd() {
                Logger.b(TAG, "快手激励视频广告播放结束")
            }

            override fun onVideoPlayStart() {
                listener?.onAdExposed()
                AdBuryReport.reportBuryPoint(context, 5, rec)
                Logger.b(TAG, "快手激励视频广告开始播放")
            }

            override fun onRewardVerify() {
                Logger.b(TAG, "快手激励视频广告获取激励")
            }

            override fun onAdClicked() {
                listener?.onAdClosed()
                AdBuryReport.reportBuryPoint(context, 6, rec)
                Logger.b(TAG, "快手激励视频广告被点击")
            }
        })

        // Showing requires an Activity. With any other context the ad is loaded but never shown,
        // and the listener, which has already received loadAdSuccess, gets no further callback.
        if (context is Activity) {
            ad.showRewardVideoAd(context, videoConfig)
        } else {
            Logger.e(TAG, "快手激励视频广告传入的context不是Activity")
        }
    }

    /**
     * 广告id为空或者不合法时返回true
     * */
    private fun isAdIdInvalid(adId: String?): Boolean {
        // toLongOrNull returns null for null, for non-numeric text and for values that overflow a
        // Long. For example, null, "abc" and "99999999999999999999" all return true, while "12"
        // returns false.
        if (adId?.toLongOrNull() == null) {
            Logger.b(TAG, "广告id为空或者不合法：adId=$adId")
            return true
        }
        return false
    }

    /**
     * by lazy uses synchronized initialization by default, so the manager is created once, on
     * whichever load call first touches it.
     */
    private val adManage: IAdRequestManager by lazy { KsAdSDK.getLoadManager() }
}
