/*
 * Builds a two-source effect graph: the film filter and an image filter carrying a mask both feed
 * a soft-light blend, and the blend's output goes to this group. Both constructors wire the same
 * graph and differ only in whether the mask bitmap is supplied at construction. setFilterOptions
 * can later point the image filter at mask.png in the options folder. The image filter is kept in
 * a field because it is the only one reconfigured after construction.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.graphics.Bitmap;

import java.io.File;

import project.android.imageprocessing.model.FilterOptions;

public class FDKFilm3FilterGroup extends BaseTimeGroupFilter {
    private FDKImagePictureFilter fdkImageFilter = null;

    @Override
    public void setFilterOptions(FilterOptions options) {
        // The base handling runs first, and then the mask path is derived. options must be
        // non-null because getFolder is called on it; for example, folder "effects" gives
        // "effects/mask.png" where the separator is '/'.
        super.setFilterOptions(options);
        String folder = options.getFolder();
        String path = folder + File.separator + "mask.png";
        fdkImageFilter.setBlendImagePath(path);
    }

    public FDKFilm3FilterGroup() {
        fdkImageFilter = new FDKImagePictureFilter();
        FDKSoftLightBlendFilter fdkSoftLightFilter = new FDKSoftLightBlendFilter();
        FDKFilm3Filter fdkFilm3Filter = new FDKFilm3Filter();

        // Any edit to this wiring or registration must be repeated in the Bitmap constructor,
        // which builds the same graph.
        fdkFilm3Filter.addTarget(fdkSoftLightFilter);
        fdkImageFilter.addTarget(fdkSoftLightFilter);
        fdkSoftLightFilter.addTarget(this);
        fdkSoftLightFilter.registerFilterLocation(fdkFilm3Filter);
        fdkSoftLightFilter.registerFilterLocation(fdkImageFilter);


        registerEffectInnerFilter(fdkImageFilter);
        registerEffectInnerFilter(fdkSoftLightFilter);
        registerEffectInnerFilter(fdkFilm3Filter);

        registerFilter(fdkImageFilter);
        registerFilter(fdkSoftLightFilter);
        registerFilter(fdkFilm3Filter);

        registerInitialFilter(fdkImageFilter);
        registerInitialFilter(fdkFilm3Filter);

        registerTerminalFilter(fdkSoftLightFilter);
    }

    public FDKFilm3FilterGroup(Bitmap bitmap) {
        fdkImageFilter = new FDKImagePictureFilter();
        // The bitmap is set before the wiring. If setFilterOptions is called later, its mask path
        // goes to this same image filter.
        fdkImageFilter.setBlendBitmap(bitmap);
        FDKSoftLightBlendFilter fdkSoftLightFilter = new FDKSoftLightBlendFilter();
        FDKFilm3Filter fdkFilm3Filter = new FDKFilm3Filter();

        fdkFilm3Filter.addTarget(fdkSoftLightFilter);
        fdkImageFilter.addTarget(fdkSoftLightFilter);
        fdkSoftLightFilter.addTarget(this);
        fdkSoftLightFilter.registerFilterLocation(fdkFilm3Filter);
        fdkSoftLightFilter.registerFilterLocation(fdkImageFilter);


        registerEffectInnerFilter(fdkImageFilter);
        registerEffectInnerFilter(fdkSoftLightFilter);
        registerEffectInnerFilter(fdkFilm3Filter);

        registerFilter(fdkImageFilter);
        registerFilter(fdkSoftLightFilter);
        registerFilter(fdkFilm3Filter);

        registerInitialFilter(fdkImageFilter);
        registerInitialFilter(fdkFilm3Filter);

        registerTerminalFilter(fdkSoftLightFilter);
    }
}
