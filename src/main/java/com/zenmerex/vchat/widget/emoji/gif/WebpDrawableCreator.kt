/*
 * Builds an animated WebpDrawable from a drawable resource id with Glide's WebP decoder. The
 * resource is read through an android.resource URI into bytes and parsed as a WebpImage. It gets a
 * power-of-two sample size for the requested size and is wrapped in a WebpDecoder whose first
 * frame seeds the drawable. One GifBitmapProvider over Glide's bitmap and array pools is created
 * lazily and reused across calls, and any exception is logged and gives null.
 */
package com.zenmerex.vchat.widget.emoji.gif

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.WebpImage
import com.bumptech.glide.integration.webp.decoder.WebpDecoder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.WowoLog

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer

object WebpDrawableCreator {

    private var mProvider: GifBitmapProvider? = null

    @Throws(FileNotFoundException::class, IOException::class)
    private fun convertResource2ByteBuffer(resources: Int): ByteBuffer {
        val uri = getUriFromDrawableRes(WowoKit.app, resources)
        val inputStream = WowoKit.app.contentResolver.openInputStream(uri)
        // The whole resource is read into memory before decoding starts.
        val data = inputStream!!.readBytes()
        return ByteBuffer.wrap(data)
    }


    private fun getSampleSize(imageWidth: Int, imageHeight: Int, desireWidth: Int, desireHeight: Int): Int {
        val scaleX = imageWidth / desireWidth
        val scaleY = imageHeight / desireHeight
        val scale = scaleY.coerceAtMost(scaleX)
        // Example: a 120x100 image and a 24x24 target give scaleX 5, scaleY 4, minimum 4, and
        // highestOneBit(4) = 4. A scale of 0, for an image smaller than the target, or a scale of
        // 1 both give 1.
        return 1.coerceAtLeast(if (scale == 0) 0 else Integer.highestOneBit(scale))
    }

    private fun getUriFromDrawableRes(context: Context, resourceId: Int): Uri {
        val resources = context.resources
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(resourceId)
                + '/'.toString() + resources.getResourceTypeName(resourceId)
                + '/'.toString() + resources.getResourceEntryName(resourceId))
    }

    fun getWebpDrawable(resId: Int, width: Int, height: Int): WebpDrawable? {
        try {
            var byteBuffer = convertResource2ByteBuffer(resId)
            if (mProvider == null) {
                mProvider = GifBitmapProvider(Glide.get(WowoKit.app).bitmapPool, Glide.get(WowoKit.app).arrayPool)
            }
            val remaining = byteBuffer.remaining()
            // The buffer's bytes are copied into a fresh array for WebpImage.create.
            val bytes = ByteArray(remaining)
            byteBuffer.get(bytes, 0, remaining)
            val webpImage = WebpImage.create(bytes)
            val sampleSize = getSampleSize(webpImage.width, webpImage.height, width, height)
            val animationState: WebpDecoder = WebpDecoder(mProvider, webpImage, byteBuffer, sampleSize, WebpFrameCacheStrategy.AUTO)
            // advance moves the decoder to its first frame, so nextFrame can render it as the
            // drawable's first bitmap.
            animationState.advance()
            val firstFrame = animationState.nextFrame
            firstFrame?.run {
                // UnitTransformation returns each frame unchanged; width and height give the
                // drawable its target size.
                var transformation: com.bumptech.glide.load.resource.UnitTransformation<Bitmap> = com.bumptech.glide.load.resource.UnitTransformation.get()
                var pool: BitmapPool = Glide.get(WowoKit.app).bitmapPool
                return WebpDrawable(WowoKit.app, animationState, pool, transformation, width, height, firstFrame)
            }
        } catch (e: Exception) {
            WowoLog.e(e)
            return null
        }

        // Reached when no first frame could be produced.
        return null
    }


}
