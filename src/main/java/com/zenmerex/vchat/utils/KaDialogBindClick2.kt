/*
 * Click handler for option 1 of the four selectable views. It clears all four, has KaDialog select
 * index 1, and reports 1 through onClick.
 */
package com.zenmerex.vchat.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 点击男生
 */
class KaDialogBindClick2(
    private val tvAll: TextView,
    private val ivMale: ImageView,
    private val ivFemale: ImageView,
    private val ivRainbow: ImageView,
    private val onClick: (Int) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The unselect call runs before the select call, and onClick runs only after both. The
        // code passed to onClick always matches the index that was selected.
        KaDialog.unSelectAll(tvAll, ivMale, ivFemale, ivRainbow)
        KaDialog.selectByGender(1, tvAll, ivMale, ivFemale, ivRainbow)
        onClick(1)
    }
}
