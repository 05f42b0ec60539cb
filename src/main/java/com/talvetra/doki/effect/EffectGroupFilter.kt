/*
 * Wraps a group filter that by default passes frames through one NormalFilter acting as both its
 * initial and terminal stage, and tracks whether the subclass's isReady condition holds. Each
 * incoming texture first sizes the group from its source, and while not configured re-checks
 * isReady before the frame moves on. If isReady stays false, the check repeats on every frame
 * until it turns true. updateMode clears the flag so the next frame checks again.
 */
package com.talvetra.doki.effect

import com.core.glcore.cv.MMCVInfoListener
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.filter.BasicGroupEffectFilter
import project.android.imageprocessing.filter.colour.NormalFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

abstract class EffectGroupFilter(type: String, flag: Boolean) : BasicGroupEffectFilter(), MMCVInfoListener {

    protected var mode: String = ""
        protected set

    private var configured = false

    protected val mNormalFilter: NormalFilter by lazy { NormalFilter() }

    protected var activeFilter: BasicFilter? = null

    init {
        setupFilters()
    }

    open fun updateMode(mode: String) {
        this.mode = mode
        // Readiness is checked again on the next frame
        configured = false
    }

    /**
     * Runs from init, so an override executes before the subclass's own properties are
     * initialised.
     */
    protected open fun setupFilters() {
        mNormalFilter.addTarget(this)
        registerInitialFilter(mNormalFilter)
        registerTerminalFilter(mNormalFilter)
        activeFilter = mNormalFilter
    }

    private fun syncConfigured() {
        configured = isReady()
    }

    /**
     * Drops the normal filter's initial and terminal roles and this target, but keeps it
     * registered in the group.
     */
    protected fun teardownFilters() {
        mNormalFilter.removeTarget(this)
        removeInitialFilter(mNormalFilter)
        removeTerminalFilter(mNormalFilter)
        registerFilter(mNormalFilter)
    }

    abstract fun isReady(): Boolean

    override fun newTextureReady(textureId: Int, source: GLTextureOutputRenderer?, currentRequested: Boolean) {
        // A null source gives a 0 by 0 size.
        setWidth(source?.width ?: 0)
        setHeight(source?.height ?: 0)
        if (!configured) {
            syncConfigured()
        }
        super.newTextureReady(textureId, source, currentRequested)
    }
}
