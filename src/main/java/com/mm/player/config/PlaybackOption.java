/*
 * Carries one native player option as a category, a name and a value that is either a long or a
 * string. It also offers read-only getters for url, timeout, duration and title.
 */
package com.mm.player.config;

public class PlaybackOption {
    private String url;
    private int timeoutMs;
    private Long duration;
    private String title;
    /**
     * A native player option: its category, name and either a long or a string value.
     */
    private int category;
    private String name;
    private Long longValue;
    private String stringValue;

    public PlaybackOption() {

    }

    /**
     * Leaves stringValue null, so callers can tell the kind of value by which getter returns
     * non-null.
     */
    public PlaybackOption(int category, String name, long value) {
        this.category = category;
        this.name = name;
        this.longValue = value;
    }

    /**
     * Leaves longValue null, so getLongValue returns null here rather than 0.
     */
    public PlaybackOption(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.stringValue = value;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public Long getLongValue() {
        return longValue;
    }

    public String getStringValue() {
        return stringValue;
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
