/*
 * Builds a ghosting effect whose chain runs from a mask stage through DispersionFilter, a LUT and
 * an overlay blend back into the group itself. setFilterOptions maps options.type 0, 1 or 2 to a
 * mode name. isReady then sets asset paths under the options folder for that mode and links the
 * matching chain. The mask stage is either the circle filter or the vertical filter, and the
 * attach and detach helpers swap them by relinking targets and moving the initial and terminal
 * registrations.
 */
package com.talvetra.doki.effect.filter

import android.text.TextUtils
import com.core.glcore.cv.FaceTrackResult
import com.talvetra.doki.lut.LutFilter
import com.talvetra.doki.effect.EffectGroupFilter
import project.android.imageprocessing.model.FilterOptions
import java.io.File

class GhostingGroupFilter : EffectGroupFilter("ghosting", true) {

    /**
     * Each stage is created on first access, so nothing is built until a chain is configured or
     * attached.
     */
    private val circleFilterLazy by lazy { SwirlMaskFilter() }
    private val dispersionFilterLazy by lazy { DispersionFilter() }
    private val lookupFilterLazy by lazy { LutFilter() }
    private val blendFilterLazy by lazy { OverlayBlendFilter2() }
    private val verticalFilterLazy by lazy { RgbShiftMaskFilter() }

    private val dispersionFilter get() = dispersionFilterLazy
    private val blendFilter get() = blendFilterLazy
    private val circleFilter get() = circleFilterLazy
    private val verticalFilter get() = verticalFilterLazy
    private val lookupFilter get() = lookupFilterLazy

    // Switches the group to the circle -> dispersion -> lookup -> blend chain.
    private fun attachCircleChain() {
        when (activeFilter) {
            // Leaving the normal filter clears the group's filters and leaving the vertical chain
            // unlinks it. If the circle chain is already active nothing is relinked, so repeated
            // isReady calls do not add the same targets again.
            normalFilter -> teardownFilters()
            verticalFilter -> detachVerticalChain()
            circleFilter -> return
        }

        circleFilter.addTarget(dispersionFilter)
        dispersionFilter.addTarget(lookupFilter)
        lookupFilter.addTarget(blendFilter)
        blendFilter.addTarget(this)
        registerInitialFilter(circleFilter)
        registerFilter(dispersionFilter)
        registerFilter(lookupFilter)
        registerTerminalFilter(blendFilter)
        activeFilter = circleFilter
    }

    // Switches the group to the vertical -> dispersion -> lookup -> blend chain.
    private fun attachVerticalChain() {
        when (activeFilter) {
            normalFilter -> teardownFilters()
            circleFilter -> detachCircleChain()
            verticalFilter -> return
        }

        verticalFilter.addTarget(dispersionFilter)
        dispersionFilter.addTarget(lookupFilter)
        lookupFilter.addTarget(blendFilter)
        blendFilter.addTarget(this)
        registerInitialFilter(verticalFilter)
        registerFilter(dispersionFilter)
        registerFilter(lookupFilter)
        registerTerminalFilter(blendFilter)
        activeFilter = verticalFilter
    }

    /**
     * Unlinks each stage in chain order and drops the circle filter's initial role and the blend
     * filter's terminal role, then registers both as ordinary filters; dispersion and lookup stay
     * registered.
     */
    private fun detachCircleChain() {
        circleFilter.removeTarget(dispersionFilter)
        dispersionFilter.removeTarget(lookupFilter)
        lookupFilter.removeTarget(blendFilter)
        blendFilter.removeTarget(this)
        removeInitialFilter(circleFilter)
        removeTerminalFilter(blendFilter)
        registerFilter(circleFilter)
        registerFilter(blendFilter)
    }

    private fun detachVerticalChain() {
        verticalFilter.removeTarget(dispersionFilter)
        dispersionFilter.removeTarget(lookupFilter)
        lookupFilter.removeTarget(blendFilter)
        blendFilter.removeTarget(this)
        removeInitialFilter(verticalFilter)
        removeTerminalFilter(blendFilter)
        registerFilter(verticalFilter)
        registerFilter(blendFilter)
    }

    /**
     * mode is compared with these strings in both setFilterOptions and isReady.
     */
    private var circleModeName = "circle"
    private var verticleModeName = "verticle"
    private var verticle2ModeName = "verticle2"

    override fun isReady(): Boolean {
        // Without a folder no asset path can be built, so the group reports not ready and attaches
        // nothing.
        if (mOptions == null || TextUtils.isEmpty(mOptions.folder)) {
            return false
        }
        val folder = mOptions.folder

        if (TextUtils.equals(mode, circleModeName)) {
            circleFilter.maskDirectory = folder + File.separator + "circle"
            lookupFilter.lookupPath = folder + File.separator + "circle" + File.separator + "lookup.png"
            lookupFilter.setIntensity(1.0f)
            blendFilter.setAlphas(0.6f, 0.4f, 0f)
            blendFilter.setBasePath(folder + File.separator + "circle")

            attachCircleChain()
        } else if (TextUtils.equals(mode, verticleModeName)) {
            verticalFilter.maskPath = folder + File.separator + "verticle"
            lookupFilter.lookupPath = folder + File.separator + "verticle" + File.separator + "lookup1.png"
            lookupFilter.setIntensity(1.0f)
            blendFilter.setAlphas(0.4f, 0.8f, 0f)
            blendFilter.setBasePath(folder + File.separator + "verticle")

            attachVerticalChain()
        } else if (TextUtils.equals(mode, verticle2ModeName)) {
            verticalFilter.maskPath = folder + File.separator + "verticle"
            // verticle2 differs from verticle only in this LUT file, so switching between them
            // keeps the same chain and only changes lookupPath.
            lookupFilter.lookupPath = folder + File.separator + "verticle" + File.separator + "lookup2.png"
            lookupFilter.setIntensity(1.0f)
            blendFilter.setAlphas(0.4f, 0.8f, 0f)
            blendFilter.setBasePath(folder + File.separator + "verticle")

            attachVerticalChain()
        }

        // Also returns true when mode matches none of the three names, in which case this call
        // attaches no chain.
        return true
    }

    /**
     * This group ignores face tracking results.
     */
    override fun setMMCVInfo(mmcvInfo: FaceTrackResult?) {

    }

    override fun setFilterOptions(options: FilterOptions?) {
        // Captured before the superclass call so the comparison below detects a mode change caused
        // by these options.
        val previousMode = this.mode
        super.setFilterOptions(options)
        if (options != null && !TextUtils.isEmpty(mOptions.folder)) {
            // A type other than 0, 1 or 2 leaves mode unchanged, so updateMode is not called.
            if (options.type == 0) {
                this.mode = circleModeName
            } else if (options.type == 1) {
                this.mode = verticleModeName
            } else if (options.type == 2) {
                this.mode = verticle2ModeName
            }
            if (!TextUtils.equals(previousMode, this.mode)) {
                updateMode(this.mode)
            }
        }
    }
}
