package com.mg.xyvideo.common

import com.erongdu.wireless.tools.utils.ContextHolder
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.utils.statistics.DeviceInfoUtils

/** App-wide runtime values. */
object ConstHelper {
    val imei: String
        get() = DeviceInfoUtils.getImei(ContextHolder.getContext(), true)

    /** The ad offered while playing off Wi-Fi: the first of the server's 4G ads. */
    var noWifiAdRec: ADRec25? = null

    /** Whether the home top ad may show; its close button turns it off. */
    var isShowHomeAd = true
}
