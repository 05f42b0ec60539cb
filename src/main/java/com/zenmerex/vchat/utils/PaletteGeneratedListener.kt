package com.zenmerex.vchat.utils

import androidx.palette.a.b

class PaletteGeneratedListener(private val callBack: (Int) -> Unit, private val defaultColor: Int) :
    b.d {

    override fun onGenerated(palette: b?) {
        // A null palette still invokes the callback, passing defaultColor.
        if (palette == null) callBack(defaultColor)
        else {
            val color = PaletteUtil.getPaletteColor(palette, defaultColor)
            callBack(color)
        }
    }


}
