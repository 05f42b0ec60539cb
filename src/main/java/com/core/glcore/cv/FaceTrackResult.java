/*
 * Per-frame container for face tracking output. videoInfo holds the native VideoInfo, and
 * loadFaces unpacks its facesinfo_ into one FaceTrackInfo per face plus parallel per-face arrays
 * of matrices, rects and landmarks. setFacerigInfo switches to the holder's VideoInfo and reloads
 * the faces. The warp-point setters write both the local field and videoInfo so the two stay
 * equal. The index fields and flags are public state that callers set and read.
 */
package com.core.glcore.cv;

import com.momocv.SingleFaceInfo;
import com.momocv.beauty.BodyWarpInfo;
import com.momocv.videoprocessor.FaceAttribute;
import com.momocv.videoprocessor.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class FaceTrackResult {

    public byte[] imageBytes;

    public boolean enabled = false;
    public int selectedIndex = 0;
    public int outputIndex = 0;
    public float[] srcWarpPoints;
    public float[] dstWarpPoints;
    float[][] origLandmarks96;
    float[][] landmarks96;
    float[][] origFaceRects;
    float[][] faceRects;
    float[][] modelviewMatrices;
    float[][] projectionMatrices;
    /**
     * Rebuilt by every loadFaces call; entry i wraps facesinfo_[i].
     */
    private List<FaceTrackInfo> faceHolders = new ArrayList<>();
    public int faceIndex = 0;
    /**
     * Fixed at 17 and only read by getLandmarkCount.
     */
    private int landmarkCount = 17;
    public boolean ready = true;
    /**
     * Starts as an empty VideoInfo. getFaceCount reads it without a null check, and setFacerigInfo
     * replaces it only with a non-null value.
     */
    public VideoInfo videoInfo = new VideoInfo();

    /**
     * Stays null unless at least one face has usable features; see loadFaces.
     */
    byte[][] features;
    public int warpType = 0;
    public BodyWarpInfo bodyWarpInfo;
    public FacerigInfoHolder facerigInfo;

    public void consumeBytes(byte[] bytes) {
    }


    public void setSrcWarpPoints(float[] srcWarpPoints) {
        this.srcWarpPoints = srcWarpPoints;
        // Updates videoInfo as well, so the next loadFaces reads back the same array.
        this.videoInfo.src_warp_points_ = srcWarpPoints;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public void reloadFaces() {
        // Reloads with the raw landmarks (dataSelect 0).
        loadFaces(0);
    }

    /**
     * 加载人脸数据
     *
     * @param dataSelect 是否使用warp后的关键点， 1 - 读取 warped_landmarks68_, warped_landmarks96_, warped_landmarks104_;
     *                   0 - 读取原始关键点 landmarks_68_, landmarks_96_, landmarks_104_
     */
    public void loadFaces(int dataSelect) {

        // The list is cleared first, so with no face data it ends up empty, while the array fields
        // keep what the previous load left in them.
        faceHolders.clear();
        if (videoInfo == null || videoInfo.facesinfo_ == null) {
            return;
        }

        int faceCount = videoInfo.facesinfo_.length;
        // Each row allocated here is then replaced in the loop by the native array reference, so
        // row lengths follow the native data.
        this.modelviewMatrices = new float[faceCount][16];
        this.projectionMatrices = new float[faceCount][16];
        this.faceRects = new float[faceCount][4];
        this.origLandmarks96 = new float[faceCount][4];
        this.landmarks96 = new float[faceCount][4];
        this.origFaceRects = new float[faceCount][4];
        // Reset on every load; it is created again only when a face qualifies.
        this.features = null;

        // The warp points are refreshed from videoInfo on every load.
        this.srcWarpPoints = videoInfo.src_warp_points_;
        this.dstWarpPoints = videoInfo.dst_warp_points_;

        for (int i = 0; i < faceCount; i++) {
            FaceTrackInfo mmcvInfoHolder = new FaceTrackInfo();
            SingleFaceInfo faceInfo = videoInfo.facesinfo_[i];
            mmcvInfoHolder.setFaceInfo(faceInfo);


            FaceAttribute[] faceAttributes = videoInfo.faces_attributes_;
            // The attribute is attached only when the array is non-empty. Index i assumes one
            // attribute per face.
            if (faceAttributes != null && faceAttributes.length > 0) {
                mmcvInfoHolder.setFaceAttribute(faceAttributes[i]);
            }
            faceHolders.add(i, mmcvInfoHolder);

            this.modelviewMatrices[i] = faceInfo.modelview_matrix_;
            this.projectionMatrices[i] = faceInfo.projection_matrix_opengl_;
            this.faceRects[i] = faceInfo.face_rect_;
            this.origLandmarks96[i] = faceInfo.orig_landmarks_96_;
            this.origFaceRects[i] = faceInfo.orig_face_rect_;

            // This runs before the warped substitution. Calling loadFaces again on the same
            // VideoInfo copies whatever landmarks_104_ holds at that point, which includes points
            // written by an earlier warped load.
            faceInfo.orig_landmarks_104_ = faceInfo.landmarks_104_;
            // With warping selected the warped points come from faces_attributes_, when the frame
            // has them, as checked above.
            if (dataSelect != 0 && faceAttributes != null && faceAttributes.length > 0) {
                // Each warped set replaces its raw set only when it is non-null. For example, with
                // dataSelect 1 and only warped_landmarks96_ present, landmarks_96_ becomes warped
                // while the 68-point and 104-point sets stay raw.
                if (videoInfo.faces_attributes_[i].warped_landmarks68_ != null) {
                    faceInfo.landmarks_68_ = videoInfo.faces_attributes_[i].warped_landmarks68_;
                }
                if (videoInfo.faces_attributes_[i].warped_landmarks96_ != null) {
                    faceInfo.landmarks_96_ = videoInfo.faces_attributes_[i].warped_landmarks96_;
                }
                if (videoInfo.faces_attributes_[i].warped_landmarks104_ != null) {
                    faceInfo.landmarks_104_ = videoInfo.faces_attributes_[i].warped_landmarks104_;
                }
            }
            // Read after the substitution, so it follows dataSelect, unlike origLandmarks96.
            this.landmarks96[i] = faceInfo.landmarks_96_;
            // Features are kept only for quality 1 and a non-empty array, and other slots stay
            // null. For example, with 3 faces where only face 1 qualifies, features is [null,
            // bytes, null].
            if (faceInfo.features_quality_ == 1 && faceInfo.features_ != null && faceInfo.features_.length > 0) {
                if (this.features == null) {
                    this.features = new byte[faceCount][];
                }
                this.features[i] = faceInfo.features_;
            }
        }
    }


    public BodyWarpInfo getBodyWarpInfo() {
        return bodyWarpInfo;
    }


    public int getLandmarkCount() {
        return landmarkCount;
    }

    public float[] getDstWarpPoints() {
        return dstWarpPoints;
    }

    public FaceTrackInfo getFaceHolder(int faceIndex) {
        // An index at or past the list size falls back to face 0. An empty list gives null.
        if(faceIndex >= faceHolders.size()){
            faceIndex = 0;
        }
        return faceHolders.size() > 0 ? faceHolders.get(faceIndex) : null;
    }

    public float[][] getFaceRects() {
        return faceRects;
    }

    public int getWarpType() {
        return warpType;
    }

    /**
     * Same result as getFaceCount.
     */
    public int faceCount() {
        return getFaceCount();
    }

    public int getFaceCount() {
        int faceCount = 0;
        // Counts straight from videoInfo, so it can differ from faceHolders until loadFaces runs
        // again.
        if (videoInfo.facesinfo_ != null) {
            faceCount = videoInfo.facesinfo_.length;
        }
        return faceCount;
    }



    public float[][] getOrigFaceRects() {
        return origFaceRects;
    }

    public float[][] getOrigLandmarks96() {
        return origLandmarks96;
    }

    public FacerigInfoHolder getFacerigInfo() {
        return facerigInfo;
    }

    public float[] getSrcWarpPoints() {
        return srcWarpPoints;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public boolean hasBodyWarp() {
        if (bodyWarpInfo == null) {
            return false;
        }
        // True only when both the source and destination body warp points are present.
        return bodyWarpInfo.src_warp_points_ != null && bodyWarpInfo.dst_warp_points_ != null;
    }

    public boolean isReady() {
        return ready;
    }

    public void setBodyWarpInfo(BodyWarpInfo bodyWarpInfo) {
        this.bodyWarpInfo = bodyWarpInfo;
    }


    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setDstWarpPoints(float[] dstWarpPoints) {
        this.dstWarpPoints = dstWarpPoints;
        this.videoInfo.dst_warp_points_ = dstWarpPoints;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setWarpType(int warpType) {
        this.warpType = warpType;
    }

    public void setOutputIndex(int index) {
        this.outputIndex = index;
    }

    public void setFacerigInfo(FacerigInfoHolder facerigInfo) {
        this.facerigInfo = facerigInfo;
        // The VideoInfo is switched, and the faces reloaded, only when the holder and its
        // VideoInfo are both non-null. Otherwise the old faces stay, although facerigInfo itself
        // is still replaced.
        if (facerigInfo != null && facerigInfo.videoInfo != null) {
            this.videoInfo = facerigInfo.videoInfo;
            reloadFaces();
        }
    }
}
