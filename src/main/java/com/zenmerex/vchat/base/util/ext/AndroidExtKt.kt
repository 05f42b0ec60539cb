/*
 * View and image helpers: an image-format probe on a file path, outline-based rounding of view
 * corners, and a shortcut to ImageLoadUtils.
 */
package com.zenmerex.vchat.base.util.ext

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.ImageHeaderParser
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.RadiusMarginOutlineProvider
import com.zenmerex.vchat.base.util.RadiusOutlineProvider
import com.zenmerex.vchat.base.util.WowoLog
import java.io.FileInputStream

/**
 * Treats the string as a file path and reads its header with Glide's DefaultImageHeaderParser. Any
 * exception, such as a missing file, is logged and gives unknow.
 */
fun String.getImageType(): ImageType {
    var inputStream: FileInputStream? = null
    try {
        inputStream = FileInputStream(this)
        val imageHeaderParser = com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser()
        val imgType = imageHeaderParser.getType(inputStream)
        // The stream is closed here and again in finally. A second close on a FileInputStream has
        // no effect.
        inputStream.close()
        return when (imgType) {
            ImageHeaderParser.ImageType.GIF -> {
                ImageType.gif
            }
            // The alpha and plain variants of WEBP both map to webp, and likewise for PNG.
            ImageHeaderParser.ImageType.WEBP_A, ImageHeaderParser.ImageType.WEBP -> {
                ImageType.webp
            }
            ImageHeaderParser.ImageType.JPEG -> {
                ImageType.jpg
            }
            ImageHeaderParser.ImageType.PNG_A, ImageHeaderParser.ImageType.PNG -> {
                ImageType.png
            }
            else -> {
                ImageType.unknow
            }
        }
    } catch (e: Exception) {
        WowoLog.e(e)
    } finally {
        inputStream?.close()
    }
    return ImageType.unknow
}

fun View.setSurfaceRadius(vMargin : Int, hMargin: Int, radius : Float) {
    outlineProvider = RadiusMarginOutlineProvider(vMargin, hMargin, radius)
    // Without clipToOutline, the outline would only shape the shadow and would not clip drawing.
    clipToOutline = true
}

/**
 * All arguments are passed unchanged to ImageLoadUtils.loadImage.
 */
fun ImageView.load(url: String, thumbnailUrl: String = "", width: Int = 0, height: Int = 0,
                   placeholder: Int = R.color.kaka_fffafafc, anim: Int = -1, listener: ImageLoadUtils.ImageLoadListener? = null, config: ImageLoadUtils.CustomConfig? = null) {
    ImageLoadUtils.loadImage(this, url, thumbnailUrl, width, height, placeholder, anim, listener, config)
}

/**
 * Accepts any Number, converted to Float.
 */
fun View.setRadius(radius : Number) {
    outlineProvider = RadiusOutlineProvider(radius.toFloat())
    clipToOutline = true
}
