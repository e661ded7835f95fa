package com.mg.xyvideo.common

import android.content.Context
import com.erongdu.wireless.tools.utils.ContextHolder
import com.mg.xyvideo.R
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.utils.statistics.DeviceInfoUtils

/** App-wide runtime values. */
object ConstHelper {
    val imei: String
        get() = DeviceInfoUtils.getImei(ContextHolder.getContext(), true)

    /** The ad video id saved by the server's ad config (SharedBaseInfo.saveVideoId), for this run. */
    var saveVideoId: String = ""

    /** Whether the user must agree to the agreement and privacy policy before the app starts (a build setting). */
    fun isOpenYinSiZhengCe(context: Context): Boolean = context.resources.getBoolean(R.bool.open_yinsi_zhengce)

    /** The ad offered while playing off Wi-Fi: the first of the server's 4G ads. */
    var noWifiAdRec: ADRec25? = null

    /** Whether the home top ad may show; its close button turns it off. */
    var isShowHomeAd = true
}
