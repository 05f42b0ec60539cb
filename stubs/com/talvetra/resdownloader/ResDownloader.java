/*
 * Stands for the maker's closed model downloader (com.talvetra.resdownloader, minified in the code
 * as m.d.c), which fetches the face and 3D model files from the maker's servers. No registry serves
 * it and there is no such server here: init keeps the settings and downloads nothing, so the models
 * stay absent, as on a device that is offline.
 */
package com.talvetra.resdownloader;

import android.content.Context;

public final class ResDownloader {
    private static ResConfig config;

    private ResDownloader() {
    }

    public static void init(Context context, ResConfig resConfig) {
        config = resConfig;
    }

    public static ResConfig getConfig() {
        return config;
    }
}
