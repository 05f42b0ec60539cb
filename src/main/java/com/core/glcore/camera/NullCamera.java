/*
 * Implements CameraApi with fixed answers and no camera behind it: openCamera, isReady and
 * isStarted report false, while the start methods and setSurfaceTexture report true. Getters
 * return 0 or null, and every setter, focus, zoom and release call does nothing. A CameraApi
 * reference can point at it instead of null, but callers must still handle the null returns.
 */
package com.core.glcore.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.core.glcore.egl.FrameFilter;
import com.core.glcore.model.CameraConfig;
import com.core.glcore.model.FrameSize;

public class NullCamera implements CameraApi {

    @Override
    public boolean openCamera(int targetCameraId, CameraConfig config) {
        // Reports that no camera opened.
        return false;
    }

    @Override
    public boolean startPreviewTexture(SurfaceTexture st, FrameFilter frameFilter) {
        // Reports success although nothing is previewing, so a caller that checks only this result
        // sees a started preview.
        return true;
    }

    @Override
    public boolean startPreview(int targetCameraId, CameraConfig config) {
        // Also returns true with no work done, as startRecording does.
        return true;
    }

    @Override
    public boolean startRecording(int targetCameraId, CameraConfig config) {
        return true;
    }

    @Override
    public int getZoom() {
        return 0;
    }

    @Override
    public void setZoom(int zoom) {

    }

    @Override
    public void autoFocus(Rect focusRect, Camera.AutoFocusCallback callback) {

    }

    @Override
    public void focusAt(double pointX, double pointY, int analysisSize, int rotation) {

    }

    @Override
    public boolean setSurfaceTexture(SurfaceTexture texture) {
        // Accepts any texture, including null, and keeps nothing.
        return true;
    }

    @Override
    public void setErrorCallback(Camera.ErrorCallback callback) {

    }

    @Override
    public void setFocusMode(String focusMode) {

    }

    @Override
    public int getOrientation() {
        return 0;
    }

    @Override
    public int[] getSupportedFpsRanges() {
        // Returns null rather than an empty array, so callers that iterate the ranges must check
        // for null first.
        return null;
    }

    @Override
    public FrameSize getPreviewSize() {
        // Returns null, so code that reads width or height from it needs a null check.
        return null;
    }

    @Override
    public boolean isReady() {
        // Stays false whatever was called before, since no state is ever kept.
        return false;
    }

    @Override
    public boolean isStarted() {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public int getCameraId() {
        // Returns 0 no matter which id was passed to openCamera.
        return 0;
    }

    @Override
    public void setFrameCallback(FrameCallback callback) {

    }

    @Override
    public void setDataCallback(DataCallback callback) {

    }

    @Override
    public void setMeteringArea(int x, int y, Rect focusRect, boolean b) {

    }

    @Override
    public void setReadyCallback(ReadyCallback callback) {

    }

    @Override
    public void setErrorListener(ErrorListener listener) {

    }

    @Override
    public void setFlashMode(String mode) {

    }

    @Override
    public int getDisplayRotation() {
        return 0;
    }

    @Override
    public void setFocusRegion(int x, int y, Rect focusRect, boolean i, Camera.AutoFocusCallback autoFocusCallback) {


    }

}
