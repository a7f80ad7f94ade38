/*
 * Sends the SDK's requests to the DK_SERVER base address and hands each reply to a listener. Every
 * public method serializes its body to JSON with Gson, posts it as plain text through one shared
 * OkHttp client, and supplies a Reply subclass whose onData unpacks a successful data element.
 * Success, server error and transport failure all pass through SdkHandlerUtils.postDelayed, so
 * listeners are called from that scheduled runnable rather than from OkHttp's callback. init
 * stores the server configuration and then chains into login, so one call yields both.
 */
package com.zensavia.ui.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirarex.request.interceptor.HttpParamInterceptor;
import com.prirarex.request.mode.TextPlainBody;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.listener.BaseListener;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.utils.GsonUtils;
import com.zensavia.sdk.utils.SdkHandlerUtils;
import com.zensavia.ui.bean.base.BaseRequestBean;
import com.zensavia.ui.bean.http.UpgradeInfoBean;
import com.zensavia.ui.bean.http.login.LoginResultBean;
import com.zensavia.ui.listener.LoginResultListener;
import com.zensavia.ui.listener.PayQueryListener;
import com.zensavia.ui.listener.UserInfoListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpRequestManager {
    /**
     * Built once when the class loads, so every request passes both interceptors, in the order
     * they were added.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor())
            .addInterceptor(new HttpParamInterceptor()).build();

    /**
     * The reply's data must be an object holding agent, show_idcard_close and underage_enter_game
     * as strings; a missing key makes get return null and the chained call throws. upgrade may be
     * JSON null, which Gson turns into a null upgradeInfo, and LoginHelper reads that as no
     * pending update.
     */
    public static void init(final LoginCallback callback) {
        post("sdk/init", new BaseRequestBean(), new Reply(callback) {
            @Override
            void onData(JsonElement data) {
                JsonObject config = data.getAsJsonObject();
                Sdk.getInstance().setServerAgent(config.get("agent").getAsString());
                SdkConstants.isShowIdcardClose = config.get("show_idcard_close").getAsString();
                SdkConstants.isUnderAgeEnterGame = config.get("underage_enter_game").getAsString();
                LoginHelper.upgradeInfo = GsonUtils.getGson().fromJson(config.get("upgrade"), UpgradeInfoBean.class);
                // Login is sent only after the config is stored, so the SdkConstants flags and
                // upgradeInfo are in place when the login reply is handled; the same callback also
                // receives the login result.
                login(callback);
            }
        });
    }

    public static void login(final LoginResultListener listener) {
        post("user/login", new BaseRequestBean(), new Reply(listener) {
            @Override
            void onData(JsonElement data) {
                LoginResultBean bean = GsonUtils.getGson().fromJson(data, LoginResultBean.class);
                // The listener gets the account name, the whole data element as JSON text and the
                // parsed bean.
                listener.onSuccess(bean.account, data.toString(), bean);
            }
        });
    }

    /**
     * LoginHelper.userInfo must already be set by an earlier login, because idcard is copied into
     * it before the listener gets the full parsed UserInfo.
     */
    public static void userInfo(CommonParams params, final UserInfoListener listener) {
        post("user/info", params, new Reply(listener) {
            @Override
            void onData(JsonElement data) {
                UserInfo info = GsonUtils.getGson().fromJson(data, UserInfo.class);
                LoginHelper.userInfo.idcard = info.idcard;
                listener.onSuccess(info);
            }
        });
    }

    public static void pay(PayParams params, final PayCallback callback) {
        post("pay/order", params, new Reply(callback) {
            @Override
            void onData(JsonElement data) {
                // The callback receives the server's order id, not the game's, and PayCallback
                // uses it for pay/query.
                callback.onSuccess(data.getAsJsonObject().get("order_id").getAsString());
            }
        });
    }

    public static void channelPayQuery(String orderId, final PayQueryListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("order_id", orderId);
        post("pay/query", body, new Reply(listener) {
            @Override
            void onData(JsonElement data) {
                listener.onSuccess();
            }
        });
    }

    /**
     * The URL is plain concatenation, so the DK_SERVER value must end with a slash: a base ending
     * in "/" plus "pay/query" gives the query endpoint. enqueue returns at once, and the outcome
     * arrives later on Reply.
     */
    private static void post(String path, Object body, Reply callback) {
        Request request = new Request.Builder().url(WebConfig.getServer() + path)
                .post(new TextPlainBody(GsonUtils.getGson().toJson(body))).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Adapts OkHttp's Callback to BaseListener. Each request's subclass decides what success
     * means, while every failure goes to the same listener's onFailed.
     */
    private abstract static class Reply implements Callback {
        private final BaseListener listener;

        Reply(BaseListener listener) {
            this.listener = listener;
        }

        abstract void onData(JsonElement data);

        @Override
        public void onFailure(Call call, IOException e) {
            // A transport failure reaches the game as code -1 with the exception's message, for
            // example when the server has been stopped.
            deliver(-1, e.getMessage(), null);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body must be a JSON object with a numeric code and a string msg; any other body
            // throws here, before deliver, and no listener is called. data may be missing or JSON
            // null, because onData runs only for code 0.
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            deliver(reply.get("code").getAsInt(), reply.get("msg").getAsString(), reply.get("data"));
        }

        private void deliver(final int code, final String message, final JsonElement data) {
            // Both outcomes go through postDelayed with a delay of 0, so the listener is reached
            // only when SdkHandlerUtils runs the runnable. Code 0 is the only success; every other
            // code, including -1, goes to onFailed with its message.
            SdkHandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (code == 0) {
                        onData(data);
                    } else {
                        listener.onFailed(code, message);
                    }
                }
            }, 0);
        }
    }
}
