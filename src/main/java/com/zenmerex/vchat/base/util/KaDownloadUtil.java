/*
 * Downloads run one at a time per call on a single shared OkHttp client. download adds the URL to
 * a concurrent set before enqueueing, and every outcome removes it, which is what isDownloading
 * reads. The body is streamed in 8 KB chunks to savePath after its parent folders are created. An
 * HTTP error or an I/O failure deletes the file and goes to onDownloadFailed. A malformed URL
 * fails at once on the caller's thread.
 */
package com.zenmerex.vchat.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file in the background; the listener hears progress (percent), success or
 * failure on the download thread.
 */
public class KaDownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    private static final KaDownloadUtil INSTANCE = new KaDownloadUtil();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * A concurrent set is used because URLs are added on the caller's thread and removed on OkHttp
     * threads. Two downloads of the same URL share one entry, so the first to finish clears it.
     */
    private final Set<String> downloading = ConcurrentHashMap.newKeySet();

    public static KaDownloadUtil get() {
        return INSTANCE;
    }

    public boolean isDownloading(String url) {
        return url != null && downloading.contains(url);
    }

    public void download(final String url, final String savePath, final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-HTTP URL.
            // The listener hears about it before the URL is recorded as downloading.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e);
            return;
        }
        downloading.add(url);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloading.remove(url);
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(savePath);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status or a missing body takes the same path as an I/O error;
                        // a 404 reports "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    if (dir != null) dir.mkdirs();
                    // contentLength is -1 when the server sends no length, and then the total > 0
                    // check suppresses progress.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // The percent is computed in long arithmetic, so 4,096 of 10,000 bytes
                            // gives 40. It is reported after every chunk, so the same value can
                            // repeat.
                            if (total > 0) listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                    downloading.remove(url);
                    listener.onDownloadSuccess();
                } catch (IOException e) {
                    // Any partly written file is removed before the failure is reported.
                    file.delete();
                    downloading.remove(url);
                    listener.onDownloadFailed(e);
                }
            }
        });
    }
}
