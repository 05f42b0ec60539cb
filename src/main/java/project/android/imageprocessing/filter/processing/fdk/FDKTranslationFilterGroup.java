/*
 * Builds a fixed filter graph in which a picture filter and a plain filter both feed an overlay
 * blend, whose result passes through a translation filter and then out of the group. Both
 * constructors wire the same graph; the Bitmap version also gives the picture filter its blend
 * bitmap up front. setFilterOptions points the picture filter at a mask.png inside the options
 * folder, so each effect folder supplies its own overlay image.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.graphics.Bitmap;

import java.io.File;

import project.android.imageprocessing.model.FilterOptions;

public class FDKTranslationFilterGroup extends BaseTimeGroupFilter {
    /**
     * Kept as a field only so setFilterOptions can change its blend image after construction.
     */
    private FDKImagePictureFilter fdkImagePictureFilter=null;
    public FDKTranslationFilterGroup() {
        super();
        fdkImagePictureFilter = new FDKImagePictureFilter();
        FDKOverlayBlendFilter mOverlayBlendFilter=new FDKOverlayBlendFilter();
        FDKTranslationFilter mFDKTranslationFilter = new FDKTranslationFilter();
        FDKNormalFilter mFDKNormalFilter = new FDKNormalFilter();

        // Graph: picture and normal both go into the overlay blend, then the translation filter,
        // then this group.
        fdkImagePictureFilter.addTarget(mOverlayBlendFilter);
        mOverlayBlendFilter.addTarget(mFDKTranslationFilter);
        mFDKNormalFilter.addTarget(mOverlayBlendFilter);
        mFDKTranslationFilter.addTarget(this);

        // Both producers are registered with the blend, picture filter first, so it knows its two
        // sources.
        mOverlayBlendFilter.registerFilterLocation(fdkImagePictureFilter);
        mOverlayBlendFilter.registerFilterLocation(mFDKNormalFilter);

        registerFilter(fdkImagePictureFilter);
        registerFilter(mOverlayBlendFilter);
        registerFilter(mFDKTranslationFilter);
        registerFilter(mFDKNormalFilter);

        // Every inner filter is registered here, so the group's timing settings can reach all
        // four.
        registerEffectInnerFilter(fdkImagePictureFilter);
        registerEffectInnerFilter(mOverlayBlendFilter);
        registerEffectInnerFilter(mFDKTranslationFilter);
        registerEffectInnerFilter(mFDKNormalFilter);

        // Both sources receive the group's input; only the translation filter's output leaves the
        // group.
        registerInitialFilter(fdkImagePictureFilter);
        registerInitialFilter(mFDKNormalFilter);
        registerTerminalFilter(mFDKTranslationFilter);
    }
    public FDKTranslationFilterGroup(Bitmap bitmap){
        super();
        fdkImagePictureFilter = new FDKImagePictureFilter();
        // The bitmap is set before wiring, so the picture filter has its image before the first
        // frame.
        fdkImagePictureFilter.setBlendBitmap(bitmap);

        FDKOverlayBlendFilter mOverlayBlendFilter=new FDKOverlayBlendFilter();
        FDKTranslationFilter mFDKTranslationFilter = new FDKTranslationFilter();
        FDKNormalFilter mFDKNormalFilter = new FDKNormalFilter();

        fdkImagePictureFilter.addTarget(mOverlayBlendFilter);
        mOverlayBlendFilter.addTarget(mFDKTranslationFilter);
        mFDKNormalFilter.addTarget(mOverlayBlendFilter);
        mFDKTranslationFilter.addTarget(this);

        mOverlayBlendFilter.registerFilterLocation(fdkImagePictureFilter);
        mOverlayBlendFilter.registerFilterLocation(mFDKNormalFilter);

        registerFilter(fdkImagePictureFilter);
        registerFilter(mOverlayBlendFilter);
        registerFilter(mFDKTranslationFilter);
        registerFilter(mFDKNormalFilter);

        registerEffectInnerFilter(fdkImagePictureFilter);
        registerEffectInnerFilter(mOverlayBlendFilter);
        registerEffectInnerFilter(mFDKTranslationFilter);
        registerEffectInnerFilter(mFDKNormalFilter);

        registerInitialFilter(fdkImagePictureFilter);
        registerInitialFilter(mFDKNormalFilter);

        registerTerminalFilter(mFDKTranslationFilter);
    }

    @Override
    public void setFilterOptions(FilterOptions filterOptions) {
        super.setFilterOptions(filterOptions);
        // With folder "effects/slide" this yields "effects/slide/mask.png"; a null folder gives
        // "null/mask.png" through string concatenation, and null options throw inside
        // super.setFilterOptions or at getFolder.
        String maskPath=filterOptions.getFolder()+ File.separator+"mask.png";
        fdkImagePictureFilter.setBlendImagePath(maskPath);
    }
}
