/*
 * Callbacks handed to the report requests: the behaviour, ad-failure and push ones share one
 * success handler that may log the request URL, while the exposure one does nothing on success.
 */
package com.mg.xyvideo.utils.statistics

import android.util.Log
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.network.RequestCallBack
import retrofit2.Call
import retrofit2.Response

/** Callback of a behaviour report; with [debug] it logs each accepted report too (failures are always logged). */
open class BuryingPointCallback<T>(private val debug: Boolean) : RequestCallBack<HttpResult<BuryingPointRec>>() {
    override fun onSuccess(call: Call<HttpResult<BuryingPointRec>>, response: Response<HttpResult<BuryingPointRec>>) {
        // Only the URL is logged; the body of the answer is not read.
        if (debug) Log.d("BuryingPoint", "reported: " + call.request().url())
    }
}

/** Callback of an ad-failure report. */
open class AdFailCallback<T>(debug: Boolean) : BuryingPointCallback<T>(debug)

/** Callback of a push report. */
open class PushCallback<T>(debug: Boolean) : BuryingPointCallback<T>(debug)

/** Callback of an ad exposure/click rule report. */
class AdExposureCallback : RequestCallBack<HttpResult<Any>>() {
    /**
     * An accepted exposure report needs no action, so the body is empty.
     */
    override fun onSuccess(call: Call<HttpResult<Any>>, response: Response<HttpResult<Any>>) {
    }
}
