package com.talvetra.moment.mediautils.config;

/** Stands for the closed MediaSDK's clip source (minified mediautils.o.e_2): a file and its time range in ms. */
public class MediaSource {
    public final String path;
    public final long startMs;
    public final long endMs;
    public final boolean background;

    public MediaSource(String path, long startMs, long endMs, boolean background) {
        this.path = path;
        this.startMs = startMs;
        this.endMs = endMs;
        this.background = background;
    }
}
