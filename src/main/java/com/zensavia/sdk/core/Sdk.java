/*
 * Process-wide holder, set up once by init, for the Application, the ResultListener and a server
 * agent string. init also registers an activity tracker, so killApp can finish every open activity
 * before ending the process.
 */
package com.zensavia.sdk.core;

import android.app.Activity;
import android.app.Application;

import com.prirarex.request.utils.HttpSpUtils;
import com.zensavia.sdk.core.listener.ResultListener;
import com.zensavia.sdk.utils.SdkAppManagerUtils;

public class Sdk {
    private static final Sdk instance = new Sdk();

    private Application application;
    private ResultListener resultListener;
    private String serverAgent;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, ResultListener listener) {
        application = activity.getApplication();
        resultListener = listener;
        // Initialises the preferences holder here, so preference writes work even before any
        // download starts.
        HttpSpUtils.init(application);
        // The calling activity has already passed onCreate, so it is added by hand; the lifecycle
        // callbacks registered next only see activities created afterwards.
        SdkAppManagerUtils.getAppManager().onActivityCreated(activity, null);
        application.registerActivityLifecycleCallbacks(SdkAppManagerUtils.getAppManager());
    }

    public Application getApplication() {
        return application;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public String getServerAgent() {
        return serverAgent;
    }

    public void setServerAgent(String serverAgent) {
        this.serverAgent = serverAgent;
    }

    public void killApp() {
        SdkAppManagerUtils.getAppManager().exitApp();
    }
}
