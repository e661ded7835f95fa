/*
 * Caches one Retrofit instance and one service proxy per interface. getService compares the
 * current base URL with the cached one and rebuilds both when they differ, so a switched
 * environment takes effect on the next call. The lock keeps two threads from building separate
 * instances at the same time.
 */
package com.mg.xyvideo.network

import android.os.Handler
import android.os.Looper
import com.mg.xyvideo.common.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API services against [AppConfig.BASE_URL], one per interface, rebuilt when the base URL changes.
 * Enqueued calls answer on the main thread, as Retrofit does on a device.
 */
object RDClient {
    private var baseUrl: String? = null
    private var retrofit: Retrofit? = null
    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun <T> getService(service: Class<T>): T {
        val url = AppConfig.BASE_URL
        if (retrofit == null || url != baseUrl) {
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
            baseUrl = url
            // The old proxies point at the old URL, so they are dropped along with it.
            services.clear()
        }
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) { retrofit!!.create(service) as Any } as T
    }
}
