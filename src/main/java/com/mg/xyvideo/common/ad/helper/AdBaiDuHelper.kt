/*
 * Shows Baidu banner and splash ads inside a caller's container. It forwards SDK callbacks to an
 * optional AdAllListener and reports events through AdBuryReport. loadBanner builds an AdView,
 * sets its listener and places it filling the given group. loadSplash builds a SplashAd that draws
 * into adLayout itself. Both methods write failure reasons into the shared adRec record, and each
 * call creates a new SDK object with nothing kept between calls.
 */
package com.mg.xyvideo.common.ad.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.baidu.mobads.AdView
import com.baidu.mobads.AdViewListener
import com.baidu.mobads.SplashAd
import com.baidu.mobads.SplashLpCloseListener
import com.baidu.mobads.component.XAdView
import com.erongdu.wireless.tools.log.Logger
import com.mg.global.BaiduConstant
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25
import com.wittyneko.base.utils.logcat
import org.json.JSONObject

/**
 * 百度处理逻辑
 */
object AdBaiDuHelper {
  private val TAG: String = AdBaiDuHelper::class.java.simpleName

  /**
   * Creates a new AdView for adRec.adId on every call; its listener relays SDK events to
   * AdAllListener and reports code 5 on show, 6 on click and 4 on failure.
   */
  fun loadBanner(context: Context, adRec: ADRec25, group: ViewGroup?, listener: AdAllListener? = null) {
    var bannerView = AdView(context, adRec.adId)
    bannerView.setListener(object : AdViewListener {
      override fun onAdReady(adView: AdView) {
        Logger.log(TAG, "Baidu onAdReady=" + adView);
        listener?.loadAdSuccess()
      }

      override fun onAdShow(jsonObject: JSONObject) {
        Logger.log(TAG, "Baidu onAdShow=" + jsonObject);
        listener?.onAdExposed();
        AdBuryReport.reportBuryPoint(context, 5, adRec);
      }

      override fun onAdClick(jsonObject: JSONObject) {
        Logger.log(TAG, "Baidu onAdClick=" + jsonObject);
        listener?.onAdClosed()
        AdBuryReport.reportBuryPoint(context, 6, adRec)
      }

      override fun onAdFailed(reason: String) {
        Logger.log(TAG, "Baidu onAdFailed=" + reason);
        listener?.loadAdFail(reason, adRec.adType);
        // ad_error is written before the report call, so the report receives adRec with the
        // failure reason already set.
        adRec.ad_error = reason;
        AdBuryReport.reportBuryPoint(context, 4, adRec);
      }

      override fun onAdSwitch() {
        Logger.log(TAG, "Baidu onAdSwitch");
      }


      override fun onAdClose(jsonObject: JSONObject) {
        Logger.log(TAG, "Baidu onAdClose=" + jsonObject);
        listener?.onAdReady();
      }

    })
    // When group is null the banner is still built and given its listener, but it is never
    // attached to any layout.
    group?.let {
      val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
      params.addRule(RelativeLayout.CENTER_IN_PARENT)
      // Clearing first keeps only one banner in the container when loadBanner is called again with
      // the same group.
      it.removeAllViews()
      it.addView(bannerView, params)
    }
  }


  /**
   * Unlike loadBanner, adLayout is required because SplashAd renders straight into it, and nothing
   * here clears it beforehand.
   */
  fun loadSplash(context: Context, adRec: ADRec25, adLayout: ViewGroup, listener: AdAllListener? = null) {
    val splashLpCloseListener = object : SplashLpCloseListener{
        override fun onAdPresent() {
            logcat("splashLpCloseListener ---->onAdPresent  ")
            listener?.loadAdSuccess()
            listener?.onAdExposed()
            AdBuryReport.reportBuryPoint(context, 5, adRec)
            // Hide everything in the splash container except the image itself
            for (i in 0 until adLayout.childCount) {
                // Only direct children of adLayout that are XAdView are searched, and only one
                // level inside each of them.
                if (adLayout.getChildAt(i) is XAdView) {
                    var xAdView = adLayout.getChildAt(i) as XAdView;
                    for (j in 0 until xAdView.childCount) {
                        var child = xAdView.getChildAt(j)
                        if (child is ImageView) {
                            continue
                        }
                        child?.let {
                            it.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }

        override fun onAdDismissed() {
            logcat("splashLpCloseListener ---->onAdDismissed  ")
            listener?.onAdReady()
        }

        override fun onAdFailed(reason: String?) {
            logcat("splashLpCloseListener ---->onAdFailed " + reason + " ")
            // A null reason is replaced with a fixed message for the listener, while ad_error
            // still receives the raw null.
            listener?.loadAdFail(reason?:"Baidu Splash onAdFailed",adRec.adType);
            adRec.ad_error = reason
            AdBuryReport.reportBuryPoint(context,4, adRec)
        }

        override fun onAdClick() {
            logcat("splashLpCloseListener ---->onAdClick  ")
            listener?.onAdClosed()
            AdBuryReport.reportBuryPoint(context, 6, adRec)
        }

        override fun onLpClosed() {
            logcat("splashLpCloseListener ---->onLpClosed  ")
        }
    }
    // Falls back to BaiduConstant.getSplashId() when adRec.adId is null; the SplashAd is not
    // stored, so results reach the caller only through splashLpCloseListener.
    SplashAd(context,adLayout, splashLpCloseListener,adRec.adId ?: BaiduConstant.getSplashId() ,true)

  }

}
