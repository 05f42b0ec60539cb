package com.talvetra.moment.mediautils;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Stands for the closed MediaSDK's software video reader; it reads the same facts through
 * Android's MediaMetadataRetriever. duration is in microseconds, as the SDK gives it.
 */
public class VideoDataRetrieverBySoft {
    public long duration;
    public int width;
    public int height;
    public int frameRate;

    public boolean init(String path) {
        if (path == null || !new File(path).isFile()) return false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d == null) return false;
            duration = Long.parseLong(d) * 1000;
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            frameRate = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE), 30);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : (int) Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void release() {
    }
}
