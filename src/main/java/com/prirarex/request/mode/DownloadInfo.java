/*
 * Mutable progress record for one download: the target file, the last whole percentage reported,
 * and whether the download finished. OkHttpRequest updates it on a worker thread.
 */
package com.prirarex.request.mode;

import java.io.File;

public class DownloadInfo {
    private final File file;
    private int downloadProgress;
    private boolean finish;

    public DownloadInfo(File file) {
        this.file = file;
    }

    public void update(int downloadProgress, boolean finish) {
        this.downloadProgress = downloadProgress;
        this.finish = finish;
    }

    public File getFile() {
        return file;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public boolean isFinish() {
        return finish;
    }
}
