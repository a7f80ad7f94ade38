/*
 * A first-in, first-out queue of screens for one activity. showNextView shows the oldest queued
 * view; once the queue is empty, it closes the activity and reports the stored login to the game.
 */
package com.zensavia.ui.view;

import android.app.Activity;
import android.view.View;

import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.ui.http.LoginHelper;

import java.util.LinkedList;

public class ViewStackManager {
    private final LinkedList<View> views = new LinkedList<>();

    public void addView(View view) {
        views.add(view);
    }

    public void showNextView(Activity activity) {
        // poll gives null on an empty queue, and that is the finish signal. LoginHelper.userInfo
        // must already be set by onLoginSuccess, or null is passed on as the user.
        View next = views.poll();
        if (next != null) {
            activity.setContentView(next);
        } else {
            activity.finish();
            ResultListenerHelper.loginSuccess(LoginHelper.userInfo);
        }
    }
}
