/*
 * Declares the camera recorder contract. It covers initialization with an activity and media
 * parameters, preview on a SurfaceHolder, and recording clips with pause, cancel and removal of
 * the last clip. It also covers still shots, preset filters, beauty, stickers and masks,
 * background music, focus and zoom. RecorderFactory.createRecorder returns RecorderImpl as the
 * implementation.
 */
package media.camera;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.talvetra.moment.listener.PhotoListener;
import com.talvetra.moment.listener.ClipListener;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.StickerBlendFilter;
import com.mm.mediasdk.bean.MediaParams;

import java.util.List;

import media.camera.edit.Editor;

/**
 * 视频录制接口
 */
public interface Recorder {
    boolean init(Activity activity, MediaParams params);
    void startPreview();
    void setDisplay(SurfaceHolder holder);
    void stopPreview();
    void startRecording();
    boolean stopRecording();
    int getRotation();
    void release();
    void switchCamera();
    void setFlash(boolean flash);
    void setPaused(boolean paused);
    /**
     * Takes a Rect area and the android.hardware.Camera auto-focus callback, which is told when
     * focusing finishes.
     */
    void focusAt(Rect rect, Camera.AutoFocusCallback callback);
    void setPreviewSize(int width, int height);
    void setOutputSize(int width, int height);
    /**
     * Results come back through the ShootListener methods onShoot with the save path,
     * onShootProgress, and onError with a message.
     */
    void startShoot(String savePath, long time, ShootListener structureLisenter);
    /**
     * 拍照
     *
     */
    void startEncoding(String savePath, boolean frontCamera, PhotoListener photoListener);

    void setFilters(List<MMPresetFilter> filters);

    /**
     * Takes the same arguments as ImageProcessor.adjustFilter: filter index, refinement flag and
     * intensity.
     */
    void adjustFilter(int index, boolean refinement, float intensity);

    void setStickerListener(StickerBlendFilter.StickerStateChangeListener stickerListener);

    void setSmoothLevel(float smoothLevel);

    void setBeautyLevel(int beautyLevel);

    void setMusicPath(String musicPath);

    void setMusicVolume(float musicVolume);

    void setMute(boolean mute);

    boolean isFrontCamera();

    void setFocusPosition(float x, float y);

    int getZoom();

    boolean isRecording();

    void reset();

    /**
     * Takes two doubles plus the int values swidth and sheight, as named here.
     */
    void setFocusPoint(double width, double height, int swidth, int sheight);

    void setAudioEnabled(boolean audioEnabled);
    void removeLast();

    Editor getEditor();

    boolean addClip(ClipListener listener);

    void pauseRecording();

    void cancelRecording();

    void setOutputPath(String path);

    void setDisplaySize(int width, int height);

    void setContinuousShooting(boolean enable);

    void setChatMode(boolean chatMode);

    void setMask(MaskModel mask);

    void clearMask();

    void setSkinBeauty(float smooth, float white);

    void setBigEye(float level);

    void setThinFace(float level);

    /**
     * Zoom is handled as ints: isZoomSupported, getMinZoom, getMaxZoom and getZoom query it, and
     * setZoom changes it.
     */
    boolean isZoomSupported();

    int getMaxZoom();

    int getMinZoom();

    void setZoom(int zoom);
}
