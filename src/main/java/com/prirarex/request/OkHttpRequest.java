/*
 * Downloads a URL into a local file with OkHttp, optionally resuming from a byte offset, retrying
 * failed attempts and checking an MD5 digest at the end. A caller starts with download(context),
 * sets options fluently, then calls start. start enqueues the call and returns an HttpCall handle,
 * which the retry path re-points at each new Call. Bytes are written on OkHttp's worker thread,
 * while progress, completion and error callbacks are posted to the main looper. onEnd always
 * follows either onComplete or onError.
 */
package com.prirarex.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.prirarex.request.interceptor.HttpParamInterceptor;
import com.prirarex.request.listener.OnDownloadListener;
import com.prirarex.request.mode.DownloadInfo;
import com.prirarex.request.mode.HttpCall;
import com.prirarex.request.utils.CommonUtils;
import com.prirarex.request.utils.HttpSpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpRequest {
    /**
     * One client is shared by every request, so every download goes through the same
     * HttpParamInterceptor and connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpParamInterceptor()).build();
    /**
     * OkHttp delivers results on its own threads, so listener callbacks are posted here to reach
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private int retry;
    private File file;
    private String md5;
    /**
     * Byte offset to resume from. The retry path overwrites it with the current file length.
     */
    private long breakpoint;
    private boolean isBreakpoint;

    /**
     * Initialises the shared preferences holder from the context and returns an unconfigured
     * request; url and file must be set before start.
     */
    public static OkHttpRequest download(Context context) {
        HttpSpUtils.init(context);
        return new OkHttpRequest();
    }

    public OkHttpRequest url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Extra attempts after the first one: retry(0) gives a single attempt, and retry(2) gives
     * three attempts in all.
     */
    public OkHttpRequest retry(int retry) {
        this.retry = retry;
        return this;
    }

    public OkHttpRequest file(File file) {
        this.file = file;
        return this;
    }

    /**
     * Expected hex digest. A null or empty value skips the check, and the comparison ignores case.
     */
    public OkHttpRequest md5(String md5) {
        this.md5 = md5;
        return this;
    }

    public OkHttpRequest breakpoint(long breakpoint, boolean isBreakpoint) {
        this.breakpoint = breakpoint;
        this.isBreakpoint = isBreakpoint;
        return this;
    }

    public HttpCall start(final OnDownloadListener listener) {
        // The same HttpCall and DownloadInfo live across all retries, so onStart receives the
        // handle that later attempts reuse.
        final HttpCall httpCall = new HttpCall(newCall());
        final DownloadInfo info = new DownloadInfo(file);
        listener.onStart(httpCall);
        httpCall.enqueue(new Callback() {
            // The same Callback instance is re-enqueued on retry, so this counter persists across
            // the attempts of one start() call.
            private int retried = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retried++ < retry) {
                    // Resumes from whatever reached disk. After an MD5 mismatch the file was
                    // deleted, so this is 0 and no Range header is sent.
                    breakpoint = file.length();
                    httpCall.setCall(newCall());
                    httpCall.enqueue(this);
                } else {
                    end(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it takes the same retry path as
                    // a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(response, info, listener);
                    // Runs after save has closed the stream and hashes the whole file from disk.
                    if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(CommonUtils.getFileMD5(file))) {
                        file.delete();
                        throw new IOException("MD5校验失败");
                    }
                    info.update(100, true);
                    end(null);
                } catch (IOException e) {
                    // Write, status and checksum failures all re-enter the retry logic here, still
                    // on the worker thread.
                    onFailure(call, e);
                } finally {
                    // Closes the response whether the attempt succeeded, failed or led to a retry.
                    response.close();
                }
            }

            // Single exit point. A null e means success; onComplete or onError runs first on the
            // main thread, then onEnd.
            private void end(final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e == null) {
                            listener.onComplete(info);
                        } else {
                            listener.onError(info, e);
                        }
                        listener.onEnd(httpCall);
                    }
                });
            }
        });
        return httpCall;
    }

    /**
     * An OkHttp Call runs only once, so each retry needs a new one built from the current url and
     * breakpoint. The Range header is added only when isBreakpoint is set and the offset is
     * positive.
     */
    private Call newCall() {
        Request.Builder builder = new Request.Builder().url(url);
        if (isBreakpoint && breakpoint > 0) {
            builder.header("Range", "bytes=" + breakpoint + "-");
        }
        return client.newCall(builder.build());
    }

    private void save(Response response, final DownloadInfo info, final OnDownloadListener listener) throws IOException {
        // A 206 status means the server honoured the Range header, so bytes are appended and
        // counting starts from the existing length. Any other success code rewrites the file from
        // zero.
        boolean append = response.code() == 206;
        long done = append ? file.length() : 0;
        // contentLength covers only this body, so bytes already on disk are added. For example,
        // 400 bytes on disk plus a 600-byte body gives a total of 1000.
        long total = done + response.body().contentLength();
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                // Computed in long before the int cast. Continuing the example, after 100 more
                // bytes done is 500, and 500 * 100 / 1000 gives 50.
                int progress = (int) ((done += read) * 100 / total);
                // Posts only when the whole-number percentage changes, so the main thread gets at
                // most about one callback per percent.
                if (progress != info.getDownloadProgress()) {
                    info.update(progress, false);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(info);
                        }
                    });
                }
            }
        }
    }
}
