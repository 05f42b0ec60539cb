package com.dorviria.mcamera.mask;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;

/** Stands for the closed beauty SDK's skin whitening: one pass-through filter and its level. */
public class AISkinWhiteningFilter {
    private final BasicFilter filter = new NormalFilter();
    private float level;

    public BasicFilter getSkinWhiteningFilter(Context context, VersionType.CXSkinVersion version) {
        return filter;
    }

    public void setSkinLightLevel(float level) {
        this.level = level;
    }
}
