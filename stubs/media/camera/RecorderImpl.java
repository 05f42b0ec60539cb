package media.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.StickerBlendFilter;
import com.mm.mediasdk.bean.MediaParams;
import com.talvetra.moment.listener.ClipListener;
import com.talvetra.moment.listener.PhotoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import media.camera.edit.Editor;

/**
 * Stands for the closed MediaSDK recorder (camera, GL beauty pipeline and encoder). It opens no
 * device: it keeps the preview and recording states the app drives, and where the SDK would
 * write a photo or a clip it writes a plain placeholder file (a grey JPEG, an MP4 file-type box).
 */
public class RecorderImpl implements Recorder {
    private static final byte[] PLACEHOLDER_MP4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
            0, 0, 2, 0, 'i', 's', 'o', 'm'};
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaParams params;
    private boolean previewing;
    private boolean recording;
    private boolean paused;
    private boolean front;
    private String outputPath;
    private int zoom;

    @Override public boolean init(Activity activity, MediaParams params) {
        this.params = params;
        front = params != null && params.getConfig() != null && params.getConfig().getCameraId() == 1;
        return true;
    }

    @Override public void startPreview() { previewing = params != null; }
    @Override public void setDisplay(SurfaceHolder holder) { }
    @Override public void stopPreview() { previewing = false; recording = false; }

    @Override public void startRecording() {
        if (previewing && outputPath != null) recording = true;
    }

    @Override public boolean stopRecording() {
        if (!recording) return false;
        recording = false;
        return write(outputPath, PLACEHOLDER_MP4);
    }

    @Override public void pauseRecording() { recording = false; }
    @Override public void cancelRecording() { recording = false; }
    @Override public void setOutputPath(String path) { outputPath = path; }
    @Override public boolean isRecording() { return recording; }
    @Override public int getRotation() { return 0; }
    @Override public void release() { previewing = false; recording = false; }
    @Override public void switchCamera() { front = !front; }
    @Override public boolean isFrontCamera() { return front; }
    @Override public void reset() { }
    @Override public void setPaused(boolean paused) { this.paused = paused; }
    @Override public void removeLast() { }

    @Override public void startShoot(final String savePath, long time, final ShootListener listener) {
        if (!previewing) {
            listener.onError("preview not started");
            return;
        }
        listener.onShootProgress();
        main.postDelayed(new Runnable() {
            @Override public void run() {
                if (write(savePath, PLACEHOLDER_MP4)) listener.onShoot(savePath);
                else listener.onError("write failed");
            }
        }, time);
    }

    @Override public void startEncoding(String savePath, boolean stillPreview, PhotoListener photoListener) {
        Exception error = null;
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(savePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            error = e;
        }
        photoListener.onTakePhotoComplete(0, previewing || error != null ? error : new IllegalStateException("preview not started"));
    }

    @Override public boolean addClip(ClipListener listener) {
        listener.onRecordFinished();
        return true;
    }

    private static boolean write(String path, byte[] data) {
        if (path == null) return false;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override public void setFlash(boolean flash) { }
    @Override public void focusAt(Rect rect, Camera.AutoFocusCallback callback) { }
    @Override public void setPreviewSize(int width, int height) { }
    @Override public void setOutputSize(int width, int height) { }
    @Override public void setFilters(List<MMPresetFilter> filters) { }
    @Override public void adjustFilter(int index, boolean refinement, float intensity) { }
    @Override public void setStickerListener(StickerBlendFilter.StickerStateChangeListener l) { }
    @Override public void setSmoothLevel(float smoothLevel) { }
    @Override public void setBeautyLevel(int beautyLevel) { }
    @Override public void setMusicPath(String musicPath) { }
    @Override public void setMusicVolume(float musicVolume) { }
    @Override public void setMute(boolean mute) { }
    @Override public void setFocusPosition(float x, float y) { }
    @Override public int getZoom() { return zoom; }
    @Override public void setFocusPoint(double x, double y, int w, int h) { }
    @Override public void setAudioEnabled(boolean audioEnabled) { }
    @Override public Editor getEditor() { return null; }
    @Override public void setDisplaySize(int width, int height) { }
    @Override public void setContinuousShooting(boolean enable) { }
    @Override public void setChatMode(boolean chatMode) { }
    @Override public void setMask(MaskModel mask) { }
    @Override public void clearMask() { }
    @Override public void setSkinBeauty(float smooth, float white) { }
    @Override public void setBigEye(float level) { }
    @Override public void setThinFace(float level) { }
    @Override public boolean isZoomSupported() { return false; }
    @Override public int getMaxZoom() { return 0; }
    @Override public int getMinZoom() { return 0; }
    @Override public void setZoom(int zoom) { this.zoom = zoom; }
}
