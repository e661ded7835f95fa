package com.mg.xyvideo

import com.mg.xyvideo.common.AppConfig
import server.LocalServer

/**
 * Starts stubs/server once per test JVM (per Robolectric sandbox) and points the app's base URL at
 * it. Call TestServer.start() before the app makes its first request, e.g. in @Before.
 */
object TestServer {
    private var server: LocalServer? = null

    @JvmStatic
    @Synchronized
    fun start(): LocalServer {
        val s = server ?: LocalServer.start().also { server = it }
        AppConfig.BASE_URL = s.baseUrl()
        return s
    }
}
