/*
 * Download callbacks: onStart is called on the thread that calls start, and OkHttpRequest posts
 * the rest to the main thread.
 */
package com.prirarex.request.listener;

import com.prirarex.request.mode.DownloadInfo;

import okhttp3.Call;

public interface OnDownloadListener {
    void onStart(Call call);

    void onProgress(DownloadInfo downloadInfo);

    void onComplete(DownloadInfo downloadInfo);

    void onEnd(Call call);

    void onError(DownloadInfo downloadInfo, Exception e);
}
