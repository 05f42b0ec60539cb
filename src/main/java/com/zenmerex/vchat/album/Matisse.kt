/*
 * choose takes the spec from SelectionSpec.getInstance, resets it, sets the MIME types and whether
 * types are exclusive, and returns a SelectionCreator wrapping that same spec. Every creator
 * method writes one spec field and returns the creator for chaining. Nothing is copied along the
 * way.
 */
package com.zenmerex.vchat.album

import android.net.Uri
import androidx.fragment.app.Fragment
import com.zenmerex.vchat.album.engine.ImageEngine
import com.zenmerex.vchat.album.filter.Filter
import com.zenmerex.vchat.album.internal.entity.SelectionSpec

/**
 * Entry of the album picker: from(fragment).choose(types) starts a fresh SelectionSpec, and the
 * returned builder fills it.
 */
class Matisse private constructor(val fragment: Fragment) {

    fun choose(mimeTypes: MutableSet<MimeType>, mediaTypeExclusive: Boolean): SelectionCreator {
        val spec = SelectionSpec.getInstance()
        // reset comes first, so settings left from an earlier picker are cleared before the new
        // types are written.
        spec.reset()
        spec.mimeTypeSet = mimeTypes
        spec.mediaTypeExclusive = mediaTypeExclusive
        return SelectionCreator(spec)
    }

    class SelectionCreator(private val spec: SelectionSpec) {
        fun spanCount(spanCount: Int) = apply { spec.spanCount = spanCount }
        fun countable(countable: Boolean) = apply { spec.countable = countable }
        /**
         * Filters add up; calling addFilter twice keeps both.
         */
        fun addFilter(filter: Filter) = apply { spec.filters.add(filter) }
        fun maxSelectable(maxSelectable: Int) = apply { spec.maxSelectable = maxSelectable }
        fun showPreview(showPreview: Boolean) = apply { spec.showPreview = showPreview }
        fun restrictOrientation(orientation: Int) = apply { spec.orientation = orientation }
        fun thumbnailScale(scale: Float) = apply { spec.thumbnailScale = scale }
        fun imageEngine(engine: ImageEngine) = apply { spec.imageEngine = engine }
        /**
         * The listener receives the chosen items both as URIs and as file paths.
         */
        fun setOnSelectedListener(listener: (uriList: List<Uri>, pathList: List<String>) -> Unit) =
            apply { spec.onSelectedListener = listener }
        fun showSingleMediaType(single: Boolean) = apply { spec.showSingleMediaType = single }
        fun originalEnable(enable: Boolean) = apply { spec.originalable = enable }
        fun autoHideToolbarOnSingleTap(autoHide: Boolean) = apply { spec.autoHideToolbar = autoHide }
        fun setOnCheckedListener(listener: (isChecked: Boolean) -> Unit) = apply { spec.onCheckedListener = listener }
    }

    companion object {
        /**
         * The constructor is private, so from is the only way to get a Matisse.
         */
        @JvmStatic
        fun from(fragment: Fragment) = Matisse(fragment)
    }
}
