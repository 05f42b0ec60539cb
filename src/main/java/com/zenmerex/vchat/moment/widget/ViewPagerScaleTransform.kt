/*
 * Tilts and lowers ViewPager2 pages as they move off center and leaves the centered page upright;
 * pages beyond position 1 are not changed and keep their last values.
 */
package com.zenmerex.vchat.moment.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zenmerex.vchat.utils.dp

class ViewPagerScaleTransform : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when {
            position <= 0 -> {
                if (position == 0f) {
                    page.rotation = 0f
                    page.translationY = 0f
                } else {
                    // Left pages rotate counterclockwise and, because position is negative, move
                    // down: at -0.5, rotation is -5 degrees and translationY is half of
                    // MAX_TRANSLATION_Y.dp.
                    page.rotation = MAX_ROTATION * position
                    page.translationY = -MAX_TRANSLATION_Y.dp * position
                }
            }
            position <= 1 -> {
                // Right pages mirror this, rotating clockwise and moving down: at 1, the rotation
                // is 10 degrees.
                page.rotation = MAX_ROTATION * position
                page.translationY = MAX_TRANSLATION_Y.dp * position
            }
        }
    }

    companion object {
        private const val MAX_ROTATION = 10f
        private const val MAX_TRANSLATION_Y = 45
    }
}
