/*
 * Hosts an HTML game in a WebView, serving its files from bundled assets and connecting it to the
 * ZensaVia SDK for login, payment and user queries. onCreate registers this activity as the SDK's
 * result listener and then starts login. A successful login loads the game URL with the session
 * and app parameters. The page calls Java through the DkSdk bridge, and SDK results flow back as
 * calls to onDkPayResult or onDkUserInfo with a numeric code and a quoted string.
 */
package com.telrorix.sword;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.core.listener.ResultListener;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.utils.GsonUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLConnection;

public class MainActivity extends Activity implements ResultListener {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests outside the intercepted domain return null, so the WebView loads them
                // from the network.
                if (!url.startsWith(AppData.interceptUrlDomain)) {
                    return null;
                }
                String path = Uri.parse(url).getPath();
                // Drops the first path segment and maps the rest under the game asset folder. For
                // example, the path /v1/js/main.js becomes gamePath plus /js/main.js.
                String asset = AppData.gamePath + path.substring(path.indexOf('/', 1));
                try {
                    // The MIME type is guessed from the file extension. A missing asset throws,
                    // and the request falls back to the network.
                    return new WebResourceResponse(URLConnection.guessContentTypeFromName(asset), "UTF-8", getAssets().open(asset));
                } catch (IOException e) {
                    return null;
                }
            }
        });
        // Exposes GameBridge to the page as window.DkSdk. Its methods are called on a WebView
        // background thread, not the UI thread.
        webView.addJavascriptInterface(new GameBridge(), "DkSdk");
        setContentView(webView);

        // init registers this activity as the ResultListener that receives login and payment
        // results, so it must come before login.
        ZensaVia.getInstance().init(this, this);
        AppData.init(this);
        ZensaVia.getInstance().login(this, new CustomData());
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the SDK's exit confirmation dialog, passing no
        // exit listener.
        ZensaVia.getInstance().exitGame(this, null);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        AppData.userInfo = userInfo;
        // The game loads only after login and receives the session uid and token together with the
        // app identifiers as query parameters.
        webView.loadUrl(AppData.gameUrl + "?gameId=" + AppData.gameId + "&platform=" + AppData.platform + "&channel=" + AppData.channel
                + "&imei=" + AppData.imei + "&uid=" + userInfo.uid + "&token=" + userInfo.token);
    }

    @Override
    public void onLoginFailed(int code, String message) {
        Toast.makeText(this, "登录失败：" + message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaySuccess() {
        // Success reaches the page as code 0; failures pass the SDK's own code and message.
        callGame("onDkPayResult", 0, "支付成功");
    }

    @Override
    public void onPayFailed(int code, String message) {
        callGame("onDkPayResult", code, message);
    }

    @Override
    public void onQueryUserInfoSuccess(UserInfo userInfo) {
        // On success, data carries the whole UserInfo serialised to JSON, so the page receives a
        // JSON string to parse.
        callGame("onDkUserInfo", 0, GsonUtils.getGson().toJson(userInfo));
    }

    @Override
    public void onQueryUserInfoFailed(int code, String message) {
        callGame("onDkUserInfo", code, message);
    }

    private void callGame(String function, int code, String data) {
        // JSONObject.quote turns the text into a quoted, escaped string literal. For example, code
        // 0 with data ok produces onDkPayResult(0, "ok"). The script's return value is not read,
        // hence the null callback.
        webView.evaluateJavascript(function + "(" + code + ", " + JSONObject.quote(data) + ")", null);
    }

    class GameBridge {
        @JavascriptInterface
        public void roleInfo(String json) {
            AppData.initRoleInfo(json);
        }

        @JavascriptInterface
        public void pay(String json) {
            // Stores the parsed order in AppData first, because the pay call reads
            // AppData.payInfo.
            AppData.initPayInfo(json);
            ZensaVia.getInstance().pay(MainActivity.this, AppData.payInfo);
        }

        @JavascriptInterface
        public void queryUserInfo() {
            ZensaVia.getInstance().queryUserInfo(MainActivity.this);
        }
    }
}
