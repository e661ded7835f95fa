package com.mg.xyvideo.common

import android.content.Context
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.module.login.UserInfoStore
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

    /** A login event ("Login" or "SignUp"); isFirst marks a login on the day the account was made. */
    fun trackLogin(event: String, isFirst: Boolean = false) {
        SensorsDataAPI.sharedInstance().track(event, JSONObject().put("is_first", isFirst))
    }

    /** Ties later events to the logged-in user. */
    fun loginUser(context: Context) {
        SensorsDataAPI.sharedInstance().login(UserInfoStore.id.toString())
    }

    /** The logged-in user's name, as user properties. */
    fun setUserProfile(context: Context) {
        SensorsDataAPI.sharedInstance().profileSet(JSONObject().put("name", UserInfoStore.name))
    }

    /** Properties sent with every event: the channel and whether a user is logged in. */
    fun setSuperProperties(context: Context) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(
            JSONObject()
                .put("channel", AndroidUtils.getMarketId(context))
                .put("is_login", UserInfoStore.checkLogin())
        )
    }

    fun flush() {
        SensorsDataAPI.sharedInstance().flush()
    }

    /** The user turned the dark theme on. */
    fun trackDarkMode() {
        SensorsDataAPI.sharedInstance().track("DarkMode", JSONObject())
    }
}
