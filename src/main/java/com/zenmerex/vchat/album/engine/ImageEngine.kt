package com.zenmerex.vchat.album.engine

import android.content.Context
import android.net.Uri
import android.widget.ImageView

/**
 * Loads the album's pictures; set through Matisse's imageEngine.
 */
interface ImageEngine {
    /** A square thumbnail of [resize] pixels, cropped to the centre. */
    fun loadThumbnail(context: Context, resize: Int, imageView: ImageView, uri: Uri)
}
