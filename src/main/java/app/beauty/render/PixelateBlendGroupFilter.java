/*
 * Starts as a single pass-through and, on the first canvas bitmap, rewires itself to pixelate the
 * frame inside the bitmap's shape. After rewiring, the pass-through feeds both blend slot 0 and a
 * pixellate filter. The pixellate output goes through CanvasOverlayFilter into blend slot 1, and
 * the blend filter becomes the terminal. Later bitmaps only replace the overlay's bitmap.
 */
package app.beauty.render;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.NormalBlendFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;
import project.android.imageprocessing.filter.effect.PixellateFilter;

public final class PixelateBlendGroupFilter extends GroupFilter {
    private NormalFilter passthroughFilter;
    private CanvasOverlayFilter canvasFilter;
    private PixellateFilter pixellateFilter;

    NormalBlendFilter blendFilter;

    private boolean initialized;

    public PixelateBlendGroupFilter() {
        passthroughFilter = new NormalFilter();
        passthroughFilter.addTarget(this);

        registerInitialFilter(passthroughFilter);
        registerTerminalFilter(passthroughFilter);
    }

    public final void setCanvasBitmap(Bitmap canvasBitmap) {
        // Holding the group lock keeps the one-time rewiring from overlapping other group
        // operations.
        synchronized (getLockObject()) {
            if (!initialized) {
                // The pass-through stops being the terminal output and stays on as an internal
                // filter feeding both new branches.
                passthroughFilter.removeTarget(this);
                removeTerminalFilter(passthroughFilter);
                registerFilter(passthroughFilter);

                blendFilter = new NormalBlendFilter();
                blendFilter.addTarget(this);
                pixellateFilter = new PixellateFilter(0.02f, 1);
                canvasFilter = new CanvasOverlayFilter();

                passthroughFilter.addTarget(blendFilter);
                passthroughFilter.addTarget(pixellateFilter);
                pixellateFilter.addTarget(canvasFilter);
                canvasFilter.addTarget(blendFilter);

                blendFilter.registerFilterLocation(passthroughFilter, 0);
                blendFilter.registerFilterLocation(canvasFilter, 1);
                blendFilter.addTarget(this);

                registerTerminalFilter(blendFilter);

                initialized = true;
            }
            // Only fields are set here; the texture upload happens in the overlay's next
            // newTextureReady, under the overlay's own lock.
            synchronized (canvasFilter.getLockObject()) {
                canvasFilter.canvasBitmap = canvasBitmap;
                canvasFilter.bitmapDirty = true;
            }
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Member filters are destroyed after the group; those never created are still null and are
        // skipped.
        if (null != blendFilter) {
            blendFilter.destroy();
        }
        if (null != pixellateFilter) {
            pixellateFilter.destroy();
        }
        if (null != canvasFilter) {
            canvasFilter.destroy();
        }
        if (null != passthroughFilter) {
            passthroughFilter.destroy();
        }
    }


    public final void setPixellateUseNormal(boolean useNormal){
        // Has no effect until the first bitmap creates the pixellate filter.
        if(pixellateFilter != null){
            pixellateFilter.setUseNormal(useNormal);
        }
    }
}
