/*
 * Palette callback that reports defaultColor when generation gave no palette, otherwise the color
 * PaletteUtil picks from it.
 */
package com.zenmerex.vchat.utils

import androidx.palette.graphics.Palette

class PaletteGeneratedListener(private val callBack: (Int) -> Unit, private val defaultColor: Int) :
    Palette.PaletteAsyncListener {

    override fun onGenerated(palette: Palette?) {
        if (palette == null) callBack(defaultColor)
        else {
            val color = PaletteUtil.getPaletteColor(palette, defaultColor)
            callBack(color)
        }
    }


}
