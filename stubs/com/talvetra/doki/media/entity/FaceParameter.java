package com.talvetra.doki.media.entity;

import com.momocv.beauty.XCameraWarpLevelParams;

/** Stands for a data holder of the closed Doki beauty SDK: the fields the app reads and writes. */
public final class FaceParameter {
    public String userId;
    public String style;
    public String styleId;
    public int styleVersion;
    public XCameraWarpLevelParams xCameraWarpLevelParams = new XCameraWarpLevelParams();
    public MakeMetaData makeUp = new MakeMetaData();
    public boolean isParamsChanged;
    public float[] topLeft;
    public float[] topRight;
    public float[] bottomLeft;
    public float[] bottomRight;
    public int age;
    public int gender;
    public int recognizeNum;
    public float skinQuality;
    public int faceShape;
    public boolean firstDetect;
    public boolean applicationFirstDetect;
    public boolean isFaceDetectComplete;
    public boolean isErrorFace;
    public long createTime;
    public long detectTime;
    public byte[] data1k;
    public byte[] data10k;
    public int faceID;
    public String finderColor;
    public int previewWidth;
    public int previewHeight;
    public float[] landMark104;
    public float[] landMark137;
    public float[] eulerAngles;
    public float[] faceBoundArray;
    public float[] pointVertexCoord104;
    public float[] pointVertexCoord137;
    public float[] pointLandMark104;
    public float[] pointLandMark137;
    public float[] faceWarpLandMark104;
}
