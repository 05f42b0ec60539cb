/*
 * Wraps a native video cache library behind Java methods and routes network events from that
 * library back to one app-supplied callback. Constructing an instance loads the native libraries
 * once per process. Each wrapper first checks the shared loaded flag; if loading failed, it
 * returns a fixed default (0, -1 or nothing) without calling native code. createCacheManager must
 * run first for listCaches to act, because it records the config path. The static forwarding
 * methods and initHttpCallback share one static HttpCallbackInterface across all instances, so the
 * last one registered receives every event.
 */
package tv.danmaku.ijk.media.momoplayer.cache;

import com.galravan.mdlog.MDLog;

import com.getkeepsafe.relinker.ReLinker;

import tv.danmaku.ijk.media.momoplayer.common.ContextHolder;

public class WBCacheManager {

    public static int CacheManagerLocalMode = 1;
    public static int CacheManagerNetworkMode = 2;
    /**
     * Result codes: zero means success, and the negative values name the open and read failures.
     */
    public static int HttpResponseOpenError = -1;
    public static int HttpResponseReadError = -2;
    public static int HttpResponseSuccess = 0;
    /**
     * Set only by a createCacheManager call that passes its checks. listCaches does nothing while
     * this is null.
     */
    private String mConfigPath;

    /**
     * Shared by every instance and read by the static forwarding methods. initHttpCallback
     * replaces it, and the last call wins.
     */
    public static HttpCallbackInterface mStaticHttpCallbackInterface;

    /**
     * volatile so that the unlocked checks in the wrapper methods see the value written under the
     * class lock.
     */
    private static volatile boolean mIsLibLoaded = false;

    private static final String TAG = "WBCacheManager";

    /**
     * Every construction calls loadLibrariesOnce. After a failed load this tries again; after a
     * success it returns at once.
     */
    public WBCacheManager() {
        loadLibrariesOnce();
    }

    /*
     * 用于统计视频传输出错的情况
     */
    public static void cacheManagerNetStatistics(String url, String headString, int errCode) {
        // Reading the field once into a local means a concurrent initHttpCallback(null) between
        // the null check and the call cannot cause a NullPointerException.
        HttpCallbackInterface callbackInterface = mStaticHttpCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.netStatisticsCallback(url, headString, errCode);
        }
    }

    public static void cacheManagerNetworkState(int state) {
        HttpCallbackInterface callbackInterface = mStaticHttpCallbackInterface;
        if (callbackInterface != null) {
            callbackInterface.cacheManagerNetworkState(state);
        }
    }

    public static String httpGetProxyCallback() {
        HttpCallbackInterface callbackInterface = mStaticHttpCallbackInterface;
        // Yields null when no callback is registered.
        return callbackInterface == null ? null : callbackInterface.httpGetProxyPathCallback();
    }

    public static void httpRequestCallback(WBHttpCallbackInfo callbackInfo) {
        HttpCallbackInterface callbackInterface = mStaticHttpCallbackInterface;
        if (callbackInterface == null) return;
        callbackInterface.httpRequestCallback(callbackInfo);
    }
    
    public static void httpResponseCallback(WBHttpCallbackInfo callbackInfo) {
        HttpCallbackInterface callbackInterface = mStaticHttpCallbackInterface;
        if (callbackInterface == null) return;
        callbackInterface.httpResponseCallback(callbackInfo);
    }

    // load cache, mmcrypto, cosmosffmpeg, mmssl, ijkvodsdl lib safely
    public static void loadLibrariesOnce() {
        // Locking on the class object makes concurrent first calls load the libraries only once.
        // Because the flag is checked inside the lock, a caller that waited sees the first
        // caller's success and skips loading.
        synchronized (WBCacheManager.class) {
            if (!mIsLibLoaded) {
                try {
                    // The libraries load in this fixed order, and the fallback below repeats the
                    // whole sequence from the start. Any library that loaded before the failure is
                    // therefore requested again.
                    System.loadLibrary("mmcrypto");
                    System.loadLibrary("mmssl");
                    System.loadLibrary("cosmosffmpeg");
                    System.loadLibrary("ijkvodsdl");
                    System.loadLibrary("cache");
                    mIsLibLoaded = true;
                } catch (UnsatisfiedLinkError e1) {
                    // The fallback loads through ReLinker, which needs a Context. Without
                    // ContextHolder.sContext the first error is only logged and the flag stays
                    // false, so the next call tries again.
                    try {
                        if (ContextHolder.sContext != null) {
                            ReLinker.loadLibrary(ContextHolder.sContext, "mmcrypto");
                            ReLinker.loadLibrary(ContextHolder.sContext, "mmssl");
                            ReLinker.loadLibrary(ContextHolder.sContext, "cosmosffmpeg");
                            ReLinker.loadLibrary(ContextHolder.sContext, "ijkvodsdl");
                            ReLinker.loadLibrary(ContextHolder.sContext, "cache");
                            mIsLibLoaded = true;
                        } else {
                            MDLog.printErrStackTrace("Player", e1);
                        }
                    } catch (Throwable e2) {
                        MDLog.printErrStackTrace("Player", e2);
                        // Any Throwable from the fallback, not just a link error, leaves the flag
                        // false.
                        mIsLibLoaded = false;
                    }
                }
            }
        }
    }

    public int checkCacheExist(String url, String key) {
        // A null argument or an unloaded library yields 0 rather than a negative code.
        if (url == null || key == null || !mIsLibLoaded) {
            return 0;
        }
        return nativeCheckCacheExist(url, key);
    }

    public int checkCacheType(String url) {
        if (url == null || !mIsLibLoaded) {
            return -1;
        }
        return nativeCheckCacheType(url);
    }

    // 清空下载任务
    public int clearAllTask() {
        if (!mIsLibLoaded) {
            return -1;
        }
        return nativeClearAllTask();
    }

    // 清理过期的视频cache
    public void clearExipredCache() {
        if (!mIsLibLoaded) {
            return;
        }
        nativeClearExpiredCache();
    }

    // create and destroy player ref of cache library
    public void createCacheManager(String cacheInfo) {
        // Nothing is recorded unless both checks pass, so mConfigPath keeps its earlier value
        // after a skipped call.
        if (cacheInfo == null ||! mIsLibLoaded) {
            return;
        }
        mConfigPath = cacheInfo;
        nativeCreateCacheManager(cacheInfo);
    }

    public int createNewCacheTask(
                                  String requestUrl, String cacheDir, String cacheKey,
                                  long preloadBytes, long autoDeleteBytes, String requestHeader, String checkHashString) {
        // Only requestUrl is null-checked; the other strings go to native code as given. Returns
        // -1 when the call is skipped.
        if (requestUrl == null ||! mIsLibLoaded) {
            return -1;
        }
        return nativeCreateNewCacheTask(
                requestUrl, cacheDir, cacheKey,
                preloadBytes, autoDeleteBytes, requestHeader, checkHashString);
    }

    /**
     * Same checks as the seven-argument version. It adds a preload duration in milliseconds and
     * calls a separate native entry point.
     */
    public int createNewCacheTask(String requestUrl, String cacheDir, String cacheKey,
            long preloadBytes, long autoDeleteBytes, String requestHeader, String checkHashString, long preloadMilliSeconds) {
        if (requestUrl == null || !mIsLibLoaded) {
            return -1;
        }
        return nativeCreateNewCacheTaskWithPreloadMilliSeconds(
                requestUrl, cacheDir, cacheKey,
                preloadBytes, autoDeleteBytes, requestHeader, checkHashString, preloadMilliSeconds);
    }

    public void destroyCacheManager() {
        if (!mIsLibLoaded) {
            return;
        }
        nativeDestroyCacheManager();
    }

    public void destroyCacheTask(int cacheFlag, String requestUrl) {
        if (!mIsLibLoaded) {
            return;
        }
        nativeDestroyCacheTask(cacheFlag, requestUrl);
    }

    /**
     * Not gated by the loaded flag, so a callback can be registered before the libraries load or
     * when they fail to load. Passing null stops delivery of every forwarded event.
     */
    public void initHttpCallback(HttpCallbackInterface callbackInterface) {
        mStaticHttpCallbackInterface = callbackInterface;
    }

    // list all caches under the config path
    public void listCaches() {
        if (!mIsLibLoaded) {
            return;
        }
        if (mConfigPath != null)
            nativeListCaches(mConfigPath);
    }

    // 设置缓存文件大小的上限
    public void setCacheLimit(long size) {
        // Zero or negative sizes are ignored; for example, setCacheLimit(0) changes nothing and
        // gives no sign that it was skipped.
        if (size > 0 && mIsLibLoaded)
            nativeSetCacheLimit(size);
    }

    public void setHttpOptions(String key, String value) {
        if (key == null || !mIsLibLoaded) {
            return;
        }
        nativeSetHttpOptions(key, value);
    }
    
    public void setHttpOptionsLong(String key, int value) {
        if (key == null ||! mIsLibLoaded) {
            return;
        }
        nativeSetHttpOptionsLong(key, value);
    }

    /**
     * Native entry points. The public ones can also be called directly, without the wrappers' null
     * and loaded-flag checks.
     */
    public native int nativeCheckCacheExist(String requestUrl, String cacheDir);

    public native void nativeClearExpiredCache();

    public native void nativeClearExpiredCacheWithPath(String cachePath);

    private native void nativeCreateCacheManager(String configPath);

    private native int nativeCreateNewCacheTask(String requestUrl, String requestHeader, String cacheDir,
            long startPos, long autoDeleteSize, String cachePartName, String minuteFlag);

    private native int nativeCreateNewCacheTaskWithPreloadMilliSeconds(String requestUrl, String requestHeader,
            String cacheDir, long startPos, long autoDeleteSize, String cachePartName, String minuteFlag, long preloadMilliSeconds);

    private native void nativeDestroyCacheManager();

    private native void nativeDestroyCacheTask(int cacheFlag, String requestUrl);

    private native int nativeCheckCacheType(String requestUrl);


    private native int nativeClearAllTask();

    public native void nativeListCaches(String cachePath);

    public native void nativeSetCacheLimit(long limitSize);

    private native void nativeSetHttpOptions(String optionKey, String optionValue);

    private native void nativeSetHttpOptionsLong(String optionKey, int optionValue);

    /**
     * Implemented by the app and registered through initHttpCallback. Each method receives the
     * events passed on by the matching static method above.
     */
    public interface HttpCallbackInterface {
        void cacheManagerNetworkState(int state);

        String httpGetProxyPathCallback();

        void httpRequestCallback(WBHttpCallbackInfo callbackInfo);
        void httpResponseCallback(WBHttpCallbackInfo callbackInfo);
        
        void netStatisticsCallback(String path, String hostname, int errCode);
    }
}
