package com.zenmerex.vchat.base.image.okhttp;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Glide ModelLoader that streams GlideUrl content through the supplied Call.Factory.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                               Options options) {
        // The GlideUrl itself is the cache key, so width, height and options do not change the
        // key.
        return new ModelLoader.LoadData<>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Claims every GlideUrl, so once registered it serves all URL loads.
        return true;
    }

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * volatile plus double-checked locking in getInternalClient ensures only one default
         * OkHttpClient is ever created, even across threads.
         */
        private static volatile Call.Factory internalClient;
        private Call.Factory client;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // The no-arg constructor shares that single lazily built client.
            this(getInternalClient());
        }

        /**
         * Returns a lazily initialized singleton client used by the default factory.
         */
        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of OkHttpClient.
         */
        public Factory(Call.Factory client) {
            // The client is used as given and is never closed here.
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }
}
