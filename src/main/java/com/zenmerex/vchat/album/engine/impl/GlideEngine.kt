/*
 * Supplies album thumbnails through Glide: each uri is loaded as a bitmap, scaled to resize by
 * resize pixels, centre-cropped and set into the view.
 */
package com.zenmerex.vchat.album.engine.impl

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zenmerex.vchat.album.engine.ImageEngine

class GlideEngine : ImageEngine {
    override fun loadThumbnail(context: Context, resize: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).asBitmap().load(uri).override(resize, resize).centerCrop().into(imageView)
    }
}
