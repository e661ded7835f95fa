/*
 * Wraps Retrofit's two callback methods. A received answer is sorted into success or failure by
 * HTTP status, by whether a body is present, and by the HttpResult code. Calls that got no answer
 * at all arrive through onFailure instead. Subclasses must implement onSuccess. onFailed logs and
 * shows the error view unless it is overridden.
 */
package com.mg.xyvideo.network;

import android.util.Log;

import com.erongdu.wireless.network.entity.HttpResult;
import com.mg.commonui.loadstate.LoadStateController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Callback that splits the answers: a 2xx answer with a body (and, for an HttpResult, code 200)
 * goes to onSuccess, any other answer to onFailed, a failed call to onFailure. Given a page's
 * LoadStateController, it shows the loading view from the start, the content on success and the
 * error view on a failure.
 */
public abstract class RequestCallBack<T> implements Callback<T> {
    private static final String TAG = "RequestCallBack";
    private final LoadStateController loadStateController;

    public RequestCallBack() {
        this(null);
    }

    public RequestCallBack(LoadStateController loadStateController) {
        this.loadStateController = loadStateController;
        // Loading shows when the callback is built, not when the request starts, so build the
        // callback just before enqueueing it.
        if (loadStateController != null) {
            loadStateController.showLoading();
        }
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * An override that still wants the log line and the error view must call super.
     */
    public void onFailed(Call<T> call, Response<T> response) {
        T body = response.body();
        Log.e(TAG, "request error: " + call.request().url() + " http " + response.code()
                + (body instanceof HttpResult ? " code " + ((HttpResult<?>) body).getCode() + " " + ((HttpResult<?>) body).getMsg() : ""));
        if (loadStateController != null) {
            loadStateController.showError();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // Example: HTTP 200 with an HttpResult whose code is 500 goes to onFailed, while HTTP 200
        // with any non-null body of another type goes to onSuccess.
        if (!response.isSuccessful() || body == null
                || (body instanceof HttpResult && ((HttpResult<?>) body).getCode() != 200)) {
            onFailed(call, response);
        } else {
            // The content view shows before onSuccess runs, so onSuccess fills views that are
            // already visible.
            if (loadStateController != null) {
                loadStateController.showContent();
            }
            onSuccess(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network errors, timeouts and conversion failures arrive here, with no response to
        // inspect.
        Log.e(TAG, "request failed: " + call.request().url(), t);
        if (loadStateController != null) {
            loadStateController.showError();
        }
    }
}
