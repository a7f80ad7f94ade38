/*
 * OkHttp interceptor that passes each request on and, from every response, reads the server's Date
 * header as epoch milliseconds and saves it under the CURRENT_TIME preference key. This keeps a
 * record of server time that outlives any one request.
 */
package com.prirarex.request.interceptor;

import com.prirarex.request.utils.HttpPrintUtils;
import com.prirarex.request.utils.HttpSpUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpParamInterceptor implements Interceptor {

    /**
     * The rebuilt request carries the same URL, since getRequestUrl returns it unchanged. The
     * response is handed back untouched after the time is recorded.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取请求
        Request request = chain.request();
        //拿到build
        Request.Builder builder = request.newBuilder();
        //获取到url
        String requestUrl = getRequestUrl(request);
        //设置url
        builder.url(requestUrl);
        //开始请求
        Response response = chain.proceed(builder.build());
        //获取服务器时间戳
        long responseTimeMill = getResponseTimeMill(response);
        HttpPrintUtils.i(String.format("当前服务器时间：%s", responseTimeMill));
        //读不到时间时保留上次的值
        if (responseTimeMill > 0) HttpSpUtils.putLong(HttpSpUtils.HttpSpKey.CURRENT_TIME, responseTimeMill);
        return response;
    }

    private String getRequestUrl(Request request) {
        return request.url().toString();
    }

    private long getResponseTimeMill(Response response) {
        try {
            // The Date(String) constructor parses the header text into a time. A missing header or
            // text it cannot parse throws, and the catch turns that into 0.
            Date date = new Date(response.header("Date"));
            return date.getTime();
        } catch (Exception e) {
        }
        return 0L;
    }
}
