/*
 * Callback for a crop: the bitmap on success, the exception on failure.
 */
package com.zenmerex.vchat.base.ui.crop

import android.graphics.Bitmap

/**
 * Receives the result of [CropLayout.crop].
 */
interface OnCropListener {
    fun onSuccess(cropped: Bitmap)

    fun onFailure(e: Exception)
}
