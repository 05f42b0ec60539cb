package com.zenmerex.vchat.base.ui.crop

import android.graphics.Rect
import android.graphics.RectF

/**
 * The crop state of one image: the frame and the image's hit rect in the layout's coordinates,
 * the image's scale and translation, and its laid-out size.
 */
data class CropBean(
    val cFrameRect: RectF,
    val cHitFrame: Rect,
    val cScaleX: Float,
    val cScaleY: Float,
    val cTranslateX: Float,
    val cTranslateY: Float,
    val cropWidth: Int = 0,
    val cropHeight: Int = 0
)
