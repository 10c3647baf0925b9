// Stand-in for the download library: fetches a URL with HttpURLConnection into the target file on
// a thread of its own and reports to the listener on the main thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImpl {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * This returns a new object on each call and ignores the context, where the library's
     * getInstance returns one shared instance.
     */
    public static DownloadImpl getInstance(Context context) {
        return new DownloadImpl();
    }

    /** The address set later with url() replaces this one. */
    public Request with(String url) {
        return new Request().url(url);
    }

    public static class Request {
        private String url;
        private File target;

        public Request target(File target) {
            this.target = target;
            return this;
        }

        /** The file is always written to the target exactly as given. */
        public Request setUniquePath(boolean uniquePath) {
            return this;
        }

        /** Every enqueue downloads; nothing is taken from an earlier download. */
        public Request setForceDownload(boolean force) {
            return this;
        }

        public Request url(String url) {
            this.url = url;
            return this;
        }

        public void enqueue(DownloadListenerAdapter listener) {
            String url = this.url;
            File target = this.target;
            new Thread(() -> {
                Throwable failure = null;
                long start = SystemClock.elapsedRealtime();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        long length = connection.getContentLengthLong();
                        String userAgent = orEmpty(System.getProperty("http.agent"));
                        String disposition = orEmpty(connection.getHeaderField("Content-Disposition"));
                        String mimetype = orEmpty(connection.getContentType());
                        MAIN.post(() -> listener.onStart(url, userAgent, disposition, mimetype, length, null));
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            long downloaded = 0;
                            long reported = start;
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                downloaded += n;
                                long now = SystemClock.elapsedRealtime();
                                if (now - reported >= 100) {
                                    reported = now;
                                    long done = downloaded;
                                    MAIN.post(() -> listener.onProgress(url, done, length, now - start));
                                }
                            }
                            long done = downloaded;
                            long used = SystemClock.elapsedRealtime() - start;
                            MAIN.post(() -> listener.onProgress(url, done, length, used));
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    failure = e;
                    target.delete();
                }
                Throwable result = failure;
                MAIN.post(() -> listener.onResult(result, Uri.fromFile(target), url, null));
            }).start();
        }

        private static String orEmpty(String s) {
            return s == null ? "" : s;
        }
    }
}
