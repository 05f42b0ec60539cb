package com.talvetra.moment.render;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.filter.BasicFilter;

/** Stands for the closed MediaSDK's render pipeline; it keeps the filters handed to it for destroying. */
public class MomentPipeline {
    private final List<BasicFilter> toDestroy = new CopyOnWriteArrayList<>();

    public void addFilterToDestroy(BasicFilter filter) {
        toDestroy.add(filter);
    }
}
