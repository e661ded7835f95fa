package com.mg.xyvideo.network

import com.mg.xyvideo.common.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the API services against [AppConfig.BASE_URL], one per interface, rebuilt when the base URL changes. */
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
                .build()
            baseUrl = url
            services.clear()
        }
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) { retrofit!!.create(service) as Any } as T
    }
}
