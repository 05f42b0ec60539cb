package com.dorviria.mcamera.filtermanager;

import android.content.Context;

/** Stands for the closed beauty SDK's LUT filter entry: its name, id and the files it is read from. */
public class MMPresetFilter {
    public String mFilterName;
    public String mFilterId;
    public String lookupUrl;
    public String manifestUrl;
    public String mImageUri;
    public boolean isFilterFileExist;

    public MMPresetFilter(Context context) {
    }

    public String getName() {
        return mFilterName;
    }
}
