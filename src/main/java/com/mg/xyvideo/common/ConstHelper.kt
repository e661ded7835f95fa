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

    /** The ad shown before playing on mobile data (the "4G" ad), loaded at start-up. */
    var noWifiAd: ADRec25? = null
        private set

    fun setCurrent4GAd(rec: ADRec25) {
        noWifiAd = rec
    }

    /** Whether the user must agree to the agreement and privacy policy before the app starts (a build setting). */
    fun isOpenYinSiZhengCe(context: Context): Boolean = context.resources.getBoolean(R.bool.open_yinsi_zhengce)
}
