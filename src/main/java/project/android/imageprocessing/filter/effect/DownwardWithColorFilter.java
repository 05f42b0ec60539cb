/*
 * Plays a two-image downward transition, then fades in a colour lookup on the incoming image. The
 * "before" image passes through one frame adapter straight into slot 0 of the downward filter. The
 * "after" image passes through a second adapter and the colour-changing filter into slot 1, and
 * the downward filter's output returns to this group. setTimeStamp supplies the clock, and
 * setTransferFieldImage supplies both images and restarts the animation. Each newTextureReady
 * turns elapsed time into the downward offset and lookup intensity before passing the frame on,
 * and setLookupPath provides the lookup bitmap.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.ImageColorChangingFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.inter.IVideoTrackTime;

/**
 * 下落滤镜包含颜色变换
 */
public class DownwardWithColorFilter extends GroupFilter implements IVideoTrackTime {

    String colorPath;
    Bitmap lookup;
    private boolean hasChanged = false;
    /**
     * -1 means the animation start has not been captured yet; the next frame adopts currentTime as
     * the start.
     */
    private long lastFrameTime = -1;
    private long currentTime = -1;
    private float offset = 0;

    private ImageColorChangingFilter imageColorChangingFilter = new ImageColorChangingFilter();
    private FrameAdpterBlurFilter frameAdaptFilterBefore = new FrameAdpterBlurFilter();
    private FrameAdpterBlurFilter frameAdaptFilterAfter = new FrameAdpterBlurFilter();
    private DownwardFilter downwardFilter = new DownwardFilter();

    public DownwardWithColorFilter() {

        downwardFilter.setFullDown(true);

        frameAdaptFilterBefore.addTarget(downwardFilter);
        frameAdaptFilterAfter.addTarget(imageColorChangingFilter);
        imageColorChangingFilter.addTarget(downwardFilter);

        // The slot indices fix which input is which for the downward filter: 0 is the plain
        // before-image and 1 is the colour-processed after-image.
        this.downwardFilter.registerFilterLocation(this.frameAdaptFilterBefore, 0);
        this.downwardFilter.registerFilterLocation(this.imageColorChangingFilter, 1);
        this.downwardFilter.addTarget(this);

        this.registerInitialFilter(frameAdaptFilterBefore);
        this.registerInitialFilter(frameAdaptFilterAfter);
        this.registerTerminalFilter(downwardFilter);

    }

    private boolean exist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * Resets the clock and both effects to zero and arms hasChanged so later frames animate;
     * hasChanged is never cleared, so after 1500 ms both values just stay at 1.
     */
    private synchronized void startAnimation() {
        this.lastFrameTime = -1;
        hasChanged = true;
        this.imageColorChangingFilter.setIntensity(0f);
        this.downwardFilter.setOffset(0f);
    }

    @Override
    public synchronized void destroy() {
        // Recycled here because setLookupPath decodes this bitmap inside the group.
        if (this.lookup != null && !this.lookup.isRecycled()) {
            this.lookup.recycle();
        }
        super.destroy();
    }

    @Override
    public synchronized void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (this.lastFrameTime == -1) {
            this.lastFrameTime = this.currentTime;
        }

        if (hasChanged) {
            // Example: 250 ms elapsed gives an offset of 250 / 500 = 0.5; from 500 ms on the
            // offset holds at 1.
            long time = this.currentTime - this.lastFrameTime;
            if (time < 500) {
                offset = time / 500.0f;
            } else {
                offset = 1;
            }
            downwardFilter.setOffset(offset);

            // Intensity stays 0 until the fall has finished and a further 500 ms has passed, then
            // ramps linearly: 1250 ms gives (1250 - 1000) / 500 = 0.5.
            if (time < 1000) {
                imageColorChangingFilter.setIntensity(0f);
            } else if (time < 1500) {
                imageColorChangingFilter.setIntensity((time - 1000) / 500.0f);
            } else {
                imageColorChangingFilter.setIntensity(1f);
            }
        }

        super.newTextureReady(texture, source, newData);
    }

    public synchronized void setLookupPath(String filePath) {
        // The caller passes a directory and the file name is fixed; if the file is missing, any
        // bitmap loaded earlier is kept and applied again.
        this.colorPath = filePath + "/lookup2.jpg";
        if (exist(colorPath)) {
            lookup = BitmapFactory.decodeFile(colorPath);
        }
        if (lookup != null) {
            imageColorChangingFilter.setLookupBitmap(lookup);
            imageColorChangingFilter.setIntensity(0);
        }
    }

    @Override
    public void setTimeStamp(long ms) {
        // Only stores the clock; the new value takes effect on the next newTextureReady.
        currentTime = ms;
    }

    public void setTransferFieldImage(Bitmap before, Bitmap after) {

        if (frameAdaptFilterBefore != null && frameAdaptFilterAfter != null) {
            this.frameAdaptFilterBefore.setImageInfo(before);
            this.frameAdaptFilterAfter.setImageInfo(after);
        }
        this.startAnimation();
    }
}
