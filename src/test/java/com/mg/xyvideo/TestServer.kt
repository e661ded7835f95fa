/*
 * Keeps one stub server per Robolectric application; when the application changes, it stops the
 * old server before starting a new one.
 */
package com.mg.xyvideo

import android.app.Application
import com.mg.xyvideo.common.AppConfig
import org.robolectric.RuntimeEnvironment
import server.LocalServer

/**
 * Starts stubs/server for the running test and points the app's base URL at it. Call
 * TestServer.start() before the app makes its first request, e.g. in @Before. Each test (each
 * application Robolectric makes) gets a fresh server, holding the data file's state only, so what
 * one test sends doesn't change another's answers; calls within a test return the same server.
 */
object TestServer {
    private var server: LocalServer? = null
    private var app: Application? = null

    @JvmStatic
    @Synchronized
    fun start(): LocalServer {
        val current = RuntimeEnvironment.getApplication()
        if (server == null || app !== current) {
            server?.stop()
            server = LocalServer.start()
            app = current
        }
        val s = server!!
        // Set on every call, even when the server is reused, so a test that pointed the base URL
        // elsewhere gets it back by calling start again.
        AppConfig.BASE_URL = s.baseUrl()
        return s
    }
}
