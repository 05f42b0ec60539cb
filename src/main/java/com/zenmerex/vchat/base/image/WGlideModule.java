/*
 * Configures Glide for the app. Network loads of GlideUrl go through an OkHttp-backed loader built
 * on the file client from WRetrofitClient. The memory cache is sized from the device memory class,
 * and the disk cache lives in a photos folder in external or internal app storage. applyOptions
 * also fixes thread pool sizes and default request options, and manifest parsing is turned off so
 * legacy manifest modules are not read.
 */
package com.zenmerex.vchat.base.image;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.zenmerex.vchat.base.api.WRetrofitClient;
import com.zenmerex.vchat.base.image.okhttp.OkHttpUrlLoader;

import app.util.AppContextHolder;

import java.io.File;
import java.io.InputStream;

public class WGlideModule extends AppGlideModule {
    public static final String PATH = "/photos";

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops Glide's default GlideUrl-to-InputStream loaders, so every URL fetch uses
        // this shared client and its settings.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(WRetrofitClient.INSTANCE.getFlieClient()));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        String state = Environment.getExternalStorageState();

        // Fallback size in megabytes, kept if the memory class lookup throws.
        int memoryClass = 20;
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            int mempry=am.getMemoryClass();
            // Takes a tenth of the memory class in MB, capped at 20: a class of 256 gives 25,
            // which is capped to 20 MiB, and a class of 128 gives 12 MiB.
            memoryClass=mempry/10;
            if(memoryClass>20){
                memoryClass=20;
            }

        } catch (Exception e) {
        }

        int maxMemory = memoryClass * 1024 * 1024;

        final File cacheDir;
        // 判断是否插入SD卡
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(AppContextHolder.getContext().getExternalFilesDir(null), PATH);
        } else {
            cacheDir = new File(AppContextHolder.getContext().getFilesDir(), PATH);
        }

        builder.setMemoryCache(new LruResourceCache(maxMemory));
        // The bitmap pool is a fixed 10 MiB, independent of the memory class.
        builder.setBitmapPool(new LruBitmapPool(10485760));
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // Glide calls build lazily, when the disk cache is first needed, so cacheDir is
                // captured as a final local.
                return DiskLruCacheWrapper.create(cacheDir, DISK_CACHE_SIZE);
            }
        });
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(2, "disk-cache",
                GlideExecutor.UncaughtThrowableStrategy.LOG));
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor(3, "source",
                GlideExecutor.UncaughtThrowableStrategy.LOG));

        // Bitmaps are software-backed and ARGB_8888 by default. DATA caches only the fetched
        // source bytes, so each target size is decoded again from disk.
        builder.setDefaultRequestOptions(new RequestOptions()
                .disallowHardwareConfig()
                .fitCenter()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.DATA));

        builder.setLogLevel(6);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    /**
     * 500 MiB, which is 524,288,000 bytes.
     */
    private static final int DISK_CACHE_SIZE = 500 * 1024 * 1024;
}
