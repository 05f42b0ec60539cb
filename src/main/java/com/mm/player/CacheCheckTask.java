/*
 * Background job queued by open that asks the cache resolver how much of an http or https URI is
 * cached, then stores that value in the owner's map under the URI path.
 */
package com.mm.player;

import android.net.Uri;

import com.galravan.mdlog.MDLog;

final class CacheCheckTask implements Runnable {

    final CosmosMediaPlayer owner;
    final Uri uri;

    CacheCheckTask(CosmosMediaPlayer mediaPlayer, Uri uri) {
        owner = mediaPlayer;
        this.uri = uri;
    }

    @Override
    public final void run() {
        if (uri != null) {
            int isCached = PlayerManager.getUriCacheResolver().getCachedPercent(uri);
            MDLog.d("CosmosPlayer", String.format("isCached:%d, uri:%s", isCached, uri.getPath()));
            owner.cacheSizeByPath.put(uri.getPath(), isCached);
        }

    }
}
