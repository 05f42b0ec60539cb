/*
 * Wires two FrameAdpterBlurFilter stages into a single AlbumTemplateOverlapFilter that merges them
 * and passes its result on to this group. The two stages are the group's initial filters and the
 * overlap filter is its terminal one. New images come in through setTransferFieldImage, one bitmap
 * per stage, followed by a texture-changed flag on the overlap filter, and setFrameRate is passed
 * only to the overlap filter.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.inter.TransferFieldImageInterface;

public class AlbumTemplateOverlapGroupFilter extends GroupFilter implements TransferFieldImageInterface {

    private FrameAdpterBlurFilter frameAdaptFilterBefore = new FrameAdpterBlurFilter();
    private FrameAdpterBlurFilter frameAdaptFilterAfter = new FrameAdpterBlurFilter();
    private AlbumTemplateOverlapFilter albumTemplateFilter = new AlbumTemplateOverlapFilter();

    public AlbumTemplateOverlapGroupFilter() {
        frameAdaptFilterBefore.addTarget(albumTemplateFilter);
        frameAdaptFilterAfter.addTarget(albumTemplateFilter);
        // The before stage is bound to slot 0 and the after stage to slot 1, and
        // setTransferFieldImage depends on this binding to place its bitmaps.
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
            // this template feeds the images to the two stages in reverse order
            frameAdaptFilterBefore.setImageInfo(afterField);
            frameAdaptFilterAfter.setImageInfo(beforeField);
            albumTemplateFilter.textureChanged(true);
        }
    }
}
