/*
 * Callback for a drawable load's three stages: start with placeholder, failure, and ready.
 */
package com.zenmerex.vchat.base.image.okhttp

import android.graphics.drawable.Drawable

interface LoadCallback {

    fun onLoadStarted(placeholder: Drawable?)

    fun onLoadFailed(errorDrawable: Drawable?)

    fun onResourceReady(resource: Drawable)

}
