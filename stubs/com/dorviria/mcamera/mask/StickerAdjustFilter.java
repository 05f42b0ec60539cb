package com.dorviria.mcamera.mask;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.MStickerActions;

/** Stands for the closed beauty SDK's face-sticker filter; the stand-in draws no sticker. */
public class StickerAdjustFilter extends BasicFilter {
    private MStickerActions.onPlayStatusListener playStatusListener;

    public StickerAdjustFilter(Context context) {
    }

    public void setplayStatusListener(MStickerActions.onPlayStatusListener listener) {
        playStatusListener = listener;
    }
}
