/*
 * Applies beauty and preset filters plus a two-image blend to one bitmap on a GL texture view,
 * then saves the rendered frame as a JPEG. processPhoto builds the render graph: bitmap input,
 * then beauty group, then screen endpoint, all on a PhotoPipeline. setIntensity, adjustFilter and
 * blendImages pause that pipeline, change filters, restart it and request a redraw. blendImages
 * also flags a capture, so the next drawn frame is read back, written to outputPath and reported
 * through ProcessCallback. release frees the helpers and hands GL teardown to the view's event
 * queue.
 */
package media.camera;

import android.content.Context;
import android.graphics.Bitmap;

import com.core.glcore.model.FrameSize;
import com.core.glcore.cv.AlgorithmParams;
import com.core.glcore.cv.FaceTrackResult;
import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.SegmentHelper;
import com.galravan.mdlog.MDLog;
import com.talvetra.moment.mediautils.BarenessChecker;
import com.mm.mediasdk.log.cache.LogCache;
import com.dorviria.mcamera.dokibeauty.DokiSingleLineGroupFilter;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.momocv.videoprocessor.VideoProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.beauty.render.AspectFitGroupFilter;
import app.beauty.render.BeautyFilterManager;
import media.camera.track.SourceTracker;
import media.camera.util.BitmapScaler;
import media.camera.util.BlendFilters;
import project.android.imageprocessing.FastImageGLTextureView;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.ImageResourceInput4GLTexureView;
import project.android.imageprocessing.output.ScreenEndpoint;

public final class ImageProcessorImpl implements ImageProcessor {
    private String outputPath;
    private FastImageGLTextureView glView;
    private DokiSingleLineGroupFilter beautyFilter;
    private StickerAdjustFilter stickerFilter;
    private ImageResourceInput4GLTexureView inputResource;
    private ScreenEndpoint screenEndpoint;
    private PhotoPipeline pipeline;
    private BeautyFilterManager processor;
    private BarenessChecker editor = null;
    private Bitmap bitmap;
    private ProcessCallback processCallback;
    /**
     * Set true by blendImages when it asks for a capture, and set back to false in the photo
     * callback after the captured frame is handled.
     */
    private AtomicBoolean processing = new AtomicBoolean(false);
    /**
     * Face-track data; while it is non-null, it is pushed into beautyFilter before every draw.
     * release clears it.
     */
    private FaceTrackResult mmcvInfo;
    /**
     * Size of the source bitmap, read in initPipeline and logged as the photo's origin size.
     */
    private int width;
    private int height;
    private VideoProcessor videoProcessor;
    /**
     * Copy-on-write list, so code iterating it sees a stable snapshot while setFilters replaces
     * its contents.
     */
    private List<MMPresetFilter> filters = new CopyOnWriteArrayList<>();

    public ImageProcessorImpl() {
        // 结果不保留，只执行构造
        new AlgorithmParams(1);
    }

    @Override
    public void setProcessCallback(ProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    @Override
    public boolean processPhoto(Context context, Bitmap bitmap, FastImageGLTextureView glView, String outputPath) {
        // Passes a null frame size, so no aspect-fit filter is appended. The result is always
        // true.
        return initPipeline(context, bitmap, glView, outputPath, null);
    }

    @Override
    public void setFilters(List<MMPresetFilter> filters) {
        // A null list is rejected. An empty list is accepted and simply clears the previous
        // filters. Call this before processPhoto, because initPipeline hands this list to
        // BeautyFilterManager.
        if (filters == null) {
            throw new RuntimeException("滤镜列表不可设置为空");
        }

        this.filters.clear();
        this.filters.addAll(filters);
    }

    @Override
    public synchronized void setIntensity(float degree) {
        // Before processPhoto the processor is null, so the call does nothing.
        if (this.processor != null) {
            processor.setCurrentIntensity(degree);
        }

        // beautyFilter is set only in initPipeline, which also sets pipeline and glView. Pausing,
        // restarting and requesting a render redraws the still image with the new strength.
        if (beautyFilter != null) {
            pipeline.pauseRendering();
            pipeline.startRendering();
            glView.requestRender();
        }
    }

    @Override
    public synchronized void adjustFilter(int position, boolean refinement, float intensity) {
        // There are no null checks here, so this must follow processPhoto. Before that, pipeline
        // and processor are null and the call throws a NullPointerException.
        pipeline.pauseRendering();
        processor.applyFilterIndex(position, refinement, intensity);
        pipeline.startRendering();
        glView.requestRender();
    }

    @Override
    public synchronized void blendImages(Bitmap resource1, Bitmap resource2, int width, int height) {
        if (pipeline != null) {
            processing.set(true);
            if (isBitmapValid(resource1)) {
                // Only images wider than the target width are scaled, to width by height. For
                // example, with width 720 a 1080-wide image is scaled, while a 640-wide one is
                // used as is. Null or recycled bitmaps go to BlendFilters.create unchanged.
                if (resource1.getWidth() > width) {
                    resource1 = BitmapScaler.scale(resource1, width, height);
                }
            }

            if (isBitmapValid(resource2)) {
                if (resource2.getWidth() > width) {
                    resource2 = BitmapScaler.scale(resource2, width, height);
                }
            }
            BasicFilter filter = BlendFilters.create(resource1,resource2);
            pipeline.pauseRendering();
            // Appended to the end of the beauty group while rendering is paused.
            beautyFilter.addEndFilter(filter);
            pipeline.startRendering();
            glView.requestRender();
            // The next onDrawFrame that sees this flag reads the framebuffer back and passes the
            // bitmap to photoCallback, which saves it to outputPath.
            pipeline.captureRequested = true;
        }
    }

    /**
     * Builds the render graph for one bitmap and installs the capture hook and the pre-draw hook.
     * The bitmap must be non-null, since its size is read. When frameSize is given, an aspect-fit
     * filter for that size is appended to the beauty group. The method always returns true.
     */
    public boolean initPipeline(Context context, Bitmap bitmap, FastImageGLTextureView glView, String outputPath, FrameSize frameSize) {
        this.outputPath = outputPath;
        this.glView = glView;
        this.bitmap = bitmap;

        stickerFilter = new StickerAdjustFilter(context);
        processor = new BeautyFilterManager(context, stickerFilter, filters);
        processor.setBeautyEnabled(true);
        processor.setSplitRatio(0);
        processor.setFilterIndex(-1);

        beautyFilter = processor.getDokiGroup();

        if (frameSize != null) {
            beautyFilter.addEndFilter(new AspectFitGroupFilter(frameSize.getWidth(), frameSize.getHeight()));

        }

        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
        pipeline = new PhotoPipeline();
        glView.setPipeline(pipeline);

        // Data flows from the bitmap input into beautyFilter and then into the screen endpoint.
        // Only the input is registered as a root renderer, so each draw starts from it.
        inputResource = new ImageResourceInput4GLTexureView(glView, this.bitmap);
        screenEndpoint = new ScreenEndpoint(pipeline);
        beautyFilter.addTarget(screenEndpoint);
        inputResource.addTarget(beautyFilter);
        pipeline.addRootRenderer(inputResource);
        pipeline.startRendering();

        pipeline.photoCallback = new PhotoPipeline.PhotoCallback() {
            @Override
            public final void onPhotoCaptured(Bitmap bmp) {

                // Runs inside PhotoPipeline.onDrawFrame. The bitmap is saved before it is
                // recycled. An empty path means saveBitmap failed and has already called
                // onProcessFailed, so logging and onProcessCompleted are both skipped.
                String path = saveBitmap(bmp);
                if (isBitmapValid(bmp)) {
                    bmp.recycle();
                }
                // Cleared whether or not saving succeeded.
                processing.set(false);
                if (path.isEmpty()) {
                    return;
                }

                LogCache.getInstance().setPhotoFileSize(new File(path).length());
                LogCache.getInstance().setPhotoFileWidth(bmp.getWidth());
                LogCache.getInstance().setPhotoFileHeight(bmp.getHeight());
                LogCache.getInstance().setPhotoFileFormat("JPGE");
                if (processCallback != null) {
                    processCallback.onProcessCompleted(path);
                }
            }

        };

        pipeline.frameListener = new PhotoPipeline.FrameListener() {
            @Override
            public void onBeforeDraw() {
                // Runs before every draw. Face-track info is pushed only when both it and the
                // beauty group are set.
                if (beautyFilter != null && mmcvInfo != null) {
                    MDLog.i("EditProcess", "image before rending image !!!!!!!!!!");
                    beautyFilter.setMMCVInfo(mmcvInfo);
                }
            }
        };


        processor.pipeline = pipeline;

        // Records the source size and marks face and body-joint detection as on in the log cache.
        LogCache.getInstance().setPhotoOriginWidth(width);
        LogCache.getInstance().setPhotoOriginHeight(height);
        LogCache.getInstance().setPhotoDetectBodyJoint(true);
        LogCache.getInstance().setPhotoDetectFace(true);
        return true;
    }

    /**
     * Valid means non-null and not yet recycled. Used before scaling, recycling or releasing a
     * bitmap.
     */
    private static boolean isBitmapValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to outputPath and returns the absolute path.
     * createNewFile leaves an existing file in place, and the output stream then overwrites it.
     * Any exception is logged, reported through onProcessFailed and turned into an empty-string
     * return.
     */
    private String saveBitmap(Bitmap bitmap) {
        try {
            File file = new File(outputPath);
            file.createNewFile();
            FileOutputStream output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
            output.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            MDLog.printErrStackTrace("ImageProcess", e);
            if (processCallback != null) {
                processCallback.onProcessFailed();
            }
        }
        return "";
    }

    @Override
    public synchronized void release() {
        mmcvInfo = null;
        if (videoProcessor != null) {
            videoProcessor.Release();
            videoProcessor = null;
        }

        if (isBitmapValid(this.bitmap)) {
            this.bitmap.recycle();
            this.bitmap = null;
        }

        if (editor != null) {
            editor.release();
            editor = null;
        }


        BodyLandHelper.release();
        // Resets the source tag that RecorderFactory set when this processor was created.
        SourceTracker.reset();
        if (glView != null) {
            glView.queueEvent(new Runnable() {

                @Override
                public void run() {
                    MDLog.i("ImageProcess", "releaseInReaderThread release ");

                    // Targets are cleared first, unlinking the graph before the endpoint and
                    // pipeline are destroyed.
                    if (beautyFilter != null) {
                        beautyFilter.clearTarget();
                    }

                    if (inputResource != null) {
                        inputResource.clearTarget();
                    }

                    if (screenEndpoint != null) {
                        screenEndpoint.destroy();
                    }

                    if (pipeline != null) {
                        pipeline.destroy();
                    }
                }
            });
        }
        SegmentHelper.release();

    }
}
