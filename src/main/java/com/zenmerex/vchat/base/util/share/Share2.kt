/*
 * Builds an ACTION_SEND intent from the values collected in Builder and opens it through the
 * system chooser. All state lives in the builder, which Share2 only reads, so the builder must be
 * filled before build(). Text and a stream may both be set, and every setter returns the builder
 * for chaining.
 */
package com.zenmerex.vchat.base.util.share

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * The system share sheet for one text or one file: Builder(activity).setContentType(...) with
 * setTextContent or setShareFileUri, setTitle, build(), then shareBySystem().
 */
class Share2 private constructor(private val builder: Builder) {

    fun shareBySystem() {
        val intent = Intent(Intent.ACTION_SEND).setType(builder.contentType)
        builder.textContent?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        // FLAG_GRANT_READ_URI_PERMISSION lets the app chosen in the sheet read a content URI it
        // could not otherwise open.
        builder.shareFileUri?.let {
            intent.putExtra(Intent.EXTRA_STREAM, it)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The chooser is started from the builder's activity; a null title leaves the chooser its
        // default heading.
        builder.activity.startActivity(Intent.createChooser(intent, builder.title))
    }

    class Builder(val activity: Activity) {
        /**
         * MIME type used when setContentType is never called; receivers are filtered by it.
         */
        var contentType: String = "text/plain"
            private set
        var textContent: String? = null
            private set
        var shareFileUri: Uri? = null
            private set
        var title: String? = null
            private set

        fun setContentType(type: String) = apply { contentType = type }

        fun setTextContent(text: String) = apply { textContent = text }

        fun setShareFileUri(uri: Uri) = apply { shareFileUri = uri }

        fun setTitle(title: String) = apply { this.title = title }

        fun build() = Share2(this)
    }
}
