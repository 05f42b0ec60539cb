/*
 * Groups camera, video and audio capture settings as public fields with defaults, which callers
 * set directly. toString uses reflection to print each instance field as name=value, and
 * logParameters sends that text to MDLog under the "Camera" tag.
 */
package com.core.glcore.model;

import android.hardware.Camera;

import com.galravan.mdlog.MDLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ResParameter {
    public int videoWidth = 352;
    public int videoHeight = 640;
    public int previewWidth = 640;
    public int previewHeight = 480;
    public int previewFps = 20;
    public int keyFrameIntervalSec = 5;
    public int colorFormat;
    public int bitrate = 1000000;
    public int rotation = 0;
    public int audioBufferSize = 1024;
    public int sampleRate = 44100;
    public int audioChannels = 1;
    public int audioBitrate = 128000;
    public int timeoutMs = 30000;
    public int maxWidth;
    public int maxHeight;
    public float scale;
    /**
     * 1.7777778 is 16/9.
     */
    public float aspectRatio = 1.7777778F;
    public int frameRate = 20;
    public int audioSource = 2;
    public int cameraId = 1;
    public int quality;
    public boolean useHardwareEncoder;
    public int orientation;
    public int exposure;
    public boolean autoFocus = false;
    public float zoom = 1;
    public int sharpness = 0;
    public int contrast = 0;
    public boolean hdr = false;
    /**
     * Each entry is an int array, which prints as an array identity string rather than its numbers
     * in toString.
     */
    public List<int[]> supportedFpsRanges = new ArrayList<>();
    public boolean saveFrames = false;
    public boolean useFrontCamera = false;
    public List<Camera.Size> supportedSizes = new ArrayList<>();
    public int codecProfile;
    public int sensorOrientation;
    public int focusMode;
    public int flashMode = 0;
    public boolean useMicrophone = false;
    public boolean useAudio = false;
    public boolean debug = false;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ResParameter:");
        // getDeclaredFields does not guarantee any order, so the order of the fields in the output
        // may differ between runtimes.
        Field[] fields = ResParameter.class.getDeclaredFields();
        for (Field field : fields) {
            // Skips static fields, so only this instance's values are printed.
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                try {
                    // A field that cannot be read is skipped silently rather than ending the
                    // output.
                    sb.append(field.getName()).append('=').append(field.get(this)).append(';');
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return sb.toString();
    }

    public void logParameters() {
        MDLog.i("Camera", toString());
    }
}
