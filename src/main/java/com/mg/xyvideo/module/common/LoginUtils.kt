/*
 * Thin wrapper over UserInfoStore: isLogin decides whether an action may run, and checkLogin
 * either runs the action at once or opens the login screen.
 */
package com.mg.xyvideo.module.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.login.UserInfoStore

/** Login state of the user. */
object LoginUtils {

    @JvmStatic
    fun isLogin(): Boolean = UserInfoStore.checkLogin()

    /** The logged-in user's id ("0" when nobody is logged in). */
    @JvmStatic
    fun getUserId(): String = UserInfoStore.id.toString()

    /** Runs [action] when the user is logged in, else opens the login page. */
    @JvmStatic
    fun checkLogin(context: Context, action: () -> Unit) {
        if (isLogin()) {
            action()
        } else {
            // The action is dropped here, not queued, so it does not run after a later login.
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Same as checkLogin, with an Activity as the context.
     */
    @JvmStatic
    fun runAfterLogin(activity: Activity, action: () -> Unit) = checkLogin(activity, action)
}
