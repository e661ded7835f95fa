/*
 * Renders a self-served ad record into a container as a clickable image and sends clicks to a web
 * page, a deep link into an installed app, or a file download. showSelfAd fills the container with
 * a new ImageView loaded through Glide, reports exposure, load and click points through
 * AdBuryReport, and attaches one click handler to the image, the optional back view and the
 * optional skip label. handleClick picks the destination from the record's url and linkType, and
 * asks for confirmation before downloading when not on Wi-Fi. downloadAd binds FileDownloadService
 * and, once the binder arrives, either caches the video at homePage or downloads downUrl, skipping
 * work already running or done.
 */
package com.mg.xyvideo.common.ad.helper

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cmcm.cmgame.utils.NetworkUtil
import com.erongdu.wireless.tools.log.Logger
import com.erongdu.wireless.tools.utils.ToastUtil
import com.mg.commonui.dialog.TipsDialog
import com.mg.extenstions.empty
import com.mg.extenstions.isGif
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.FileUtil
import com.mg.xyvideo.webview.WebViewAct

import loan.download.FileDownloadService

object AdSelfHelper {
    private val TAG = AdSelfHelper::class.java.simpleName

    /**
     * JvmOverloads generates Java overloads, so Java callers can leave out the trailing optional
     * views and listener.
     */
    @JvmOverloads
    fun showSelfAd(act: Context, adRec25: ADRec25?, layoutAd: ViewGroup, backAd: ViewGroup? = null, tvSkipAd: TextView? = null,
                   adListener: AdAllListener? = null) {
        // A null record only produces a failure callback with an empty ad type; nothing is shown
        // or reported.
        if (adRec25 != null) {
            adListener?.onAdExposed()
            tvSkipAd?.run {
                isEnabled = true
                // linkType 0 gets the view label and any other value gets the download label,
                // while handleClick downloads only for linkType 1.
                text = if (adRec25.linkType == 0) "立即查看" else "立即下载"
            }
            AdBuryReport.reportBuryPoint(act, 1, adRec25)
            layoutAd.visibility = View.VISIBLE
            val imgContent = ImageView(act)
            val layoutParamsContent = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParamsContent.addRule(RelativeLayout.CENTER_IN_PARENT)
            // Clearing first means repeated calls leave exactly one image in the container.
            layoutAd.removeAllViews()
            layoutAd.addView(imgContent, layoutParamsContent)
            try {
                // A null path becomes an empty string, so the non-null assertion on the next line
                // cannot throw.
                if (adRec25.imgPath == null) adRec25.imgPath = String.empty()
                if (adRec25.imgPath!!.isGif()) {
                    Glide.with(act).asGif().load(adRec25.imgPath).apply(RequestOptions.placeholderOf(R.drawable.default_custom_ad_pic)).into(imgContent)
                } else {
                    Glide.with(act).load(adRec25.imgPath).apply(RequestOptions.placeholderOf(R.drawable.default_custom_ad_pic)).into(imgContent)
                }
                // Glide loads asynchronously, so success is signalled once the request is started,
                // not when the image arrives; only exceptions thrown while building the request
                // reach the catch.
                adListener?.loadAdSuccess()
                AdBuryReport.reportBuryPoint(act, 5, adRec25)
            } catch (e: Exception) {
                Logger.error(TAG, "SelfAd>>glide#exception:${e.message}")
                adListener?.loadAdFail(e.message, adRec25.adType)
            }
            // A click on any of the three views reports point 6, navigates, and then tells the
            // listener the ad closed; the extra flag is true only when positionId is "56".
            val clickListener = {
                AdBuryReport.reportBuryPoint(act, 6, adRec25, "56" == adRec25.positionId)
                handleClick(act, adRec25)
                adListener?.onAdClosed()
            }
            imgContent.setOnClickListener { clickListener() }
            backAd?.setOnClickListener { clickListener() }
            tvSkipAd?.setOnClickListener { clickListener() }
        } else {
            adListener?.loadAdFail("adRec is null", "")
        }
    }

    fun handleClick(act: Context, adRec25: ADRec25) {
        val url = adRec25.url
        // Share links on that host get special routing: the web view when the app with the checked
        // package is missing, otherwise a deep link where possible.
        if (!TextUtils.isEmpty(url) && url!!.contains("www.iesdouyin.com/share/")) {
            val isInstalled = AndroidUtils.isAppInstalled(act, "com.ss.android.ugc.aweme")
            if (!isInstalled) {
                act.startActivity(WebViewAct.newIntent(act, url, adRec25.title, null, null))
            } else {
                val queryStart = url.indexOf("?")
                val urlWithoutQuery = if (queryStart >= 0) url.substring(0, queryStart) else url
                val segments = urlWithoutQuery.split("/").toTypedArray()
                // At least three segments are needed so that both the last and the second-to-last
                // element exist.
                if (segments.size > 2) {
                    val id = segments[segments.size - 1]
                    val type = segments[segments.size - 2]
                    if (type == "video") {//视频播放地址
                        openUrl(act, "snssdk1128://aweme/detail/$id")
                    } else if (type == "user") {//用户主页地址
                        openUrl(act, "snssdk1128://user/profile/$id")
                    } else {//h5地址
                        act.startActivity(WebViewAct.newIntent(act, url, adRec25.title, null, null))
                    }
                } else {
                    act.startActivity(WebViewAct.newIntent(act, url, adRec25.title, null, null))
                }
            }
        } else if (adRec25.linkType == 1 && act is FragmentActivity) {//下载
            // Off Wi-Fi the user must confirm before downloadAd runs, and cancel does nothing.
            if (!NetworkUtil.isWifi(act)) {
                TipsDialog.Builder(act)
                        .setContent("当前4G网络，是否继续下载？")
                        .setPositiveButton("确定", View.OnClickListener { downloadAd(act, adRec25) })
                        .setNegativeButton("取消", View.OnClickListener { })
                        .show()
            } else {//开启下载
                downloadAd(act, adRec25)
            }
        } else {
            //打开网页
            act.startActivity(WebViewAct.newIntent(act, adRec25.url, adRec25.title, null, null))
        }
    }

    /**
     * The app is known to be installed by this point, and nothing here catches a failure to
     * resolve the scheme.
     */
    private fun openUrl(context: Context, url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val uri = Uri.parse(url)
        intent.data = uri
        context.startActivity(intent)
    }

    fun downloadAd(activity: FragmentActivity, adRec25: ADRec25) {
        // The permission must already be granted; this method never requests it and only shows a
        // toast when it is denied.
        var permissionChecker = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissionChecker == PackageManager.PERMISSION_GRANTED) {
            permissionChecker = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissionChecker == PackageManager.PERMISSION_GRANTED) {
                // All download work runs in this callback after binding, so the toasts appear only
                // once the service connects.
                val downloadConnection = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName, service: IBinder) {
                        // A binder of any other type is ignored, so nothing happens.
                        if (service is FileDownloadService.SuperDownloadBinder) {
                            val downloadUtil = service.getDownloadUtil()
                            // A non-empty homePage takes precedence and is treated as a video to
                            // cache, checked against both an active download and an existing cache
                            // file; otherwise downUrl is downloaded.
                            if (!TextUtils.isEmpty(adRec25.homePage)) {
                                if (downloadUtil.isDownloading(adRec25.homePage)) {
                                    ToastUtil.show("视频正在缓存中")
                                } else {
                                    val file = FileUtil.getVideoCacheFile(adRec25.homePage)
                                    if (file.exists()) {
                                        ToastUtil.show("视频已缓存")
                                    } else {
                                        downloadUtil.cacheVideo(adRec25.homePage)
                                        ToastUtil.show("开始缓存视频")
                                    }
                                }
                            } else {
                                if (downloadUtil.isDownloading(adRec25.downUrl)) {
                                    ToastUtil.show("正在下载广告中")
                                } else {
                                    ToastUtil.show("开始下载广告")
                                    downloadUtil.download(adRec25.downUrl, true)
                                }
                            }
                        }
                    }

                    override fun onServiceDisconnected(name: ComponentName) {

                    }
                }
                // Binding is asynchronous; this returns before onServiceConnected runs.
                FileDownloadService.bind(activity, downloadConnection)
            }
        } else {
            ToastUtil.show("获取权限失败")
        }
    }
}
