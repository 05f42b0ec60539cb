/*
 * Wraps a native face-tracking processor and a beauty-warp processor behind one lock. Callers pass
 * model paths with setModelPaths, and processFrame then loads them on a background worker. Once a
 * processor exists, processFrame runs detection on each frame, but skips any frame that arrives
 * while a load or release holds the lock. fillFrameParams prepares the frame holder and algorithm
 * parameters before processFrame, and applyBeautyWarp uses the tracked faces afterwards to compute
 * warp key points. The first load failure seen with a listener set is reported as error 1009, and
 * release later reports 1010 if that failure was recorded and no load is scheduled.
 */
package com.talvetra.moment.mediautils;

import android.graphics.ImageFormat;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.core.glcore.cv.AlgorithmParams;
import com.core.glcore.cv.FaceTrackResult;
import com.core.glcore.cv.FrameHolder;
import com.core.glcore.model.ResParameter;
import com.talvetra.moment.listener.DataListener;
import com.talvetra.moment.util.LandmarkUtils;
import com.momocv.beauty.BeautyProcessor;
import com.momocv.beauty.BeautyWarpInfo;
import com.momocv.beauty.BeautyWarpParams;
import com.momocv.beauty.XCameraWarpLevelParams;
import com.momocv.videoprocessor.VideoParams;
import com.momocv.videoprocessor.VideoProcessor;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.core.util.thread.ThreadScheduler;

public class FaceDetectProcessor {

    /**
     * Created lazily by the load worker and used for detection, always under processorLock; when
     * reloadPending is set it is released and replaced.
     */
    private VideoProcessor videoProcessor;
    /**
     * Serializes model loading, detection and release; detection only uses tryLock, so a frame is
     * dropped rather than waiting for a load.
     */
    private final ReentrantLock processorLock = new ReentrantLock();
    /**
     * Must hold exactly two entries to trigger a load; they are passed in order as the two
     * LoadModel arguments.
     */
    private List<String> modelPaths = null;
    private DataListener listener = null;
    private BeautyProcessor beautyProcessor = null;
    /**
     * True from the moment a load is scheduled until that load fails or new paths are set. It is
     * volatile because the worker thread clears it. A successful load leaves it true, so no
     * further load is scheduled.
     */
    private volatile boolean modelLoading = false;
    /**
     * Passed as the face alignment version: 2 after setBeautyMode(true), otherwise 0.
     */
    private int beautyMode = 0;
    /**
     * Set when the paths change, so the next load releases the existing processor before loading.
     */
    private boolean reloadPending = false;
    /**
     * Limits error 1009 to one report; it stays set for the life of this object.
     */
    private boolean loadFailReported = false;
    /**
     * Time of the first reported load failure; a non-zero value makes release report error 1010
     * with the elapsed time.
     */
    private long loadFailTime = 0;

    public void release() {
        processorLock.lock();
        try {
            // Reports only when a failure was recorded and no load is scheduled. For example, a
            // failure at t=1000 and a release at t=4000 give CostTime:3000.
            if (listener != null && modelLoading == false && loadFailTime != 0) {
                String msg = "Load face Detect mode always failed !!! CostTime:" + (System.currentTimeMillis() - loadFailTime);
                listener.onError(1010, msg);
                MDLog.e("ImageProcess", msg);
            }
            if (null != videoProcessor) {
                // Done under the lock so no load or detection is using the native object while it
                // is released.
                videoProcessor.Release();
                videoProcessor = null;
            }
            if (null != beautyProcessor) {
                beautyProcessor.Release();
                beautyProcessor = null;
            }
            if (listener != null) {
                listener = null;
            }
        } finally {
            processorLock.unlock();
        }
        MDLog.i("ImageProcess", "FaceDetectProcessor release !!!");

    }

    /**
     * Describes the frame as NV21 with a row step equal to its width, and copies the caller's warp
     * and feature switches into the algorithm parameters for the following processFrame call.
     */
    public void fillFrameParams(ResParameter resParams, byte[] Yuv, FrameHolder frameHolder, AlgorithmParams algPrams, int rotation, boolean isFlip, int warpType, float warpLevel1, float warpLevel2, boolean disableWarpLevel2, boolean enableAnimoji, boolean enableEyeClassification) {
        frameHolder.setFormat(ImageFormat.NV21);
        frameHolder.setWidth(resParams.maxHeight);
        frameHolder.setHeight(resParams.quality);
        // wrap(...).array() returns the same array, so the holder refers to the caller's Yuv bytes
        // rather than a copy.
        frameHolder.setDataPtr(ByteBuffer.wrap(Yuv).array());
        frameHolder.setDataLen(Yuv.length);
        frameHolder.setStep(resParams.maxHeight);
        // A zero resParams.rotation uses the caller's rotation; otherwise the degree is 270 minus
        // it, so 90 gives 180.
        algPrams.setRotateDegree(resParams.rotation == 0 ? rotation : 270 - resParams.rotation);
        algPrams.setVideoPoseEstimationType(1);
        algPrams.setRestoreDegree(rotation);
        algPrams.setFlipedShow(isFlip);
        algPrams.setAsynchronousFaceDetect(true);
        algPrams.setBeautySwitch(false);
        algPrams.setSkinSwitch(true);
        algPrams.setWarpType(warpType);
        algPrams.setWarpLevel1(warpLevel1);
        algPrams.setFaceAlignmentVersion(beautyMode);
        // disableWarpLevel2 forces the second warp level to zero whatever warpLevel2 holds.
        if (disableWarpLevel2) {
            algPrams.setWarpLevel2(0);
        } else {
            algPrams.setWarpLevel2(warpLevel2);
        }
        algPrams.setExpressionSwitch(enableAnimoji);
        algPrams.setEyeClassifySwitch(enableEyeClassification);
        algPrams.setFov(45);
        algPrams.setZFar(2000.0);
        algPrams.setZNear(0.01);
        algPrams.setFaceWarpGradualSwitch(false);
    }

    /**
     * Runs detection on one frame and loads faces into the result under id when it succeeds. The
     * first call with exactly two paths starts a model load. Frames are skipped until
     * videoProcessor exists and while a load runs.
     */
    public void processFrame(FrameHolder frameHolder, AlgorithmParams algPrams, FaceTrackResult faceTrackResult, int id) {
        // modelLoading is raised here, before the worker runs, so later frames don't schedule
        // duplicate loads for the same paths.
        if (modelPaths != null && modelPaths.size() == 2 && !modelLoading) {
            modelLoading = true;
            // The load runs on a ThreadScheduler worker so LoadModel doesn't block the frame
            // thread.
            ThreadScheduler.execute(2, new Runnable() {
                @Override
                public void run() {
                    processorLock.lock();
                    try {
                        // Changed paths need a fresh native processor, so the old one is released
                        // first.
                        if (reloadPending && videoProcessor != null) {
                            videoProcessor.Release();
                            videoProcessor = null;
                            reloadPending = false;
                        }
                        if (videoProcessor == null) {
                            videoProcessor = new VideoProcessor();
                        }
                        // modelPaths is read when the worker runs, so paths set after scheduling
                        // are the ones loaded.
                        boolean ret = videoProcessor.LoadModel(modelPaths.get(0), modelPaths.get(1));
                        if (!ret) {
                            // Clearing the flag lets the next frame schedule another load attempt.
                            modelLoading = false;
                            if (listener != null && !loadFailReported) {
                                loadFailReported = true;
                                loadFailTime = System.currentTimeMillis();
                                listener.onError(1009, "Load face Detect mode failed !!!");
                            }
                            MDLog.e("ImageProcess", "Load face Detect mode failed !!!");
                        }
                    } finally {
                        processorLock.unlock();
                    }
                }
            });
        }
        // The null check avoids locking when no processor exists, and tryLock drops this frame if
        // a load or release holds the lock.
        if (videoProcessor != null && processorLock.tryLock()) {
            try {
                // Rechecked under the lock because release may have cleared it between the first
                // check and taking the lock.
                if (videoProcessor != null && videoProcessor.ProcessFrame(frameHolder.getFrame(), (VideoParams) algPrams.getActiveParams(), faceTrackResult.getVideoInfo())) {
                    faceTrackResult.loadFaces(id);
                }
            } finally {
                processorLock.unlock();
            }
        }
    }

    /**
     * Builds warp parameters from each tracked face's 104 landmarks and Euler angles. It then asks
     * the beauty processor for source and destination warp points and stores them, with the warped
     * landmarks, back into faceTrackResult. It does nothing when facesinfo_ is null.
     */
    public void applyBeautyWarp(AlgorithmParams algPrams, FaceTrackResult faceTrackResult, boolean removeLandmark) {
        if (faceTrackResult.videoInfo.facesinfo_ != null) {
            if (beautyProcessor == null) {
                // Created on the first call that has faces and kept until release.
                beautyProcessor = new BeautyProcessor();
            }

            BeautyWarpInfo beautyWarpInfo = new BeautyWarpInfo();
            BeautyWarpParams beautyWarpParams = new BeautyWarpParams();
            beautyWarpParams.image_width_ = faceTrackResult.getFaceIndex();
            beautyWarpParams.image_height_ = faceTrackResult.getWarpType();
            beautyWarpParams.is_stable_ = false;
            beautyWarpParams.multifaces_switch_ = true;
            // Warp type 9 is passed on as 10; every other type is passed unchanged.
            if (algPrams.getVideoParams().warp_type_ != 9)
                beautyWarpParams.warp_type_ = algPrams.getVideoParams().warp_type_;
            else
                beautyWarpParams.warp_type_ = 10;

            beautyWarpParams.restore_degree_ = faceTrackResult.outputIndex;
            beautyWarpParams.rotate_degree_ = faceTrackResult.selectedIndex;

            // Arrays are sized by the facesinfo_ length; slots for faces without a holder or face
            // info remain null.
            XCameraWarpLevelParams[] tmpWarpLevelParamsGroup = new XCameraWarpLevelParams[faceTrackResult.videoInfo.facesinfo_.length];
            beautyWarpParams.warp_level_group_ = tmpWarpLevelParamsGroup;

            beautyWarpParams.landmarks104_ = new float[faceTrackResult.videoInfo.facesinfo_.length][104];
            beautyWarpParams.euler_angle_ = new float[faceTrackResult.videoInfo.facesinfo_.length][3];
            // The beauty processor takes each warp level as a one-element array.
            float[] warpLevel1 = new float[1];
            warpLevel1[0] = algPrams.getVideoParams().warp_level1_;

            float[] warpLevel2 = new float[1];
            warpLevel2[0] = algPrams.getVideoParams().warp_level2_;

            beautyWarpParams.warp_level1_ = warpLevel1;
            beautyWarpParams.warp_level2_ = warpLevel2;

            if (faceTrackResult != null && faceTrackResult.getFaceCount() > 0) {
                for (int i = 0; i < faceTrackResult.getFaceCount(); ++i) {
                    if (faceTrackResult.getFaceHolder(i) != null && faceTrackResult.getFaceHolder(i).getFaceInfo() != null) {
                        float[] point104;
                        if (removeLandmark) {
                            point104 = faceTrackResult.getFaceHolder(i).getLandmarks104();
                            // With removeLandmark set, adjustLandmarks is applied to the landmarks
                            // before they go into the warp parameters.
                            LandmarkUtils.adjustLandmarks(point104);
                        } else {
                            point104 = faceTrackResult.getFaceHolder(i).getLandmarks104();
                        }
                        beautyWarpParams.landmarks104_[i] = point104;
                        beautyWarpParams.euler_angle_[i] = faceTrackResult.getFaceHolder(i).getEulerAngles();
                        // Every face slot gets the same warp_level_group_ object from the video
                        // params, so the thin-face and eye-size assignments below are made on that
                        // one shared object.
                        beautyWarpParams.warp_level_group_[i] = algPrams.getVideoParams().warp_level_group_;
                        beautyWarpParams.warp_level_group_[i].mm_thin_face_ = algPrams.getVideoParams().warp_level1_;
                        beautyWarpParams.warp_level_group_[i].eye_size_ = 0;
                    }
                }
            }

            if (beautyProcessor != null) {
                beautyProcessor.GetWarpKeyPoints(beautyWarpParams, beautyWarpInfo);
            }

            faceTrackResult.setSrcWarpPoints(beautyWarpInfo.src_warp_points_);
            faceTrackResult.setDstWarpPoints(beautyWarpInfo.dst_warp_points_);
            if (beautyWarpInfo.warped_landmarks104_ != null) {
                // Warped landmarks are indexed like the face holders they were built from, so
                // entry i goes back to holder i.
                for (int i = 0; i < beautyWarpInfo.warped_landmarks104_.length; i++) {
                    float[] warpedLandmarks104 = beautyWarpInfo.warped_landmarks104_[i];
                    faceTrackResult.getFaceHolder(i).setWarpedLandmarks104(warpedLandmarks104);
                }
            }
        }
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    /**
     * If either entry differs from the current two paths, a reload is marked so the next load
     * replaces the processor. Setting any paths clears modelLoading, so the next processFrame
     * schedules a load even when the paths are unchanged.
     */
    public void setModelPaths(List<String> modelPaths) {
        if (this.modelPaths != null && this.modelPaths.size() == 2 && modelPaths != null && modelPaths.size() == 2) {
            if (!TextUtils.equals(modelPaths.get(0), this.modelPaths.get(0)) || !TextUtils.equals(modelPaths.get(1), this.modelPaths.get(1))) {
                reloadPending = true;
                modelLoading = false;
            }
        }
        this.modelPaths = modelPaths;
        this.modelLoading = false;
        MDLog.i("ImageProcess", "FaceDetectProcess faceDetectModelPath = " + modelPaths);
    }

    public void setBeautyMode(boolean newMode) {
        if (newMode) {
            beautyMode = 2;
        } else {
            beautyMode = 0;
        }
    }

}
