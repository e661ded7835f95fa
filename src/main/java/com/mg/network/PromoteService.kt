/*
 * Sends the device's upload once and records success in SharedBaseInfo, so afterwards start
 * returns at once.
 */
package com.mg.network

import android.content.Context
import com.mg.global.SharedBaseInfo
import com.mg.network.entity.QuTouTiao
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.DeviceUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Promotion: reports this install once to the promotion upload endpoint, keyed by the device id.
 * SharedBaseInfo.isUpload records that it got through, so later launches send nothing.
 */
object PromoteService {

    fun start(context: Context) {
        if (SharedBaseInfo.instance.isUpload) return
        // The request is enqueued, so start returns before any answer arrives, and the callbacks
        // run later.
        RDClient.getService(CommonService::class.java)
            .rightUpload(DeviceUtil.getNewDeviceId(context))
            .enqueue(object : Callback<QuTouTiao> {
                override fun onResponse(call: Call<QuTouTiao>, response: Response<QuTouTiao>) {
                    // Only a 2xx response sets the flag, and the body is not read. A failed or
                    // non-2xx call leaves the flag unset, so the next start sends again.
                    if (response.isSuccessful) SharedBaseInfo.instance.isUpload = true
                }

                override fun onFailure(call: Call<QuTouTiao>, t: Throwable) {}
            })
    }
}
