/*
 * Sends two bitmaps through separate FrameAdpterBlurFilter stages into a BottomToTopFilter, whose
 * output is routed back into this group. The stages are the group's initial filters and the
 * BottomToTopFilter is its terminal filter. setTransferFieldImage fills both stages and flags the
 * texture as changed, and setFrameRate is passed only to the BottomToTopFilter.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.inter.TransferFieldImageInterface;

public class BottomToTopGroupFilter extends GroupFilter implements TransferFieldImageInterface {

    private FrameAdpterBlurFilter frameAdaptFilterBefore = new FrameAdpterBlurFilter();
    private FrameAdpterBlurFilter frameAdaptFilterAfter = new FrameAdpterBlurFilter();
    private BottomToTopFilter bottomToTopFilter = new BottomToTopFilter();

    public BottomToTopGroupFilter() {
        frameAdaptFilterBefore.addTarget(bottomToTopFilter);
        frameAdaptFilterAfter.addTarget(bottomToTopFilter);
        // The before stage is bound to slot 0 and the after stage to slot 1, so the first argument
        // of setTransferFieldImage feeds slot 0.
        bottomToTopFilter.registerFilterLocation(frameAdaptFilterBefore,0);
        bottomToTopFilter.registerFilterLocation(frameAdaptFilterAfter,1);
        bottomToTopFilter.addTarget(this);
        registerInitialFilter(frameAdaptFilterBefore);
        registerInitialFilter(frameAdaptFilterAfter);
        registerTerminalFilter(bottomToTopFilter);
        // The flag is set once at construction and set again after each new pair of bitmaps in
        // setTransferFieldImage.
        bottomToTopFilter.textureChanged(true);
    }

    @Override
    public void setFrameRate(int value) {
        if (null != bottomToTopFilter) {
            bottomToTopFilter.setFrameRate(value);
        }
    }

    public void setTransferFieldImage(Bitmap beforeField, Bitmap afterField) {
        if (null != frameAdaptFilterBefore && null != frameAdaptFilterAfter && null != bottomToTopFilter) {
            // Arguments (A, B) send A to slot 0 and B to slot 1, keeping the order in which they
            // were passed.
            frameAdaptFilterBefore.setImageInfo(beforeField);
            frameAdaptFilterAfter.setImageInfo(afterField);
            bottomToTopFilter.textureChanged(true);
        }
    }
}
