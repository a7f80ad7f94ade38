/*
 * Call wrapper that forwards every operation to a replaceable inner call. Each method checks for a
 * null delegate first. With none set, request, execute, timeout and clone return null, enqueue and
 * cancel do nothing, and the two status checks report false.
 */
package com.prirarex.request.mode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.Timeout;

public class HttpCall implements Call {

    /**
     * The current delegate, possibly null, since the constructor accepts whatever it is given.
     */
    private Call mCall;

    public HttpCall(Call call) {
        mCall = call;
    }

    /**
     * Swaps the delegate while holders keep this same wrapper, so later cancel or status calls act
     * on the new call.
     */
    public void setCall(Call call) {
        mCall = call;
    }

    @Override
    public Request request() {
        return mCall != null ? mCall.request() : null;
    }

    @Override
    public Response execute() throws IOException {
        return mCall != null ? mCall.execute() : null;
    }

    @Override
    public void enqueue(Callback responseCallback) {
        if (mCall != null) {
            mCall.enqueue(responseCallback);
        }
    }

    @Override
    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }

    @Override
    public boolean isExecuted() {
        return mCall != null && mCall.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return mCall != null && mCall.isCanceled();
    }

    @Override
    public Timeout timeout() {
        return mCall != null ? mCall.timeout() : null;
    }

    @Override
    public Call clone() {
        // Returns the delegate's own clone, not a new wrapper around it.
        return mCall != null ? mCall.clone() : null;
    }
}
