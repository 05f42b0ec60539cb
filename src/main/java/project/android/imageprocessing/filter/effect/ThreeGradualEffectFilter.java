/*
 * Blends two still frames into a timed transition: the first frame passes through a fixed scale
 * and a lookup-table colour change, the second goes straight in, and a two-input mixing filter
 * combines them before the result leaves the group. setTransferFieldImage hands over both frames
 * and restarts the clock, and setTimeStamp supplies the current video time. Each newTextureReady
 * turns elapsed time into the mixing filter's offset and mixture. A lookup bitmap decoded by
 * setLookupPath is handed to the colour filter on the next frame.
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

public class ThreeGradualEffectFilter extends GroupFilter implements IVideoTrackTime {

    /**
     * Animation outputs, recomputed on every frame while hasChanged is set; both start at 0.
     */
    private float offset, mixture;

    private boolean hasChanged = false;
    /**
     * Time of the first frame after startAnimation; -1 makes the next frame take currentTime as
     * the start. currentTime itself stays -1 until setTimeStamp is called.
     */
    private long lastFrameTime = -1;
    private long currentTime = -1;

    /**
     * Base unit, in timestamp units: offset ramps over 2.5 margins (1500), and mixture holds for a
     * third of a margin (200).
     */
    private final float timeMargin = 600;
    private final float offsetMargin = 0.333f;

    private ImageScaleFilter imageScaleFilter;

    private ImageColorChangingFilter imageColorChangingFilter;

    private Bitmap lookup;
    private String lookupPath;
    /**
     * Stays true until the lookup bitmap has been handed to the colour filter, so the hand-over
     * happens only once.
     */
    private boolean noBitmap = true;

    private DownwardFilter downwardFilter;
    private FrameAdpterBlurFilter frameAdaptFilterBefore;
    private FrameAdpterBlurFilter frameAdaptFilterAfter;

    public ThreeGradualEffectFilter() {
        offset = 0;
        mixture = 0;

        this.frameAdaptFilterBefore = new FrameAdpterBlurFilter();
        this.frameAdaptFilterAfter = new FrameAdpterBlurFilter();
        this.downwardFilter = new DownwardFilter();
        this.imageColorChangingFilter = new ImageColorChangingFilter();
        this.imageScaleFilter = new ImageScaleFilter();

        frameAdaptFilterBefore.addTarget(imageScaleFilter);
        imageScaleFilter.addTarget(imageColorChangingFilter);
        imageColorChangingFilter.addTarget(downwardFilter);
        frameAdaptFilterAfter.addTarget(downwardFilter);

        // Slot 0 of the mixing filter takes the colour-changed first frame, and slot 1 takes the
        // second frame.
        downwardFilter.registerFilterLocation(imageColorChangingFilter, 0);
        downwardFilter.registerFilterLocation(frameAdaptFilterAfter, 1);

        downwardFilter.addTarget(this);
        downwardFilter.setMixture(0.2f);

        imageScaleFilter.setScale(0.9259259f);

        // Both blur adapters are inputs of the group, and only the mixing filter sends output
        // onward.
        registerInitialFilter(frameAdaptFilterBefore);
        registerInitialFilter(frameAdaptFilterAfter);
        registerTerminalFilter(downwardFilter);
    }

    private boolean exist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * Restarts the clock and arms per-frame updates, leaving the mixing filter at offset 0 and
     * mixture 0.2 until the next frame recomputes them.
     */
    private synchronized void startAnimation() {
        lastFrameTime = -1;
        hasChanged = true;
        downwardFilter.setOffset(offset);
        downwardFilter.setMixture(0.2f);
        downwardFilter.setOffset(0);
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        if (null != lookup && !lookup.isRecycled()) {
            lookup.recycle();
            lookup = null;
        }
    }

    @Override
    public synchronized void newTextureReady(int texture, GLTextureOutputRenderer source, boolean isNewSize) {
        // The bitmap decoded by setLookupPath reaches the colour filter here, on the first frame
        // after it was loaded, at full intensity.
        if (null != lookup && noBitmap) {
            imageColorChangingFilter.setLookupBitmap(lookup);
            imageColorChangingFilter.setIntensity(1.0f);
            noBitmap = false;
        }
        if (lastFrameTime == -1) {
            lastFrameTime = currentTime;
        }
        if (hasChanged) {
            // Worked example: 950 after the start gives offset 950/1500 ≈ 0.63 and mixture
            // (950-200)/1500+0.2 = 0.7. Mixture reaches its cap of 1 at 1400, and offset reaches 1
            // at 1500.
            long th = currentTime - lastFrameTime;
            if (th < timeMargin * (2.5)) {
                offset = th / (timeMargin * 2.5f);
            } else {
                offset = 1;
            }

            if (th < timeMargin * (1.0 / 3.0)) {
                mixture = (1.0f / 5.0f);
            } else {
                mixture = (th - (timeMargin * (1.0f / 3.0f))) / (timeMargin * 2.5f) + (1.0f / 5.0f);
            }

            if (mixture > 1) {
                mixture = 1.0f;

            }

            downwardFilter.setOffset(offset);
            downwardFilter.setMixture(mixture);
        }

        // The parent passes the texture on through the group's filters after the new mix values
        // are set.
        super.newTextureReady(texture, source, isNewSize);
    }

    public synchronized void setLookupPath(String path) {
        // The file name is fixed. If that file is absent, lookup is not reassigned, so any earlier
        // bitmap stays.
        lookupPath = path + "/lookup3.jpg";
        if (exist(lookupPath)) {
            lookup = BitmapFactory.decodeFile(lookupPath);
        }
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.currentTime = timeStamp;
    }

    /**
     * Gives the first frame to the adapter that feeds the scaled, colour-changed path and the
     * second to the direct path, then restarts the transition.
     */
    public void setTransferFieldImage(final Bitmap bfirst, final Bitmap bsecond) {
        if (null != frameAdaptFilterBefore && null != frameAdaptFilterAfter) {
            frameAdaptFilterBefore.setImageInfo(bfirst);
            frameAdaptFilterAfter.setImageInfo(bsecond);
        }
        startAnimation();
    }
}
