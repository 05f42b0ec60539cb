package com.dorviria.mcamera.filtermanager.filterext;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.BasicFilter;

/** Stands for the closed beauty SDK's filter that blends a mask bitmap over the frame. */
public class BitmapBlendFilter extends BasicFilter {
    private Bitmap blendBitmap;

    public void setBlendBitmap(Bitmap bitmap) {
        blendBitmap = bitmap;
    }
}
