/*
 * Holds the album settings as one shared instance that every album class reads through
 * getInstance, so values set before the album opens stay in force until reset restores the
 * defaults.
 */
package com.zenmerex.vchat.album.internal.entity

import android.net.Uri
import com.zenmerex.vchat.album.MimeType
import com.zenmerex.vchat.album.engine.ImageEngine
import com.zenmerex.vchat.album.engine.impl.GlideEngine
import com.zenmerex.vchat.album.filter.Filter

/**
 * What the album shows and how many items may be picked; Matisse's builder fills it.
 */
class SelectionSpec private constructor() {
    var mimeTypeSet: MutableSet<MimeType> = MimeType.ofWowo()
    var showSingleMediaType = false
    var countable = false
    var maxSelectable = 1
    var filters: MutableList<Filter> = ArrayList()
    var capture = false
    var spanCount = 3
    var gridExpectedSize = 0
    var thumbnailScale = 0.5f
    var orientation = 0
    var mediaTypeExclusive = true
    var showPreview = true
    var imageEngine: ImageEngine = GlideEngine()
    var onSelectedListener: ((uriList: List<Uri>, pathList: List<String>) -> Unit)? = null
    var originalable = false
    var autoHideToolbar = false
    var onCheckedListener: ((isChecked: Boolean) -> Unit)? = null

    /**
     * Must set each field to the same default as its initializer above, because the single
     * instance is reused between album sessions and a field left out would carry over into the
     * next one.
     */
    fun reset() {
        mimeTypeSet = MimeType.ofWowo()
        showSingleMediaType = false
        countable = false
        maxSelectable = 1
        filters = ArrayList()
        capture = false
        spanCount = 3
        gridExpectedSize = 0
        thumbnailScale = 0.5f
        orientation = 0
        mediaTypeExclusive = true
        showPreview = true
        imageEngine = GlideEngine()
        onSelectedListener = null
        originalable = false
        autoHideToolbar = false
        onCheckedListener = null
    }

    /**
     * True only when showSingleMediaType is on and every chosen type is an image; an empty
     * mimeTypeSet passes all and so gives true.
     */
    fun onlyShowImages() = showSingleMediaType && mimeTypeSet.all { MimeType.isImage(it.mimeTypeName) }

    /**
     * Same rule for videos.
     */
    fun onlyShowVideos() = showSingleMediaType && mimeTypeSet.all { MimeType.isVideo(it.mimeTypeName) }

    companion object {
        private val INSTANCE = SelectionSpec()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
