/*
 * Holds the parameter objects for the native vision algorithms and sends each setter to the object
 * that owns that field. The constructor decides which objects exist. The no-arg form builds one
 * VideoParams and points expressParams and faceParams at it. AlgorithmParams(int) builds only the
 * object for the given type and points expressParams at it. Each setter needs its target object to
 * have been created, or the field access fails with NullPointerException; setUseTracking is the
 * only setter that checks for null. getActiveParams hands back the object that matches paramType.
 */
package com.core.glcore.cv;

import com.momocv.BaseParams;
import com.momocv.FaceParams;
import com.momocv.bodylandmark.BodyLandmarkParams;
import com.momocv.express.ExpressParams;
import com.momocv.segmentation.SegmentationParams;
import com.momocv.videoprocessor.VideoParams;

/**
 * 算法参数类，默认VideoParams类型参数，其他算法相关的参数可以调用不同方法进行设置
 */
public class AlgorithmParams {
    /**
     * Typed as BaseParams so it can hold any of the objects. Every constructor branch except
     * default points it at the object it creates, so restore degree, rotate degree, flip and
     * business type always land on that object.
     */
    BaseParams expressParams = null;
    VideoParams videoParams = null;
    /**
     * In the video case this is the same object as videoParams. The assignment compiles, so
     * VideoParams is a subtype of FaceParams.
     */
    FaceParams faceParams = null;
    /**
     * Created only by AlgorithmParams(6). Otherwise it stays null, and getExpressParams returns
     * null.
     */
    ExpressParams expressParamsSlot;
    SegmentationParams segmentationParams = null;
    BodyLandmarkParams bodyLandmarkParams = null;
    /**
     * Picks the object that getActiveParams returns. A value outside 1 to 6 leaves every parameter
     * object null.
     */
    int paramType = 1;

    /**
     * 默认为VideoParams
     */
    public AlgorithmParams() {
        // Ends in the same state as AlgorithmParams(1).
        videoParams = new VideoParams();
        expressParams = videoParams;
        faceParams = videoParams;
        paramType = 1;
    }


    public void setWarpType(int warpType) {
        videoParams.warp_type_ = warpType;
    }

    public void setZFar(double zFar) {
        faceParams.zFar_ = zFar;
    }

    public void setZNear(double zNear) {
        faceParams.zNear_ = zNear;
    }

    public ExpressParams getExpressParams() {
        return expressParamsSlot;
    }

    /**
     * Returns the object created for the current type, or null for an unknown type. Types 2 and 3
     * give the same FaceParams object, through faceParams and expressParams respectively. For
     * example, new AlgorithmParams(4).getActiveParams() returns its SegmentationParams.
     */
    public BaseParams getActiveParams() {
        BaseParams params = null;
        switch (paramType) {
            case 1:
                params = videoParams;
                break;
            case 2:
                params = faceParams;
                break;
            case 3:
                params = expressParams;
                break;
            case 4:
                params = segmentationParams;
                break;
            case 5:
                params = bodyLandmarkParams;
                break;
            case 6:
                params = expressParamsSlot;
                break;
        }
        return params;
    }

    public int getRestoreDegree() {
        return expressParams.restore_degree_;
    }

    public int getRotateDegree() {
        return expressParams.rotate_degree_;
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }

    public boolean isFlipedShow() {
        return expressParams.fliped_show_;
    }

    public void setAsynchronousFaceDetect(boolean asynchronousFaceDetect) {
        faceParams.asynchronous_face_detect_ = asynchronousFaceDetect;
    }

    public void setBeautySwitch(boolean beautySwitch) {
        videoParams.beauty_switch_ = beautySwitch;
    }

    public void setBusinessType(int businessType) {
        // Goes through expressParams, so it works for every type the constructor recognises.
        expressParams.business_type_ = businessType;
    }


    public void setExpressionSwitch(boolean expressionSwitch) {
        videoParams.expression_switch_ = expressionSwitch;
    }



    public void setEyeClassifySwitch(boolean eyeClassifySwitch) {
        videoParams.eye_classify_switch_ = eyeClassifySwitch;
    }

    public void setFaceAlignmentVersion(int faceAlignmentVersion) {
        videoParams.face_alignment_version_ = faceAlignmentVersion;
    }

    public void setFaceWarpGradualSwitch(boolean faceWarpGradualSwitch) {
        videoParams.face_warp_gradual_switch_ = faceWarpGradualSwitch;
    }

    public void setFlipedShow(boolean flipedShow) {
        expressParams.fliped_show_ = flipedShow;
    }

    public void setFov(double fov) {
        faceParams.fov_ = fov;
    }

    public void setOrigFaceRect(float[][] origFaceRect) {
        // Needs the expression object, which only AlgorithmParams(6) creates.
        expressParamsSlot.orig_face_rect_ = origFaceRect;
    }

    public void setOriginLandmarks96(float[][] originLandmarks96) {
        expressParamsSlot.origin_landmarks96_ = originLandmarks96;
    }


    public void setVideoPoseEstimationType(int poseEstimationType) {
        videoParams.pose_estimation_type_ = poseEstimationType;
    }

    public void setFacePoseEstimationType(int poseEstimationType) {
        faceParams.pose_estimation_type_ = poseEstimationType;
    }


    public void setRestoreDegree(int restoreDegree) {
        expressParams.restore_degree_ = restoreDegree;
    }

    public void setRotateDegree(int rotateDegree) {
        expressParams.rotate_degree_ = rotateDegree;
    }

    public void setVideoMode(boolean videoMode) {
        // Needs the segmentation object, which only AlgorithmParams(4) creates.
        segmentationParams.video_mode_ = videoMode;
    }

    public void setSkinSwitch(boolean skinSwitch) {
        videoParams.skin_switch_ = skinSwitch;
    }

    public void setUseTracking(boolean useTracking) {
        // The null check turns this into a no-op for any type other than 5.
        if (bodyLandmarkParams != null) {
            bodyLandmarkParams.use_tracking_ = useTracking;
        }
    }

    public void setWarpLevel1(float warpLevel1) {
        videoParams.warp_level1_ = warpLevel1;
    }

    public void setWarpLevel2(float warpLevel2) {
        videoParams.warp_level2_ = warpLevel2;
    }

    /**
     * 可变参数，只能设置特定的参数
     * @param paramType 参数类型：1 视频，2 人脸，3 仅人脸参数，4 分割，5 人体关键点，6 表情
     */
    public AlgorithmParams(int paramType) {
        // The type is stored before the switch. An unrecognised value is still kept here, with no
        // parameter object behind it.
        this.paramType = paramType;
        switch (paramType) {
            case 1:
                videoParams = new VideoParams();
                expressParams = videoParams;
                faceParams = videoParams;
                break;
            case 2:
                faceParams = new FaceParams();
                expressParams = faceParams;
                break;
            // Allocates exactly what type 2 does; the two types differ only in the stored
            // paramType.
            case 3:
                faceParams = new FaceParams();
                expressParams = faceParams;
                break;
            case 4:
                segmentationParams = new SegmentationParams();
                expressParams = segmentationParams;
                break;
            case 5:
                bodyLandmarkParams = new BodyLandmarkParams();
                expressParams = bodyLandmarkParams;
                break;
            case 6:
                expressParamsSlot = new ExpressParams();
                expressParams = expressParamsSlot;
                break;
            default:
                break;
        }
    }

}
