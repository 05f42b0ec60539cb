/*
 * Click handler for option 3 of the four selectable views. It clears all four, has KaDialog select
 * index 3, and reports 3 through onClick.
 */
package com.zenmerex.vchat.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 点击彩虹
 */
class KaDialogBindClick4(
    private val tvAll: TextView,
    private val ivMale: ImageView,
    private val ivFemale: ImageView,
    private val ivRainbow: ImageView,
    private val onClick: (Int) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The steps match the other three handlers, and only the constant 3 differs. That constant
        // must stay the same in the select call and in onClick.
        KaDialog.unSelectAll(tvAll, ivMale, ivFemale, ivRainbow)
        KaDialog.selectByGender(3, tvAll, ivMale, ivFemale, ivRainbow)
        onClick(3)
    }
}
