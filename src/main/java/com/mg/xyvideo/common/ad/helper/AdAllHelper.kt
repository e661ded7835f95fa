/*
 * Routes one ad request, described by an ADRec25, to the platform helper that loads and shows it.
 * loadAd rewrites legacy adType values to current ones, rejects types missing from the caller's
 * supportTypes, reports a bury point, then picks a helper by adType and, for native, feed and
 * banner types, also by the render value. Builder collects the same arguments; build hands it to
 * apply, which copies them into this singleton's fields and then calls loadAd. getSdkVersion maps
 * a platform key to that helper's SDK version string.
 */
package com.mg.xyvideo.common.ad.helper

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.erongdu.wireless.tools.log.Logger
import com.mg.extenstions.empty
import com.mg.xyvideo.common.TTAdManagerHolder
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25

/**
 * Singleton, so the fields below are shared by every caller and each apply call overwrites the
 * previous caller's values.
 */
object AdAllHelper {

    /**
     * Written only by apply and read only there to call loadAd; the context and views stay
     * referenced here until the next apply replaces them.
     */
    private var context: Context? = null
    private var adRec25: ADRec25? = null
    private var adCommonLayout: ViewGroup? = null
    private var adGDTLayout: ViewGroup? = null
    private var adListener: AdAllListener? = null
    private var supportTypes: Array<String>? = null
    private var tvTitle: TextView? = null
    private var tvAction: TextView? = null
    private var image: ImageView? = null
    private var adWidth: Float = 0F
    private var adHeight: Float = 0F
    /**
     * Resolves to "AdAllHelper" and tags every log line from this object.
     */
    private val TAG = AdAllHelper::class.java.simpleName


    /**
     * Lets Java callers use overloads that leave out the parameters that have Kotlin defaults.
     */
    @JvmOverloads
    fun loadAd(
        context: Context,
        adRec25: ADRec25,
        adCommonLayout: ViewGroup?,
        adGDTLayout: ViewGroup?,
        adListener: AdAllListener? = null,
        supportTypes: Array<String>,
        tvTitle: TextView?=null,
        tvAction: TextView?=null,
        image: ImageView?=null,
        adWidth: Float=0F,
        adHeight: Float=0F,
        selfLayout: ViewGroup?=null
    ) {
        // A null render or adType becomes String.empty(), so the when blocks compare non-null
        // strings; a null render then matches no render branch.
        var renderType = adRec25.render ?: String.empty()
        var adType = adRec25.adType ?: String.empty()
        Logger.b(TAG, "adId:" + adRec25.adId + ",adType:" + adType + ",adRender:" + renderType)
        //旧的广告类型转换为新的广告类型
        when (adType) {
            "c_old_native" -> {
                // Both the local and the record are rewritten so the bury report and every helper
                // handed adRec25 see the new type; e.g. c_old_nativeflow leaves here as c_flow and
                // is handled by the c_flow branch below.
                adType = "c_banner"
                adRec25.adType = "c_banner"
            }
            "c_old_nativeflow" -> {
                adType = "c_flow"
                adRec25.adType = "c_flow"
            }
            "c_old_drawnative" -> {
                adType = "c_draw_flow"
                adRec25.adType = "c_draw_flow"
            }
            "g_old_native" -> {
                adType = "g_native"
                adRec25.adType = "g_native"
            }
        }

        //判断是否支持该广告类型
        if (!supportTypes.contains(adType)) {
            // The check is an exact string match against the already converted type, so
            // supportTypes must list the new names; an unsupported type returns before any report
            // or load.
            Logger.b(TAG, "不支持的广告类型：$adType")
            adListener?.unSupportAdType()
            return
        }

        adListener?.onAdError(adType)
        //请求广告
        AdBuryReport.reportBuryPoint(context, 7, adRec25)
        // Layout-based branches wrap their call in let, so a null layout skips the load silently
        // and no listener callback comes from here.
        when (adType) {
            //仅广点通
            "g_open_screen" -> {
                adCommonLayout?.let { AdGDTHelper.loadSplashAd(context, adRec25, it, adListener) }
            }
            //巨量引擎开屏
            "c_open_screen" -> {
                adCommonLayout?.let { AdCSJHelper.loadSplashAd(context, adRec25, it, adListener) }
            }
            //百度开屏
            "baidu_splash" -> {
                adCommonLayout?.let { AdBaiDuHelper.loadSplash(context, adRec25, it, adListener) }
            }
            //仅广点通
            "g_inspire_video" -> {
                // The context must be a FragmentActivity, otherwise this cast throws
                // ClassCastException.
                AdGDTHelper.loadRewardVideoAd(context as FragmentActivity, adRec25, adListener)
            }
            //仅广点通
            "g_banner" -> {
                // Banner uses adGDTLayout, not adCommonLayout, and also needs a FragmentActivity
                // context.
                adGDTLayout?.let { AdGDTHelper.loadBannerAd(context as FragmentActivity, adRec25, it, adListener) }
            }
            //广点通（自渲染/模板渲染）
            "g_native" -> {
                adGDTLayout?.let {
                    // An unknown render is only logged here; the listener is not told.
                    when (renderType) {
                        "g_self_render" -> {
                            AdGDTHelper.loadNativeUnifiedAd(
                                context,
                                adRec25,
                                it,
                                tvTitle,
                                tvAction,
                                listener = adListener
                            )
                        }
                        "g_template_render" -> {
                            AdGDTHelper.loadExpressAd(context, adRec25, it, adListener)
                        }
                        else -> {
                            Logger.e(TAG, "$adType" + "设置了不支持的render：" + renderType)
                        }
                    }
                }
            }
            //巨量引擎Draw信息流（自渲染/模板渲染）
            "c_draw_flow" -> {
                when (renderType) {
                    "c_self_render" -> {
                        // A new ad-native object is requested from TTAdManagerHolder on each call;
                        // nothing is cached in this object.
                        val mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
                        AdCSJHelper.loadDrawFeedAd(context, adRec25, mTTAdNative, adListener)
                    }
                    "c_template_render" -> {
                        val mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
                        AdCSJHelper.loadExpressDrawFeedAd(context, adRec25, mTTAdNative, 1, adListener)
                    }
                    else -> {
                        Logger.e(TAG, "$adType" + "设置了不支持的render：" + renderType)
                    }
                }
            }
            //暂不处理
            "c_table_screen" -> {
            }
            //仅巨量引擎
            "c_inspire_video" -> {
                // Reward video needs no container, so it loads even when both layouts are null.
                AdCSJHelper.loadRewardVideoAd(context, adRec25, listener = adListener)
            }
            //仅快手
            "k_inspire_video" -> {
                AdKsHelper.loadRewardVideoAd(context, adRec25, adListener)
            }
            //仅快手
            "k_draw_flow" -> {
                AdKsHelper.loadDrawAd(context, adRec25, adListener)
            }
            //巨量引擎信息流（自渲染/模板渲染）
            "c_flow" -> {
                adCommonLayout?.let {
                    when (renderType) {
                        "c_self_render" -> {
                            val mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
                            // selfLayout is read only here and in the 98_creativity branch; apply
                            // never passes it, so requests made through Builder get null.
                            AdCSJHelper.loadFeedAd(context, adRec25, mTTAdNative, it, tvTitle, tvAction,adListener,selfLayout)
                        }
                        "c_template_render" -> {
                            val mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
                            // adWidth and adHeight are read only by this branch and the c_banner
                            // template branch; they stay 0F when the caller sets neither.
                            AdCSJHelper.loadNativeExpressAd(context, adRec25, mTTAdNative,it, adWidth, adHeight,adListener)
                        }
                        else -> {
                            Logger.e(TAG, "$adType" + "设置了不支持的render：" + renderType)
                            // Of the render fallbacks, only this one also notifies the listener
                            // through unSupportAdType.
                            adListener?.unSupportAdType()
                        }
                    }
                }
            }
            //仅快手（自渲染/模板渲染）
            "k_flow" -> {
                adCommonLayout?.let {
                    // There is no else branch, so an unknown k_flow render is neither logged nor
                    // reported.
                    when (renderType) {
                        "k_self_render" -> {
                            AdKsHelper.loadSelfRenderAd(context, adRec25,it,adListener,tvTitle,tvAction)
                        }
                        "k_template_render" -> {
                            AdKsHelper.loadFeedTemplateAd(context, adRec25,it,adListener)
                        }
                    }
                }
            }
            //自定义广告
            "98_creativity" -> {
                adCommonLayout?.let {
                    AdSelfHelper.showSelfAd(context, adRec25, it,selfLayout,tvAction,adListener)
                }
            }
            //HongYi广告
            "11" -> {
                // image is read only by this branch; the HongYi type argument comes from
                // AdHongYiHelper.getType for this context and record.
                AdHongYiHelper.loadHongYiAd(context, AdHongYiHelper.getType(context, adRec25), adRec25, image, tvTitle, tvAction, adListener)
            }
            //仅巨量引擎
            "c_full_screen_video" -> {
                // Full-screen video receives no context or layout, only the record and listener.
                AdCSJHelper.loadFullScreenVideoAd(adRec25, listener = adListener)
            }
            //仅巨量引擎
            "c_full_screen_video" -> {
                AdCSJHelper.loadFullScreenVideoAd(adRec25, listener = adListener)
            }
            "c_banner" -> {
                adCommonLayout?.let {
                    when (renderType) {
                        "c_self_render" -> {
                            AdCSJHelper.loadNativeAd(context, adRec25, it,tvTitle,adListener)
                        }
                        "c_template_render" -> {
                            // The template banner requires an Activity context; any other Context
                            // makes this cast throw.
                            val activity = context as Activity
                            val mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
                            AdCSJHelper.loadBannerExpressAd(activity, adRec25, mTTAdNative,it, adWidth, adHeight,1,adListener)
                        }
                        else -> {
                            Logger.e(TAG, "$adType" + "设置了不支持的render：" + renderType)
                        }
                    }
                }
            }
            //支持百度Banner
            "1"->{
                // Unlike the other layout branches, this passes adCommonLayout even when it is
                // null.
                AdBaiDuHelper.loadBanner(context, adRec25, adCommonLayout,adListener)
            }
        }
    }


    /**
     * 根据Builder中的参数加载广告
     */
    fun apply(builder: Builder):AdAllHelper {
        // The order of the copies does not matter; loading starts only after all fields are set.
        context = builder.context
        adRec25 = builder.adRec25
        adCommonLayout = builder.adCommonLayout
        adGDTLayout = builder.adGDTLayout
        adListener = builder.adListener
        supportTypes = builder.supportTypes
        tvTitle = builder.tvTitle
        tvAction = builder.tvAction
        image = builder.image
        adWidth = builder.adWidth
        adHeight = builder.adHeight
        // Loading runs only when context, adRec25 and supportTypes are all non-null; if any is
        // missing, apply returns without loading and no listener callback fires.
        context?.let { context ->
            adRec25?.let { rec ->
                supportTypes?.let { types ->
                    loadAd(context,rec,adCommonLayout,adGDTLayout,adListener,types,tvTitle,tvAction,image,adWidth,adHeight)
                }
            }
        }
        // Returns the singleton itself, so build always gives back the same AdAllHelper instance.
        return this
    }

    /**
     * 获取对应平台的sdk版本
     */
    fun getSdkVersion(platformName: String?):String{

        // Interpolation turns a null platformName into "null", which matches no branch and so
        // falls through to the empty-string result.
        when("$platformName"){
            "chuan_shan_jia"->{
                return AdCSJHelper.getSdkVersion()
            }
            "guang_dian_tong"->{
                return AdGDTHelper.SDK_VERSION
            }
            "kuai_shou"->{
                return AdKsHelper.sdkVersion
            }
        }
        // Any platform key other than the three above yields "".
        return ""
    }

    /**
     * The properties are public vars, so Kotlin callers may set them directly instead of chaining
     * the with methods.
     */
    class Builder {
        var context: Context? = null
        var adRec25: ADRec25? = null
        var adCommonLayout: ViewGroup? = null
        var adGDTLayout: ViewGroup? = null
        var adListener: AdAllListener? = null
        var supportTypes: Array<String>? = null
        var tvTitle: TextView? = null
        var tvAction: TextView? = null
        var image: ImageView? = null
        var adWidth: Float = 0F
        var adHeight: Float = 0F

        fun build(): AdAllHelper {
            // Calling build starts the ad load at once through apply, which also replaces the
            // state left by any earlier request.
            return AdAllHelper.apply(this)
        }

        /**
         * Each with method sets one property and returns this Builder so calls can be chained; a
         * later call for the same property overwrites the earlier value.
         */
        fun withContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun withAdRec25(adRec25: ADRec25): Builder {
            this.adRec25 = adRec25
            return this
        }

        fun withAdCommonLayout(adCommonLayout: ViewGroup): Builder {
            this.adCommonLayout = adCommonLayout
            return this
        }

        fun withAdGDTLayout(adGDTLayout: ViewGroup): Builder {
            this.adGDTLayout = adGDTLayout
            return this
        }

        fun withAdListener(adListener: AdAllListener): Builder {
            this.adListener = adListener
            return this
        }

        fun withSupportTypes(supportTypes: Array<String>): Builder {
            this.supportTypes = supportTypes
            return this
        }

        fun withTvTitle(tvTitle: TextView): Builder {
            this.tvTitle = tvTitle
            return this
        }

        fun withTvAction(tvAction: TextView): Builder {
            this.tvAction = tvAction
            return this
        }

        fun withImage(image: ImageView): Builder {
            this.image = image
            return this
        }

        fun withAdWidth(adWidth: Float): Builder {
            this.adWidth = adWidth
            return this
        }

        fun withAdHeight(adHeight: Float): Builder {
            this.adHeight = adHeight
            return this
        }

    }

}
