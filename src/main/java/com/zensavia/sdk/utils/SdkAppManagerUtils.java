/*
 * Tracks live activities through application lifecycle callbacks, so the whole app can be shut
 * down at once. Sdk.init adds its calling activity by hand and then registers this singleton. From
 * then on, onActivityCreated adds an activity and onActivityDestroyed removes it. exitApp finishes
 * every tracked activity and then kills the process.
 */
package com.zensavia.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class SdkAppManagerUtils implements Application.ActivityLifecycleCallbacks {
    private static final SdkAppManagerUtils appManager = new SdkAppManagerUtils();
    /**
     * Activities in creation order, held strongly until onActivityDestroyed. Android delivers the
     * lifecycle callbacks that change this list on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static SdkAppManagerUtils getAppManager() {
        return appManager;
    }

    public void exitApp() {
        for (Activity activity : activities) {
            // finish only schedules destruction, so onActivityDestroyed does not change the list
            // during this loop.
            activity.finish();
        }
        // Ends the process at once, so finishing activities may never reach onDestroy.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
