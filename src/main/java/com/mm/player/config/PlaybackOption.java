package com.mm.player.config;

public class PlaybackOption {
    private String url;
    private int timeoutMs;
    /**
     * Boxed Long, so duration may be null; callers must check before unboxing.
     */
    private Long duration;
    private String title;

    public PlaybackOption() {

    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public String getUrl() {
        return url;
    }

    public Long getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }
}
