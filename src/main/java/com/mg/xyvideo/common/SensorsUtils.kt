package com.mg.xyvideo.common

import android.content.Context
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.utils.AndroidUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Sensors analytics: user properties and events.
 */
object SensorsUtils {

    /** The user's channel and A/B groups, as user properties. */
    fun updateUserProperties(context: Context) {
        val info = SharedBaseInfo.instance
        SensorsDataAPI.sharedInstance().profileSet(
            JSONObject()
                .put("channel", AndroidUtils.getMarketId(context))
                .put("userABRedPoint", info.userABRedPoint)
                .put("userABSMallVideo", info.userABSMallVideo)
                .put("userABAppStartDefault", info.userABAppStartDefault)
                .put("indexVideoShow", info.indexVideoShow)
        )
    }
}
