/*
 * Listener that reports an image load's result: a bitmap or an exception.
 */
package com.zenmerex.vchat.base.image

import android.graphics.Bitmap

interface OnImageLoadListener {

    fun onLoadFinish(bitmap: Bitmap)

    fun onLoadFailed(e:Exception)

}
