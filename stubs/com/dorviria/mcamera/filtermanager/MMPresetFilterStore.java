package com.dorviria.mcamera.filtermanager;

import android.content.Context;

import java.io.File;

/**
 * Stands for the closed beauty SDK's preset-filter reader, which loads a filter folder's
 * lookup table into the filter entry. The stand-in points the entry at the folder's files.
 */
public class MMPresetFilterStore {
    public static void generateFilter(Context context, File folder, MMPresetFilter filter) {
        filter.lookupUrl = new File(folder, "lookup.png").getPath();
        filter.isFilterFileExist = new File(filter.lookupUrl).exists();
    }
}
