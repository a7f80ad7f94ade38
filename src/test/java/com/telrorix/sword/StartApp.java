/*
 * Sets a fixed ANDROID_ID and makes the identity tip closable, then launches the game activity and
 * builds the tips activity from the intent the SDK starts. It prints the tip's title and content,
 * cancels the tip and prints the URL the game then loads. SwordTest also runs showGame and checks
 * the returned URL.
 */
package com.telrorix.sword;

import android.provider.Settings;
import android.view.View;

import com.zensavia.stub.PlatformServer;
import com.zensavia.ui.activity.DkTipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start example, not a test: the stand-in server, the game app with Robolectric as its host; prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // A fixed device id gives the same device on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        showGame();
    }

    /** Launches the game; the identity tip may be put off here; returns the loaded game URL. */
    static String showGame() throws Exception {
        // start returns the server already running if there is one, so the flag reaches the
        // instance the SDK talks to. "1" makes the tip show tv_cancel, which the click below
        // needs.
        PlatformServer.start().showIdcardClose = "1";
        MainActivity game = SwordTest.launch();
        // Robolectric only records the SDK's start of DkTipsActivity, so the activity is built
        // here from that intent.
        View tip = Robolectric.buildActivity(DkTipsActivity.class, SwordTest.started()).setup().get().getWindow().getDecorView();
        System.out.println("提示：" + SwordTest.text(tip, "tv_title") + "｜" + SwordTest.text(tip, "tv_content"));
        // Cancelling the tip lets login go on to the point where the game loads its page.
        SwordTest.view(tip, "tv_cancel").performClick();
        String url = SwordTest.loadedUrl(game);
        System.out.println("游戏：" + url);
        return url;
    }
}
