/*
 * Rewrites the User-Agent header on each outgoing OkHttp request. The new value joins the device
 * user agent, SDK version, server channel agent and network type. Any exception while building the
 * value is logged, and the literal UA is sent instead.
 */
package com.zensavia.ui.http;

import android.text.TextUtils;

import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.utils.NetworkUtils;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.sdk.utils.SdkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Built anew for every request, so a change in network type shows up in the next call.
        String userAgent = buildUserAgent();
        SdkLogUtils.i("User-Agent", userAgent);
        Request.Builder builder = chain.request().newBuilder();
        // Removing the header first leaves exactly one User-Agent, because addHeader alone would
        // keep any existing value beside the new one.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", userAgent);
        return chain.proceed(builder.build());
    }

    private static String buildUserAgent() {
        try {
            String ua = SdkUtils.getUserAgent(Sdk.getInstance().getApplication());
            String sdkVersion = ZensaVia.getInstance().getSdkVersion();
            String serverAgent = Sdk.getInstance().getServerAgent();
            String netType = NetworkUtils.getNetworkType(Sdk.getInstance().getApplication()).toLowerCase();
            StringBuffer sb = new StringBuffer();
            sb.append(ua).append(" ");
            sb.append("SdkVersion/").append(sdkVersion).append(" ");
            // TextUtils.isEmpty covers both null and empty, so a missing server agent is sent as
            // Channel/empty rather than Channel/null.
            sb.append("Channel/").append(TextUtils.isEmpty(serverAgent) ? "empty" : serverAgent).append(" ");
            sb.append("NetType/").append(netType);
            return sb.toString();
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return "UA";
    }
}
