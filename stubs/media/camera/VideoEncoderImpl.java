package media.camera;

import com.talvetra.moment.listener.EncodeEventListener;
import com.talvetra.moment.listener.FilterCallback;
import com.talvetra.moment.mediautils.config.MediaSource;
import com.talvetra.moment.mediautils.segment.SpeedSegment;
import com.talvetra.moment.mediautils.segment.VideoSegment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import media.effects.ClipConfig;
import media.effects.VideoTransform;

/**
 * Stands for the closed MediaSDK encoder. It has no codec: setting the save path "encodes" the
 * clip by copying its first source file there, then reports finished (or an error) to the
 * listeners, as the SDK does when its encode ends.
 */
public class VideoEncoderImpl implements VideoEncoder {
    private ClipConfig clip;
    private FilterCallback filterCallback;
    private EncodeEventListener eventListener;
    private String preparedSource;

    @Override public boolean setStickerProcessor(ClipConfig config) {
        clip = config;
        return true;
    }

    @Override public void setFilterCallback(FilterCallback callback) { filterCallback = callback; }
    @Override public void setEventListener(EncodeEventListener callback) { eventListener = callback; }

    @Override public void setSavePath(String s) {
        try {
            // A clip set through setStickerProcessor wins; otherwise the file given to prepare.
            String source = clip != null ? clip.config.getSources().get(0).path : preparedSource;
            File out = new File(s);
            Files.copy(new File(source).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (filterCallback != null) {
                filterCallback.onProcessProgress(1f);
                filterCallback.onProcessFinished();
            }
        } catch (IOException | RuntimeException e) {
            if (eventListener != null) eventListener.onErrorCallback(-1, 0, e.getMessage());
        }
    }

    @Override public boolean prepare(String a, String b, int c, int d, int e, int f) {
        preparedSource = a;
        return true;
    }

    /** The copy keeps the picture as it is, so the placement is not applied. */
    @Override public void setTransform(VideoTransform t) { }
    @Override public void release() { }
    @Override public void startComposition(List<VideoSegment> v, List<SpeedSegment> s, long t, boolean m) { }
    @Override public void setRecordingEnabled(boolean enabled) { }
    @Override public void setEncodeMute(boolean mute) { }
    @Override public void setCrop(int width, int height, int x, int y) { }
}
