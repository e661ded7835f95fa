/*
 * Coroutine helpers around Retrofit calls. launch catches a block's failures and sends them to a
 * callback or the log, and the Job still completes normally. await suspends on a Call, sends the
 * outcome to optional callbacks, and throws unless the call succeeded. Inside launch, a failing
 * await ends the block at that point, and its exception reaches onCompletion. Both helpers rethrow
 * CancellationException.
 */
package com.mg.extenstions

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.erongdu.wireless.network.entity.HttpResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchJob
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private const val TAG = "extenstions"

/**
 * Starts [block] in this scope. A failure of the block (an exception other than cancellation) goes
 * to [onCompletion], or to the log when there is none; a block that ends normally or is cancelled
 * does not call it.
 */
fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launchJob(context) {
    try {
        block()
    } catch (e: CancellationException) {
        // Rethrown as is. It is caught before Throwable because it is itself a Throwable and would
        // otherwise be reported as a failure.
        throw e
    } catch (e: Throwable) {
        // Swallowing the failure here keeps it from reaching the parent scope or its exception
        // handler.
        if (onCompletion != null) onCompletion(e) else Log.e(TAG, "launch failed", e)
    }
}

/**
 * Runs the call and returns its body. Every response goes to [onResponse]; a 2xx answer with a
 * body (and, for an [HttpResult], code 200) goes to [success] and is returned. Any other answer
 * goes to [onError] and [failure], a failed call to [onFailure] and [failure]; then this throws, so
 * the code after it runs only on success and the surrounding [launch] sees the failure. The callbacks
 * return true when they handled it; unhandled failures are logged. On either failure the
 * [adapter]'s load-more is marked failed, so that it can ask again.
 */
suspend fun <T> Call<T>.await(
    onError: ((Response<T>) -> Boolean)? = null,
    onFailure: ((Throwable) -> Boolean)? = null,
    success: ((Response<T>) -> Boolean)? = null,
    failure: ((Throwable) -> Boolean)? = null,
    adapter: BaseQuickAdapter<*, *>? = null,
    onResponse: ((Response<T>) -> Unit)? = null
): T {
    val response = try {
        awaitResponse()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        // Both callbacks run even when the first returns true; the log line is written only when
        // neither does.
        val handledA = onFailure?.invoke(t) ?: false
        val handledB = failure?.invoke(t) ?: false
        if (!handledA && !handledB) Log.e(TAG, "request failed: " + request().url(), t)
        adapter?.loadMoreFail()
        throw t
    }
    // Runs before the checks, so it also sees error responses.
    onResponse?.invoke(response)
    val body = response.body()
    // Example: HTTP 404 throws HttpException. HTTP 200 with an HttpResult of code 500 throws an
    // IllegalStateException naming the url, code 500 and msg. HTTP 200 with no body throws one
    // ending in no body.
    if (!response.isSuccessful || body == null || (body is HttpResult<*> && body.code != 200)) {
        val error = if (!response.isSuccessful) HttpException(response) else IllegalStateException("request error: "
                + request().url() + if (body is HttpResult<*>) " code " + body.code + " " + body.msg else " no body")
        val handledA = onError?.invoke(response) ?: false
        val handledB = failure?.invoke(error) ?: false
        if (!handledA && !handledB) {
            Log.e(TAG, "request error: " + request().url() + " http " + response.code()
                    + if (body is HttpResult<*>) " code " + body.code + " " + body.msg else "")
        }
        adapter?.loadMoreFail()
        throw error
    }
    // Its Boolean result is ignored.
    success?.invoke(response)
    return body
}
