package com.mg.xyvideo

import loan.BaseApplication
import android.content.Context

class MyApplication : BaseApplication() {

    /** Java reads it as getAppContext(): loan.BaseApplication's static getContext() holds the JVM name. */
    @get:JvmName("getAppContext")
    val context: Context
        get() = applicationContext

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set
    }
}
