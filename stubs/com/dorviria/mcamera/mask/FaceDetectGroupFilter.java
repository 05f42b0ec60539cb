package com.dorviria.mcamera.mask;

import com.core.glcore.cv.FaceTrackResult;
import com.core.glcore.cv.MMCVInfoListener;

import project.android.imageprocessing.filter.GroupFilter;

/** Stands for the closed beauty SDK's group filter that takes the face tracker's results. */
public class FaceDetectGroupFilter extends GroupFilter implements MMCVInfoListener {
    @Override
    public void setMMCVInfo(FaceTrackResult mmcvInfo) {
    }
}
