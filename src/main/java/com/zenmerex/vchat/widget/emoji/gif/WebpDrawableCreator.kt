package com.zenmerex.vchat.widget.emoji.gif

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.bumptech.glide.c
import com.bumptech.glide.integration.webp.WebpImage
import com.bumptech.glide.integration.webp.d.i_2
import com.bumptech.glide.integration.webp.d.k_2
import com.bumptech.glide.integration.webp.d.o_2
import com.bumptech.glide.load.o.a0.e_2
import com.bumptech.glide.load.q.h.b
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.WowoLog

import i.g.b.c.a

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer

object WebpDrawableCreator {

    private var mProvider: b? = null

    @Throws(FileNotFoundException::class, IOException::class)
    private fun convertResource2ByteBuffer(resources: Int): ByteBuffer {
        val uri = getUriFromDrawableRes(WowoKit.app, resources)
        val inputStream = WowoKit.app.contentResolver.openInputStream(uri)
        // Reads the whole resource into memory; a null stream fails here and is caught by the
        // caller.
        val data = a.b(inputStream!!)
        return ByteBuffer.wrap(data)
    }


    private fun getSampleSize(imageWidth: Int, imageHeight: Int, desireWidth: Int, desireHeight: Int): Int {
        // Example: a 240x180 image for a 64x64 box gives scales 3 and 2, min 2, highest power of
        // two 2.
        val scaleX = imageWidth / desireWidth
        val scaleY = imageHeight / desireHeight
        val scale = scaleY.coerceAtMost(scaleX)
        // Always at least 1, so an image smaller than the box is never upscaled by sampling; a
        // zero desired size divides by zero and is caught by the caller.
        return 1.coerceAtLeast(if (scale == 0) 0 else Integer.highestOneBit(scale))
    }

    private fun getUriFromDrawableRes(context: Context, resourceId: Int): Uri {
        val resources = context.resources
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(resourceId)
                + '/'.toString() + resources.getResourceTypeName(resourceId)
                + '/'.toString() + resources.getResourceEntryName(resourceId))
    }

    fun getWebpDrawable(resId: Int, width: Int, height: Int): k_2? {
        try {
            var byteBuffer = convertResource2ByteBuffer(resId)
            if (mProvider == null) {
                // Built once from the shared Glide pools and reused for every later decode.
                mProvider = b(c.c(WowoKit.app).f(), c.c(WowoKit.app).e())
            }
            val remaining = byteBuffer.remaining()
            val bytes = ByteArray(remaining)
            byteBuffer.get(bytes, 0, remaining)
            val webpImage = WebpImage.create(bytes)
            val sampleSize = getSampleSize(webpImage.width, webpImage.height, width, height)
            val animationState: i_2 = i_2(mProvider, webpImage, byteBuffer, sampleSize, o_2.d)
            animationState.b()
            // No decoded first frame means no drawable is returned.
            val firstFrame = animationState.a()
            firstFrame?.run {
                var transformation: com.bumptech.glide.load.q.c<Bitmap> = com.bumptech.glide.load.q.c.a()
                var pool: e_2 = c.c(WowoKit.app).f()
                val drawable = k_2(WowoKit.app, animationState, pool, transformation, width, height, firstFrame)
                return drawable
            }
        } catch (e: Exception) {
            WowoLog.e(e)
            // Any decode or lookup failure is logged and gives null, which leaves the span with no
            // size.
            return null
        }

        return null
    }


}
