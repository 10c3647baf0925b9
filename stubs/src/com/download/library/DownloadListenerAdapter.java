// Stand-in for the download library: told, on the main thread, when a download starts, how far it
// has got and how it ended (throwable null on success).
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
