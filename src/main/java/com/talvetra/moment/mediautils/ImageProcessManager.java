/*
 * Runs a per-frame pipeline over raw image bytes. processImage records the frame geometry, feeds
 * the detect processor and fetches a prior result from the image source; when face detection or
 * bareness checking is on, it fills a FaceTrackResult with size, rotation and bytes. processFrame
 * then fills the algorithm parameters and runs facerig, then either pet face recognition or beauty
 * tracking and warp, then optional segmentation and beauty scoring. processBareness hands
 * body-landmark work to a background thread and runs the bareness checker. Setters store flags and
 * scales that the next frame reads, and release tears down the processors under the same locks the
 * pipeline uses.
 */
package com.talvetra.moment.mediautils;

import com.core.glcore.cv.AlgorithmParams;
import com.core.glcore.cv.FaceTrackResult;
import com.core.glcore.cv.FacerigInfoHolder;
import com.core.glcore.cv.FrameHolder;
import com.core.glcore.model.FeatureFlags;
import com.core.glcore.model.ResParameter;
import com.core.glcore.util.BeautyScoreHelper;
import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.FacerigHelper;
import com.core.glcore.util.SegmentHelper;
import com.galravan.mdlog.MDLog;
import com.talvetra.moment.listener.AudioConfig;
import com.talvetra.moment.listener.DataListener;
import com.talvetra.moment.listener.DetectListener;
import com.talvetra.moment.listener.FrameConfig;
import com.talvetra.moment.listener.ImageSource;
import com.talvetra.moment.listener.ProcessListener;
import com.momocv.bodylandmark.BodyLandmarkPostInfo;
import com.momocv.facerecog4pet.FaceRecog4Pet;
import com.momocv.facerecog4pet.FaceRecog4PetInfo;
import com.momocv.videoprocessor.VideoParams;

import java.nio.ByteBuffer;
import java.util.List;

import app.core.util.thread.ThreadScheduler;

public class ImageProcessManager {
    /**
     * Frame geometry, replaced on every processImage call: maxHeight is used as width and step,
     * quality as height, and rotation feeds the rotate-degree formula.
     */
    ResParameter resParameter;
    //处理器
    private ImageDetectProcessor detectProcessor;
    private FaceDetectProcessor beautyProcessor;
    
    private ImageSource imageSource;

    /**
     * Copy of a frame handed to the body-landmark job; it is reallocated only when a frame is
     * longer, so it can be longer than the current frame.
     */
    private byte[] lastFrameBytes;
    
    protected ProcessListener processListener;

    //裸露检测
    private BarenessChecker barenessChecker = null;
    private Boolean useBareness = false;

    private boolean useFaceRecog = false;
    
    //人脸特征
    private boolean needFeatureData = false;
    /**
     * Pet face recognizer; while it is null, faceRecognizeFrame returns without doing anything.
     */
    private FaceRecog4Pet mfaceRecog4Pet = null;
    
    //裸露检测模型和图片路径
    private String barenessModelPath=null;
    private String barenessImagePath=null;
    //是否启动人脸表情检测
    private boolean activeFaceExpressionDetect=false;

    //是否启动经典版大眼模式
    private boolean eyeClassicSwitch = false;

    /**
     * Receives the recognition state on each recognized frame and the feature once per request.
     */
    private FrameConfig resultCallback=null;

    /**
     * Guards beautyProcessor between processFrame's tracking and warp step and release, so release
     * cannot null it in the middle of that step.
     */
    protected Object processLock=new Object();
    
    private boolean useDokiBeauty=false;
    private float faceThinScale = 0.0f;
    private float faceEyeScale = 0.0f;
    /**
     * Starts at 1, but setAwlFaceType stores 9 whenever it is given 1.
     */
    private int awlFaceType= 1;
    protected long processTime = 0;
    private boolean doFaceDetected = false;
    /**
     * Written by the background landmark job and read on the calling thread in processBareness,
     * hence volatile.
     */
    private volatile BodyLandmarkPostInfo bodyLandmarkInfo;
    /**
     * True while no landmark job is in flight; processBareness clears it before scheduling a job
     * and the job sets it back when done.
     */
    private boolean bodyLandReady = true;
    
    private float barenessStrength = 0.0f;

    /**
     * Passed to the checker together with strength and bias on every bareness frame.
     */
    private float barenessThreshold = 0.55f;
    private float barenessBias = 0.0f;

    /**
     * Used as the rotate degree when resParameter.rotation is 0; also passed everywhere as the
     * restore degree.
     */
    private int restoreDegree=0;
    private boolean frontCamera=false;
    private AlgorithmParams frameParams;
    private DataListener dataListener=null;

    /**
     * Both processors are created here, and frameParams is one object reused for every frame.
     */
    public ImageProcessManager(
            ResParameter resParameter) {
        this.resParameter = resParameter;
        beautyProcessor = new FaceDetectProcessor();
        detectProcessor = new ImageDetectProcessor();
        frameParams=new AlgorithmParams(1);
        frameParams.setBusinessType(1);
    }

    /**
     * Pushes geometry into SegmentHelper's shared state, which processSegmentFrame and beauty
     * scoring read back later in the same frame.
     */
    private void applySegmentParams(){
        if(resParameter!=null){
            SegmentHelper.setWidth(resParameter.maxHeight);
            SegmentHelper.setHeight(resParameter.quality);
            // Example: rotation 90 gives 270-90 = 180; rotation 0 gives restoreDegree instead.
            int rotateDeg=resParameter.rotation==0?restoreDegree:270-resParameter.rotation;
            SegmentHelper.setRotateDegree(rotateDeg);
            SegmentHelper.setRestoreDegree(restoreDegree);
            SegmentHelper.setIsFrontCamera(frontCamera);
        }
    }

    /**
     * Reuses the caller's frameHolder and overwrites its format, data and sizes. Width and step
     * come from ftResult's faceIndex and height from its warpType, which processImage filled with
     * maxHeight and quality. The segmentation output is then handed to ftResult.consumeBytes.
     */
    private void processSegmentFrame(FaceTrackResult ftResult,FrameHolder frameHolder)
    {
        if (ftResult != null&&ftResult.imageBytes!=null) {
            AlgorithmParams prameters=new AlgorithmParams(4);
            frameHolder.setFormat(17);
            frameHolder.setDataPtr(ftResult.imageBytes);
            frameHolder.setDataLen(ftResult.imageBytes.length);
            frameHolder.setWidth(ftResult.getFaceIndex());
            frameHolder.setHeight(ftResult.getWarpType());
            frameHolder.setStep(ftResult.getFaceIndex());
            prameters.setFlipedShow(SegmentHelper.isFrontCamera());
            prameters.setRotateDegree(SegmentHelper.getRotateDegree());
            prameters.setRestoreDegree(SegmentHelper.getRestoreDegree());
            byte[] results= SegmentHelper.process(frameHolder,prameters,ftResult);
            ftResult.consumeBytes(results);
        } else {
            MDLog.e("lclc", "mmcv is null or mmcv.frameInfo is null");
        }
    }
  

    /**
     * Reports the recognition state on every frame while a feature is requested. After a state of
     * 0, it delivers the feature once and clears needFeatureData, so later frames return early
     * until setNeedFeatureData(true). With no resultCallback, the request stays armed.
     */
    private void faceRecognizeFrame(FrameHolder frameHolder, AlgorithmParams inArguments2) {
        if (mfaceRecog4Pet == null || !needFeatureData) {

            return;
        } else {
              FaceRecog4PetInfo finfo = new FaceRecog4PetInfo();
              mfaceRecog4Pet.ProcessFrame(frameHolder.getFrame(), (VideoParams) inArguments2.getActiveParams(), finfo);
              if (resultCallback != null) {
                  resultCallback.onRecogState(finfo.ret_state_);
                  if (finfo.ret_state_ == 0 && needFeatureData) {
                      resultCallback.onFeature(mfaceRecog4Pet.getFeature());
                      needFeatureData = false;
                  }
              }
        }

      }
    
    /**
     * Runs on the scheduler thread. It builds its own frame from resParameter with tracking
     * enabled and publishes the result to bodyLandmarkInfo.
     */
    private void processBodyLandmark(byte[] frame)
    {
        AlgorithmParams arg=new AlgorithmParams(5);
        FrameHolder inputFrame=new FrameHolder();
        inputFrame.setFormat(17);
        inputFrame.setWidth(resParameter.maxHeight);
        inputFrame.setHeight(resParameter.quality);
        // ByteBuffer.wrap(...).array() returns the same array, so the frame is passed without a
        // copy.
        byte[]  buffer=ByteBuffer.wrap(frame).array();
        inputFrame.setDataPtr(buffer);
        inputFrame.setDataLen(frame.length);
        inputFrame.setStep(resParameter.maxHeight);
        int rotateDeg=resParameter.rotation==0?restoreDegree:270-resParameter.rotation;
        arg.setRotateDegree(rotateDeg);
        arg.setRestoreDegree(restoreDegree);
        arg.setFlipedShow(frontCamera);
        arg.setUseTracking(true);
        BodyLandmarkPostInfo landmarkInfo = new BodyLandmarkPostInfo();
        BodyLandHelper.process(inputFrame,arg,landmarkInfo);
        bodyLandmarkInfo = landmarkInfo;
        // Landmarks reach BodyLandHelper only when the preview-callback flag is on;
        // bodyLandmarkInfo is updated either way.
        if(FeatureFlags.isPreviewCallbackEnabled()) {//开启后才传递
            //骨骼点传给bodylandhelper
            BodyLandHelper.setBodyInfos(bodyLandmarkInfo);
        }
    }
    
    /**
     * Has two independent parts: scheduling body-landmark work when it is enabled and idle, then
     * the bareness check when useBareness is set.
     */
    private void processBareness(byte[] frame,FaceTrackResult ftResult)
    {
        
        if(bodyLandReady&&BodyLandHelper.isUseBodyLand())
        {
            if(lastFrameBytes==null||lastFrameBytes.length<frame.length)
            {
                lastFrameBytes=new byte[frame.length];
            }
            // The copy is made only when no job is running, so the job never reads a buffer that a
            // later frame is overwriting.
            System.arraycopy(frame,0,lastFrameBytes,0,frame.length);
            // Cleared before scheduling so that the following frames skip landmark work until this
            // job finishes.
            bodyLandReady = false;
            //在后台线程处理骨骼点
            ThreadScheduler.execute(2, new Runnable() {
                @Override
                public void run() {
                    if(lastFrameBytes!=null) {
                        processBodyLandmark(lastFrameBytes);
                        bodyLandReady = true;
                    }
                }
            });
        }
        // With bareness off, the result's body warp info is cleared and the method returns before
        // any checker exists.
        if(!useBareness){
            if(ftResult!=null)
            {
                ftResult.setBodyWarpInfo(null);
            }
              return;
          }
         // Created lazily, so a checker comes back if a frame arrives after release.
         if(barenessChecker == null){
              barenessChecker=new BarenessChecker();
          }
         barenessChecker.setParams(barenessStrength,barenessThreshold,barenessBias);
         // The checker always receives a result object, a fresh empty one if the caller had none.
         FaceTrackResult faceResult=ftResult==null?new FaceTrackResult():ftResult;
         int ftwidth=resParameter.maxHeight;
         int ftheight=resParameter.quality;
         int degree=resParameter.rotation==0?restoreDegree:270-resParameter.rotation;
         // bodyLandmarkInfo comes from whichever background job finished last, so it may belong to
         // an earlier frame or be null before the first job completes.
         barenessChecker.check(faceResult, ftwidth, ftheight, degree, restoreDegree,frontCamera,bodyLandmarkInfo);
    }

    /**
     * Synchronized on the instance, as release is, so release waits until the current frame
     * finishes. The steps run in a fixed order because later steps read state set by earlier ones,
     * such as the segment rotate degree and the filled params.
     */
    private synchronized void processFrame(byte[] frame,FrameHolder frameHolder,AlgorithmParams params,FaceTrackResult ftResult) {
        if (processListener != null) {
          processListener.onProcessStart();
        }
        applySegmentParams();
        if (beautyProcessor != null) {
            beautyProcessor.fillFrameParams(resParameter, frame, frameHolder, params, restoreDegree,
              frontCamera, awlFaceType, faceThinScale, faceEyeScale, activeFaceExpressionDetect, eyeClassicSwitch,
              useDokiBeauty);
        }

        // ftResult is non-null here because processImage creates one whenever face detection is
        // on.
        if(FacerigHelper.getUseAnimojiFaceRig()){
             FacerigInfoHolder facerigInfoHolder=FacerigHelper.process(frameHolder,params);
                 if(facerigInfoHolder!=null){
                      ftResult.setFacerigInfo(facerigInfoHolder);
                 }
         }

        // Set after fillFrameParams, so it overrides whatever version that call wrote.
        params.setFaceAlignmentVersion(2);
        
        // Recognition and beauty tracking are exclusive per frame; in recognition mode no beauty
        // warp is computed.
        if (useFaceRecog) {
            faceRecognizeFrame(frameHolder, params);
        } else {
            synchronized (processLock) {
                if (beautyProcessor != null) {
                    beautyProcessor.processFrame(frameHolder, params, ftResult, awlFaceType);
                    beautyProcessor.applyBeautyWarp(params, ftResult, useDokiBeauty);
                }
          }
        }
        
        // useMicrophone gates segmentation and useAudio gates beauty scoring; both are read from
        // the latest resParameter.
        if (resParameter.useMicrophone) {

            processSegmentFrame(ftResult, frameHolder);

        }
        if (resParameter.useAudio) {
            // Uses the rotate degree that applySegmentParams stored at the start of this call.
            BeautyScoreHelper.detectBeautyScore(frameHolder, ftResult, SegmentHelper.getRotateDegree());
        }
        // In recognition mode, results leave with no warp points.
        if (useFaceRecog) {
            ftResult.setSrcWarpPoints(null);
            ftResult.setDstWarpPoints(null);
        }
    }

    public void setActiveFaceExpressionDetect(boolean isActiveFaceExpressionDetect) {
        this.activeFaceExpressionDetect = isActiveFaceExpressionDetect;
        MDLog.i("ImageProcess","isActiveFaceExpressionDetect = "+activeFaceExpressionDetect);
    }

    public long getProcessTime() {
        return processTime;
    }
    
    public void setFaceThinScale(float faceThinScale) {
        this.faceThinScale = faceThinScale;
        MDLog.i("ImageProcess","mFaceThinScale = "+faceThinScale);
    }

    public void setEyeClassicSwitch(boolean isEyeClassicSwitch) {
        this.eyeClassicSwitch = isEyeClassicSwitch;
        MDLog.i("ImageProcess","isEyeClassicSwitch = "+eyeClassicSwitch);
    }

    public float getFaceThinScale() {
        return faceThinScale;
    }

    public void setFaceEyeScale(float faceEyeScale) {
        this.faceEyeScale = faceEyeScale;
        MDLog.i("ImageProcess","mFaceEyeScale = "+faceEyeScale);
    }

    /**
     * Arms a one-shot feature delivery that faceRecognizeFrame clears after a successful frame.
     */
    public void setNeedFeatureData(boolean needFeatureData) {
        this.needFeatureData=needFeatureData;
        MDLog.i("ImageProcess","need feature data "+needFeatureData);
    }
    public float getFaceEyeScale() {
        return faceEyeScale;
    }

    /**
     * Affects only the detect processor's bareness check; the per-frame checker in processBareness
     * still depends on useBareness.
     */
    public void stopBareness(){
        if(detectProcessor!=null) {
            detectProcessor.stopBarenessCheck();
            MDLog.i("ImageProcess", "ImageProcessManager stopBarenessCheck !!!");
        }
    }

    public void setBeautyEnabled(boolean enabled) {
        if (beautyProcessor != null) {
            beautyProcessor.setBeautyMode(enabled);

        }
    }

    /**
     * Synchronized so it waits for processFrame, and it nulls the beauty processor under
     * processLock. If processImage is called afterwards, the null checks skip the released
     * processors.
     */
    public synchronized void release() {
        MDLog.i("ImageProcess",
                "ImageProcessManager release !!!");

        if (mfaceRecog4Pet != null) {
            mfaceRecog4Pet.Release();
            mfaceRecog4Pet = null;
        }

        synchronized (processLock){
            if (beautyProcessor != null) {
                beautyProcessor.release();
                beautyProcessor=null;
            }
        }

        if (detectProcessor!=null){
            detectProcessor.release();
            detectProcessor=null;

        }
        if (barenessChecker != null) {
            barenessChecker.release();
            barenessChecker=null;
        }
        // Only this reference is dropped; the beauty and detect processors are not told.
        if(dataListener!=null){

            dataListener=null;
        }
        // Releases BodyLandHelper's shared state even if a landmark job is still scheduled.
        BodyLandHelper.release();
    }

    /**
     * Not synchronized itself: geometry fields are overwritten before processFrame takes the
     * instance lock.
     */
    public FaceTrackResult processImage(byte[] imageData,ResParameter resParameter_,int restoreDegree_,boolean frontCamera_)
    {
        long beginTime = System.currentTimeMillis();
        resParameter=resParameter_;
        this.restoreDegree=restoreDegree_;
        this.frontCamera=frontCamera_;
        // The detect processor receives every frame, whatever the detection and bareness flags
        // are.
        if (detectProcessor != null) {
            detectProcessor.feedFrame(imageData);
        }

        FaceTrackResult ftResult=null;
        if(imageSource!=null)
        {
            ftResult=imageSource.fetchResult(imageData);
            if(ftResult!=null) {
                ftResult.reloadFaces();
            }
        }
       // When both flags are off, any result fetched from the image source is discarded and null
       // is returned.
       if(doFaceDetected|| useBareness){
           ftResult=ftResult==null?new FaceTrackResult():ftResult;
        // Geometry is stored in these result fields so that processSegmentFrame can read faceIndex
        // and warpType back as width and height.
        ftResult.setFaceIndex(resParameter.maxHeight);
        ftResult.setWarpType(resParameter.quality);
        // Same rotate formula as applySegmentParams, for example rotation 90 gives 180.
        ftResult.setSelectedIndex(resParameter.rotation==0?restoreDegree:270-resParameter.rotation);
        ftResult.setOutputIndex(restoreDegree);
        ftResult.setImageBytes(imageData);
        ftResult.setEnabled(frontCamera_);
        if(doFaceDetected) {
            processFrame(imageData,inputFrame,frameParams,ftResult);
        }
        processBareness(imageData, ftResult);
        // Covers scheduling the landmark job but not the job itself.
        processTime = System.currentTimeMillis() - beginTime;
        return ftResult;
      }
       processTime = System.currentTimeMillis()-beginTime;
        return null;
    }

    /**
     * Passes whatever the path setters stored, which is null if they were never called.
     */
    public void applyBarenessPaths() {
        if(detectProcessor!=null){
            detectProcessor.setBarenessSaveDir(barenessImagePath);
            detectProcessor.startBarenessCheck(barenessModelPath);
        }
    }

    public void setAwlFaceType(int _awlFaceType){
        // Example: 1 becomes 9, and 3 stays 3.
        awlFaceType=_awlFaceType==1?9:_awlFaceType;
        MDLog.i("ImageProcess","mAwlFaceType = "+awlFaceType);
    }

    /**
     * Configures only the detect processor and logs nothing when it is null; processImage takes
     * its geometry from resParameter instead.
     */
    public void setFrameParams(int _width, int _height, int _rotateDegree, int _restorDegree,
                               boolean _isFront,int imageFormat) {
        if (detectProcessor != null) {
            detectProcessor.setFrameParams(_width, _height, _rotateDegree, _restorDegree, _isFront,imageFormat);
            MDLog.i("ImageProcess","width = "+_width+" height = "+_height+ " rotateDegree = "+_rotateDegree+" restorDegree = "+_restorDegree +
                    " isFront = "+_isFront+" imageFormate = " +imageFormat);
        }
    }

    public void setMediaCallback(DetectListener callback) {
        if (detectProcessor != null) {
            detectProcessor.setDetectListener(callback);
        }
    }

    public void setResultCallback(FrameConfig cb) {
        resultCallback = cb;
    }



    public void setImageCallback(AudioConfig callback) {
        if (detectProcessor != null) {
            detectProcessor.setFrameListener(callback);
        }
    }


    public void setProcessListener(ProcessListener listener) {

        processListener=listener;

    }

    public void setImageSource(ImageSource source)
    {
        imageSource=source;
    }

    /**
     * The same listener goes to the beauty processor and becomes the detect processor's error
     * listener.
     */
    public void setDataListener(DataListener listener)
    {
        dataListener=listener;
        if(beautyProcessor!=null) {
            beautyProcessor.setListener(listener);
        }
        if(detectProcessor!=null)
        {
            detectProcessor.setErrorListener(dataListener);
        }
    }

    public void setBarenessModelPath(String barenessModelPath){
        this.barenessModelPath=barenessModelPath;
        MDLog.i("ImageProcess","barenessModelPath = "+this.barenessModelPath);
    }

    public void setBeautyList(List<String> path_list){
        if(beautyProcessor!=null) {
            beautyProcessor.setModelPaths(path_list);
        }
    }

    public void setDoFaceDetected(boolean doFaceDetected) {
        this.doFaceDetected = doFaceDetected;
        MDLog.i("ImageProcess"," doFaceDetected = "+doFaceDetected);
    }

    public float getBarenessStrength() {
        return barenessStrength;
    }

    public void setBarenessListener(AudioConfig barenessCallback){
        if(detectProcessor!=null) {
            detectProcessor.setBarenessListener(barenessCallback);
        }
    }

    /**
     * Pushed to the detect processor at once and pushed again by applyBarenessPaths.
     */
    public void setBarenessImagePath(String barenessImagePath) {
        this.barenessImagePath = barenessImagePath;
        if(detectProcessor!=null) {
            detectProcessor.setBarenessSaveDir(barenessImagePath);
        }
        MDLog.i("ImageProcess","barenessImagePath = "+this.barenessImagePath);
    }

    public void setUseDokiBeauty(boolean useDokiBeauty) {
        this.useDokiBeauty = useDokiBeauty;
        MDLog.i("ImageProcess","isUseDokiBeauty = "+this.useDokiBeauty);
    }

    public float getBarenessBias() {
        return barenessBias;
    }
}
