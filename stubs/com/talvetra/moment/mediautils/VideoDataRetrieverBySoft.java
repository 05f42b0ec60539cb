package com.talvetra.moment.mediautils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the closed MediaSDK's software video reader; it reads the same facts through
 * Android's MediaMetadataRetriever. duration is in microseconds, as the SDK gives it.
 */
public class VideoDataRetrieverBySoft {
    public long duration;
    public int width;
    public int height;
    public int frameRate;
    private String path;

    /** A frame to fetch: its time in microseconds, its place in the sequence and its size. */
    public static class Node {
        public final long time;
        public final int seqNum;
        public final int width;
        public final int height;
        public Bitmap bmp;

        public Node(long time, int seqNum, int width, int height) {
            this.time = time;
            this.seqNum = seqNum;
            this.width = width;
            this.height = height;
        }
    }

    public boolean init(String path) {
        if (path == null || !new File(path).isFile()) return false;
        this.path = path;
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

    /** Fetches each node's frame into its bmp (null where none could be read) and returns those read. */
    public List<Bitmap> getImageByList(List<Node> nodes) {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (path == null) return bitmaps;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            for (Node node : nodes) {
                node.bmp = retriever.getScaledFrameAtTime(node.time,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC, node.width, node.height);
                if (node.bmp != null) bitmaps.add(node.bmp);
            }
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return bitmaps;
    }

    public void release() {
    }
}
