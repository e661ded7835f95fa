/*
 * Wraps the com.qq.e ad SDK so the rest of the app can load express, banner, self-rendered native,
 * splash and reward-video ads into views the caller supplies. Each public load method builds an
 * SDK object with an anonymous listener and starts the request. The SDK later calls back into that
 * listener, which forwards the outcome to the optional AdAllListener and reports a numbered point
 * through AdBuryReport.reportBuryPoint with the same ADRec25. Failure paths write a message into
 * adRec25.ad_error before reporting, so the record carries the reason with it. The self-rendered
 * path runs in order through clearAdViews, prepareNativeUnifiedAd, showNativeUnifiedAd and
 * bindAdImages, sharing one AQuery rooted at the ad's layout.
 */
package com.mg.xyvideo.common.ad.helper

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.androidquery.AQuery
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.erongdu.wireless.tools.log.Logger
import com.mg.global.GTDConstant
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.utils.log.LogUtil
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.VideoPreloadListener
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.wittyneko.base.utils.logcat
import java.util.Calendar

/**
 * 广点通帮助类
 *
 */
object AdGDTHelper {

    const val SDK_VERSION = "4.176.1046"

    /**
     * Log tag for every Logger.debug and Logger.e call in this object, taken from the object's
     * simple class name.
     */
    private val TAG = AdGDTHelper::class.java.simpleName

    /**
     * context is nullable here, but every callback dereferences it with !!, so a caller must pass
     * a non-null context or the first callback throws a NullPointerException.
     */
    fun loadExpressAd(context: Context?, adRec25: ADRec25, layout: ViewGroup, listener: AdAllListener? = null) {
        // When adRec25.adId is null, the express ad id from GTDConstant is used instead, so a
        // record without an id still makes a request.
        val mAdManager = NativeExpressAD(context, ADSize(-1, -2), "YOUR_GDT_APP_ID",
                adRec25.adId ?: GTDConstant.getNativeExpressAdId(), object : NativeExpressAD.NativeExpressADListener {
            override fun onADLoaded(list: List<NativeExpressADView>) {
                Logger.debug(TAG, "GDTAD onADLoaded")
                // Only the first returned view is shown; loadAD(1) below asks for a single ad, and
                // an empty list is reported as a failure with a fixed message instead.
                if (list.isNotEmpty()) {
                    AdBuryReport.reportBuryPoint(context!!, 1, adRec25)
                    val thirdAdView = list[0]
                    val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT)
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    layout.addView(thirdAdView, params)
                    // The view is attached before render() is called, and the render result comes
                    // back later through onRenderFail or onRenderSuccess, not through this method.
                    thirdAdView.render()

                    if (listener != null) {
                        listener!!.loadAdSuccess()
                    }
                } else {
                    adRec25.ad_error = "第三方没有广告数据返回"
                    AdBuryReport.reportBuryPoint(context!!, 0, adRec25)
                    if (listener != null) {
                        listener!!.loadAdFail("广点通广告数据为空", adRec25.adType)
                    }
                }
            }

            override fun onRenderFail(nativeExpressADView: NativeExpressADView) {
                Logger.debug(TAG, "GDTAD onRenderFail")
                // The container background acts as a status cue: gray after a render failure here
                // and lightgray after a successful render below.
                layout.setBackgroundResource(R.color.gray)
                if (listener != null) {
                    listener!!.renderAdFail("渲染失败，原因未知", adRec25.adType)
                }
                adRec25.ad_error = "渲染失败，原因未知"
                AdBuryReport.reportBuryPoint(context!!, 2, adRec25)

            }

            override fun onRenderSuccess(nativeExpressADView: NativeExpressADView) {
                Logger.debug(TAG, "GDTAD onRenderSuccess")
                if (listener != null) {
                    listener!!.renderAdSuccess(adRec25.adType)
                }
                layout.setBackgroundResource(R.color.lightgray)
                AdBuryReport.reportBuryPoint(context!!, 3, adRec25)

            }

            override fun onADExposure(nativeExpressADView: NativeExpressADView) {
                Logger.debug(TAG, "GDTAD onADExposure")
                if (listener != null) {
                    listener!!.onAdExposed()
                }
                AdBuryReport.reportBuryPoint(context!!, 5, adRec25)

            }

            override fun onADClicked(nativeExpressADView: NativeExpressADView) {
                Logger.debug(TAG, "GDTAD onAdClick")
                if (listener != null) {
                    listener!!.onAdClosed()
                }
                AdBuryReport.reportBuryPoint(context!!, 6, adRec25)

            }

            override fun onADClosed(nativeExpressADView: NativeExpressADView) {
                if (listener != null) {
                    listener!!.onAdReady()
                }
            }

            override fun onADLeftApplication(nativeExpressADView: NativeExpressADView) {

            }

            override fun onADOpenOverlay(nativeExpressADView: NativeExpressADView) {

            }

            override fun onADCloseOverlay(nativeExpressADView: NativeExpressADView) {

                if (listener != null) {
                    listener!!.onAdReady()
                }
            }

            // The listener message and ad_error are built differently; for errorMsg "x" and
            // errorCode 123 the listener gets "noAd:x--123" while ad_error becomes "x 123".
            override fun onNoAD(adError: AdError) {
                if (listener != null) {
                    listener!!.loadAdFail("noAd:" + adError.errorMsg + "--" + adError.errorCode, adRec25.adType)
                }
                adRec25.ad_error = adError.errorMsg + " " + adError.errorCode
                AdBuryReport.reportBuryPoint(context!!, 0, adRec25)

            }
        })

        // The container is cleared after the manager is built and before the request starts, so
        // the view added in onADLoaded is not stacked on an old ad.
        layout.removeAllViews()

        // 拉取1条广告
        mAdManager.loadAD(1)

    }


    /**
     * banner广告加载
     */
    fun loadBannerAd(activity: Activity, adRec25: ADRec25, bannerContainer: ViewGroup, listener: AdAllListener? = null) {
        // createBannerView already adds the new banner to the container, so only refresh setup and
        // the load request remain here.
        val bannerView = createBannerView(activity, bannerContainer, adRec25, listener)
        bannerView.setRefresh(0)
        bannerView.loadAD()
    }

    /**
     * 创建Banner，并替换容器中已有的Banner
     */
    private fun createBannerView(activity: Activity, bannerContainer: ViewGroup, adRec25: ADRec25, listener: AdAllListener?): UnifiedBannerView {
        // An old banner is replaced only when the container holds exactly one child; with zero
        // children nothing is removed, and with two or more the new banner is simply appended.
        if (bannerContainer.getChildCount() == 1) {
            val oldBanner = bannerContainer.getChildAt(0)
            bannerContainer.removeView(oldBanner)
            if (oldBanner is UnifiedBannerView) {
                // Only a UnifiedBannerView is destroyed; any other single child is just detached
                // from the container.
                oldBanner.destroy()
            }
        }
        // Unlike the express and splash loaders, adRec25.adId is passed as is, with no fallback to
        // a GTDConstant id.
        val adView = UnifiedBannerView(activity, "YOUR_GDT_APP_ID", adRec25.adId, object : UnifiedBannerADListener {
            override fun onADCloseOverlay() {
                Logger.debug(TAG, "onADCloseOverlay")
            }

            /**
             * 广告数据加载成功回调
             */
            override fun onADReceive() {
                Logger.debug(TAG, "onADReceive")
                // Load, exposure and failure points are reported with the application context,
                // while the click point below uses the activity passed in.
                AdBuryReport.reportBuryPoint(MyApplication.instance.context, 1, adRec25)

                if (listener != null) {
                    listener!!.loadAdSuccess()
                }
            }

            /**
             * 广告展示回调
             */
            override fun onADExposure() {
                Logger.debug(TAG, "onADExposure")
                if (listener != null) {
                    listener!!.onAdExposed()
                }
                AdBuryReport.reportBuryPoint(MyApplication.instance.context, 5, adRec25)

            }

            /**
             * 广告被点击回调
             */
            override fun onADClicked() {
                Logger.debug(TAG, "onADClicked")
                if (listener != null) {
                    listener!!.onAdClosed()
                }
                AdBuryReport.reportBuryPoint(activity, 6, adRec25)

            }

            /**
             * 广告关闭回调
             */
            override fun onADClosed() {
                Logger.debug(TAG, "onADClosed")
                if (listener != null) {
                    listener!!.onAdReady()
                }
            }


            override fun onADLeftApplication() {
                Logger.debug(TAG, "onADLeftApplication")
            }

            override fun onADOpenOverlay() {
                Logger.debug(TAG, "onADOpenOverlay")
            }

            /**
             * 广告获取失败。
             *
             * @param error 失败错误码。
             */
            override fun onNoAD(error: AdError) {
                Logger.debug(TAG, "onNoAD:" + error.errorMsg)
                if (listener != null) {
                    listener!!.loadAdFail(error.errorMsg, adRec25.adType)
                }
                adRec25.ad_error = error.errorMsg + " " + error.errorCode
                AdBuryReport.reportBuryPoint(MyApplication.instance.context, 0, adRec25)

            }
        })
        bannerContainer.addView(adView)
        return adView
    }


    /**
     * 加载广点通自渲染2.0广告
     * desTv 用于显示广告描述，可以为 null
     * downloadView 用于显示下载信息的控件，为 null 时使用布局中的 btn_download
     */
    @JvmOverloads
    fun loadNativeUnifiedAd(
        context: Context,
        adRec25: ADRec25,
        adRoot: ViewGroup,
        desTv: TextView? = null,
        downloadView: TextView? = null,
        canShow: Boolean = true,
        listener: AdAllListener? = null
    ) {

        // adRoot's layout must contain native_ad_container and video_btns_container; both are
        // later passed to non-null parameters, so a missing id fails when the ad is shown.
        val container = adRoot.findViewById<NativeAdContainer>(R.id.native_ad_container)
        val btnListContainer = adRoot.findViewById<View>(R.id.video_btns_container)
        // AQuery is built from adRoot, so the ids it clears and fills are this ad's own views.
        val aq = AQuery(adRoot)
        //清空
        clearAdViews(aq)
        // The listener captures desTv, downloadView, canShow and listener, so those values are the
        // ones in use when the SDK calls back later.
        val adManager = NativeUnifiedAD(context, "YOUR_GDT_APP_ID", adRec25.adId, object : NativeADUnifiedListener {
            override fun onADLoaded(list: List<NativeUnifiedADData>) {
                Logger.debug(TAG, "广点通自渲染2.0 onADLoaded")

                // The null check guards a list that may arrive as null from the SDK; null and
                // empty are both reported as "no data returned" with code 0.
                if (list != null && list.isNotEmpty()) {
                    val adData = list.get(0)
                    // The record's title is taken from the ad's description, not its title, so
                    // later reports on this record carry the description text.
                    adRec25.title = adData.desc
                    desTv?.text = adData.desc
                    //report
                    AdBuryReport.reportBuryPoint(context, 1, adRec25)

                    // This is the only call to prepareNativeUnifiedAd and it passes false for
                    // preloadVideo, so video ads skip the preload branch and are shown at once.
                    prepareNativeUnifiedAd(context, adData, false, aq, adRoot, container, btnListContainer, downloadView, adRec25, canShow, listener)
                } else {
                    adRec25.ad_error = "第三方没有广告数据返回"
                    AdBuryReport.reportBuryPoint(
                        context,
                        0,
                        adRec25
                    )

                    if (listener != null) {
                        listener!!.loadAdFail("第三方没有广告数据返回", adRec25.adType)
                    }
                }
            }

            override fun onNoAD(adError: AdError) {
                Logger.debug(TAG, "广点通自渲染2.0 onNoAD:" + adError.errorCode + "-->" + adError.errorMsg)
                adRec25.ad_error = adError.errorMsg + " " + adError.errorCode
                AdBuryReport.reportBuryPoint(context, 0, adRec25)

                if (listener != null) {
                    listener!!.loadAdFail(adError.errorMsg, adRec25.adType)
                }
            }
        })
        // The play policy is worked out from the same VideoOption that showNativeUnifiedAd later
        // binds to the MediaView, so the load request and the playback settings agree.
        adManager.setVideoPlayPolicy(resolveAutoPlayPolicy(context))
        adManager.setVideoADContainerRender(1)
        // A single ad is requested; onADLoaded uses only index 0.
        adManager.loadData(1)
    }

    /**
     * Resets every image and text id this helper fills in, across the single-image, video and
     * three-image layouts, so views reused from a previous ad show no old content before the new
     * ad arrives.
     */
    private fun clearAdViews(aq: AQuery) {
        aq.id(R.id.img_logo).clear()
        aq.id(R.id.img_poster).clear()
        aq.id(R.id.text_title).clear()
        aq.id(R.id.text_desc).clear()
        //3张
        aq.id(R.id.img_1).clear()
        aq.id(R.id.img_2).clear()
        aq.id(R.id.img_3).clear()
        aq.id(R.id.native_3img_title).clear()
        aq.id(R.id.native_3img_desc).clear()

        //公共
        aq.id(R.id.img_logo).clear()
        aq.id(R.id.img_poster).clear()
        aq.id(R.id.text_title).clear()
        aq.id(R.id.text_desc).clear()
    }

    private fun prepareNativeUnifiedAd(
        context: Context,
        adData: NativeUnifiedADData,
        preloadVideo: Boolean,
        aq: AQuery,
        rootView: ViewGroup,
        container: NativeAdContainer,
        btnListContainer: View,
        downloadView: TextView?,
        adRec25: ADRec25,
        canShow: Boolean = true,
        listener: AdAllListener? = null
    ) {
        // 视频广告
        if (adData.adPatternType == 2) {
            // When preloading, the ad is shown only after onVideoCached; if caching fails it is
            // never shown and the listener is not told, only point 2 is reported.
            if (preloadVideo) {
                // 先预加载视频素材，得到通知后再绑定视频广告
                Toast.makeText(context, "正在加载视频素材", Toast.LENGTH_SHORT).show()
                // The toast tells the user that video material is still loading while the cache
                // request runs in the background.
                adData.preloadVideo(object : VideoPreloadListener {
                    override fun onVideoCached() {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoCached")
                        showNativeUnifiedAd(
                            context,
                            adData,
                            aq,
                            rootView,
                            container,
                            btnListContainer,
                            downloadView,
                            adRec25,
                            canShow,
                            listener
                        )
                    }

                    override fun onVideoCacheFailed(errorNo: Int, msg: String) {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoCacheFailed : $msg")
                        adRec25.ad_error = msg + " " + errorNo
                        AdBuryReport.reportBuryPoint(context, 2, adRec25)
                    }
                })
            } else {
                showNativeUnifiedAd(
                    context,
                    adData,
                    aq,
                    rootView,
                    container,
                    btnListContainer,
                    downloadView,
                    adRec25,
                    canShow,
                    listener
                )

            }
        } else {
            showNativeUnifiedAd(context, adData, aq, rootView, container, btnListContainer, downloadView, adRec25, canShow, listener)
        }

    }


    private fun showNativeUnifiedAd(
        context: Context,
        adData: NativeUnifiedADData,
        aq: AQuery,
        rootView: ViewGroup,
        container: NativeAdContainer,
        btnListContainer: View,
        downloadView: TextView?,
        adRec25: ADRec25,
        canShow: Boolean,
        listener: AdAllListener?
    ) {
        // The listener gets the raw ad data before any view binding, so it can act on the ad even
        // if a view lookup below fails.
        if (listener != null) {
            listener!!.loadAdSuccessWithNativeUnifiedADData(adData, adRec25.adType)
        }
        val poster = rootView.findViewById<ImageView>(R.id.img_poster)
        bindAdImages(context, adData, aq, poster)
        val clickAbleViews = ArrayList<View>()
        // A downloadView from the caller takes priority; otherwise the layout must contain
        // btn_download, because the result is used as a non-null TextView below.
        val downloadBtn = downloadView ?: rootView.findViewById(R.id.btn_download)
        val customLayout = rootView.findViewById<View>(R.id.custom_layout)
        // custom_layout is optional: it is made clickable only when the layout contains it.
        customLayout?.also { clickAbleViews.add(it) }
        val desTv = rootView.findViewById<View>(R.id.text_desc)
        if (desTv is TextView) {
            desTv.text = adData.desc
        }
        // The click list always holds the download button; the when block below adds the
        // three-image container or the poster depending on the pattern type.
        clickAbleViews.add(downloadBtn) //下载图标加上可点击


        //可被点击的视图
        LogUtil.e("msg======================" + " size== " + clickAbleViews.size)

        //根据广告类型设置元素容器
        when {
            // Type 2 is handled as video; any type other than 1 and 4 falls to the three-image
            // branch; types 1 and 4 use the poster. For example, type 3 takes the second branch
            // and type 4 the third.
            adData.adPatternType == 2 -> {
                // For video, the MediaView is not in the click list; taps on it are handled by the
                // media listener passed to bindMediaView.
                adData.bindAdToView(context, container, null, clickAbleViews)
                val mediaView = rootView.findViewById<MediaView>(R.id.gdt_media_view)
                //绑定视频及其参数
                adData.bindMediaView(mediaView, buildVideoOption(), object : NativeADMediaListener {
                    override fun onVideoInit() {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoInit: ")

                    }

                    override fun onVideoLoading() {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoLoading: ")

                    }

                    override fun onVideoReady() {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoReady")

                    }

                    override fun onVideoLoaded(videoDuration: Int) {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoLoaded: ")

                    }

                    override fun onVideoStart() {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoStart")

                    }

                    override fun onVideoPause() {
                        Logger.debug(TAG, ":广点通自渲染2.0:onVideoPause: ")

                    }

                    override fun onVideoResume() {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoResume: ")

                    }

                    override fun onVideoCompleted() {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoCompleted: ")

                    }

                    override fun onVideoError(adError: AdError) {
                        adRec25.ad_error = adError.errorMsg + " " + adError.errorCode
                        AdBuryReport.reportBuryPoint(context, 2, adRec25)
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoError:" + adError.errorCode + "-->" + adError.errorMsg)

                    }

                    override fun onVideoStop() {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoStop")

                    }

                    override fun onVideoClicked() {
                        Logger.debug(TAG, "广点通自渲染2.0:onVideoClicked")

                    }
                })
                //视频控制按钮
                btnListContainer.setVisibility(View.GONE)
                // The control buttons are looked up and wired even though their container was just
                // set to GONE, so they stay ready if the container is shown again.
                val playBtn = rootView.findViewById<Button>(R.id.btn_play)
                val pauseBtn = rootView.findViewById<Button>(R.id.btn_pause)
                val stopBtn = rootView.findViewById<Button>(R.id.btn_stop)
                val muteBtn = rootView.findViewById<CheckBox>(R.id.btn_mute)
                val videoControlListener = NativeAdVideoControlListener(playBtn, adData, pauseBtn, stopBtn)
                playBtn.setOnClickListener(videoControlListener)
                pauseBtn.setOnClickListener(videoControlListener)
                stopBtn.setOnClickListener(videoControlListener)
                // The box is checked before its listener is attached, so this initial state does
                // not call setVideoMute; it matches setAutoPlayMuted(true) in buildVideoOption.
                muteBtn.setChecked(true) // 默认情况下视频是静音的
                muteBtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                        // A checked box mutes the video and an unchecked one unmutes it, and the
                        // click is also passed on to the Sensors analytics helper.
                        adData.setVideoMute(isChecked)
                        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
                    }
                })
            }

            // This branch also catches pattern types other than 1, 2, 3 and 4, which are then
            // bound through the three-image container.
            adData.adPatternType != 1 && adData.adPatternType != 4 -> {
                val threeImgParent = rootView.findViewById<View>(R.id.native_3img_ad_container)
                clickAbleViews.add(threeImgParent)
                adData.bindAdToView(context, container, null, clickAbleViews)

            }
            else -> {
                // For single-image types 1 and 4 the poster view becomes clickable in addition to
                // the views gathered above.
                clickAbleViews.add(poster)
                adData.bindAdToView(context, container, null, clickAbleViews)

            }
        }


        //添加点击监听
        adData.setNativeAdEventListener(object : NativeADEventListener {
            // Exposure turns the root lightgray, while onADError below turns it gray, the same cue
            // the express loader uses.
            override fun onADExposed() {
                rootView.setBackgroundResource(R.color.lightgray)
                Logger.debug(TAG, "广点通自渲染2.0:onADExposed")

                AdBuryReport.reportBuryPoint(context, 5, adRec25)
            }

            override fun onADClicked() {
                Logger.debug(TAG, "广点通自渲染2.0:onADClicked:  clickUrl: " + NativeUnifiedADData.ext.get("clickUrl") as String?)

                AdBuryReport.reportBuryPoint(context, 6, adRec25)
            }

            // An ad error is forwarded to the listener as a render failure and reported as point
            // 2, with the message and code stored in ad_error.
            override fun onADError(error: AdError) {
                if (listener != null)
                    listener.renderAdFail(error.errorMsg,adRec25.adType)
                rootView.setBackgroundResource(R.color.gray)
                adRec25.ad_error = error.errorMsg + " " + error.errorCode
                AdBuryReport.reportBuryPoint(context, 2, adRec25)
                Logger.e(TAG, "广点通自渲染2.0:onADError error code :" + error.errorCode + "  error msg: " + error.errorMsg)
            }

            override fun onADStatusChanged() {
                Logger.debug(TAG, "广点通自渲染2.0:onADStatusChanged")

                // The download button label is refreshed on each status change, so download
                // progress and install state stay current.
                setDownloadButtonText(downloadBtn, adData)
            }
        })

        // The label is set once right away, because onADStatusChanged runs only after the first
        // change.
        setDownloadButtonText(downloadBtn, adData)
        //添加CTA按钮
        val ctaBtnList = ArrayList<View>()
        val ctaBtn = rootView.findViewById<Button>(R.id.btn_cta)
        ctaBtnList.add(ctaBtn)
        // btn_cta is bound for CTA clicks whether or not it is shown; whether it is visible is
        // decided below from ctaText.
        adData.bindCTAViews(ctaBtnList)
        //手动判断当前广告是否为CTA类型，用来控制CTA Button的显示与隐藏
        val ctaText = adData.ctaText
        // With a non-empty ctaText, the CTA button is shown and the download button is hidden as
        // INVISIBLE, so it keeps its space in the layout; with an empty ctaText, both keep their
        // current visibility.
        if (!TextUtils.isEmpty(ctaText)) {
            ctaBtn.text = ctaText
            ctaBtn.visibility = View.VISIBLE
            downloadBtn.visibility = View.INVISIBLE //如果CTA显示出来，隐藏下载按钮
        }


    }


    /**
     * Fills the image and text views for each pattern type; types other than 1 to 4 leave the
     * views as clearAdViews left them.
     */
    private fun bindAdImages(context: Context?, adData: NativeUnifiedADData, aq: AQuery, poster: ImageView) {

        val patternType = adData.adPatternType
        if (patternType == 1 || patternType == 2) {
            poster.visibility = View.VISIBLE
            aq.id(R.id.img_logo).image(adData.iconUrl, false, true)
            context?.also {
                try {
                    // Glide runs only when context is non-null, and any exception it throws is
                    // swallowed, leaving the poster empty.
                    Glide.with(context).load(adData.imgUrl).apply(RequestOptions.centerCropTransform()).into(poster)
                } catch (e: Exception) {
                }
            }
            aq.id(R.id.text_title).text(adData.title)
            aq.id(R.id.text_desc).text(adData.desc)
        } else if (patternType == 3) {
            // 三图广告
            aq.id(R.id.img_1).image(adData.imgList[0], false, true)
            // imgList is read at indices 0, 1 and 2, so a three-image ad with fewer than three
            // URLs throws IndexOutOfBoundsException here.
            aq.id(R.id.img_2).image(adData.imgList[1], false, true)
            aq.id(R.id.img_3).image(adData.imgList[2], false, true)

            aq.id(R.id.native_3img_title).text(adData.title)
            aq.id(R.id.native_3img_desc).text(adData.desc)

        } else if (patternType == 4) {
            // Type 4 puts the main image URL into the logo slot and clears the poster instead of
            // filling it.
            aq.id(R.id.img_logo).image(adData.getImgUrl(), false, true)
            aq.id(R.id.img_poster).clear()
            aq.id(R.id.text_title).text(adData.title)
            aq.id(R.id.text_desc).text(adData.desc)
        }
    }

    private fun buildVideoOption(): VideoOption {

        // The policy value set here is read back by resolveAutoPlayPolicy, so changing it also
        // changes the policy given to NativeUnifiedAD at load time.
        val videoOption = VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setDetailPageMuted(false) //用户点击全屏时为有声
                .setNeedCoverImage(true) // 视频播放前，需要显示封面图片
                .setNeedProgressBar(true)
                .setEnableDetailPage(true)
                .setEnableUserControl(false)


        return videoOption.build()
    }


    private fun setDownloadButtonText(downloadBtn: TextView, adData: NativeUnifiedADData) {
        // Ads that are not app ads always show "浏览", whatever their app status.
        if (!adData.isAppAd()) {
            downloadBtn.setText("浏览")
            return
        }
        when (adData.getAppStatus()) {

            0 -> downloadBtn.setText("立即下载")
            1 -> downloadBtn.setText("启动")
            2 -> downloadBtn.setText("更新")
            // Status 4 shows download progress; for example getProgress() of 37 produces the label
            // "37%".
            4 -> downloadBtn.setText("" + adData.getProgress() + "%")
            8 -> downloadBtn.setText("安装")
            16 -> downloadBtn.setText("下载失败，重新下载")
            else -> downloadBtn.setText("浏览")
        }
    }

    private fun resolveAutoPlayPolicy(context: Context): Int {

        // A new VideoOption is built just to read its policy; because buildVideoOption sets 1, the
        // first branch is the one normally taken.
        val autoPlayPolicy = buildVideoOption().autoPlayPolicy
        if (autoPlayPolicy == 1) {
            return 1
        } else if (autoPlayPolicy == 0) {
            //通过WIFI连接情况决策是否自动播放
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Policy 0 depends on Wi-Fi: a connected Wi-Fi network gives 1 and anything else,
            // including no Wi-Fi info, gives 2.
            val networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            return if (networkInfo != null && networkInfo.isConnected()) {
                1
            } else {
                2
            }
        } else if (autoPlayPolicy == 2) {
            //根据当前时间判定是否自动播放(22点以后)
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(System.currentTimeMillis())
            // Policy 2 depends on the local hour: at 23:00 the hour is 23, so it returns 1; at
            // 09:00 it returns 2. Any unknown policy returns 0.
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            return if (hour >= 22) {
                1
            } else {
                2
            }
        } else {
            return 0
        }
    }




    /**
     * 加载开屏广告
     */
    fun loadSplashAd(context: Context, adRec25: ADRec25, adLayout: ViewGroup, listener: AdAllListener? = null) {

        val splashADListener = object : SplashADListener {
            override fun onADDismissed() {
                logcat("splashADListener----->onADDismissed")
                if (listener != null) {
                    listener!!.onAdReady()
                }
            }

            // adError may be null here; the listener then gets "onNoAD", and ad_error is built
            // from a null message plus a space.
            override fun onNoAD(adError: AdError?) {
                logcat("splashADListener----->AdError ${adError?.errorCode}  --> adId==  ${adRec25.adId} ")
                if (listener != null) {
                    listener!!.loadAdFail(adError?.errorMsg ?: "onNoAD", adRec25.adType)
                }
                adRec25.ad_error = adError?.errorMsg + " "
                //上报失败
                AdBuryReport.reportBuryPoint(context, 0, adRec25)
            }

            override fun onADPresent() {
                logcat("splashADListener----->onADPresent")

                if (listener != null) {
                    listener!!.onAdExposed()
                }

                AdBuryReport.reportBuryPoint(context, 5, adRec25)
            }
            override fun onADClicked() {
                if (listener != null) {
                    listener!!.onAdClosed()
                }
                AdBuryReport.reportBuryPoint(context, 6, adRec25)
            }
            override fun onADTick(millisUntilFinished: Long) {
            }
            override fun onADExposure() {
                logcat("splashADListener----->onADExposure")
            }

            override fun onADLoaded(expireTimestamp: Long) {
                if (listener != null) {
                    listener!!.loadAdSuccess()
                }
                AdBuryReport.reportBuryPoint(context, 1, adRec25)
            }
        }

        // context is cast to Activity?, so passing a Context that is not an Activity throws
        // ClassCastException. When adRec25.adId is null, the splash id from GTDConstant is used.
        val splashAD = SplashAD(context as Activity?, adLayout, "YOUR_GDT_APP_ID",
                adRec25.adId ?: GTDConstant.getSplashAdId(), splashADListener, 1000)
        // The fetch and the display happen in one call into adLayout; the listener then reports
        // the load, the exposure and the dismissal.
        splashAD.fetchAndShowIn(adLayout)

    }


    fun loadRewardVideoAd(context: Context, adRec25: ADRec25, listener: AdAllListener? = null) {

        // Any exception thrown while building or loading the ad is caught below and treated like a
        // load failure.
        try {
            // The variable is declared nullable before it is assigned, so that onADLoad inside its
            // own listener can reach the ad object to show or reload it.
            var rewardVideoAD: RewardVideoAD? = null
            rewardVideoAD = RewardVideoAD(context, "YOUR_GDT_APP_ID", adRec25.adId, object : RewardVideoADListener {
                override fun onADShow() {
                    logcat("广点通激励视频--------onADShow")

                    AdBuryReport.reportBuryPoint(context, 5, adRec25)

                    listener?.onAdExposed()
                }

                override fun onADExpose() {
                    logcat("广点通激励视频--------onADExpose")
                }

                override fun onReward() {
                    logcat("广点通激励视频--------onReward")
                }

                override fun onADClick() {
                    logcat("广点通激励视频--------onADClick")

                    AdBuryReport.reportBuryPoint(context, 6, adRec25)

                    listener?.onAdClosed()
                }

                override fun onVideoComplete() {
                    logcat("广点通激励视频--------onVideoComplete")
                }

                override fun onADClose() {
                    logcat("广点通激励视频--------onADClose")

                    listener?.onAdReady()
                }

                override fun onError(adError: AdError) {
                    adRec25.ad_error = adError.errorMsg
                    logcat("广点通激励视频--------adError  code=" + adError.errorCode + "----msg=" + adError.errorMsg)

                    AdBuryReport.reportBuryPoint(context, 0, adRec25)
                    if (listener != null) {
                        listener!!.loadAdFail(adError.errorMsg, adRec25.adType)
                    }
                }

                override fun onADLoad() {

                    listener?.loadAdSuccess()

                    AdBuryReport.reportBuryPoint(context, 1, adRec25)


                    logcat("广点通激励视频--------onADLoad")
                    // The ad is shown only if it still has more than 1000 ms before expiry. For
                    // example, if elapsedRealtime is 50,000 and the expiry is 60,000, then 50,000
                    // < 59,000 and it is shown; with an expiry of 50,500 it is loaded again, which
                    // later calls onADLoad again and reports another load point.
                    val curTime = SystemClock.elapsedRealtime()
                    // 未过期则展示，否则重新加载
                    if (curTime < rewardVideoAD?.getExpireTimestamp()!! - 1000) {
                        rewardVideoAD?.showAD()
                    } else {
                        rewardVideoAD?.loadAD()
                    }
                }

                override fun onVideoCached() {
                    logcat("广点通激励视频--------onVideoCached")
                }
            })
            // This first load starts the chain; onADLoad then decides between showing the ad and
            // loading it again.
            rewardVideoAD?.loadAD()
        } catch (e: Exception) {
            // A failure while building or loading is reported as point 0 and passed to the
            // listener with a fixed message; ad_error is not updated on this path.
            e.printStackTrace()
            AdBuryReport.reportBuryPoint(context, 0, adRec25)

            listener?.loadAdFail("广点通激励视频加载失败", adRec25.adType)

        }

    }
}

//视频控制
private class NativeAdVideoControlListener(private val playButton: Button, private val data: NativeUnifiedADData, private val pauseButton: Button, private val stopButton: Button) : View.OnClickListener {

    /**
     * The clicked view is matched against the three buttons it was built with; a view that matches
     * none of them is ignored.
     */
    override fun onClick(view: View) {
        when (view) {
            playButton -> data.startVideo()
            pauseButton -> data.pauseVideo()
            stopButton -> data.stopVideo()
        }
    }
}
