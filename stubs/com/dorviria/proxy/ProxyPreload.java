// Stand-in for the vendor's closed player proxy SDK (a native local HTTP cache proxy with P2P, not
// available here). It proxies nothing: play URLs pass through unchanged, nothing is cached or
// preloaded, and no listener is ever called.
package com.dorviria.proxy;

import java.util.ArrayList;
import java.util.List;

public class ProxyPreload {
    private static final ProxyPreload INSTANCE = new ProxyPreload();
    private final List<PreloadTaskCompleteListener> preloadListeners = new ArrayList<>();
    private final List<ProxyServerResultListener> serverListeners = new ArrayList<>();

    public interface PreloadTaskCompleteListener {
        void onPreloadError(int type, int errorCode, int errorCode2, String errorMessage, String url, String errorMessage2, long fileLength, ITaskInfo taskInfo);

        void onPreloadTaskComplete(int type, int code, String errorMessage, String url, String errorMessage2, long fileLength, ITaskInfo taskInfo);

        double[] onGetCurrentUserLocation();
    }

    public interface ProxyServerResultListener {
        void onProxyServerResult(String result);
    }

    public static ProxyPreload getInstance() {
        return INSTANCE;
    }

    public void proxyInit(String cacheDir, String host, int port, int mode, String option) {
    }

    public void proxyHttpServerStart() {
    }

    public void proxySetConfig(String json) {
    }

    public void p2pModuleSetEnableDebug(int enable) {
    }

    public void p2pModuleSetEnable(int enable) {
    }

    public void p2pModuleSetTransferMode(int mode) {
    }

    public void proxyClearCache() {
    }

    public String proxySwitchPlayURL(String url, String key, String cookie, String referer, String userAgent) {
        return url;
    }

    /** Percent of the resource cached by the proxy: always 0, nothing is cached. */
    public int proxyCheckCacheExist(String path) {
        return 0;
    }

    public String getCNDIPAddress(String path, long taskId) {
        return "";
    }

    public void addOnPreloadTaskCompleteListener(PreloadTaskCompleteListener listener) {
        preloadListeners.add(listener);
    }

    public void addProxyServerResultListener(ProxyServerResultListener listener) {
        serverListeners.add(listener);
    }
}
