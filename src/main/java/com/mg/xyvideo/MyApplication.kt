/*
 * Sets up the process at start. It stores itself as the shared instance, starts the context holder
 * and activity-stack tracking, shows and starts the Wi-Fi notification, and listens for the screen
 * turning off. The companion hands out that instance and one video cache server, built on first
 * use. Both depend on onCreate having run, since instance is lateinit and the cache server is
 * built on it.
 */
package com.mg.xyvideo

import loan.BaseApplication
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.erongdu.wireless.tools.utils.ActivityStackManager
import com.erongdu.wireless.tools.utils.ContextHolder
import com.danikula.videocache.HttpProxyCacheServer
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.module.home.viewControl.FragHomeCtrl
import com.mg.xyvideo.module.screen.ui.ScreenActivity
import com.mg.xyvideo.module.wifi.notification.WifiNotificationManager

class MyApplication : BaseApplication() {

    /** Java reads it as getAppContext(): loan.BaseApplication's static getContext() holds the JVM name. */
    @get:JvmName("getAppContext")
    val context: Context
        get() = applicationContext

    /** Set when the user's channel list changes in this run: the home page then asks the server, not the splash's copy. */
    var isChannelChanged = false

    override fun onCreate() {
        super.onCreate()
        // This must come first, because getProxy and any Java caller of instance throw until this
        // assignment has run.
        instance = this
        ContextHolder.init(this)
        registerActivityLifecycleCallbacks(ActivityStackManager.CALLBACKS)
        // The ongoing Wi-Fi notification, and its refresh (start() runs it in the main process only).
        WifiNotificationManager.getInstance().showDefaultNotification()
        WifiNotificationManager.getInstance().start()
        // The lock screen: started when the screen goes off, so that it is there when the phone is woken.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val info = SharedBaseInfo.instance
                // All three must hold: the lock-screen switch, its current status, and the
                // permission to show over the lock screen. Otherwise the screen-off event is
                // ignored.
                if (info.openScreenLock && info.openScreenLockStatus && FragHomeCtrl.hasLockedShowPermission()) {
                    // NEW_TASK is needed because the receiver's context is not an activity.
                    startActivity(Intent(context, ScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set

        private var proxy: HttpProxyCacheServer? = null

        /** The video cache: the URL a player plays for a video's URL. */
        @JvmStatic
        fun getProxy(context: Context?): HttpProxyCacheServer =
            proxy ?: HttpProxyCacheServer(instance).also { proxy = it }
    }
}
