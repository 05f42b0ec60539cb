/*
 * Joins two FrameAdpterBlurFilter stages into one AlbumTemplateVerticalFilter, whose output goes
 * back into this group. The stages are registered as initial filters and the vertical filter as
 * the terminal filter. setTransferFieldImage gives each stage its own bitmap and flags the
 * vertical filter's texture as changed, and setFrameRate goes only to the vertical filter.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.inter.TransferFieldImageInterface;

public class AlbumTemplateVerticalGroupFilter extends GroupFilter implements TransferFieldImageInterface {

    private FrameAdpterBlurFilter frameAdaptFilterBefore = new FrameAdpterBlurFilter();
    private FrameAdpterBlurFilter frameAdaptFilterAfter = new FrameAdpterBlurFilter();
    private AlbumTemplateVerticalFilter albumTemplateFilter = new AlbumTemplateVerticalFilter();

    public AlbumTemplateVerticalGroupFilter() {
        frameAdaptFilterBefore.addTarget(albumTemplateFilter);
        frameAdaptFilterAfter.addTarget(albumTemplateFilter);
        // Slot 0 belongs to the before stage and slot 1 to the after stage, which ties each
        // setTransferFieldImage argument to one input of the vertical filter.
        albumTemplateFilter.registerFilterLocation(frameAdaptFilterBefore,0);
        albumTemplateFilter.registerFilterLocation(frameAdaptFilterAfter,1);
        albumTemplateFilter.addTarget(this);
        registerInitialFilter(frameAdaptFilterBefore);
        registerInitialFilter(frameAdaptFilterAfter);
        registerTerminalFilter(albumTemplateFilter);
        albumTemplateFilter.textureChanged(true);
    }

    @Override
    public void setFrameRate(int value) {
        if (null != albumTemplateFilter) {
            albumTemplateFilter.setFrameRate(value);
        }
    }

    public void setTransferFieldImage(Bitmap beforeField, Bitmap afterField) {
        if (null != frameAdaptFilterBefore && null != frameAdaptFilterAfter && null != albumTemplateFilter) {
            // The order is not swapped here: (A, B) puts A at slot 0 and B at slot 1, unlike the
            // album and overlap template groups.
            frameAdaptFilterBefore.setImageInfo(beforeField);
            frameAdaptFilterAfter.setImageInfo(afterField);
            albumTemplateFilter.textureChanged(true);
        }
    }
}
