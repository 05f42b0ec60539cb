/*
 * Wraps UnderWaterFilter in an effect group that becomes usable only once its options name a
 * folder holding overlay.png. isReady checks that file, passes its path to the filter and wires
 * the filter in as both the initial and the terminal stage.
 */
package com.talvetra.doki.underwater

import android.text.TextUtils
import com.core.glcore.cv.FaceTrackResult
import com.core.glcore.util.FileUtil
import com.talvetra.doki.effect.EffectGroupFilter
import project.android.imageprocessing.model.FilterOptions
import java.io.File

class UnderWaterFilterGroup : EffectGroupFilter("under_water",false) {

    val mUnderWaterFilter: UnderWaterFilter by lazy { UnderWaterFilter() }

    override fun setFilterOptions(filterOptions: FilterOptions?) {
        super.setFilterOptions(filterOptions)
    }

    /**
     * Face tracking results are ignored, since the effect uses no landmarks.
     */
    override fun setMMCVInfo(mmcvInfo: FaceTrackResult?) {
    }

    override fun isReady(): Boolean {
        mOptions?.let { option ->
            if (TextUtils.isEmpty(option.folder)) return false
            // Example: folder "/a/b" gives "/a/b/overlay.png".
            val overlayPath = option.folder + File.separator + "overlay.png"
            if (!FileUtil.exist(overlayPath)) return false
            mUnderWaterFilter.setOverlayPath(overlayPath)
            // isReady may be called repeatedly; initFilterChain returns early when the filter is
            // already active.
            initFilterChain()
            return true
        }
        return false
    }

    private fun initFilterChain() {
        // Tears down the normal filter before the underwater filter is registered in its place.
        if (activeFilter == normalFilter) {
            teardownFilters()
        } else if (activeFilter == mUnderWaterFilter) {
            return
        }
        mUnderWaterFilter.addTarget(this);
        registerInitialFilter(mUnderWaterFilter);
        registerTerminalFilter(mUnderWaterFilter);
        activeFilter = mUnderWaterFilter;
    }

}
