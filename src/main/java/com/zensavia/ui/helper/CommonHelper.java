/*
 * Static helpers for the UI layer: query-string encoding, external storage paths, double-click
 * throttling, connectivity checks, APK validation and launching the package installer.
 */
package com.zensavia.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;

import java.io.File;
import java.util.Map;

public class CommonHelper {
    /**
     * One shared timestamp, so a click anywhere counts toward the next check.
     */
    private static long lastClickTime;

    public static String getUrlObjectParams(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Uri.Builder percent-encodes keys and values in the map's iteration order. For
            // example, {a=1, b=x y} gives a=1&b=x%20y.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getEncodedQuery();
    }

    public static String getExternalStorageFolderPath(String folderName) {
        // Ends with a separator, so a file name can be appended directly.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + folderName + File.separator;
    }

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime does not jump with wall-clock changes. The first click ever is never
        // fast, and the timestamp updates even on fast clicks. For example, taps at 1000 and 1300
        // ms make the second one fast.
        boolean fast = lastClickTime > 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static boolean isNetWorkConneted(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isCompleteApkFile(Context context, String path) {
        // Parsing fails for an unreadable or truncated archive, so this returns false until the
        // whole APK is on disk.
        return context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES) != null;
    }

    public static void installApp(Context context, File file, boolean killApp) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // NEW_TASK is needed because the context may not be an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"));
    }
}
