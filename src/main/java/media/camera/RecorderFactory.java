/*
 * Creates the recorder, the encoder and the image processor, and sets up MDLog. Each factory
 * method first records its own value in SourceTracker: 1 for the recorder, 2 for the encoder, 3
 * for the image processor.
 */
package media.camera;

import com.galravan.mdlog.MDLog;
import com.mm.mediasdk.bean.RecorderInitConfig;

import media.camera.track.SourceTracker;

/**
 * 录制、编码与图片处理实例的构造器
 */
public class RecorderFactory {

    /**
     * Volatile static, so a write made on one thread is seen by reads on other threads.
     */
    public static volatile RecorderInitConfig recorderConfig;

    /**
     * init sdk logging
     */
    public static void initLogging() {
        MDLog.setConsoleLogOpen(false);
        MDLog.setLevel(7);
    }

    /**
     * instance the recorder
     */
    public static Recorder createRecorder() {
        SourceTracker.setSource(1);
        return new RecorderImpl();
    }

    /**
     * instance the encoder
     */
    public static VideoEncoder createEncoder() {
        SourceTracker.setSource(2);
        return new VideoEncoderImpl();
    }

    /**
     * instance the image processor
     */
    public static ImageProcessor createImageProcessor() {
        // ImageProcessorImpl.release resets this tag through SourceTracker.reset.
        SourceTracker.setSource(3);
        return new ImageProcessorImpl();
    }
}
