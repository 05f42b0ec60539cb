/*
 * Chains a lookup filter into the hyper-zoom filter, and the hyper-zoom output goes to this group.
 * The lookup table comes either from a bitmap given to the constructor or, after setFilterOptions,
 * from mask.png in the options folder. The lookup filter is kept in a field for that later call.
 * Both constructors build the same graph, so any change to the wiring must be made in both.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.graphics.Bitmap;

import java.io.File;

import project.android.imageprocessing.model.FilterOptions;

public class FDKHyperZoom4FilterGroup extends BaseTimeGroupFilter {
    private FDKSELookupFilter fdkseLookupFilter = null;

    public FDKHyperZoom4FilterGroup() {
        fdkseLookupFilter = new FDKSELookupFilter();
        FDKHyperZoom4Filter fdkHyperZoom4Filter = new FDKHyperZoom4Filter();

        fdkseLookupFilter.addTarget(fdkHyperZoom4Filter);
        fdkHyperZoom4Filter.addTarget(this);

        registerFilter(fdkseLookupFilter);
        registerFilter(fdkHyperZoom4Filter);

        registerEffectInnerFilter(fdkseLookupFilter);
        registerEffectInnerFilter(fdkHyperZoom4Filter);

        registerInitialFilter(fdkseLookupFilter);
        registerTerminalFilter(fdkHyperZoom4Filter);
    }

    public FDKHyperZoom4FilterGroup(Bitmap bitmap) {
        fdkseLookupFilter = new FDKSELookupFilter();
        fdkseLookupFilter.setLookupBitmap(bitmap);
        FDKHyperZoom4Filter fdkHyperZoom4Filter = new FDKHyperZoom4Filter();

        fdkseLookupFilter.addTarget(fdkHyperZoom4Filter);
        fdkHyperZoom4Filter.addTarget(this);

        registerFilter(fdkseLookupFilter);
        registerFilter(fdkHyperZoom4Filter);

        registerEffectInnerFilter(fdkseLookupFilter);
        registerEffectInnerFilter(fdkHyperZoom4Filter);

        registerInitialFilter(fdkseLookupFilter);
        registerTerminalFilter(fdkHyperZoom4Filter);
    }


    @Override
    public void setFilterOptions(FilterOptions options) {
        super.setFilterOptions(options);
        String folder = options.getFolder();
        String path = folder + File.separator + "mask.png";
        // options must be non-null, because getFolder is called on it. The base handling runs
        // before the lookup path is replaced.
        fdkseLookupFilter.setLookUpPath(path);
    }
}
