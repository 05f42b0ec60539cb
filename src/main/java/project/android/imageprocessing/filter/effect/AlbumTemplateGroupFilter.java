/*
 * Builds a chain that combines two bitmaps into one output: two FrameAdpterBlurFilter stages both
 * feed an AlbumTemplateFilter, which feeds back into this group. The stages are registered as the
 * group's initial filters and the template filter as its terminal one. setTransferFieldImage loads
 * one bitmap into each stage and marks the template filter's texture as changed, while
 * setFrameRate reaches only the template filter.
 */
package project.android.imageprocessing.filter.effect;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.inter.TransferFieldImageInterface;

public class AlbumTemplateGroupFilter extends GroupFilter implements TransferFieldImageInterface {

    private FrameAdpterBlurFilter frameAdaptFilterBefore = new FrameAdpterBlurFilter();
    private FrameAdpterBlurFilter frameAdaptFilterAfter = new FrameAdpterBlurFilter();
    private AlbumTemplateFilter albumTemplateFilter = new AlbumTemplateFilter();

    public AlbumTemplateGroupFilter() {
        frameAdaptFilterBefore.addTarget(albumTemplateFilter);
        frameAdaptFilterAfter.addTarget(albumTemplateFilter);
        // Slot 0 is bound to the before stage and slot 1 to the after stage, so which stage gets
        // which bitmap in setTransferFieldImage decides which input slot the template filter reads
        // it from.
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
