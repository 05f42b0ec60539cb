package com.talvetra.moment.mediautils.config;

import java.util.ArrayList;
import java.util.List;

/** Stands for the closed MediaSDK's source list of an edit (minified mediautils.o.f_2). */
public class SourceConfig {
    private final List<MediaSource> sources = new ArrayList<>();

    public void setSources(List<MediaSource> list) {
        sources.clear();
        sources.addAll(list);
    }

    public List<MediaSource> getSources() {
        return sources;
    }
}
