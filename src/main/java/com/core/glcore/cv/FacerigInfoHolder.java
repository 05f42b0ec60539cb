/*
 * Pairs a FacerigV3Info, created up front, with a VideoInfo. FaceTrackResult.setFacerigInfo takes
 * over that VideoInfo and reloads its faces from it.
 */
package com.core.glcore.cv;

import com.momocv.facerigv3.FacerigV3Info;
import com.momocv.videoprocessor.VideoInfo;

public class FacerigInfoHolder {
    public FacerigV3Info facerigInfo = new FacerigV3Info();

    public VideoInfo videoInfo;

    public float[] getFacerigV3Scores() {
        return facerigInfo.facerigV3_scores_;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
