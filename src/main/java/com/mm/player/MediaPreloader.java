/*
 * Runs the local caching proxy that CosmosMediaPlayer routes http and https playback through, and
 * answers cache queries against it. A static block creates the cache directory when the class
 * loads; the constructor then starts the proxy on a local port, sets its cache limit, clears old
 * cache in the background and registers listeners that forward preload results to preloadCallback.
 * Static helpers rewrite play URLs and clear the cache through the same proxy singleton, while
 * markFeedCached keeps a separate disk LRU marker per feed id under the cache directory.
 */
package com.mm.player;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ITaskInfo;
import com.dorviria.proxy.ProxyContextHolder;
import com.dorviria.proxy.ProxyPreload;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.mm.player.config.CacheConfig;

import app.util.IoUtils;
import app.util.StringUtils;
import app.util.AppContextHolder;
import app.core.util.thread.ThreadScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于ProxyPreload的资源预加载器
 */
public final class MediaPreloader implements UriCacheResolver {

    static {
        // Runs at class load, so PlayerManager.appKey must already be set for the named directory
        // to be used.
        initCacheDir();
    }

    private ProxyPreload.ProxyServerResultListener serverResultListener;
    private UriCacheResolver.CacheListener preloadCallback;
    private ProxyPreload.PreloadTaskCompleteListener preloadCompleteListener;

    private String logTag = "IJKMediaPreLoader";
    /**
     * 正在加载预加载的资源
     */
    private Map<String, Integer> preloadingUrls;
    /**
     * 最大缓存大小
     */
    private int maxCacheSize;

    /**
     * Opened lazily by markFeedCached under its lock and kept open for later calls.
     */
    private DiskLruCache diskCache;

    /**
     * Proxy是否已经初始化
     */
    private boolean proxyInitialized;

    /**
     * 缓存目录
     */
    private static String cacheDir;

    MediaPreloader() {
        // In this class entries are only removed, by the preload listeners when a task ends with
        // an error or completes.
        preloadingUrls = new ConcurrentHashMap<String, Integer>(10);
        proxyInitialized = false;
        initProxy();
        // The cap of 5000 applies to a value that markFeedCached treats as megabytes.
        CacheConfig config = PlayerManager.configParser;
        maxCacheSize = config.maxCacheSize;
        int maxCacheNumber = config.maxCacheNumber;
        if (maxCacheSize > 5000) {
            maxCacheSize = 5000;
        }
    }

    /**
     * 切换自有资源下载链接
     */
    public static String switchPlayUrl(String url, String secretKey, String cookieStr, String referer, String userAgent) {
        // Asks the proxy singleton for the URL to play in place of url; CosmosMediaPlayer passes
        // its cache key and feed id as the second and third arguments.
        return ProxyPreload.getInstance().proxySwitchPlayURL(url, secretKey, cookieStr, referer, userAgent);
    }

    /**
     * 清除缓存文件
     */
    public static void clearCache() {
        // Blocking call into the proxy; the constructor runs it on a scheduler thread.
        MDLog.d("CosmosPlayer", "ijk begin clean cache");
        ProxyPreload.getInstance().proxyClearCache();
        MDLog.d("CosmosPlayer", "ijk end clean cache");
    }

    /**
     * 初始化缓存目录
     */
    private static void initCacheDir() {
        File dir;
        // A null or empty appKey falls back to the ijkCache directory.
        if (TextUtils.isEmpty(PlayerManager.appKey)) {
            // 放入sd卡中
            dir = new File(Environment.getExternalStorageDirectory(), "ijkCache");
        } else {
            // A non-empty appKey names the cache directory on the sd card, in place of ijkCache.
            dir = new File(Environment.getExternalStorageDirectory(), PlayerManager.appKey);
        }

        if (!dir.exists())
            dir.mkdirs();

        cacheDir = dir.getAbsolutePath();
    }

    /**
     * Synchronized together with the instance flag, so repeated calls on one instance start the
     * proxy once; a second MediaPreloader has its own flag and calls proxyInit again.
     */
    private synchronized void initProxy() {
        // Set on every call, even when the proxy is already initialized.
        ProxyContextHolder.sContext = AppContextHolder.getContext();
        MDLog.d(logTag, "initProxy:" + proxyInitialized);
        /**
         * 避免重复初始化
         */
        if (proxyInitialized) {
            MDLog.d(logTag, "Proxy is initialized");
            return;
        }
        // The flag is set before any proxy call, so an initialization that throws is not retried
        // on this instance.
        proxyInitialized = true;

        // 初始化Proxy
        ProxyPreload.getInstance().proxyInit(cacheDir, "127.0.0.1", 9001,
            PlayerManager.configParser.proxyInitMode, PlayerManager.configParser.proxyInitOption);
        // 服务器启动
        ProxyPreload.getInstance().proxyHttpServerStart();
        ProxyPreload.getInstance().p2pModuleSetEnableDebug(0);

        JSONObject json = new JSONObject();
        try {
            // The proxy cache limit comes from bufferSizeKb, defaulting to 1024 when zero or
            // negative; for example, bufferSizeKb 0 sends cache_max_limit_size 1024.
            int maxCacheSize = PlayerManager.bufferSizeKb;
            if (maxCacheSize <= 0) {
                maxCacheSize = 1024;
            }
            json.put("cache_max_limit_size", maxCacheSize);
            String result = json.toString();
            MDLog.d("CosmosPlayer", "json = " + result);
            ProxyPreload.getInstance().proxySetConfig(result);
        } catch (JSONException ignored) {
        }

        ProxyPreload.getInstance().p2pModuleSetEnable(0);
        ProxyPreload.getInstance().p2pModuleSetTransferMode(1);
        // Clearing runs on scheduler pool 2 so the constructor does not wait; it empties the proxy
        // cache each time an instance initializes, and failures are only logged.
        ThreadScheduler
            .execute(2,
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MediaPreloader.clearCache();
                        } catch (Throwable throwable) {
                            MDLog.printErrStackTrace("CosmosPlayer",
                                throwable);
                        }
                    }
                });
        // 初始化proxy listener
        try {
            /**
             * 初始化预加载complete 监听器
             */
            preloadCompleteListener = new ProxyPreload.PreloadTaskCompleteListener() {

                @Override
                public void onPreloadError(int type, int errorCode,
                                           int errorCode2, String errorMessage, String url,
                                           String errorMessage2, long fileLength, ITaskInfo taskInfo) {
                    // Removing by url here and on completion keeps preloadingUrls from holding
                    // ended tasks.
                    preloadingUrls.remove(url);
                    // taskInfo is checked for null before its priority is read.
                    if (taskInfo != null && taskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadError url:%s key:%s ", errorMessage, url);
                    }
                    // The callback fires only when both errorMessage and taskInfo are non-null,
                    // and gets url with the file length.
                    if (errorMessage != null && taskInfo != null) {
                        if (preloadCallback != null) {
                            preloadCallback.onCacheProgress(url, fileLength);
                        }
                    }
                }

                @Override
                public void onPreloadTaskComplete(int type, int code,
                                                  String errorMessage, String url, String errorMessage2,
                                                  long fileLength, ITaskInfo taskInfo) {
                    preloadingUrls.remove(url);
                    if (taskInfo != null && taskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadTaskComplete url:%s key:%s ", errorMessage, url);
                    }
                    if (errorMessage != null && taskInfo != null) {
                        if (preloadCallback != null) {
                            preloadCallback.onCacheComplete(url, fileLength);
                        }
                    }
                }

                @Override
                public double[] onGetCurrentUserLocation() {
                    // Returns two zeros.
                    return new double[2];
                }
            };
            ProxyPreload.getInstance().addOnPreloadTaskCompleteListener(preloadCompleteListener);

            /**
             * Server listener
             */
            serverResultListener = new ProxyPreload.ProxyServerResultListener() {

                @Override
                public void onProxyServerResult(String result) {
                    // Only messages whose msg_type_int is 1 reach the final log line; any other
                    // type, or text that is not valid JSON, returns quietly.
                    MDLog.d("CosmosPlayer", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int type = jsonObject.optInt("msg_type_int");
                        if (type != 1) {
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    MDLog.d("CosmosPlayer", "ProxyServer session stop, start loading");
                }
            };
            ProxyPreload.getInstance().addProxyServerResultListener(serverResultListener);
        } catch (Throwable throwable) {
            MDLog.printErrStackTrace("CosmosPlayer", throwable);
        }
    }

    @Override
    public int getCachedPercent(Uri uri) {
        // Returns -1 for a null or empty URI, a missing scheme, any scheme other than lowercase
        // http or https, or a proxy failure; otherwise the proxy's value for the path, which
        // CacheCheckTask stores for the stats.
        if (uri == null || "".equals(uri.toString())) {
            MDLog.printErrStackTrace("CosmosPlayer", new Exception("isCached uri is null"));
            return -1;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            MDLog.d("CosmosPlayer", "uri = " + uri.toString());
            return -1;
        }
        MDLog.d("CosmosPlayer", "uri = " + uri.toString());
        if (!scheme.equals("http") && !scheme.equals("https")) {
            // 非http和https协议的url，返回-1
            return -1;
        }
        try {
            // The lookup uses only the path, which matches the key open gives the proxy when no
            // tag is set.
            int percent = ProxyPreload.getInstance().proxyCheckCacheExist(uri.getPath());
            return percent;
        } catch (Throwable throwable) {
            MDLog.printErrStackTrace("CosmosPlayer", throwable);
            return -1;
        }
    }

    /**
     * Records a feed id in the disk LRU cache under its MD5; returns false when the key is already
     * present or an IOException occurs, and true otherwise.
     */
    public synchronized boolean markFeedCached(String feedId) {
        try {
            String key = StringUtils.md5(feedId);
            if (diskCache == null) {
                long t = System.currentTimeMillis();
                // Opened with app version 1 and one value per entry; the size cap is maxCacheSize
                // megabytes in bytes, computed as long, for example 5000 gives 5,242,880,000,
                // beyond the int range.
                diskCache = DiskLruCache.open(new File(cacheDir, "diskcache"), 1, 1, maxCacheSize * 1024L * 1024L);
                long dt = System.currentTimeMillis() - t;
                MDLog.d("CosmosPlayer", "open disk cache cost " + dt + " ms in thread" + Thread.currentThread().getId());
            }
            if (diskCache.get(key) != null) {
                return false;
            }
            // edit returns null while another edit of the same key is open, and then nothing is
            // written.
            DiskLruCache.Editor editor = diskCache.edit(key);
            if (editor != null) {
                try {
                    OutputStreamWriter writer = null;
                    try {
                        writer = new OutputStreamWriter(new FileOutputStream(editor.getFile(0)), IoUtils.CHARSET);
                        writer.write("1");
                    } finally {
                        IoUtils.closeQuietly(writer);
                    }
                    // commit publishes the entry; abortUnlessCommitted in the finally discards a
                    // half-written edit if writing or commit throws.
                    editor.commit();
                } finally {
                    editor.abortUnlessCommitted();
                }
                MDLog.d("CosmosPlayer", "feedId:" + key + " saved");
            }
            return true;
        } catch (IOException e) {
            MDLog.d("CosmosPlayer", e.getMessage());
        }
        return false;
    }
}
