package com.mg.xyvideo.common

import com.erongdu.wireless.tools.utils.ContextHolder
import com.mg.xyvideo.utils.statistics.DeviceInfoUtils

/** App-wide runtime values. */
object ConstHelper {
    val imei: String
        get() = DeviceInfoUtils.getImei(ContextHolder.getContext(), true)
}
