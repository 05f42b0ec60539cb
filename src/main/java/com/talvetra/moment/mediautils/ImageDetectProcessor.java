/*
 * Runs two throttled background analyses on camera frames. Data recycling saves selected frames as
 * files while a save quota remains, and bareness detection notifies a listener and can save a
 * rotated JPEG. feedFrame copies sampled frames into one shared buffer and posts message 1 or 2 to
 * a dedicated handler thread, which runs saveFrameIfNeeded or detectBareness. Geometry from
 * setFrameParams is read each time a FrameHolder is built, and the class monitor serializes
 * feeding, the handler jobs and release. The bareness model must be loaded with startBarenessCheck
 * or loadBarenessModel before detection runs, and it is released after the first positive
 * detection.
 */
package com.talvetra.moment.mediautils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.core.glcore.cv.AlgorithmParams;
import com.core.glcore.cv.FrameHolder;
import com.core.glcore.data.EditManager;
import com.core.glcore.util.ImageUtils;
import com.galravan.mdlog.MDLog;
import com.talvetra.moment.listener.AudioConfig;
import com.talvetra.moment.listener.DataListener;
import com.talvetra.moment.listener.DetectListener;
import com.talvetra.moment.listener.FrameResult;
import com.momocv.barenessdetect.BarenessDetect;
import com.momocv.barenessdetect.BarenessDetectInfo;
import com.momocv.datarecycle.DataRecycle;
import com.momocv.datarecycle.DataRecycleInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageDetectProcessor {

    /**
     * Frame geometry and format set by setFrameParams; applied to every FrameHolder and
     * AlgorithmParams built for analysis.
     */
    int width = 0;
    int height = 0;
    int angle = 0;
    int rotation = 0;
    boolean mirrored = false;
    int format = 0;

    /**
     * Countdowns in fed frames: each drops by one per frame, posts its job when it reaches zero,
     * and is then reset.
     */
    int barenessInterval = 22;
    int detectInterval = 20;
    /**
     * Counts consecutive type-1 recycle results. A type-0 result resets it to 3, and so does a
     * save made after it reaches zero.
     */
    int typeOneCounter = 3;

    String saveDir = null;
    String barenessSaveDir = null;
    /**
     * Save quota for recycled frames; recycling only runs while it is positive.
     */
    int remainingSaves = 0;

    AudioConfig frameListener = null;
    DetectListener detectListener = null;
    AudioConfig barenessListener = null;
    private DataListener errorListener = null;

    DataRecycle dataRecycler;
    BarenessDetect barenessDetector;

    HandlerThread handlerThread;
    ProcessHandler handler;
    /**
     * Single buffer shared by feedFrame and the handler jobs; the methods that fill and read it
     * are synchronized on this object.
     */
    ByteBuffer frameBuffer;

    /**
     * Runs the data recycler on one frame. When the result has a non-empty datum buffer, it
     * reports the type and may save the buffer as a file.
     */
    private void processRecycledFrame(FrameHolder frameHolder, AlgorithmParams algParams) {
        if (dataRecycler != null) {
            DataRecycleInfo DRInfo = new DataRecycleInfo();
            if (frameListener != null) {
                frameListener.onProcessStart();
            }
            boolean ret = dataRecycler.ProcessFrame(frameHolder.getFrame(), algParams.getActiveParams(), DRInfo);
            if (ret && DRInfo.datum_buf_ != null && DRInfo.datum_buf_.length > 0) {

                if (frameListener != null) {
                    frameListener.onDetectType(DRInfo.type_);
                }

                if (remainingSaves > 0) {
                    if (DRInfo.type_ == 1) {
                        typeOneCounter--;
                    } else if (DRInfo.type_ == 0) {
                        typeOneCounter = 3;
                    }

                    // The second clause alone is true for any non-zero type, so every non-zero
                    // result is saved, and type 0 only resets the counter. For example, with the
                    // counter at 3, a type-1 result drops it to 2, is saved, and leaves it at 2.
                    if ((typeOneCounter == 0 && DRInfo.type_ == 1) || DRInfo.type_ != 0) {
                        // Joins score, type and the millisecond time, with no separator between
                        // type and time; score 0.5 and type 1 give 0.5_1 followed by the time and
                        // .jpg.
                        String imgName = saveDir + "/" + DRInfo.score_ + "_" + DRInfo.type_ + System.currentTimeMillis() + ".jpg";
                        // Quota is spent only when the write succeeds and a frame listener is set.
                        if (writeFile(imgName, DRInfo.datum_buf_) && frameListener != null) {
                            FrameResult frameResult = new FrameResult();
                            frameListener.onImageSaved(frameResult);
                            --remainingSaves;
                        }
                        // Puts the counter back to 3 once it has run down to zero.
                        typeOneCounter = typeOneCounter == 0 ? 3 : typeOneCounter;
                    }
                }
            }
        }
    }

    /**
     * Runs on the handler thread: wraps the shared buffer in a frame description built from the
     * current geometry and passes it to the recycler.
     */
    private synchronized void saveFrameIfNeeded(ByteBuffer frame) {
        if (remainingSaves > 0) {
            frame.position(0);
            FrameHolder frameHolder = new FrameHolder();
            frameHolder.setFormat(format);
            frameHolder.setWidth(width);
            frameHolder.setHeight(height);
            frameHolder.setDataPtr(frame.array());
            frameHolder.setStep(width);
            frameHolder.setDataLen(frame.array().length);
            AlgorithmParams algParams = new AlgorithmParams();
            algParams.setRotateDegree(angle);
            algParams.setRestoreDegree(rotation);
            algParams.setFlipedShow(mirrored);
            algParams.setExpressionSwitch(true);

            processRecycledFrame(frameHolder, algParams);
        }
    }

    /**
     * Writes the whole buffer; any IO error is logged and turned into false.
     */
    private boolean writeFile(String fileName, byte[] buffer) {
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(fileName);
            outputStream.write(buffer);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            MDLog.i("ImageProcess", e.toString());
        } catch (IOException e) {
            MDLog.i("ImageProcess", e.toString());
        }
        return false;
    }

    /**
     * Runs on the handler thread and returns the native result, or false when there is no
     * detector.
     */
    private synchronized boolean detectBareness(ByteBuffer frame) {

        boolean ret = false;

        FrameHolder frameHolder = new FrameHolder();
        frameHolder.setFormat(format);
        frameHolder.setWidth(width);
        frameHolder.setHeight(height);
        frameHolder.setDataPtr(frame.array());
        frameHolder.setDataLen(frame.array().length);
        frameHolder.setStep(width);

        AlgorithmParams algParams = new AlgorithmParams();
        algParams.setRotateDegree(angle);
        algParams.setRestoreDegree(rotation);
        algParams.setFlipedShow(mirrored);
        algParams.setExpressionSwitch(true);
        BarenessDetectInfo barenessDetectInfo = new BarenessDetectInfo();

        if (barenessDetector != null) {
            ret = barenessDetector.ProcessFrame(frameHolder.getFrame(), algParams.getActiveParams(), barenessDetectInfo);
            // ret_state_ 1 is treated as a positive detection.
            if (barenessDetectInfo.ret_state_ == 1) {

                if (detectListener != null) {
                    detectListener.onDetected();
                }

                if (barenessSaveDir != null) {
                    // Converts the NV21 bytes to ARGB and copies them into a width-by-height
                    // bitmap, which is then rotated by rotation degrees and saved with 70 passed
                    // to ImageUtils.saveImage.
                    ByteBuffer destBuffer = ByteBuffer.wrap(YuvEditor.getDefault().ConvertNV21ToARGB(frame.array(), width, height)).order(ByteOrder.BIG_ENDIAN);
                    destBuffer.position(0);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(destBuffer);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    String fileName = barenessSaveDir + "/" + System.currentTimeMillis() + ".jpg";
                    if (ImageUtils.saveImage(bitmap, 70, new File(fileName)) && barenessListener != null) {
                        FrameResult frameResult = new FrameResult();
                        barenessListener.onImageSaved(frameResult);
                    }
                }

                // Releasing after the first positive result stops detection until a model is
                // loaded again.
                barenessDetector.Release();
                barenessDetector = null;
            }
        }

        return ret;
    }

    /**
     * Sizes the buffer from available() and fills it with one read. It returns null if the file
     * cannot be opened; after a later IO error it returns the allocated buffer.
     */
    private byte[] readFile(String fileName) {
        byte[] buffer = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(fileName);
            buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
        } catch (FileNotFoundException e) {
            MDLog.i("ImageProcess", e.toString());
        } catch (IOException e) {
            MDLog.i("ImageProcess", e.toString());
        } finally {
            try {
                if (null != fis) {
                    fis.close();
                }
            } catch (IOException e) {
                MDLog.i("ImageProcess", e.toString());
            }
        }
        return buffer;
    }

    /**
     * Starts the handler thread at construction, so each instance owns a live thread until
     * release.
     */
    public ImageDetectProcessor() {
        handlerThread = new HandlerThread("VideoProcessThread");
        handlerThread.start();
        handler = new ProcessHandler(handlerThread.getLooper());
    }

    public synchronized void release() {
        if (handlerThread != null) {
            // quit stops the looper and drops pending jobs, and the nulled handler stops feedFrame
            // posting bareness jobs.
            handlerThread.quit();
            handler = null;
            handlerThread = null;
        }

        if(null != dataRecycler) {
            dataRecycler.Release();
            dataRecycler = null;
        }

        if(errorListener != null) {
            errorListener = null;
        }
        MDLog.i("ImageProcess", "ImageDetectProcess release !!!");
    }

    /**
     * Synchronized so a handler job never sees half-updated geometry.
     */
    public synchronized void setFrameParams(int width, int height, int angle, int rotation, boolean mirrored, int format) {
        this.height = height;
        this.width = width;
        this.angle = angle;
        this.rotation = rotation;
        this.mirrored = mirrored;
        this.format = format;
    }

    public void setDetectListener(DetectListener listener) {
        this.detectListener = listener;
    }

    public void setFrameListener(AudioConfig frameListener) {
        this.frameListener = frameListener;
    }

    public void setErrorListener(DataListener listener) {
        errorListener = listener;
    }

    // Frames are throttled: data recycling runs every 21st frame, bareness detection every 23rd.
    public synchronized void feedFrame(byte[] yuv) {
        boolean needDecode = false;

        // Recycling samples only while a recycler exists and saves remain; otherwise the countdown
        // pauses.
        if (dataRecycler != null && remainingSaves > 0) {
            if (detectInterval == 0) {
                // Reallocated only when the frame size changes; for example, a 1280x720 NV21 frame
                // is 1382400 bytes.
                if (frameBuffer == null || frameBuffer.capacity() != yuv.length) {
                    frameBuffer = ByteBuffer.allocate(yuv.length);
                }

                frameBuffer.rewind();
                frameBuffer.put(yuv);
                frameBuffer.rewind();

                // The job reads frameBuffer when it runs, which is after this synchronized call
                // has returned.
                handler.sendMessage(handler.obtainMessage(1));
                needDecode = true;
                detectInterval = 20;
            } else {
                detectInterval--;
            }
        }

        if (barenessDetector != null && handler != null) {
            if (barenessInterval == 0) {
                // When both jobs fall on the same frame, the copy made above is reused.
                if (!needDecode) {
                    if (frameBuffer == null || frameBuffer.capacity() != yuv.length) {
                        frameBuffer = ByteBuffer.allocate(yuv.length);
                    }

                    frameBuffer.rewind();
                    frameBuffer.put(yuv);
                    frameBuffer.rewind();
                }

                handler.sendMessage(handler.obtainMessage(2));
                barenessInterval = 22;
            } else {
                barenessInterval--;
            }
        }
    }

    /**
     * Loads only when no detector exists and returns false otherwise. A failed load drops the
     * detector and reports 1015. The recorder's bareness check flag is enabled after every load
     * attempt, whether it succeeds or fails.
     */
    public synchronized boolean loadBarenessModel(String fileName) {
        boolean ret = false;
        byte[] buffer;
        if (fileName != null) {
            buffer = readFile(fileName);
            if (buffer != null) {
                if(barenessDetector == null) {
                    barenessDetector = new BarenessDetect();
                    ret = barenessDetector.LoadModel(buffer);
                    if(!ret) {
                        barenessDetector = null;
                        if(errorListener != null) {
                            errorListener.onError(1015, "The Bareness detect mode load failed !!!");
                        }
                        MDLog.e("ImageProcess", "The Bareness detect mode load failed !!!");
                    }
                    EditManager.getInstance().getRecorderInfo().setBarenessCheckEnabled(true);
                }
            }
        }
        return ret;
    }

    public synchronized void stopBarenessCheck() {
        if(null != barenessDetector) {
            barenessDetector.Release();
            barenessDetector = null;
        }

        MDLog.i("ImageProcess", "ImageDetectProcess stopBarenessCheck !!!");
    }

    public void setBarenessListener(AudioConfig barenessListener) {
        this.barenessListener = barenessListener;
    }

    public synchronized void setBarenessSaveDir(String imgDir) {
        // Null is ignored, so an existing directory cannot be cleared here.
        if (imgDir != null) {
            this.barenessSaveDir = imgDir;
        }
    }

    /**
     * Not synchronized itself; loadBarenessModel takes the monitor, and a null name only logs.
     */
    public void startBarenessCheck(String fileName) {
        if (fileName != null) {
            loadBarenessModel(fileName);
        }
        MDLog.i("ImageProcess", "ImageDetectProcess startBarenessCheck !!!");
    }

    /**
     * Runs jobs on the handler thread: message 1 is recycling and message 2 is bareness detection,
     * and both read the shared frameBuffer.
     */
    class ProcessHandler extends Handler {
        public ProcessHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    saveFrameIfNeeded(frameBuffer);
                    break;
                case 2:
                    detectBareness(frameBuffer);
                    break;
            }
        }
    }
}
