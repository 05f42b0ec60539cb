package com.mm.player;

import android.net.Uri;

/**
 * Looks up cache progress for media URIs. A single shared instance is exposed by PlayerManager.
 */
public interface UriCacheResolver {
    /**
     * 获取缓存百分比
     */
    int getCachedPercent(Uri uri);

    interface CacheListener {
        /**
         * 缓存完成
         *
         * @param url        视频url
         * @param cacheBytes 缓存字节大小
         */
        void onCacheComplete(String url, long cacheBytes);

        /**
         * 缓存进度
         *
         * @param url        视频url
         * @param cacheBytes 缓存字节大小
         */
        void onCacheProgress(String url, long cacheBytes);
    }
}
