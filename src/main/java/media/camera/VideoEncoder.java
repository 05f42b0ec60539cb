/*
 * Declares the video encoder contract. Callers prepare it, set the crop, transform, mute, save
 * path and listeners, then start composing the given video segments and speed segments.
 * RecorderFactory.createEncoder returns VideoEncoderImpl as the implementation.
 */
package media.camera;

import com.talvetra.moment.listener.EncodeEventListener;
import com.talvetra.moment.listener.FilterCallback;
import com.talvetra.moment.mediautils.segment.SpeedSegment;
import com.talvetra.moment.mediautils.segment.VideoSegment;
import media.effects.ClipConfig;
import media.effects.VideoTransform;

import java.util.List;

/**
 * 视频编码接口
 */
public interface VideoEncoder {
    boolean prepare(String swidth, String clipPath, int sheight, int y, int height, int bitrate);
    void release();
    void startComposition(List<VideoSegment> aliCloudConvertRects, List<SpeedSegment> aliCloudConvertRects1, long audioStartTs, boolean musicVolume);
    void setRecordingEnabled(boolean enabled);
    void setSavePath(String s);
    void setFilterCallback(FilterCallback callback);
    void setEncodeMute(boolean musicVolume);
    /**
     * The crop is given as size first, then the x and y offset.
     */
    void setCrop(int width, int height, int x, int y);
    void setEventListener(EncodeEventListener callback);
    @Deprecated
    boolean setStickerProcessor(ClipConfig config);

    /**
     * Places the picture in the output (size, scale, offset) for the next encode.
     */
    void setTransform(VideoTransform transform);
}
