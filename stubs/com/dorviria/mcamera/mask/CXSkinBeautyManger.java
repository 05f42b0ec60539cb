package com.dorviria.mcamera.mask;

import android.content.Context;

/** Stands for the closed beauty SDK's skin-smoothing manager: one pass-through filter and its level. */
public class CXSkinBeautyManger {
    private final BaseSkinComposeFilter filter = new BaseSkinComposeFilter();
    private float skinLevel;

    public CXSkinBeautyManger(Context context, VersionType.CXSkinVersion version) {
    }

    public BaseSkinComposeFilter getSkinBeautyFilter() {
        return filter;
    }

    public void setSkinLevel(float level) {
        skinLevel = level;
    }
}
