/*
 * Turns Glide's callback-based loading into a suspending call that returns a Bitmap. It first
 * checks the application context and the URL, and resumes with an exception before any request is
 * built if either is missing. An optional config chooses the transform. The loaded image goes into
 * a CustomTarget whose callbacks resume the coroutine with the bitmap or an exception. Cancelling
 * the coroutine clears that target.
 */
package com.zenmerex.vchat.base.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenmerex.vchat.base.WowoKit
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object KaImageLoader {

    suspend fun downloadImage(url: String, config: ImageLoadUtils.CustomConfig? = null): Bitmap {
        return suspendCancellableCoroutine { continuation ->
            val context: Context? = WowoKit.applicationContext
            if (context == null) {
                continuation.resumeWithException(NullPointerException("context is null"))
                return@suspendCancellableCoroutine
            }

            // An empty URL is rejected here too, with the same "url is null" message.
            if (TextUtils.isEmpty(url)) {
                continuation.resumeWithException(NullPointerException("url is null"))
                return@suspendCancellableCoroutine
            }
            val requestBuilder = GlideApp.with(context!!).load(url)
            // ROUND style uses the round transform and ignores cornerRadius. Any other style with
            // a config uses the corner transform with its radius and style. A null config adds no
            // transform.
            if (config?.style == BitmapStyle.ROUND) {
                requestBuilder.transform(GlideRoundTransform())

            } else {
                config?.let {
                    requestBuilder.transform(GlideCornerTransform(it.cornerRadius, it.style))
                }
            }

            // The target is kept in a local so the cancellation handler below can clear this exact
            // request.
            val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Only bitmap drawables resume the coroutine with a bitmap; any other drawable
                    // type resumes it with an exception.
                    if (resource is BitmapDrawable) {
                        val bitmap = resource.bitmap
                        continuation.resume(bitmap)
                    } else {
                        continuation.resumeWithException(NullPointerException("image load fail"))
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    continuation.resumeWithException(NullPointerException("image load fail"))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Nothing to release
                }
            }


            // This is registered before into(), so a cancellation that arrives during the load
            // still clears the target.
            continuation.invokeOnCancellation {
                GlideApp.with(context!!).clear(target)
            }

            // This starts the load. The outcome arrives later through the target callbacks above.
            requestBuilder.into(target)
        }
    }

}
