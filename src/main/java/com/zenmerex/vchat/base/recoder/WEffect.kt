/*
 * One effect option: selection and overlap flags, an optional loaded mask model, and a required
 * drawable cover resource.
 */
package com.zenmerex.vchat.base.recoder

import androidx.annotation.DrawableRes
import com.dorviria.mcamera.mask.MaskModel

data class WEffect(
    val isSelected: Boolean = false,
    val isOverLap: Boolean = false,
    val isNoEffect: Boolean = false,
    val name: String = "",
    val path: String = "",
    val maskModel: MaskModel? = null,
    @DrawableRes val cover: Int,
)
