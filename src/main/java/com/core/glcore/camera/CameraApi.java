/*
 * Declares the camera contract the rest of the code drives: open a camera by id with a
 * CameraConfig, start preview onto a SurfaceTexture or start recording, control zoom, focus,
 * metering and flash, and report orientation, fps ranges and preview size. Results and events come
 * back through the four nested callback interfaces, which take the raw Camera, error codes with
 * text, or frame bytes. NullCamera is the only implementation shown, and it returns fixed values.
 */
package com.core.glcore.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.core.glcore.egl.FrameFilter;
import com.core.glcore.model.CameraConfig;
import com.core.glcore.model.FrameSize;

public interface CameraApi {

    /**
     * Returns whether the camera with the given id opened; NullCamera always answers false here.
     */
    boolean openCamera(int targetCameraId, CameraConfig config);

    boolean startPreviewTexture(SurfaceTexture st, FrameFilter frameFilter);

    boolean startPreview(int targetCameraId, CameraConfig config);

    boolean startRecording(int targetCameraId, CameraConfig config);

    boolean isStarted();

    void release();

    int getCameraId();

    int getZoom();

    void setZoom(int zoom);

    void autoFocus(Rect focusRect, Camera.AutoFocusCallback callback);

    void focusAt(double pointX, double pointY, int analysisSize, int rotation);

    boolean setSurfaceTexture(SurfaceTexture texture);

    void setFrameCallback(FrameCallback callback);

    void setDataCallback(DataCallback callback);

    void setReadyCallback(ReadyCallback callback);

    void setErrorListener(ErrorListener listener);

    void setErrorCallback(Camera.ErrorCallback callback);

    void setFlashMode(String mode);

    void setFocusMode(String focusMode);

    void setMeteringArea(int x, int y, Rect focusRect, boolean b);

    void setFocusRegion(int x, int y, Rect focusRect, boolean i, Camera.AutoFocusCallback autoFocusCallback);

    int getDisplayRotation();

    int getOrientation();

    int[] getSupportedFpsRanges();

    FrameSize getPreviewSize();

    boolean isReady();

    /**
     * Receives the android.hardware.Camera object itself, so a listener can reach the platform
     * camera directly.
     */
    interface ReadyCallback {
        void onReady(Camera camera);
    }

    interface ErrorListener {
        /**
         * Pairs a numeric code with readable text; ErrorMessages holds int-keyed texts for codes 1
         * to 11.
         */
        void onError(int errorCode, String errorMessage);
    }

    interface DataCallback {
        void onData(byte[] data);
    }

    interface FrameCallback {
        void onFrame(byte[] bytes);
    }
}
