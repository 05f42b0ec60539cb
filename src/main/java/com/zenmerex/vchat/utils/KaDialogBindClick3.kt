/*
 * Click handler for option 2 of the four selectable views. It clears all four, has KaDialog select
 * index 2, and reports 2 through onClick.
 */
package com.zenmerex.vchat.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 点击女生
 */
class KaDialogBindClick3(
    private val tvAll: TextView,
    private val ivMale: ImageView,
    private val ivFemale: ImageView,
    private val ivRainbow: ImageView,
    private val onClick: (Int) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The view argument is ignored. The index 2 is fixed by this class, not read from the
        // tapped view.
        KaDialog.unSelectAll(tvAll, ivMale, ivFemale, ivRainbow)
        KaDialog.selectByGender(2, tvAll, ivMale, ivFemale, ivRainbow)
        onClick(2)
    }
}
