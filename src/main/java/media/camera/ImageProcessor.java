/*
 * Contract for editing one still image. processPhoto renders a bitmap on a GL texture view, the
 * filter and intensity calls re-render it, and blendImages merges two bitmaps. In
 * ImageProcessorImpl the blended frame is then saved, and ProcessCallback reports the saved path
 * or a failure.
 */
package media.camera;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;

import java.util.List;

import project.android.imageprocessing.FastImageGLTextureView;

public interface ImageProcessor {
    void setProcessCallback(ProcessCallback processCallback);

    boolean processPhoto(Context context, Bitmap bitmap, FastImageGLTextureView glView, String outputPath);

    void setFilters(List<MMPresetFilter> filters);

    void setIntensity(float degree);

    void adjustFilter(int filterPosition, boolean reset, float intensity);

    void blendImages(Bitmap leftSource, Bitmap rightSource, int outputWidth, int outputHeight);

    void release();

    interface ProcessCallback {
        void onProcessCompleted(String resPath);

        void onProcessFailed();
    }
}
