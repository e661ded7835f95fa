package com.mg.xyvideo

import loan.BaseApplication
import android.content.Context
import com.erongdu.wireless.tools.utils.ActivityStackManager
import com.erongdu.wireless.tools.utils.ContextHolder
import com.mg.xyvideo.module.wifi.notification.WifiNotificationManager
import com.danikula.videocache.HttpProxyCacheServer

class MyApplication : BaseApplication() {

    /** Java reads it as getAppContext(): loan.BaseApplication's static getContext() holds the JVM name. */
    @get:JvmName("getAppContext")
    val context: Context
        get() = applicationContext

    override fun onCreate() {
        super.onCreate()
        instance = this
        ContextHolder.init(this)
        registerActivityLifecycleCallbacks(ActivityStackManager.CALLBACKS)
        // The ongoing Wi-Fi notification, and its refresh (start() runs it in the main process only).
        WifiNotificationManager.getInstance().showDefaultNotification()
        WifiNotificationManager.getInstance().start()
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
