/*
 * Feeds a plain filter and a picture filter into a VHS streak filter as its inputs 0 and 1, with
 * the streak filter's output leaving the group. Both constructors build that graph, and the Bitmap
 * one also presets the picture filter's image. setFilterOptions later points the picture filter at
 * mask.png in the options folder.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.graphics.Bitmap;

import java.io.File;

import project.android.imageprocessing.model.FilterOptions;

public class FDKVHSStreakFilterGroup extends BaseTimeGroupFilter {

    /**
     * Kept so setFilterOptions can reach the picture filter after construction.
     */
    private FDKImagePictureFilter fdkImagePictureFilter=null;

    public FDKVHSStreakFilterGroup() {
        super();
        fdkImagePictureFilter = new FDKImagePictureFilter();
        FDKVHSStreakFilter mVHSStreakFilter=new FDKVHSStreakFilter();
        FDKNormalFilter mFDKNormalFilter=new FDKNormalFilter();

        mFDKNormalFilter.addTarget(mVHSStreakFilter);
        fdkImagePictureFilter.addTarget(mVHSStreakFilter);
        mVHSStreakFilter.addTarget(this);

        // The slots are fixed: the plain filter's output is input 0 and the picture is input 1.
        mVHSStreakFilter.registerFilterLocation(mFDKNormalFilter,0);
        mVHSStreakFilter.registerFilterLocation(fdkImagePictureFilter,1);

        registerEffectInnerFilter(mFDKNormalFilter);
        registerEffectInnerFilter(fdkImagePictureFilter);
        registerEffectInnerFilter(mVHSStreakFilter);

        // Both sources get the group's input; only the streak filter is terminal.
        registerInitialFilter(mFDKNormalFilter);
        registerInitialFilter(fdkImagePictureFilter);

        registerTerminalFilter(mVHSStreakFilter);
    }
    public FDKVHSStreakFilterGroup(Bitmap bitmap){
        super();
        fdkImagePictureFilter = new FDKImagePictureFilter();
        // Presets the picture before wiring; setFilterOptions can later point it at a mask file.
        fdkImagePictureFilter.setBlendBitmap(bitmap);

        FDKVHSStreakFilter mVHSStreakFilter=new FDKVHSStreakFilter();
        FDKNormalFilter mFDKNormalFilter=new FDKNormalFilter();

        mFDKNormalFilter.addTarget(mVHSStreakFilter);
        fdkImagePictureFilter.addTarget(mVHSStreakFilter);
        mVHSStreakFilter.addTarget(this);

        mVHSStreakFilter.registerFilterLocation(mFDKNormalFilter,0);
        mVHSStreakFilter.registerFilterLocation(fdkImagePictureFilter,1);

        registerEffectInnerFilter(mFDKNormalFilter);
        registerEffectInnerFilter(fdkImagePictureFilter);
        registerEffectInnerFilter(mVHSStreakFilter);

        registerInitialFilter(mFDKNormalFilter);
        registerInitialFilter(fdkImagePictureFilter);

        registerTerminalFilter(mVHSStreakFilter);
    }

    @Override
    public void setFilterOptions(FilterOptions filterOptions) {
        super.setFilterOptions(filterOptions);
        // For folder "effects/vhs" this gives "effects/vhs/mask.png", built with the platform
        // separator after super has handled the options.
        String maskPath=filterOptions.getFolder()+ File.separator+"mask.png";
        fdkImagePictureFilter.setBlendImagePath(maskPath);
    }
}
