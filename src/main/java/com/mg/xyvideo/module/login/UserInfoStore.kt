/*
 * Keeps the logged-in user's id, names and token in the "user_info" preferences, each through a
 * CommonProperty delegate with its own default. The setters are private, so saveUserInfo is the
 * only writer. It sets all four values and turns null names into empty strings. checkLogin only
 * tests id against 0.
 */
package com.mg.xyvideo.module.login

import android.content.Context
import com.mg.extenstions.CommonProperty
import com.mg.extenstions.PreferencesWrapper
import com.mg.xyvideo.MyApplication

/** The logged-in user, kept in its own preferences file; id 0 means nobody is logged in. */
object UserInfoStore {
    private val prefs = PreferencesWrapper(
        MyApplication.instance.context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
    )

    var id: Int by CommonProperty(0, prefs, null)
        private set

    var name: String by CommonProperty("", prefs, null)
        private set

    var loginName: String by CommonProperty("", prefs, null)
        private set

    /** The session token the server gave at login. */
    var token: String by CommonProperty("", prefs, null)
        private set

    fun checkLogin(): Boolean = id != 0

    fun saveUserInfo(userInfo: UserInfo, token: String) {
        id = userInfo.id
        name = userInfo.name ?: ""
        loginName = userInfo.loginName ?: ""
        this.token = token
    }
}
