/*
 * Drives the SDK end to end under Robolectric against PlatformServer. Each test resets the
 * server's flags, acts through the SDK, the game activity or the tips screens, then turns the main
 * looper until the asynchronous replies have been handled. The class is itself the game's
 * ResultListener, so login outcomes land in result and user. Robolectric records started
 * activities instead of launching them, so helpers catch those intents, build the activities by
 * hand and find views by resource name.
 */
package com.telrorix.sword;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirarex.request.utils.CommonUtils;
import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.listener.ExitGameListener;
import com.zensavia.sdk.core.listener.ResultListener;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.utils.GsonUtils;
import com.zensavia.stub.PlatformServer;
import com.zensavia.ui.activity.DkTipsActivity;
import com.zensavia.ui.helper.CommonHelper;
import com.zensavia.ui.http.CommonParams;
import com.zensavia.ui.http.LoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Callable;

/** Each test: the stand-in at its defaults, a new device, the SDK reporting to this test as the game. */
@RunWith(RobolectricTestRunner.class)
public class SwordTest implements ResultListener {
    /**
     * Passes PlatformServer.identify's format check, and its birth digits put the holder at 18 or
     * over, so the account's idcard becomes "1".
     */
    static final String ADULT = "110101199001011234";
    /**
     * A plain host activity, created with the test instance, that the SDK is initialised with and
     * logs in from.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Must exist before the upgrade test runs: PlatformServer serves it from its folder, and its
     * MD5 is the expected checksum.
     */
    final File apk = new File("target/app.ap_");
    PlatformServer server;
    ActivityController<DkTipsActivity> tips;
    String result;
    UserInfo user;

    /**
     * Only login outcomes are recorded. result stays null until a callback arrives, and
     * waitForResult relies on that.
     */
    public void onLoginSuccess(UserInfo userInfo) { result = "login"; user = userInfo; }
    public void onLoginFailed(int code, String message) { result = "loginFail " + code; }
    public void onPaySuccess() { }
    public void onPayFailed(int code, String message) { }
    public void onQueryUserInfoSuccess(UserInfo userInfo) { }
    public void onQueryUserInfoFailed(int code, String message) { }

    @Before
    public void newDevice() throws Exception {
        // start returns the same instance across tests, so its fields are reset here. Accounts and
        // orders from earlier tests remain, which is why a new random device id follows.
        server = PlatformServer.start();
        server.showIdcardClose = server.underageEnterGame = "0";
        server.upgrade = null;
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        // lastClickTime is static on CommonHelper and would carry over from an earlier test, so it
        // is cleared through reflection.
        Field lastClick = CommonHelper.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // The SDK is initialised for each test with this object as the game's ResultListener.
        ZensaVia.getInstance().init(activity, this);
    }

    /** Runs the main looper, its clock going on, while OkHttp's threads answer, until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    String waitForResult() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result != null;
            }
        });
        return result;
    }

    /**
     * peekNextStartedActivity waits without consuming the intent. getNextStartedActivity then
     * removes it, so the next call waits for a newer start.
     */
    static Intent started() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String loadedUrl(final MainActivity game) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(game.webView).getLastLoadedUrl() != null;
            }
        });
        return shadowOf(game.webView).getLastLoadedUrl();
    }

    /**
     * String.valueOf turns a missing script into "null", so the check does not throw. Only the
     * start is compared, so trailing arguments need not be known.
     */
    static void told(final ShadowWebView web, final String script) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return String.valueOf(web.getLastEvaluatedJavascript()).startsWith(script);
            }
        });
    }

    /**
     * Ids are resolved by name in the game's package, so the layouts' id names are used as
     * written.
     */
    static View view(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", "com.telrorix.sword"));
    }

    static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    View tipsView(String id) {
        return view(tips.get().getWindow().getDecorView(), id);
    }

    /**
     * Takes the most recently created dialog, whether or not it is still showing.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Posts the identity form straight to PlatformServer with the current session's uid and token,
     * as if the web page had been filled in. A stale token leaves the account unchanged.
     */
    void identify(String idNumber) {
        CommonParams session = CommonParams.getCommonParams();
        server.identify("uid=" + session.uid + "&token=" + session.token + "&name=张三&idcard=" + idNumber);
    }

    /**
     * A new device's account starts with idcard "0", so login goes on to the tips activity. That
     * activity is built from the recorded intent and kept in tips.
     */
    void loginToTips() throws Exception {
        ZensaVia.getInstance().login(activity, new CustomData());
        tips = Robolectric.buildActivity(DkTipsActivity.class, started()).setup();
    }

    String login(CustomData data) throws Exception {
        // result is cleared first so the wait ends only on this login's callback.
        result = null;
        ZensaVia.getInstance().login(activity, data);
        return waitForResult();
    }

    /**
     * The user agent and content type come from the last request the server saw. agent1 is
     * PlatformServer's "agent" plus channel 1 from sdk/init. The SharedPreferences check only asks
     * that a time from the last minute was stored.
     */
    @Test
    public void launchLogsInAndLoadsTheGame() throws Exception {
        String url = StartApp.showGame();
        CommonParams session = CommonParams.getCommonParams();
        assertEquals("https://cdn.game.example/xdlh/index_dk.html?gameId=10086&platform=1001&channel=1&imei=" + AppData.imei
                + "&uid=" + session.uid + "&token=" + session.token, url);
        assertTrue(server.lastUserAgent.matches(".+ SdkVersion/2\\.0\\.0 Channel/agent1 NetType/mobile"));
        assertEquals("text/plain;charset=utf-8", server.lastContentType);
        assertTrue(activity.getSharedPreferences("http_sp", 0).getLong("CURRENT_TIME", 0) > System.currentTimeMillis() - 60000);
    }

    /**
     * The game URL, with any query, is answered with local data holding the game page text.
     * Another host gets null, so the WebView loads it itself.
     */
    @Test
    public void gamePageComesFromTheAssets() throws Exception {
        MainActivity game = launch();
        WebViewClient client = shadowOf(game.webView).getWebViewClient();
        byte[] page = client.shouldInterceptRequest(game.webView, AppData.gameUrl + "?uid=1").getData().readAllBytes();
        assertTrue(new String(page, "UTF-8").contains("游戏页面"));
        assertNull(client.shouldInterceptRequest(game.webView, "https://other.example/"));
    }

    /**
     * The loop works out like this with PlatformServer. cp0 at price 2 gets an order but was never
     * marked paid, so pay/query answers 2002. cp1 at price 1 was marked paid, so it gives 0. cp2
     * at price 0 is refused at pay/order with 2001 and never queried.
     */
    @Test
    public void gameReportsRolePaysAndQueriesTheUser() throws Exception {
        ShadowWebView web = shadowOf(launch().webView);
        MainActivity.GameBridge bridge = (MainActivity.GameBridge) web.getJavascriptInterface("DkSdk");
        // roleLv from the page is stored as roleLevel.
        bridge.roleInfo("{\"roleId\":\"r9\",\"roleName\":\"剑客\",\"roleLv\":30}");
        assertTrue(GsonUtils.getGson().toJson(AppData.roleInfo).contains("\"roleName\":\"剑客\",\"roleLevel\":30"));
        server.markPaid("cp1");
        String[] told = {"onDkPayResult(2002, \"订单未支付\")", "onDkPayResult(0, \"支付成功\")", "onDkPayResult(2001, \"金额错误\")"};
        for (int i = 0; i < 3; i++) {
            bridge.pay("{\"orderId\":\"cp" + i + "\",\"price\":\"" + (2 - i) + "\"}");
            // The string prices reach payInfo as floats, hence 2.0, and each order carries the
            // reported role id r9.
            assertTrue(GsonUtils.getGson().toJson(AppData.payInfo).matches(".*\"orderId\":\"cp" + i + "\",\"price\":" + (2 - i) + ".0.*\"roleId\":\"r9\".*"));
            told(web, told[i]);
        }
        // The loading dialog shown by PayCallback has closed again after the last query.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The tips activity's start shows the login reply was handled, so CommonParams holds a uid
        // and token for the user query.
        started();
        bridge.queryUserInfo();
        told(web, "onDkUserInfo(0, \"{\\\"uid\\\":\\\"" + CommonParams.getCommonParams().uid + "\\\"");
        // A token that no longer matches the account makes user/info answer 1001, and the page is
        // told of the failure.
        CommonParams.getCommonParams().token = "bad";
        bridge.queryUserInfo();
        told(web, "onDkUserInfo(1001, \"登录已失效\")");
    }

    /**
     * A confirm under exitGame's listener only calls onExit and leaves the game running. The
     * back-press confirm finishes the game and kills the process.
     */
    @Test
    public void backAsksBeforeExit() throws Exception {
        MainActivity game = launch();
        game.onBackPressed();
        assertEquals("确定要退出游戏吗？", text(dialog(), "tv_content"));
        view(dialog(), "tv_cancel").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        final boolean[] exited = {false};
        ZensaVia.getInstance().exitGame(game, new ExitGameListener() {
            public void onExit() { exited[0] = true; }
        });
        view(dialog(), "tv_confirm").performClick();
        assertTrue(exited[0] && !game.isFinishing());
        game.onBackPressed();
        view(dialog(), "tv_confirm").performClick();
        assertTrue(game.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * The first login leaves idcard "0" and stops at the tips. After identify(ADULT), the second
     * login from the same device id gets the stored "1", so with no update it reports at once,
     * carrying userfrom from CustomData and the new token. Stopping the server makes the next
     * login fail in transport with -1; the next test's start then creates a new server.
     */
    @Test
    public void loginHandsTheUserToTheGame() throws Exception {
        loginToTips();
        identify(ADULT);
        CustomData data = new CustomData();
        data.put("userfrom", "qq");
        assertEquals("login", login(data));
        assertEquals("qq|1|" + CommonParams.getCommonParams().token, user.userfrom + "|" + user.idcard + "|" + user.token);
        PlatformServer.stop();
        assertEquals("loginFail -1", login(data));
    }

    /**
     * Clicking confirm records the identity page's start instead of showing it. Pausing and
     * resuming tips stands for the return from that page, and the wait ends once the latest
     * dialog, taken as the loading dialog, stops showing. Passing null skips identify and leaves
     * the account as it was.
     */
    Intent confirmIdentity(String idNumber) throws Exception {
        tipsView("tv_confirm").performClick();
        Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (idNumber != null) {
            identify(idNumber);
        }
        tips.pause().resume();
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !loading.isShowing();
            }
        });
        return page;
    }

    /**
     * newDevice set show_idcard_close to "0", so the tip has no cancel button. The page URL
     * carries the session's uid and token. After an adult identity, login is reported with idcard
     * "1" and an empty userfrom, and the tips activity is finishing.
     */
    @Test
    public void adultIdentityEntersTheGame() throws Exception {
        loginToTips();
        assertEquals(View.GONE, tipsView("tv_cancel").getVisibility());
        Intent page = confirmIdentity(ADULT);
        CommonParams session = CommonParams.getCommonParams();
        assertTrue(page.getStringExtra("url").matches("http://127.0.0.1:18620/web/identify\\?app_id=10086&channel=1&device_id=.+&sdk_version=2.0.0&uid="
                + session.uid + "&token=" + session.token));
        assertEquals("实名认证", page.getStringExtra("title"));
        assertEquals("login", waitForResult());
        assertTrue(user.idcard.equals("1") && user.userfrom.isEmpty() && tips.get().isFinishing());
    }

    /**
     * The branches run in this order. No identity gives the reminder toast. A number whose birth
     * digits mean under 18 sets idcard "-1" and, with underage entry "0", shows a dialog offering
     * only exit. Setting the flag to "1" in the SDK directly, with no new init, lets the same
     * account in with idcard "-1". Finally, the earlier dialog's exit button still kills the
     * process.
     */
    @Test
    public void identityBranches() throws Exception {
        loginToTips();
        confirmIdentity(null);
        assertEquals("您还未进行实名认证", ShadowToast.getTextOfLatestToast());
        confirmIdentity("110101201501011234");
        View blocked = dialog();
        assertEquals("认证结果|退出游戏", text(blocked, "tv_title") + "|" + text(blocked, "tv_confirm"));
        assertEquals(View.GONE, view(blocked, "tv_cancel").getVisibility());
        SdkConstants.isUnderAgeEnterGame = "1";
        confirmIdentity(null);
        assertEquals("login", waitForResult());
        assertEquals("-1", user.idcard);
        view(blocked, "tv_confirm").performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * PlatformServer serves app.ap_ from target. fileMd5 is the real digest, so the first download
     * passes, and isForce 1 hides the cancel button.
     */
    @Test
    public void upgradeDownloadsResumesAndChecksMd5() throws Exception {
        server.downloadFolder = apk.getParentFile();
        server.upgrade = GsonUtils.getGson().fromJson("{versionName:'2.0',versionContent:'新的剑法',isForce:1,isBreakpoint:true,fileMd5:'"
                + CommonUtils.getFileMD5(apk) + "',downloadUrl:'http://127.0.0.1:18620/download/app.ap_'}", JsonObject.class);
        // The storage permission and the mounted state let the download be written.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginToTips();
        assertEquals("发现新版本2.0", text(tips.get().getWindow().getDecorView(), "tv_title"));
        assertEquals(View.GONE, tipsView("tv_cancel").getVisibility());
        File file = installedFile();
        assertEquals(CommonUtils.getFileMD5(apk), CommonUtils.getFileMD5(file));
        assertEquals("下载进度100%", text(tips.get().getWindow().getDecorView(), "tv_progress"));

        // Cutting the file to its first 1000 bytes makes the next confirm send Range
        // "bytes=1000-". The server answers 206 with the rest, and the joined file matches the apk
        // again. The apk must hold at least 1000 bytes, or copyOf pads it with zeros.
        Files.write(file.toPath(), Arrays.copyOf(Files.readAllBytes(apk.toPath()), 1000));
        assertEquals(CommonUtils.getFileMD5(apk), CommonUtils.getFileMD5(installedFile()));
        assertEquals("bytes=1000-", server.lastRange);

        // A digest that does not match makes the check fail. Three more download requests reach
        // the server before the failure toast appears.
        LoginHelper.upgradeInfo.fileMd5 = "0123456789abcdef0123456789abcdef";
        int downloads = server.downloads;
        tipsView("tv_confirm").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast().equals("安装包下载失败，请稍后重试\n失败原因：MD5校验失败");
            }
        });
        assertEquals(downloads + 3, server.downloads);
    }

    /**
     * Clicking confirm downloads the file and then starts an install intent with the
     * package-archive type; the file path comes from the intent's data URI.
     */
    File installedFile() throws Exception {
        tipsView("tv_confirm").performClick();
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        return new File(install.getData().getPath());
    }
}
