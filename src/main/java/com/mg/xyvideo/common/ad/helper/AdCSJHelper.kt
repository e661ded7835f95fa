/*
 * Wraps the com.bytedance openadsdk SDK: each loader builds an AdSlot for one ad format (draw
 * feed, feed, native, express template, banner, reward video, full-screen video, splash) and hands
 * it to a TTAdNative. The SDK's asynchronous callbacks are then forwarded to an optional
 * AdAllListener. On a successful load the work moves into shared helpers: registerNativeAd and
 * bindTTNativeClick wire self-rendered ads to their views, bindAdListener adds an express ad to
 * its container only when rendering succeeds, and bindInteraction with bindDownloadListener wires
 * full-screen video ads. Empty results go to loadAdFail, SDK errors to onError, and video caching
 * or the end of a splash goes to dofinish. Several loaders cast their context to BaseActivity or
 * Activity, so callers must pass one.
 */
package com.mg.xyvideo.common.ad.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.erongdu.wireless.tools.log.Logger
import com.mg.global.TTADConstant
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.common.TTAdManagerHolder
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.utils.DeviceUtil
import com.mg.xyvideo.utils.UIUtils
import com.mg.xyvideo.views.dialog.DislikeDialog

/**
 * 功能： 基于穿山甲的工具类
 */
object AdCSJHelper {

    /**
     * Set once by init when the object is first accessed, and never changed after that.
     */
    private val sdkVersion: String
    val TAG = AdCSJHelper::class.java.simpleName
    private const val DEBUG = false

    /**
     * Runs on the first touch of AdCSJHelper, so even a call such as getSdkVersion is what
     * triggers the query to the SDK's ad manager.
     */
    init {
        sdkVersion = TTAdSdk.getAdManager().sdkVersion
    }

    // ========================================= public ==========================================


    /**
     * 获取SDK版本号
     * @return String
     */
    fun getSdkVersion(): String {
        return sdkVersion
    }


    /**
     * JvmOverloads lets Java callers leave out the trailing listener.
     */
    @JvmOverloads
    fun loadDrawFeedAd(context: Context, adRec25: ADRec25, mTTNativeAd: TTAdNative, listener: AdAllListener? = null) {
        // If the context is not a BaseActivity, this throws ClassCastException before any request
        // is sent.
        val activity = context as BaseActivity
        // The constant draw-feed code id is used only when adId is null.
        val codeId = adRec25.adId ?: TTADConstant.drawFeedCodeId
        // The accepted image size is the full screen in pixels, and the slot asks for a single ad.
        val adSlot: AdSlot = AdSlot.Builder().
            setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(DeviceUtil.getScreenWidth(context), DeviceUtil.getScreenHeight(context))
            .setAdCount(1).build()

        mTTNativeAd.loadDrawFeedAd(adSlot, object : TTAdNative.DrawFeedAdListener {
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }

            override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd>?) {
                // A null or empty result fails through loadAdFail, so the caller can move on.
                if (ads.isNullOrEmpty()) {
                    listener?.loadAdFail("广告数据为空", adRec25.adType)
                    return
                }
                for (ad in ads) {
                    // Each ad gets the activity so that download-type ads can start their app
                    // download from it.
                    ad.setActivityForDownloadApp(activity)
                }
                // The ad list is handed to the caller as it is; nothing is rendered or registered
                // here.
                listener?.onDrawFeedAdLoad(ads)
            }
        })
    }


    /**
     * 信息流
     */
    @JvmOverloads
    fun loadFeedAd(context: Context, adRec25: ADRec25, mTTNativeAd: TTAdNative, adFrameLayout: ViewGroup?, ad_action: TextView?, dislike: TextView?, listener: AdAllListener? = null, qqContainer: ViewGroup? = null) {
        // Same cast as in loadDrawFeedAd: a context that is not a BaseActivity throws here.
        val activity = context as BaseActivity
        // Unlike the draw-feed loader, adId is passed with no fallback. The slot asks for one
        // 640x320 image ad.
        val adSlot = AdSlot.Builder().setCodeId(adRec25.adId).setImageAcceptedSize(640, 320).setSupportDeepLink(true).setAdCount(1).build()
        // 拉取广告
        val ttNativeAdListener = object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                // With no ad, or no container to register it in, the listener is told of a failure.
                if (ads.isNullOrEmpty() || adFrameLayout == null) {
                    listener?.loadAdFail("没有可展示的广告", adRec25.adType)
                    return
                }
                // Only the first ad is used.
                val ad = ads[0]
                ad.setActivityForDownloadApp(activity)
                // Registration happens before loadAdSuccess, so when the caller hears of success,
                // the container already responds to clicks and shows.
                registerNativeAd(context, adRec25, ad, adFrameLayout, ad_action, listener, qqContainer)
                listener?.loadAdSuccess()
                // Dislike hides the whole container instead of removing its views, so the ad stays
                // registered to it.
                dislike?.setOnClickListener { adFrameLayout.visibility = View.GONE }
            }
        }
        // The request is sent only after the listener object exists; every result comes back
        // through it asynchronously.
        mTTNativeAd.loadFeedAd(adSlot, ttNativeAdListener)
    }

    /**
     * 注册安卓原生广告
     * @param activity
     * @param adRec //广告对象
     * @param ad //广告数据
     * @param layoutAd //广告容器
     * @param ad_action //广告按钮
     * @param qqContainer //额外添加的点击区域，不需要时传null
     */
    fun registerNativeAd(activity: Context, adRec: ADRec25?, ad: TTNativeAd, layoutAd: ViewGroup, ad_action: TextView?, listener: AdAllListener?, qqContainer: ViewGroup? = null) {
        // The container is the only plain click view. The same mutable list is given to
        // onViewsRegistered before registration, so anything the listener adds to it is registered
        // as a click view too.
        val clickViews = ArrayList<View>()
        clickViews.add(layoutAd)
        val creativeViews: MutableList<View> = ArrayList()
        listener?.onViewsRegistered(clickViews)

        // The call-to-action view shows the ad's button text and becomes a creative view, so taps
        // on it arrive as onAdCreativeClick.
        if (ad_action != null) {
            ad_action.text = ad.buttonText
            creativeViews.add(ad_action)
        }
        // 额外添加的点击区域
        if (qqContainer != null) {
            creativeViews.add(qqContainer)
        }
        /**
         * 注册原生广告后，广告视图和广告事件会监听响应
         */
        ad.registerViewForInteraction(
            layoutAd,
            clickViews,
            creativeViews,
            object : TTNativeAd.AdInteractionListener {
                // Both click kinds end in the same onAdClicked, so the listener cannot tell a
                // container tap from a creative tap.
                override fun onAdClicked(view: View?, ttNativeAd: TTNativeAd?) {
                    listener?.onAdClicked()
                }

                override fun onAdCreativeClick(view: View?, ttNativeAd: TTNativeAd?) {
                    listener?.onAdClicked()
                }

                // Shows are forwarded as they come from the SDK; no bury report is sent on this
                // path.
                override fun onAdShow(ttNativeAd: TTNativeAd?) {
                    listener?.onAdShow()
                }
            }
        )
    }

    /**
     * 模板广告
     * @param context
     * @param adRec25
     * @param pTTNativeAd
     * @param pAdContainer
     * @param expressViewWidth
     * @param expressViewHeight
     * @param listener
     */
    @JvmOverloads
    fun loadNativeExpressAd(context: Context, adRec25: ADRec25, pTTNativeAd: TTAdNative, pAdContainer: ViewGroup, expressViewWidth: Float, expressViewHeight: Float = 0F, listener: AdAllListener? = null) {
        // The container is cleared before the request so an old ad is not left showing while the
        // new one loads.
        pAdContainer.removeAllViews()
        pTTNativeAd.loadNativeExpressAd(AdSlot.Builder()
            .setCodeId(adRec25.adId)
            .setSupportDeepLink(true) // 模板广告需要设置期望个性化模板广告的大小,单位dp
            .setAdCount(1)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .setImageAcceptedSize(640, 320).build(), object : TTAdNative.NativeExpressAdListener {

            /**
             * 模板广告加载
             */
            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                if (ads == null || ads.isEmpty()) {
                    listener?.loadAdFail("广告数据为空", adRec25.adType)
                    return
                }

                // Every returned ad is bound to the same container. Because onRenderSuccess clears
                // the container before adding its view, the ad whose render finishes last is the
                // one left visible.
                for (ad in ads) {
                    pAdContainer.removeAllViews()
                    bindAdListener(context, pAdContainer, ad, adRec25, listener)
                    //call render before showing ad
                    ad.render()
                }
                // Success is reported once rendering has been requested, not when it is done; the
                // view appears later, through renderAdSuccess.
                listener?.loadAdSuccess()
            }

            /**
             * 模板加载失败
             */
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }
        })
    }

    /**
     * 模板 Draw 信息流
     */
    @JvmOverloads
    fun loadExpressDrawFeedAd(context: Context, adRec25: ADRec25, pTTNativeAd: TTAdNative, adCount: Int = 1, listener: AdAllListener? = null) {
        // Here the fallback code id covers an empty adId as well as null, which is wider than the
        // check in loadDrawFeedAd.
        val adSlot = AdSlot.Builder().setCodeId(if (adRec25.adId.isNullOrEmpty()) TTADConstant.drawFeedCodeId else adRec25.adId)
            .setSupportDeepLink(true).setAdCount(adCount)
            .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(context), UIUtils.getScreenHeightDp(context).toFloat())
            .setImageAcceptedSize(DeviceUtil.getScreenWidth(context), DeviceUtil.getScreenHeight(context)).build()
        pTTNativeAd.loadExpressDrawFeedAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                if (ads.isNullOrEmpty()) {
                    listener?.loadAdFail("广告数据为空", adRec25.adType)
                    return
                }
                for (ad in ads) {
                    // Rendering starts for every ad before the list is handed over. Any render
                    // results reach only an interaction listener that the caller sets on the ads.
                    ad.render()
                }
                // All loaded ads are passed on, up to adCount.
                listener?.onExpressAdLoad(ads)
            }
        })
    }


    /**
     * 原生广告
     */
    @JvmOverloads
    fun loadNativeAd(context: Context, adRec25: ADRec25, layout: ViewGroup, mTvAction: TextView? = null, listener: AdAllListener? = null) {
        // 创建TTAdNative对象
        val mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        // The slot asks for a 344x600 image.
        val adSlot = AdSlot.Builder().setCodeId(adRec25.adId).setSupportDeepLink(true).setNativeAdType(1)
                .setImageAcceptedSize(344, 600).build()
        // Each call creates a new TTAdNative from the context instead of taking one from the
        // caller.
        mTTAdNative.loadNativeAd(adSlot, object : TTAdNative.NativeAdListener {
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }

            override fun onNativeAdLoad(ads: List<TTNativeAd>?) {
                if (ads.isNullOrEmpty()) {
                    listener?.loadAdFail("广告数据为空", adRec25.adType)
                    return
                }
                // The layout is passed both as the container and as the single click view, so a
                // tap anywhere on it counts as an ad click.
                bindTTNativeClick(context, adRec25, layout, mTvAction, layout, ads[0], listener)
                listener?.loadAdSuccess()
            }
        })
    }


    /**
     * 创建一个绑定
     */
    private fun bindTTNativeClick(context: Context, adRec: ADRec25, adFrameLayout: ViewGroup?, mTvAction: TextView?, clickView: View, ttNativeAd: TTNativeAd, listener: AdAllListener?) {
        val clickViews: MutableList<View> = ArrayList()
        clickViews.add(clickView)
        val creativeViews: MutableList<View> = ArrayList()
        creativeViews.add(clickView)

        // 上报广告展示
        AdBuryReport.reportBuryPoint(context, 3, adRec)
        // The bury report above is sent at bind time, before the SDK confirms the ad was shown. A
        // null container throws here; loadNativeAd always passes its non-null layout.
        ttNativeAd.registerViewForInteraction(
            adFrameLayout!!,
            clickViews,
            null,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    listener?.onAdClicked()
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    listener?.onAdClicked()
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    // The button text is filled in only when the ad is shown, and it is taken from
                    // the ad passed to this callback.
                    mTvAction?.text = ad?.buttonText
                    listener?.onAdShow()
                }
            }
        )
    }

    /**
     * Banner 模板广告，拉取广告时传递期望的宽高
     */
    @JvmOverloads
    fun loadBannerExpressAd(pContext: Activity, adRec25: ADRec25, pTTNativeAd: TTAdNative, pAdContainer: ViewGroup, expressViewWidth: Float, expressViewHeight: Float, adCount: Int = 1, listener: AdAllListener? = null) {
        // adCount defaults to 1.
        pTTNativeAd.loadBannerExpressAd(AdSlot.Builder()
            .setCodeId(adRec25.adId)
            .setSupportDeepLink(true).setAdCount(adCount) // 模板广告需要设置期望个性化模板广告的大小,单位dp
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .setImageAcceptedSize(640, 320).build(), object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                if (ads.isNullOrEmpty()) {
                    listener?.loadAdFail("广告数据为空", adRec25.adType)
                    return
                }
                val ad = ads[0]
                // Only the first ad is bound and rendered, even when adCount asks for more.
                bindAdListener(pContext, pAdContainer, ad, adRec25, listener)
                // The ad is rendered after bindAdListener, so onRenderSuccess is already in place
                // to add the view to pAdContainer.
                ad.render()
                // As in loadNativeExpressAd, success comes before rendering has finished.
                listener?.loadAdSuccess()
            }
        })
    }


    /**
     * There is no JvmOverloads, so Java callers must pass every argument. By default a new
     * TTAdNative is built from the context.
     */
    fun loadRewardVideoAd(context: Context, adRec: ADRec25, mTTNativeAd: TTAdNative = TTAdManagerHolder.get().createAdNative(context), adCount: Int = 0, listener: AdAllListener?) {
        val metrics = DisplayMetrics()
        // The context must be an Activity, or this cast throws.
        val activity: Activity = context as Activity
        // The reward name, amount and media extra are fixed. Unlike getTTNativeVideoAD, no user id
        // is set.
        val adSlot: AdSlot = AdSlot.Builder().setCodeId(adRec.adId)
            .setSupportDeepLink(true).setRewardName("视频解锁") // 奖励的名称
            .setRewardAmount(1) // 奖励的数量
            .setMediaExtra("media_extra") // 用户透传的信息
            .setOrientation(TTAdConstant.VERTICAL) // 期望视频的播放方向
            .build()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        mTTNativeAd.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }

            override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd?) {
                // The video is shown as soon as it loads, without waiting for caching. The
                // listener is not told of the load itself.
                ttRewardVideoAd?.showRewardVideoAd(activity)
            }

            override fun onRewardVideoCached() {
                // Caching completion is the only success signal the listener gets on this path.
                listener?.dofinish()
            }
        })
    }

    /**
     * 全屏视频广告
     */
    @JvmOverloads
    fun loadFullScreenVideoAd(adRec: ADRec25, needRenderVideoCode: Int = TTAdConstant.VERTICAL, listener: AdAllListener? = null) { // 创建全屏广告请求参数AdSlot
        // The request uses the application instance, so no Activity is needed. The loaded ad goes
        // back to the caller, who must show it.
        val mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApplication.instance)
        // The orientation comes from needRenderVideoCode, which defaults to vertical.
        val adSlot: AdSlot = AdSlot.Builder().setCodeId(adRec.adId)
            .setSupportDeepLink(true)
            .setOrientation(needRenderVideoCode) // 期望视频的播放方向
            .build()
        // 请求广告

        mTTAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }

            override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
                // A null ad ends the callback without telling the listener anything.
                if (ttFullScreenVideoAd == null) {
                    return
                }
                Logger.b(TAG, describeType(ttFullScreenVideoAd.fullVideoAdType))
                bindInteraction(ttFullScreenVideoAd, adRec)
                bindDownloadListener(ttFullScreenVideoAd, listener)
                // Interaction and download listeners are already attached when the caller receives
                // the ad.
                listener?.onFullScreenVideoAdLoad(ttFullScreenVideoAd)
            }

            override fun onFullScreenVideoCached() {
                // dofinish fires once the video is cached, separately from the load callback
                // above.
                listener?.dofinish()
            }
        })
    }


    /**
     * 返回全屏视频广告类型的描述
     * @param type
     * @return
     */
    fun describeType(type: Int): String {
        // Three SDK type constants map to their own labels, and every other value gets the
        // fallback label. For example, AD_TYPE_PLAYABLE yields "纯Playable，type=" followed by that
        // constant's value.
        when (type) {
            TTAdConstant.AD_TYPE_COMMON_VIDEO -> return "普通全屏视频，type=$type"
            TTAdConstant.AD_TYPE_PLAYABLE_VIDEO -> return "Playable全屏视频，type=$type"
            TTAdConstant.AD_TYPE_PLAYABLE -> return "纯Playable，type=$type"
            else -> return "未知类型+type=$type"
        }
    }

    /**
     * 广告交互监听
     */
    fun bindInteraction(ttFullScreenVideoAd: TTFullScreenVideoAd, adRec: ADRec25) {
        // Only onAdShow does anything, and it just logs the ad id. Close, skip, completion and bar
        // clicks never reach AdAllListener.
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                Logger.b(TAG, "onAdShow: " + adRec.adId)
            }

            override fun onAdVideoBarClick() {
            }

            override fun onAdClose() {
            }

            override fun onVideoComplete() {
            }

            override fun onSkippedVideo() {
            }
        })
    }

    /**
     * 应用下载
     */
    fun bindDownloadListener(ttFullScreenVideoAd: TTFullScreenVideoAd, listener: AdAllListener?) {
        // Each ad gets its own download listener, which passes only the download-finished event on
        // to the listener.
        ttFullScreenVideoAd.setDownloadListener(AdAppDownloadListener(listener))
    }

    /**
     * 激励视频广告
     */
    fun getTTNativeVideoAD(context: Context, adRec: ADRec25, codeId: String?, mTTNativeAd: TTAdNative, adType: Int, adContainer: ViewGroup?, listener: AdAllListener?) {
        val metrics = DisplayMetrics()
        val activity = context as BaseActivity
        val windowManager: WindowManager = activity.windowManager
        // The window's pixel size, read here, becomes the accepted image size of the slot.
        windowManager.defaultDisplay.getMetrics(metrics)
        mTTNativeAd.loadRewardVideoAd(AdSlot.Builder().setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels)
            .setRewardName("视频解锁")
            .setRewardAmount(1)
            .setUserID(UserInfoStore.id.toString())
            .setMediaExtra("media_extra")
            .setOrientation(TTAdConstant.VERTICAL)
            .build(), object : TTAdNative.RewardVideoAdListener {

            // 加载失败
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }

            // 视频缓存到本地完成
            override fun onRewardVideoCached() {
                listener?.dofinish()
            }

            // 视频广告加载完成，播放广告
            override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd?) {
                // The video plays in the activity as soon as it loads, even before
                // onRewardVideoCached.
                ttRewardVideoAd?.showRewardVideoAd(activity)
            }
        })
    }

    /**
     * 全屏视频广告，加载完成后直接播放
     */
    fun getTTNativeFullVideoAD(context: Context, adRec: ADRec25, codeId: String?, mTTNativeAd: TTAdNative, adType: Int, adContainer: ViewGroup?, listener: AdAllListener?) {
        val metrics = DisplayMetrics()
        val activity = context as BaseActivity
        val windowManager: WindowManager = activity.windowManager
        // The metrics are read the same way as in getTTNativeVideoAD and sized into the slot
        // below.
        windowManager.defaultDisplay.getMetrics(metrics)
        mTTNativeAd.loadFullScreenVideoAd(AdSlot.Builder().setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels)
            .setOrientation(TTAdConstant.VERTICAL)
            .build(), object : TTAdNative.FullScreenVideoAdListener {
            // 加载失败
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)

            }

            // 视频缓存完成
            override fun onFullScreenVideoCached() {
                listener?.dofinish()
            }

            // 视频广告加载完成
            override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
                // A null ad returns silently, and nothing is reported.
                if (ttFullScreenVideoAd == null) {
                    return
                }
                // 广告交互监听
                bindInteraction(ttFullScreenVideoAd, adRec)
                // 应用下载
                bindDownloadListener(ttFullScreenVideoAd, listener)

                // 播放广告
                ttFullScreenVideoAd.showFullScreenVideoAd(activity)
            }
        })
    }

    /**
     * 为模板广告设置 dislike，customStyle 为 true 时使用自定义弹窗
     */
    private fun bindDislike(context: Context, pAdContainer: ViewGroup?, ttNativeExpressAd: TTNativeExpressAd, customStyle: Boolean) { // 自定义样式
        // With a non-Activity context, no dislike handling is attached at all.
        if (context !is Activity) {
            return
        }
        if (customStyle) {
            // The custom style needs filter words; if there are none, the method returns without
            // setting any dislike.
            var words = ttNativeExpressAd.filterWords
            if (words == null || words.isEmpty()) {
                return
            }

            // Picking any filter word in the dialog clears the container.
            val mDislikeDialog = DislikeDialog(context, words)
            mDislikeDialog.setOnDislikeItemClick(object : DislikeDialog.OnDislikeItemClick {
                override fun onItemClick(filterWord: FilterWord) {
                    pAdContainer?.removeAllViews()
                }
            })
            ttNativeExpressAd.setDislikeDialog(mDislikeDialog)
        } else {
            // The SDK's own dislike UI is used. A selection clears the container, while cancel and
            // refuse leave it as it is.
            ttNativeExpressAd.setDislikeCallback(
                context,
                object : TTAdDislike.DislikeInteractionCallback {
                    override fun onSelected(position: Int, value: String?) {
                        pAdContainer?.removeAllViews()
                    }

                    override fun onCancel() {
                    }

                    override fun onRefuse() {
                    }
                }
            )
        }
    }


    /**
     * 设置模板广告的交互监听，下载类广告另设下载监听
     */
    fun bindAdListener(context: Context, pAdContainer: ViewGroup?, ad: TTNativeExpressAd, adRec: ADRec25, listener: AdAllListener? = null) { //设置广告互动监听回调
        // Both shown callers set this listener before calling render, so onRenderSuccess cannot be
        // missed.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                listener?.onAdClicked()
            }

            override fun onAdShow(view: View?, type: Int) {
                // A bury report is sent on every show callback, before the listener is told.
                AdBuryReport.reportBuryPoint(context, 3, adRec)
                listener?.onAdShow()
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                // A null message reaches the listener as an empty string.
                listener?.onError(code, msg.orEmpty())
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                // Clearing first means the container holds only the newly rendered view.
                pAdContainer?.removeAllViews()
                pAdContainer?.addView(view)
                // The listener gets the ad type, so one listener can tell which kind of ad
                // rendered.
                listener?.renderAdSuccess(adRec.adType)
            }
        })
        // Only ads whose interaction type is download get a download listener; all others return
        // here.
        if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD != ad.interactionType) {
            return
        }

        ad.setDownloadListener(AdAppDownloadListener(listener))

    }

    /**
     * 开屏广告
     */
    fun loadSplashAd(context: Context, adRec25: ADRec25, adLayout: ViewGroup, listener: AdAllListener? = null) {
        val splashADListener: TTAdNative.SplashAdListener = object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String) {
                listener?.onError(code, message)
            }

            override fun onTimeout() {
                // A timeout ends the splash through dofinish, not onError.
                listener?.dofinish()
            }

            override fun onSplashAdLoad(ad: TTSplashAd?) {
                if (ad == null) {
                    // A null ad also just finishes the splash, with no error reported.
                    listener?.dofinish()
                    return
                }
                // Skipping the splash or the end of its countdown ends it through dofinish too.
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    // Clicks and SDK show events are not forwarded; the show is reported below, as
                    // soon as the view is added.
                    override fun onAdClicked(view: View?, type: Int) {
                    }

                    override fun onAdShow(view: View?, type: Int) {
                    }

                    override fun onAdSkip() {
                        listener?.dofinish()
                    }

                    override fun onAdTimeOver() {
                        listener?.dofinish()
                    }
                })
                // Clearing the layout first leaves only the splash view inside it.
                adLayout.removeAllViews()
                adLayout.addView(ad.splashView)
                // The report, loadAdSuccess and onAdShow all fire right after the view is added,
                // not on the SDK's own show callback.
                AdBuryReport.reportBuryPoint(context, 3, adRec25)
                listener?.loadAdSuccess()
                listener?.onAdShow()
            }
        }
        // A null adId falls back to the splash constant. The request below passes 2000 ms as its
        // timeout, and when it runs out, onTimeout finishes the splash.
        val adSlot = AdSlot.Builder().setCodeId(adRec25.adId ?: TTADConstant.splashCodeId)
            .setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build()
        // 调用loadSplashAd请求开屏广告
        TTAdManagerHolder.get().createAdNative(context).loadSplashAd(adSlot, splashADListener, 2000)
    }

    /**
     * 应用下载监听
     */
    class AdAppDownloadListener(val adListener: AdAllListener?) : TTAppDownloadListener {

        override fun onIdle() {
            // Only logged; the listener is not told.
            Logger.b(TAG, " onIdle:开始下载")
        }

        @SuppressLint("SetTextI18n")
        override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String) {
            // A total of zero or below logs 0 percent, which avoids dividing by zero when the size
            // is unknown.
            if (totalBytes <= 0L) {
                Logger.b(TAG, "下载《$appName》中 percent: 0")
            } else {
                // The math is Long and truncating: 5,000,000 of 15,000,000 gives 500,000,000 /
                // 15,000,000 = 33.
                Logger.b(TAG, "下载《$appName》中 percent: " + currBytes * 100 / totalBytes)
            }
        }

        override fun onInstalled(fileName: String?, appName: String) {
            Logger.b(TAG, "《$appName》onInstalled")
        }

        override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String) {
            Logger.b(TAG, "《$appName》onDownloadFinished")
            // Of all the download events, only this one reaches the listener.
            adListener?.onDownloadFinished()
        }

        @SuppressLint("SetTextI18n")
        override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String) {
            // Same guard and Long percent math as in onDownloadActive.
            if (totalBytes <= 0L) {
                Logger.b(TAG, "下载《$appName》暂停 percent: 0")
            } else {
                Logger.b(TAG, "下载《$appName》暂停 percent: " + currBytes * 100 / totalBytes)
            }
        }

        override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String) {
            // A failed download is only logged, and the listener gets no callback.
            Logger.b(TAG, "《$appName》onDownloadFailed")
        }
    }

}
